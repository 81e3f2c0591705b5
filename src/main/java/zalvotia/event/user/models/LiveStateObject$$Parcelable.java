/*
 * Wraps a LiveStateObject as an Android Parcelable. Each instance gets an integer key in an
 * IdentityCollection, so a repeat within one parcel is written as that key alone. A first
 * occurrence is followed by its fields in the order eventId, clientId, count, interval. read
 * mirrors that order to rebuild the object and sets each field reflectively by name. writeToParcel
 * and CREATOR each begin with an empty collection, which scopes identity sharing to a single
 * parcel.
 */
package zalvotia.event.user.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class LiveStateObject$$Parcelable
    implements Parcelable, ParcelWrapper<zalvotia.event.user.models.LiveStateObject>
{

    private zalvotia.event.user.models.LiveStateObject liveStateObject$$0;

    public LiveStateObject$$Parcelable(zalvotia.event.user.models.LiveStateObject liveStateObject$$2) {
        liveStateObject$$0 = liveStateObject$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(liveStateObject$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * The leading int is either an existing key, which ends the write, or the new key from put,
     * which is followed by the four fields.
     */
    public static void write(zalvotia.event.user.models.LiveStateObject liveStateObject$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityCollection$$0) {
        int key$$0 = identityCollection$$0 .getKey(liveStateObject$$1);
        if (key$$0 != -1) {
            parcel$$1 .writeInt(key$$0);
            return;
        }
        parcel$$1 .writeInt(identityCollection$$0 .put(liveStateObject$$1));
        // Values are fetched by field name through InjectionUtil, so the names here must match
        // LiveStateObject exactly.
        parcel$$1 .writeInt((Integer)InjectionUtil.getField(int.class, LiveStateObject.class, liveStateObject$$1, "eventId"));
        parcel$$1 .writeString((String)InjectionUtil.getField(String.class, LiveStateObject.class, liveStateObject$$1, "clientId"));
        // count is a double, so it occupies a double slot, and read must take it with readDouble
        // at the same position.
        parcel$$1 .writeDouble(
            (Double)InjectionUtil.getField(double.class, LiveStateObject.class, liveStateObject$$1, "count")
        );
        parcel$$1 .writeInt((Integer)InjectionUtil.getField(int.class, LiveStateObject.class, liveStateObject$$1, "interval"));
    }

    @Override
    public zalvotia.event.user.models.LiveStateObject getParcel() {
        return liveStateObject$$0;
    }

    @Override
    public int describeContents() {
        // Zero declares that the contents hold no file descriptors.
        return 0;
    }

    public static zalvotia.event.user.models.LiveStateObject read(Parcel parcel$$2, IdentityCollection identityCollection$$1) {
        int int$$0 = parcel$$2 .readInt();
        // A key already in the collection returns the earlier instance; a reserved one signals a
        // loop and throws.
        if (identityCollection$$1 .containsKey(int$$0)) {
            if (identityCollection$$1 .isReserved(int$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (LiveStateObject) identityCollection$$1 .get(int$$0);
        } else {
            // The empty object is registered before any field is read, then stored under the
            // parcel's key after all four are set.
            int int$$1 = identityCollection$$1 .reserve();
            zalvotia.event.user.models.LiveStateObject liveStateObject = new LiveStateObject();
            identityCollection$$1 .put(int$$1, liveStateObject);
            // The reads follow write's order of int, string, double, int; a mismatch shifts every
            // later value.
            InjectionUtil.setField(LiveStateObject.class, liveStateObject, "eventId", parcel$$2 .readInt());
            InjectionUtil.setField(LiveStateObject.class, liveStateObject, "clientId", parcel$$2 .readString());
            InjectionUtil.setField(LiveStateObject.class, liveStateObject, "count", parcel$$2 .readDouble());
            InjectionUtil.setField(LiveStateObject.class, liveStateObject, "interval", parcel$$2 .readInt());
            identityCollection$$1 .put(int$$0, liveStateObject);
            return liveStateObject;
        }
    }

    public static final Creator<LiveStateObject$$Parcelable> CREATOR = new Creator<LiveStateObject$$Parcelable>() {


        @Override
        public LiveStateObject$$Parcelable[] newArray(int size$$1) {
            return new LiveStateObject$$Parcelable[size$$1] ;
        }

        @Override
        public LiveStateObject$$Parcelable createFromParcel(Parcel parcel$$3) {
            // A fresh collection per call keeps keys from an earlier unparcel from leaking into
            // this one.
            return new LiveStateObject$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

    }
    ;

}
