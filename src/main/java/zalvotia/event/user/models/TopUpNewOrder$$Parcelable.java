/*
 * Converts a TopUpNewOrder to and from an Android Parcel for Parceler. writeToParcel and
 * CREATOR.createFromParcel each open a fresh IdentityCollection and pass it through the static
 * write and read, which hand it on to TopUpOrder$$Parcelable, so an object reached twice is
 * written once and rebuilt as one instance. Both fields are reached by reflection through
 * InjectionUtil, and read must take values in exactly the order write puts them.
 */
package zalvotia.event.user.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TopUpNewOrder$$Parcelable
    implements Parcelable, ParcelWrapper<TopUpNewOrder>
{

    private TopUpNewOrder topUpNewOrder$$0;
    public static final android.os.Parcelable.Creator<TopUpNewOrder$$Parcelable> CREATOR = new Creator<TopUpNewOrder$$Parcelable>() {


        public TopUpNewOrder$$Parcelable createFromParcel(Parcel parcel)
        {
            return new TopUpNewOrder$$Parcelable(TopUpNewOrder$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public TopUpNewOrder$$Parcelable[] newArray(int size)
        {
            return new TopUpNewOrder$$Parcelable[size];
        }

    }
;

    public TopUpNewOrder$$Parcelable(TopUpNewOrder topUpNewOrder)
    {
        topUpNewOrder$$0 = topUpNewOrder;
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(topUpNewOrder$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * Every record begins with an identity int. An object already in the collection gets only its
     * earlier key, so a repeat costs a single int. A new one gets a fresh key, then the nested
     * order, then the timer.
     */
    public static void write(TopUpNewOrder topUpNewOrder, Parcel parcel, int flags, IdentityCollection identityCollection)
    {
        int identity = identityCollection.getKey(topUpNewOrder);
        if (identity != -1)
        {
            parcel.writeInt(identity);
        } else
        {
            parcel.writeInt(identityCollection.put(topUpNewOrder));
            TopUpOrder$$Parcelable.write((TopUpOrder)InjectionUtil.getField(zalvotia.event.user.models.TopUpOrder.class, zalvotia.event.user.models.TopUpNewOrder.class, topUpNewOrder, "topUpOrder"), parcel, flags, identityCollection);
            parcel.writeInt(((Integer)InjectionUtil.getField(Integer.TYPE, zalvotia.event.user.models.TopUpNewOrder.class, topUpNewOrder, "countDownTimer")).intValue());
        }
    }

    public TopUpNewOrder getParcel()
    {
        return topUpNewOrder$$0;
    }

    /**
     * Mirrors write. A key that is already built returns the same instance. A key that is only
     * reserved means the object is needed before it exists, so reading stops with an exception.
     */
    public static TopUpNewOrder read(Parcel parcel, IdentityCollection identityCollection)
    {
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity))
        {
            if (identityCollection.isReserved(identity))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                return (TopUpNewOrder)identityCollection.get(identity);
            }
        }
        // The new object is entered into the collection before its fields are read. It is stored
        // under the parcel's key once every field is set.
        int reservedKey = identityCollection.reserve();
        TopUpNewOrder topUpNewOrder = new TopUpNewOrder();
        identityCollection.put(reservedKey, topUpNewOrder);
        InjectionUtil.setField(zalvotia.event.user.models.TopUpNewOrder.class, topUpNewOrder, "topUpOrder", TopUpOrder$$Parcelable.read(parcel, identityCollection));
        InjectionUtil.setField(zalvotia.event.user.models.TopUpNewOrder.class, topUpNewOrder, "countDownTimer", Integer.valueOf(parcel.readInt()));
        identityCollection.put(identity, topUpNewOrder);
        return topUpNewOrder;
    }

}
