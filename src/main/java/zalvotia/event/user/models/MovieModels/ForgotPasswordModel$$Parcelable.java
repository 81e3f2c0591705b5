/*
 * Writes a ForgotPasswordModel into an Android Parcel and rebuilds it with Parceler's identity
 * scheme: each object gets an integer key, and a repeat writes only that key. A new record is its
 * key followed by five strings, apiKey, requestedAt, signature, phone and email. This order
 * differs from the field declaration order, and the static read must consume the same order. The
 * CREATOR and writeToParcel each use a fresh IdentityCollection per parcel.
 */
package zalvotia.event.user.models.MovieModels;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ForgotPasswordModel$$Parcelable
    implements Parcelable, ParcelWrapper<zalvotia.event.user.models.MovieModels.ForgotPasswordModel>
{

    /**
     * The wrapped model, returned as the same reference by getParcel.
     */
    private zalvotia.event.user.models.MovieModels.ForgotPasswordModel forgotPasswordModel$$0;

    public ForgotPasswordModel$$Parcelable(zalvotia.event.user.models.MovieModels.ForgotPasswordModel forgotpasswordmodel$$2) {
        forgotPasswordModel$$0 = forgotpasswordmodel$$2;
    }

    public int describeContents() {
        return  0;
    }

    public zalvotia.event.user.models.MovieModels.ForgotPasswordModel getParcel() {
        return forgotPasswordModel$$0;
    }

    /**
     * Starts a new identity collection, so keys are only meaningful within this one parcel.
     */
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(forgotPasswordModel$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(zalvotia.event.user.models.MovieModels.ForgotPasswordModel forgotPasswordModel$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identity$$0) {
        // A key other than -1 means the instance was already written in this pass, so only the key
        // goes out.
        int identity$$1 = identity$$0 .getKey(forgotPasswordModel$$1);
        if (identity$$1 != -1) {
            parcel$$1 .writeInt(identity$$1);
        } else {
            // put assigns and records the key before the fields, keeping key numbering in step
            // with the reserve calls on the read side.
            parcel$$1 .writeInt(identity$$0 .put(forgotPasswordModel$$1));
            // Strings go through Parcel writeString, which accepts null, so a missing phone or
            // email reads back as null.
            parcel$$1 .writeString((String) InjectionUtil.getField(String.class, zalvotia.event.user.models.MovieModels.ForgotPasswordModel.class, forgotPasswordModel$$1, "apiKey"));
            parcel$$1 .writeString((String) InjectionUtil.getField(String.class, zalvotia.event.user.models.MovieModels.ForgotPasswordModel.class, forgotPasswordModel$$1, "requestedAt"));
            parcel$$1 .writeString((String) InjectionUtil.getField(String.class, zalvotia.event.user.models.MovieModels.ForgotPasswordModel.class, forgotPasswordModel$$1, "signature"));
            parcel$$1 .writeString((String) InjectionUtil.getField(String.class, zalvotia.event.user.models.MovieModels.ForgotPasswordModel.class, forgotPasswordModel$$1, "phone"));
            parcel$$1 .writeString((String) InjectionUtil.getField(String.class, zalvotia.event.user.models.MovieModels.ForgotPasswordModel.class, forgotPasswordModel$$1, "email"));
        }
    }

    /**
     * Reads one record; it returns the stored instance for a known key and otherwise builds a new
     * one from the five strings in write order.
     */
    public static zalvotia.event.user.models.MovieModels.ForgotPasswordModel read(Parcel parcel$$2, IdentityCollection identity$$3) {
        int identity$$4 = parcel$$2 .readInt();
        if (identity$$3 .containsKey(identity$$4)) {
            // A key that is present but only reserved signals a self-referencing build that cannot
            // finish, so reading stops with an exception.
            if (identity$$3 .isReserved(identity$$4)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (zalvotia.event.user.models.MovieModels.ForgotPasswordModel) identity$$3 .get(identity$$4);
            }
        } else {
            // The empty instance is registered under a reserved key before its fields are filled,
            // so a reference back to it would resolve to this object.
            int identity$$2 = identity$$3 .reserve();
            zalvotia.event.user.models.MovieModels.ForgotPasswordModel forgotPasswordModel$$3 = new zalvotia.event.user.models.MovieModels.ForgotPasswordModel();
            identity$$3 .put(identity$$2, forgotPasswordModel$$3);
            InjectionUtil.setField(zalvotia.event.user.models.MovieModels.ForgotPasswordModel.class, forgotPasswordModel$$3, "apiKey", parcel$$2 .readString());
            InjectionUtil.setField(zalvotia.event.user.models.MovieModels.ForgotPasswordModel.class, forgotPasswordModel$$3, "requestedAt", parcel$$2 .readString());
            InjectionUtil.setField(zalvotia.event.user.models.MovieModels.ForgotPasswordModel.class, forgotPasswordModel$$3, "signature", parcel$$2 .readString());
            InjectionUtil.setField(zalvotia.event.user.models.MovieModels.ForgotPasswordModel.class, forgotPasswordModel$$3, "phone", parcel$$2 .readString());
            InjectionUtil.setField(zalvotia.event.user.models.MovieModels.ForgotPasswordModel.class, forgotPasswordModel$$3, "email", parcel$$2 .readString());
            // Records the finished instance under the key taken from the parcel for later lookups.
            identity$$3 .put(identity$$4, forgotPasswordModel$$3);
            return forgotPasswordModel$$3;
        }
    }

    /**
     * Static creator Android uses to rebuild the wrapper from a parcel.
     */
    public final static Parcelable.Creator<ForgotPasswordModel$$Parcelable> CREATOR = new Creator<ForgotPasswordModel$$Parcelable>() {


        // A fresh identity collection per rebuild mirrors the one writeToParcel starts.
        public ForgotPasswordModel$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new ForgotPasswordModel$$Parcelable(ForgotPasswordModel$$Parcelable.read(parcel$$3, new IdentityCollection()));
        }

        public ForgotPasswordModel$$Parcelable[] newArray(int size) {
            return new ForgotPasswordModel$$Parcelable[size] ;
        }

    }
    ;

}
