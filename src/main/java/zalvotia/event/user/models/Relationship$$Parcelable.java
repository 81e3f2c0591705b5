/*
 * Wraps a Relationship so it can pass through an Android Parcel, using the same identity scheme as
 * the other wrappers. The CREATOR and writeToParcel create a fresh IdentityCollection. The static
 * write emits an identity int and, on first sight only, four strings; the static read mirrors
 * that. Repeated references within one parcel are written as their identity alone and resolve to
 * the same Relationship on read. The four strings go out in the order id, userId, objectId,
 * objectType. This differs from the declaration order in Relationship, so write and read must be
 * kept in step by hand.
 */
package zalvotia.event.user.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Relationship$$Parcelable
    implements Parcelable, ParcelWrapper<Relationship>
{

    private Relationship relationship$$0;
    public final static Parcelable.Creator<Relationship$$Parcelable> CREATOR = new Creator<Relationship$$Parcelable>() {


        @Override
        public Relationship$$Parcelable createFromParcel(Parcel parcel) {
            // Each unparcel starts a new IdentityCollection, so identities are only meaningful
            // inside one parcel.
            return new Relationship$$Parcelable(Relationship$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public Relationship$$Parcelable[] newArray(int size) {
            return new Relationship$$Parcelable[size] ;
        }

    }
    ;

    public Relationship$$Parcelable(Relationship relationship$$2) {
        relationship$$0 = relationship$$2;
    }

    @Override
    public int describeContents() {
        return   0 ;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        Relationship$$Parcelable.write(relationship$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(Relationship relationship$$1, Parcel parcel$$1, int flags, IdentityCollection identityCollection$$0) {
        // A result of -1 means this instance has not been written in this pass. Any other value is
        // a back-reference and no fields are written.
        int identity = identityCollection$$0 .getKey(relationship$$1);
        if (identity != -1) {
            parcel$$1 .writeInt(identity);
        } else {
            parcel$$1 .writeInt(identityCollection$$0 .put(relationship$$1));
            // Fields are read reflectively by name, and a null String is allowed here because
            // writeString accepts null.
            parcel$$1 .writeString(((String) InjectionUtil.getField(String.class, Relationship.class, relationship$$1, "id")));
            parcel$$1 .writeString(((String) InjectionUtil.getField(String.class, Relationship.class, relationship$$1, "userId")));
            parcel$$1 .writeString(((String) InjectionUtil.getField(String.class, Relationship.class, relationship$$1, "objectId")));
            parcel$$1 .writeString(((String) InjectionUtil.getField(String.class, Relationship.class, relationship$$1, "objectType")));
        }
    }

    @Override
    public Relationship getParcel() {
        return relationship$$0;
    }

    public static Relationship read(Parcel parcel$$2, IdentityCollection identityCollection$$1) {
        Relationship relationship$$3 ;
        int identity = parcel$$2 .readInt();
        if (identityCollection$$1 .containsKey(identity)) {
            // A reserved identity belongs to an instance still being filled in, so reading it
            // again would return a half-built object and the read fails instead.
            if (identityCollection$$1 .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Relationship) identityCollection$$1 .get(identity);
        } else {
            // The instance is registered under the reserved key before its strings are read, then
            // under the parcel identity once complete.
            int key = identityCollection$$1 .reserve();
            relationship$$3 = new Relationship();
            identityCollection$$1 .put(key, relationship$$3);
            // These reads must stay in the same order as the writes above, or the values shift
            // into the wrong fields.
            InjectionUtil.setField(Relationship.class, relationship$$3, "id", parcel$$2 .readString());
            InjectionUtil.setField(Relationship.class, relationship$$3, "userId", parcel$$2 .readString());
            InjectionUtil.setField(Relationship.class, relationship$$3, "objectId", parcel$$2 .readString());
            InjectionUtil.setField(Relationship.class, relationship$$3, "objectType", parcel$$2 .readString());
            identityCollection$$1 .put(identity, relationship$$3);
            return relationship$$3;
        }
    }

}
