/*
 * Wraps a ShowingMovieDetail so Android can carry it in a Parcel: writeToParcel passes the held
 * object to the static write, and CREATOR's createFromParcel rebuilds it through the static read.
 * Both sides track objects in an IdentityCollection, so an instance met again in the same parcel
 * is stored only as its integer key. A new instance is stored as a key followed by ten strings. A
 * Parcel keeps no field names, so read must take the strings in exactly the order write puts them.
 * Fields are reached by their Java names through InjectionUtil, so renaming a model field means
 * changing these strings too.
 */
package zalvotia.event.user.models;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class ShowingMovieDetail$$Parcelable implements Parcelable, ParcelWrapper<zalvotia.event.user.models.ShowingMovieDetail> {

/**
 * The wrapped object; set only by the constructor and handed back by getParcel.
 */
private zalvotia.event.user.models.ShowingMovieDetail showingMovieDetail$$0;

public ShowingMovieDetail$$Parcelable(zalvotia.event.user.models.ShowingMovieDetail detail) {
    showingMovieDetail$$0 = detail;
}

@Override
public void writeToParcel(android.os.Parcel parcel, int flags) {
    // A fresh IdentityCollection for each top-level write starts keys over, so keys from one
    // parcel never carry into another.
    write(showingMovieDetail$$0, parcel, flags, new IdentityCollection());
}

public static void write(zalvotia.event.user.models.ShowingMovieDetail detail, android.os.Parcel parcel, int flags, IdentityCollection identities) {
    // -1 means this instance has not yet been written into this parcel.
    int key = identities.getKey(detail);
    // Already written: only its identity key is stored
    if (key != -1) {
        parcel.writeInt(key);
        return;
    }
    // The int returned by put is written first; read takes it as the first value, and on a later
    // repeat only this same number is written.
    parcel.writeInt(identities.put(detail));
    // The order is features, createdAt, availableTime, supplierId, cinemaID, showingTypeId,
    // movieID, id, roomID, updatedAt; the setField calls in read must follow it, or values land in
    // the wrong fields.
    parcel.writeString(org.parceler.InjectionUtil.getField(java.lang.String.class, zalvotia.event.user.models.ShowingMovieDetail.class, detail, "features"));
    parcel.writeString(org.parceler.InjectionUtil.getField(java.lang.String.class, zalvotia.event.user.models.ShowingMovieDetail.class, detail, "createdAt"));
    parcel.writeString(org.parceler.InjectionUtil.getField(java.lang.String.class, zalvotia.event.user.models.ShowingMovieDetail.class, detail, "availableTime"));
    parcel.writeString(org.parceler.InjectionUtil.getField(java.lang.String.class, zalvotia.event.user.models.ShowingMovieDetail.class, detail, "supplierId"));
    parcel.writeString(org.parceler.InjectionUtil.getField(java.lang.String.class, zalvotia.event.user.models.ShowingMovieDetail.class, detail, "cinemaID"));
    parcel.writeString(org.parceler.InjectionUtil.getField(java.lang.String.class, zalvotia.event.user.models.ShowingMovieDetail.class, detail, "showingTypeId"));
    parcel.writeString(org.parceler.InjectionUtil.getField(java.lang.String.class, zalvotia.event.user.models.ShowingMovieDetail.class, detail, "movieID"));
    parcel.writeString(org.parceler.InjectionUtil.getField(java.lang.String.class, zalvotia.event.user.models.ShowingMovieDetail.class, detail, "id"));
    parcel.writeString(org.parceler.InjectionUtil.getField(java.lang.String.class, zalvotia.event.user.models.ShowingMovieDetail.class, detail, "roomID"));
    parcel.writeString(org.parceler.InjectionUtil.getField(java.lang.String.class, zalvotia.event.user.models.ShowingMovieDetail.class, detail, "updatedAt"));
}

@Override
public int describeContents() {
    return 0;
}

@Override
public zalvotia.event.user.models.ShowingMovieDetail getParcel() {
    return showingMovieDetail$$0;
}

public static final android.os.Parcelable.Creator<ShowingMovieDetail$$Parcelable> CREATOR = new android.os.Parcelable.Creator<ShowingMovieDetail$$Parcelable>() {
		@Override
		public ShowingMovieDetail$$Parcelable createFromParcel(android.os.Parcel parcel) {
			// Reading also starts a fresh IdentityCollection, matching the fresh one used on
			// write.
			return new ShowingMovieDetail$$Parcelable(read(parcel, new IdentityCollection()));
		}
		
		@Override
		public ShowingMovieDetail$$Parcelable[] newArray(int size) {
			return new ShowingMovieDetail$$Parcelable[size];
		}
	};

public static zalvotia.event.user.models.ShowingMovieDetail read(android.os.Parcel parcel, IdentityCollection identities) {
    int key = parcel.readInt();
    // Example: if the same detail is written twice with key k, the second copy is just k, so this
    // branch returns the first rebuilt object and both references stay one instance.
    if (identities.containsKey(key)) {
        // A key that is reserved but not yet filled points to an object still being built, so
        // returning it would yield a half-read instance.
        if (identities.isReserved(key)) {
            throw  new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        return (zalvotia.event.user.models.ShowingMovieDetail) identities.get(key);
    }

    // The slot is reserved and filled before the strings are read, so any reference back to this
    // object during the read finds it.
    int reservation = identities.reserve();
    zalvotia.event.user.models.ShowingMovieDetail detail = new zalvotia.event.user.models.ShowingMovieDetail();
    identities.put(reservation, detail);
    org.parceler.InjectionUtil.setField(zalvotia.event.user.models.ShowingMovieDetail.class, detail, "features", parcel.readString());
    org.parceler.InjectionUtil.setField(zalvotia.event.user.models.ShowingMovieDetail.class, detail, "createdAt", parcel.readString());
    org.parceler.InjectionUtil.setField(zalvotia.event.user.models.ShowingMovieDetail.class, detail, "availableTime", parcel.readString());
    org.parceler.InjectionUtil.setField(zalvotia.event.user.models.ShowingMovieDetail.class, detail, "supplierId", parcel.readString());
    org.parceler.InjectionUtil.setField(zalvotia.event.user.models.ShowingMovieDetail.class, detail, "cinemaID", parcel.readString());
    org.parceler.InjectionUtil.setField(zalvotia.event.user.models.ShowingMovieDetail.class, detail, "showingTypeId", parcel.readString());
    org.parceler.InjectionUtil.setField(zalvotia.event.user.models.ShowingMovieDetail.class, detail, "movieID", parcel.readString());
    org.parceler.InjectionUtil.setField(zalvotia.event.user.models.ShowingMovieDetail.class, detail, "id", parcel.readString());
    org.parceler.InjectionUtil.setField(zalvotia.event.user.models.ShowingMovieDetail.class, detail, "roomID", parcel.readString());
    org.parceler.InjectionUtil.setField(zalvotia.event.user.models.ShowingMovieDetail.class, detail, "updatedAt", parcel.readString());
    // Stores the object under the key taken from the parcel as well, so later occurrences of that
    // key resolve here.
    identities.put(key, detail);
    return detail;
}

}
