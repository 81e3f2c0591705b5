/*
 * Wraps a GiveGiftResponse as an Android Parcelable by the same scheme as the other wrappers. Each
 * object gets an integer key in a shared IdentityCollection, and a repeat is written as that key
 * alone. A first occurrence is followed by currentBalance as a string and id as an int. read
 * recreates the object and sets both fields reflectively, and CREATOR starts each unparcel with an
 * empty collection.
 */
package zalvotia.event.user.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GiveGiftResponse$$Parcelable
    implements Parcelable, ParcelWrapper<zalvotia.event.user.models.GiveGiftResponse>
{

    private zalvotia.event.user.models.GiveGiftResponse giveGiftResponse$$0;

    public GiveGiftResponse$$Parcelable(zalvotia.event.user.models.GiveGiftResponse giveGiftResponse$$2) {
        giveGiftResponse$$0 = giveGiftResponse$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(giveGiftResponse$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * If getKey finds the instance, only its key is written. For example, a response seen earlier
     * in the same write emits one int and nothing else.
     */
    public static void write(zalvotia.event.user.models.GiveGiftResponse giveGiftResponse$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityCollection$$0) {
        int key$$0 = identityCollection$$0 .getKey(giveGiftResponse$$1);
        if (key$$0 != -1) {
            parcel$$1 .writeInt(key$$0);
            return;
        }
        parcel$$1 .writeInt(identityCollection$$0 .put(giveGiftResponse$$1));
        // currentBalance is written before id, the reverse of their declaration order. read must
        // keep this order.
        parcel$$1 .writeString((String)InjectionUtil.getField(String.class, GiveGiftResponse.class, giveGiftResponse$$1, "currentBalance"));
        parcel$$1 .writeInt((Integer)InjectionUtil.getField(int.class, GiveGiftResponse.class, giveGiftResponse$$1, "id"));
    }

    @Override
    public zalvotia.event.user.models.GiveGiftResponse getParcel() {
        return giveGiftResponse$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static zalvotia.event.user.models.GiveGiftResponse read(Parcel parcel$$2, IdentityCollection identityCollection$$1) {
        int int$$0 = parcel$$2 .readInt();
        // A reserved key means the instance is still being built, so the loop cannot be resolved
        // and the read throws.
        if (identityCollection$$1 .containsKey(int$$0)) {
            if (identityCollection$$1 .isReserved(int$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (GiveGiftResponse) identityCollection$$1 .get(int$$0);
        } else {
            // The new object is placed in the collection before its fields are read and is
            // re-stored under the parcel's key at the end.
            int int$$1 = identityCollection$$1 .reserve();
            zalvotia.event.user.models.GiveGiftResponse giveGiftResponse = new GiveGiftResponse();
            identityCollection$$1 .put(int$$1, giveGiftResponse);
            InjectionUtil.setField(GiveGiftResponse.class, giveGiftResponse, "currentBalance", parcel$$2 .readString());
            InjectionUtil.setField(GiveGiftResponse.class, giveGiftResponse, "id", parcel$$2 .readInt());
            identityCollection$$1 .put(int$$0, giveGiftResponse);
            return giveGiftResponse;
        }
    }

    public static final Creator<GiveGiftResponse$$Parcelable> CREATOR = new Creator<GiveGiftResponse$$Parcelable>() {


        @Override
        public GiveGiftResponse$$Parcelable[] newArray(int size$$1) {
            return new GiveGiftResponse$$Parcelable[size$$1] ;
        }

        @Override
        public GiveGiftResponse$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new GiveGiftResponse$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

    }
    ;

}
