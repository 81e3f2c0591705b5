/*
 * Moves a ReactionObject through an Android Parcel. write records an identity number, then id,
 * name and icon, and read rebuilds the object from the same sequence. The IdentityCollection
 * passed through one write or read pass lets a repeated instance cost only its number and come
 * back as one shared object.
 */
package zalvotia.event.user.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ReactionObject$$Parcelable
    implements Parcelable, ParcelWrapper<ReactionObject>
{

    private ReactionObject reactionObject$$0;
    /**
     * Android finds this field by name; every createFromParcel uses its own IdentityCollection, so
     * numbers from one parcel never resolve against another.
     */
    public final static Parcelable.Creator<ReactionObject$$Parcelable> CREATOR = new Creator<ReactionObject$$Parcelable>() {


        @Override
        public ReactionObject$$Parcelable createFromParcel(Parcel parcel) {
            return new ReactionObject$$Parcelable(ReactionObject$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public ReactionObject$$Parcelable[] newArray(int size) {
            return new ReactionObject$$Parcelable[size] ;
        }

    }
    ;

    public ReactionObject$$Parcelable(ReactionObject reactionObject$$2) {
        reactionObject$$0 = reactionObject$$2;
    }

    @Override
    public int describeContents() {
        return   0 ;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        ReactionObject$$Parcelable.write(reactionObject$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(ReactionObject reactionObject$$1, Parcel parcel$$1, int flags, IdentityCollection identityCollection$$0) {
        // When getKey gives a number, the reaction was already written in this pass and only that
        // number goes out; otherwise put assigns the next number, which is written before the
        // fields.
        int identity = identityCollection$$0 .getKey(reactionObject$$1);
        if (identity != -1) {
            parcel$$1 .writeInt(identity);
        } else {
            parcel$$1 .writeInt(identityCollection$$0 .put(reactionObject$$1));
            // id is an int written with writeInt, so read must use readInt at the same position;
            // the two strings follow.
            parcel$$1 .writeInt(((int)InjectionUtil.getField(int.class, ReactionObject.class, reactionObject$$1, "id")));
            parcel$$1 .writeString(InjectionUtil.getField(String.class, ReactionObject.class, reactionObject$$1, "name"));
            parcel$$1 .writeString(InjectionUtil.getField(String.class, ReactionObject.class, reactionObject$$1, "icon"));
        }
    }

    @Override
    public ReactionObject getParcel() {
        return reactionObject$$0;
    }

    public static ReactionObject read(Parcel parcel$$2, IdentityCollection identityCollection$$1) {
        ReactionObject reactionObject$$3 ;
        int identity = parcel$$2 .readInt();
        if (identityCollection$$1 .containsKey(identity)) {
            // A reserved identity belongs to an object still under construction, so the read stops
            // with an exception instead of returning an incomplete instance.
            if (identityCollection$$1 .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ReactionObject) identityCollection$$1 .get(identity);
        } else {
            int key = identityCollection$$1 .reserve();
            reactionObject$$3 = new ReactionObject();
            // The object is stored under the reserved key first and under the parcel's identity at
            // the end.
            identityCollection$$1 .put(key, reactionObject$$3);
            InjectionUtil.setField(ReactionObject.class, reactionObject$$3, "id", parcel$$2 .readInt());
            InjectionUtil.setField(ReactionObject.class, reactionObject$$3, "name", parcel$$2 .readString());
            InjectionUtil.setField(ReactionObject.class, reactionObject$$3, "icon", parcel$$2 .readString());
            identityCollection$$1 .put(identity, reactionObject$$3);
            return reactionObject$$3;
        }
    }

}
