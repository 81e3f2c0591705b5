/*
 * Carries a RatingDetail through an Android Parcel. write puts an identity number followed by id,
 * objectId, objectType, score and content, and read takes them back in the same order into a new
 * instance. One IdentityCollection per pass records the instances already handled, so a repeated
 * reference costs only its number and comes back as the same object.
 */
package zalvotia.event.user.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RatingDetail$$Parcelable
    implements Parcelable, ParcelWrapper<RatingDetail>
{

    public RatingDetail$$Parcelable(RatingDetail ratingDetail)
    {
        this.ratingDetail = ratingDetail;
    }

    public int describeContents()
    {
        return 0;
    }

    public RatingDetail getParcel()
    {
        return ratingDetail;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        write(ratingDetail, parcel, i, new IdentityCollection());
    }

    public static void write(RatingDetail ratingDetail, Parcel parcel, int i, IdentityCollection identityCollection)
    {
        // A key other than -1 means this rating was already written in the current pass.
        int key = identityCollection.getKey(ratingDetail);
        if(key != -1)
        {
            parcel.writeInt(key);
            return;
        }
        parcel.writeInt(identityCollection.put(ratingDetail));
        parcel.writeString(InjectionUtil.getField(String.class, RatingDetail.class, ratingDetail, "id"));
        parcel.writeString(InjectionUtil.getField(String.class, RatingDetail.class, ratingDetail, "objectId"));
        parcel.writeString(InjectionUtil.getField(String.class, RatingDetail.class, ratingDetail, "objectType"));
        // score is a primitive int field, read with Integer.TYPE and written as a plain int, so an
        // unset score travels as 0.
        parcel.writeInt(InjectionUtil.getField(Integer.TYPE, RatingDetail.class, ratingDetail, "score").intValue());
        parcel.writeString(InjectionUtil.getField(String.class, RatingDetail.class, ratingDetail, "content"));
    }

    public static RatingDetail read(Parcel parcel, IdentityCollection identityCollection)
    {
        int identity = parcel.readInt();
        // A known identity is returned as the shared instance, unless it is still reserved, which
        // means its object is not finished.
        if(identityCollection.containsKey(identity))
        {
            if(identityCollection.isReserved(identity))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                return (RatingDetail)identityCollection.get(identity);
            }
        }
        int reservation = identityCollection.reserve();
        RatingDetail ratingDetail = new RatingDetail();
        // The new instance takes the reserved slot first and the parcel's identity last, so later
        // reads of that identity get this object.
        identityCollection.put(reservation, ratingDetail);
        InjectionUtil.setField(RatingDetail.class, ratingDetail, "id", parcel.readString());
        InjectionUtil.setField(RatingDetail.class, ratingDetail, "objectId", parcel.readString());
        InjectionUtil.setField(RatingDetail.class, ratingDetail, "objectType", parcel.readString());
        InjectionUtil.setField(RatingDetail.class, ratingDetail, "score", Integer.valueOf(parcel.readInt()));
        InjectionUtil.setField(RatingDetail.class, ratingDetail, "content", parcel.readString());
        identityCollection.put(identity, ratingDetail);
        return ratingDetail;
    }

    /**
     * Each createFromParcel begins with an empty IdentityCollection; newArray lets Android build
     * arrays of wrappers.
     */
    public static final Parcelable.Creator<RatingDetail$$Parcelable> CREATOR = new Parcelable.Creator<RatingDetail$$Parcelable>() {

        public RatingDetail$$Parcelable createFromParcel(Parcel parcel)
        {
            return new RatingDetail$$Parcelable(RatingDetail$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public RatingDetail$$Parcelable[] newArray(int i)
        {
            return new RatingDetail$$Parcelable[i];
        }

    };
    private RatingDetail ratingDetail;

}
