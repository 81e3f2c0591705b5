/*
 * Wraps a ReviewSummary for Android Parcel transport. write emits an identity key followed by
 * reviewCount, id, objectId, objectType and averageScore, and read takes those five values back in
 * the same order. Fields are reached by name through InjectionUtil reflection rather than
 * accessors. writeToParcel and createFromParcel each create a fresh IdentityCollection, while the
 * static write and read accept a caller's collection, so one ReviewSummary object met twice in a
 * session is sent once.
 */
package zalvotia.event.user.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ReviewSummary$$Parcelable implements Parcelable, ParcelWrapper<zalvotia.event.user.models.ReviewSummary> {

    /**
     * Wrapped object; getParcel returns this reference.
     */
    private zalvotia.event.user.models.ReviewSummary reviewSummary$$0;

    public ReviewSummary$$Parcelable(zalvotia.event.user.models.ReviewSummary reviewSummary$$2) {
        reviewSummary$$0 = reviewSummary$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$1, int flags) {
        write(reviewSummary$$0, parcel$$1, flags, new IdentityCollection());
    }

    /**
     * A ReviewSummary already written in this session is replaced by its key; otherwise put
     * assigns the next key, which is written first so read can register the object under it.
     */
    public static void write(zalvotia.event.user.models.ReviewSummary reviewSummary$$3, android.os.Parcel parcel$$3, int flags, IdentityCollection identity$$1) {
        int identity$$2 = identity$$1.getKey(reviewSummary$$3);
        if (identity$$2 != -1) {
            parcel$$3.writeInt(identity$$2);
        } else {
            parcel$$3.writeInt(identity$$1.put(reviewSummary$$3));
            // Integer.TYPE and Double.TYPE name the primitive int and double fields. The wire
            // order starts with reviewCount, unlike the declaration order in ReviewSummary, and
            // read follows this order, not the class's.
            parcel$$3.writeInt(InjectionUtil.getField(java.lang.Integer.TYPE, zalvotia.event.user.models.ReviewSummary.class, reviewSummary$$3, "reviewCount"));
            parcel$$3.writeString(InjectionUtil.getField(java.lang.String.class, zalvotia.event.user.models.ReviewSummary.class, reviewSummary$$3, "id"));
            parcel$$3.writeString(InjectionUtil.getField(java.lang.String.class, zalvotia.event.user.models.ReviewSummary.class, reviewSummary$$3, "objectId"));
            parcel$$3.writeString(InjectionUtil.getField(java.lang.String.class, zalvotia.event.user.models.ReviewSummary.class, reviewSummary$$3, "objectType"));
            parcel$$3.writeDouble(InjectionUtil.getField(java.lang.Double.TYPE, zalvotia.event.user.models.ReviewSummary.class, reviewSummary$$3, "averageScore"));
        }
    }

    @Override
    public zalvotia.event.user.models.ReviewSummary getParcel() {
        return reviewSummary$$0;
    }

    public static zalvotia.event.user.models.ReviewSummary read(android.os.Parcel parcel$$5, IdentityCollection identity$$4) {
        int identity$$5 = parcel$$5.readInt();
        if (identity$$4.containsKey(identity$$5)) {
            if (identity$$4.isReserved(identity$$5)) {
                // A key reserved with no object means construction looped back on itself, so
                // reading stops with an exception.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (zalvotia.event.user.models.ReviewSummary) identity$$4.get(identity$$5);
        }
        // Reserves a key and stores the empty object before filling it, mirroring write, which
        // took its key before writing the fields.
        int _reservation = identity$$4.reserve();
        // Relies on the no-argument constructor that Lombok's @NoArgsConstructor supplies on
        // ReviewSummary.
        zalvotia.event.user.models.ReviewSummary reviewSummary$$4 = new zalvotia.event.user.models.ReviewSummary();
        identity$$4.put(_reservation, reviewSummary$$4);
        InjectionUtil.setField(zalvotia.event.user.models.ReviewSummary.class, reviewSummary$$4, "reviewCount", (parcel$$5.readInt()));
        InjectionUtil.setField(zalvotia.event.user.models.ReviewSummary.class, reviewSummary$$4, "id", (parcel$$5.readString()));
        InjectionUtil.setField(zalvotia.event.user.models.ReviewSummary.class, reviewSummary$$4, "objectId", (parcel$$5.readString()));
        InjectionUtil.setField(zalvotia.event.user.models.ReviewSummary.class, reviewSummary$$4, "objectType", (parcel$$5.readString()));
        // averageScore is read last as a double, matching writeDouble at the end of write; any
        // shift in order here would misread the data.
        InjectionUtil.setField(zalvotia.event.user.models.ReviewSummary.class, reviewSummary$$4, "averageScore", (parcel$$5.readDouble()));
        identity$$4.put(identity$$5, reviewSummary$$4);
        return reviewSummary$$4;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ReviewSummary$$Parcelable> CREATOR = new Parcelable.Creator<ReviewSummary$$Parcelable>() {
        @Override
        public ReviewSummary$$Parcelable createFromParcel(android.os.Parcel parcel$$0) {
            return new ReviewSummary$$Parcelable(read(parcel$$0, new IdentityCollection()));
        }

        @Override
        public ReviewSummary$$Parcelable[] newArray(int size) {
            return new ReviewSummary$$Parcelable[size];
        }
    };

}
