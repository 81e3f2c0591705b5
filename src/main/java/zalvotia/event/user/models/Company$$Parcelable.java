/*
 * Copies a Company into a Parcel and back with Parceler: an identity key, then id, name and
 * imageUrl as strings, with read consuming them in exactly the order write produced them. The
 * instance methods start a fresh IdentityCollection per call. The static pair accepts one from the
 * caller, so a Company shared by several objects in one parcel is written in full once and
 * afterwards only as its key.
 */
package zalvotia.event.user.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Company$$Parcelable
    implements Parcelable, ParcelWrapper<Company>
{

    public Company$$Parcelable(Company company)
    {
        this.company = company;
    }

    public int describeContents()
    {
        return 0;
    }

    public Company getParcel()
    {
        return company;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        write(company, parcel, i, new IdentityCollection());
    }

    public static void write(Company company, Parcel parcel, int i, IdentityCollection identityCollection)
    {
        int key = identityCollection.getKey(company);
        // -1 means this company is new to the collection; any other value is its earlier key, and
        // writing just that key lets read return the first instance.
        if(key != -1)
        {
            parcel.writeInt(key);
            return;
        }
        parcel.writeInt(identityCollection.put(company));
        // id is a String here, unlike City's int, so all three fields go through writeString, and
        // a null field reads back as null.
        parcel.writeString(InjectionUtil.getField(String.class, Company.class, company, "id"));
        parcel.writeString(InjectionUtil.getField(String.class, Company.class, company, "name"));
        parcel.writeString(InjectionUtil.getField(String.class, Company.class, company, "imageUrl"));
    }

    public static Company read(Parcel parcel, IdentityCollection identityCollection)
    {
        int identity = parcel.readInt();
        if(identityCollection.containsKey(identity))
        {
            if(identityCollection.isReserved(identity))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                return (Company)identityCollection.get(identity);
            }
        }
        // The company is put under a reserved slot before its fields are read; if a reserved key
        // turns up during that read, the exception above is thrown instead of recursing.
        int reservation = identityCollection.reserve();
        Company company = new Company();
        identityCollection.put(reservation, company);
        InjectionUtil.setField(Company.class, company, "id", parcel.readString());
        InjectionUtil.setField(Company.class, company, "name", parcel.readString());
        InjectionUtil.setField(Company.class, company, "imageUrl", parcel.readString());
        // Registering under the stream key last means the object is complete before any
        // back-reference can return it.
        identityCollection.put(identity, company);
        return company;
    }

    public static final Parcelable.Creator<Company$$Parcelable> CREATOR = new Parcelable.Creator<Company$$Parcelable>() {

        public Company$$Parcelable createFromParcel(Parcel parcel)
        {
            return new Company$$Parcelable(Company$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Company$$Parcelable[] newArray(int i)
        {
            return new Company$$Parcelable[i];
        }

    };
    /**
     * The wrapped Company, set by the constructor and returned by getParcel.
     */
    private Company company;

}
