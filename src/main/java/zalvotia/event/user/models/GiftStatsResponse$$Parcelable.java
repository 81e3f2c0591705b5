/*
 * Lets a GiftStatsResponse travel through an Android Parcel by wrapping it in a Parcelable.
 * writeToParcel and CREATOR each start a fresh IdentityCollection and pass it to the static write
 * and read. These walk the fields in one fixed order: the nested gift through
 * GiftResponse$$Parcelable with the same collection, then count, then coinCount. The collection
 * gives each instance an integer key, so an object met again is written as its key alone and read
 * back as the same instance.
 */
package zalvotia.event.user.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GiftStatsResponse$$Parcelable
    implements Parcelable, ParcelWrapper<zalvotia.event.user.models.GiftStatsResponse>
{

    /**
     * The wrapped instance, set by the constructor and handed back by getParcel.
     */
    private zalvotia.event.user.models.GiftStatsResponse giftStatsResponse$$0;

    public GiftStatsResponse$$Parcelable(zalvotia.event.user.models.GiftStatsResponse giftStatsResponse$$2) {
        giftStatsResponse$$0 = giftStatsResponse$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(giftStatsResponse$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * A key always goes first. An instance already in the collection costs only that one int, so
     * the same object reached twice writes its fields once and a bare key the second time. Fields
     * are fetched reflectively by their Java names, so renaming a field in GiftStatsResponse
     * breaks these lookups.
     */
    public static void write(zalvotia.event.user.models.GiftStatsResponse giftStatsResponse$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityCollection$$0) {
        int key$$0 = identityCollection$$0 .getKey(giftStatsResponse$$1);
        if (key$$0 != -1) {
            parcel$$1 .writeInt(key$$0);
            return;
        }
        parcel$$1 .writeInt(identityCollection$$0 .put(giftStatsResponse$$1));
        // Sharing the collection keeps key numbering common with the nested gift. This call must
        // stay ahead of the two doubles because read consumes the parcel in this same order.
        GiftResponse$$Parcelable.write(
            (GiftResponse)InjectionUtil.getField(GiftResponse.class, GiftStatsResponse.class, giftStatsResponse$$1, "gift"),
            parcel$$1,
            flags$$0,
            identityCollection$$0
        );
        parcel$$1 .writeDouble(
            (Double)InjectionUtil.getField(double.class, GiftStatsResponse.class, giftStatsResponse$$1, "count")
        );
        parcel$$1 .writeDouble(
            (Double)InjectionUtil.getField(double.class, GiftStatsResponse.class, giftStatsResponse$$1, "coinCount")
        );
    }

    @Override
    public zalvotia.event.user.models.GiftStatsResponse getParcel() {
        return giftStatsResponse$$0;
    }

    @Override
    public int describeContents() {
        // Zero declares that the contents hold no file descriptors.
        return 0;
    }

    public static zalvotia.event.user.models.GiftStatsResponse read(Parcel parcel$$2, IdentityCollection identityCollection$$1) {
        int int$$0 = parcel$$2 .readInt();
        // A known key is a back-reference. If that key is still only reserved, the object is
        // mid-construction, so the read fails instead of returning a half-filled instance.
        if (identityCollection$$1 .containsKey(int$$0)) {
            if (identityCollection$$1 .isReserved(int$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (GiftStatsResponse) identityCollection$$1 .get(int$$0);
        } else {
            // The empty object is registered before its fields are read, then stored again under
            // the key taken from the parcel once it is complete.
            int int$$1 = identityCollection$$1 .reserve();
            zalvotia.event.user.models.GiftStatsResponse giftStatsResponse = new GiftStatsResponse();
            identityCollection$$1 .put(int$$1, giftStatsResponse);
            // The fields are read in exactly the order write wrote them; changing one method
            // without the other misreads every later value.
            InjectionUtil.setField(GiftStatsResponse.class, giftStatsResponse, "gift", GiftResponse$$Parcelable.read(parcel$$2, identityCollection$$1));
            InjectionUtil.setField(GiftStatsResponse.class, giftStatsResponse, "count", parcel$$2 .readDouble());
            InjectionUtil.setField(GiftStatsResponse.class, giftStatsResponse, "coinCount", parcel$$2 .readDouble());
            identityCollection$$1 .put(int$$0, giftStatsResponse);
            return giftStatsResponse;
        }
    }

    public static final Creator<GiftStatsResponse$$Parcelable> CREATOR = new Creator<GiftStatsResponse$$Parcelable>() {


        @Override
        public GiftStatsResponse$$Parcelable[] newArray(int size$$1) {
            return new GiftStatsResponse$$Parcelable[size$$1] ;
        }

        @Override
        public GiftStatsResponse$$Parcelable createFromParcel(Parcel parcel$$3) {
            // Each top-level unparcel starts with an empty collection, so shared identities only
            // span a single parcel.
            return new GiftStatsResponse$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

    }
    ;

}
