/*
 * Wraps a Buyer so Android can carry it in a Parcel, copying its four string fields by reflection
 * through Parceler's InjectionUtil. writeToParcel and CREATOR each start a fresh
 * IdentityCollection and hand off to the static write and read. Other wrappers can call those with
 * a shared collection, so a Buyer reached twice in one graph is written once. write emits an
 * identity key and then, on first sight, firstName, lastName, email and phoneNumber; read must
 * consume them in that same order, or every later value in the parcel shifts.
 */
package zalvotia.event.user.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Buyer$$Parcelable
    implements Parcelable, ParcelWrapper<Buyer>
{

    private Buyer buyer$$0;
    public static final Creator<Buyer$$Parcelable> CREATOR = new Creator<Buyer$$Parcelable>() {


        public Buyer$$Parcelable createFromParcel(Parcel parcel)
        {
            return new Buyer$$Parcelable(Buyer$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Buyer$$Parcelable[] newArray(int i)
        {
            return new Buyer$$Parcelable[i];
        }

    }
;

    public Buyer$$Parcelable(Buyer buyer)
    {
        buyer$$0 = buyer;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        write(buyer$$0, parcel, i, new IdentityCollection());
    }

    public static void write(Buyer buyer, Parcel parcel, int i, IdentityCollection identitycollection)
    {
        // The code treats -1 as "not yet written in this collection"; any other key means the
        // buyer went out earlier, so only that key is written and read hands back the instance it
        // already built.
        int key = identitycollection.getKey(buyer);
        if(key != -1)
        {
            parcel.writeInt(key);
        } else
        {
            parcel.writeInt(identitycollection.put(buyer));
            parcel.writeString(InjectionUtil.getField(String.class, zalvotia.event.user.models.Buyer.class, buyer, "firstName"));
            parcel.writeString(InjectionUtil.getField(String.class, zalvotia.event.user.models.Buyer.class, buyer, "lastName"));
            parcel.writeString(InjectionUtil.getField(String.class, zalvotia.event.user.models.Buyer.class, buyer, "email"));
            parcel.writeString(InjectionUtil.getField(String.class, zalvotia.event.user.models.Buyer.class, buyer, "phoneNumber"));
        }
    }

    public Buyer getParcel()
    {
        return buyer$$0;
    }

    public static Buyer read(Parcel parcel, IdentityCollection identitycollection)
    {
        int key = parcel.readInt();
        if(identitycollection.containsKey(key))
        {
            if(identitycollection.isReserved(key))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (Buyer)identitycollection.get(key);
        } else
        {
            // The empty Buyer is registered under a reserved slot before its fields are read; if
            // read then meets a key that is still only reserved, it throws
            // ParcelerRuntimeException rather than recursing forever.
            int reserved = identitycollection.reserve();
            Buyer buyer = new Buyer();
            identitycollection.put(reserved, buyer);
            InjectionUtil.setField(zalvotia.event.user.models.Buyer.class, buyer, "firstName", parcel.readString());
            InjectionUtil.setField(zalvotia.event.user.models.Buyer.class, buyer, "lastName", parcel.readString());
            InjectionUtil.setField(zalvotia.event.user.models.Buyer.class, buyer, "email", parcel.readString());
            InjectionUtil.setField(zalvotia.event.user.models.Buyer.class, buyer, "phoneNumber", parcel.readString());
            // The buyer is stored under the key from the stream only after all four fields are
            // filled, so later back-references to that key get this same object.
            identitycollection.put(key, buyer);
            return buyer;
        }
    }

    public int describeContents()
    {
        // 0 tells Android the parcel carries no file descriptors.
        return 0;
    }

}
