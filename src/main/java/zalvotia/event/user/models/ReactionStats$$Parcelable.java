/*
 * Wraps a ReactionStats so it can pass through an Android Parcel. The CREATOR and writeToParcel
 * each start a fresh IdentityCollection and hand off to the static read and write, which pass that
 * same collection down into the nested ReactionObject. Each object is written as an identity int.
 * The first time an instance is seen, its fields follow: the reaction, then the count as a double.
 * A repeated instance is written only as its identity, so on read both references resolve to one
 * object.
 */
package zalvotia.event.user.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ReactionStats$$Parcelable
    implements Parcelable, ParcelWrapper<ReactionStats>
{

    private ReactionStats reactionStats$$0;
    public final static Parcelable.Creator<ReactionStats$$Parcelable> CREATOR = new Creator<ReactionStats$$Parcelable>() {


        @Override
        public ReactionStats$$Parcelable createFromParcel(Parcel parcel) {
            // A new IdentityCollection per unparcel means back-references resolve only within this
            // one parcel.
            return new ReactionStats$$Parcelable(ReactionStats$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public ReactionStats$$Parcelable[] newArray(int size) {
            return new ReactionStats$$Parcelable[size] ;
        }

    }
    ;

    public ReactionStats$$Parcelable(ReactionStats reactionStats$$2) {
        reactionStats$$0 = reactionStats$$2;
    }

    @Override
    public int describeContents() {
        // Zero states that the contents hold no file descriptors.
        return   0 ;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        ReactionStats$$Parcelable.write(reactionStats$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(ReactionStats reactionStats$$1, Parcel parcel$$1, int flags, IdentityCollection identityCollection$$0) {
        // getKey gives -1 for an instance not yet written in this pass, so the else branch runs
        // once per instance. Later references write only the identity int.
        int identity = identityCollection$$0 .getKey(reactionStats$$1);
        if (identity != -1) {
            parcel$$1 .writeInt(identity);
        } else {
            // put registers the instance and returns its identity. That identity is written ahead
            // of the fields, because read takes the int first to decide whether fields follow.
            parcel$$1 .writeInt(identityCollection$$0 .put(reactionStats$$1));
            // Fields are reached by reflection using their name strings, so renaming "reaction" or
            // "count" in ReactionStats breaks this silently at runtime.
            ReactionObject$$Parcelable.write(((ReactionObject) InjectionUtil.getField(ReactionObject.class, ReactionStats.class, reactionStats$$1, "reaction")), parcel$$1, flags, identityCollection$$0);
            // The order is reaction, then count, and read must consume them in exactly this order.
            parcel$$1 .writeDouble(((double)InjectionUtil.getField(double.class, ReactionStats.class, reactionStats$$1, "count")));
        }
    }

    @Override
    public ReactionStats getParcel() {
        return reactionStats$$0;
    }

    public static ReactionStats read(Parcel parcel$$2, IdentityCollection identityCollection$$1) {
        ReactionStats reactionStats$$3 ;
        int identity = parcel$$2 .readInt();
        if (identityCollection$$1 .containsKey(identity)) {
            // A reserved identity is an instance whose fields are still being read, so a reference
            // back to it cannot be returned complete and the read aborts.
            if (identityCollection$$1 .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ReactionStats) identityCollection$$1 .get(identity);
        } else {
            // The new instance is stored under a reserved key before its nested fields are read.
            // It is put under the parcel's identity only after all fields are set.
            int key = identityCollection$$1 .reserve();
            reactionStats$$3 = new ReactionStats();
            identityCollection$$1 .put(key, reactionStats$$3);
            InjectionUtil.setField(ReactionStats.class, reactionStats$$3, "reaction", ReactionObject$$Parcelable.read(parcel$$2, identityCollection$$1));
            InjectionUtil.setField(ReactionStats.class, reactionStats$$3, "count", parcel$$2 .readDouble());
            identityCollection$$1 .put(identity, reactionStats$$3);
            return reactionStats$$3;
        }
    }

}
