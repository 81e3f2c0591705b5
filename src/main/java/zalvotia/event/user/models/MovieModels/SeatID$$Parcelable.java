/*
 * Moves a SeatID through an Android Parcel as an int identity key. A single id string follows the
 * key the first time an instance is written. Repeated references to one instance share a key, so
 * they read back as one object.
 */
package zalvotia.event.user.models.MovieModels;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SeatID$$Parcelable implements Parcelable, ParcelWrapper<SeatID> {

  private SeatID seatID;

  public SeatID$$Parcelable(SeatID seatID$$2) {
    this.seatID = seatID$$2;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
    write(seatID, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(SeatID seatID$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identity$$0) {
    int identityKey$$0 = identity$$0.getKey(seatID$$1);
    // A known instance is written as its key alone. Only the first occurrence carries the id
    // string.
    if (identityKey$$0 != -1) {
      parcel$$1.writeInt(identityKey$$0);
    } else {
      parcel$$1.writeInt(identity$$0.put(seatID$$1));
        // id is package-private and this wrapper is in the same package, so the field is read
        // directly rather than through reflection. A null id is written as a null string and reads
        // back as null.
        parcel$$1.writeString(seatID$$1.id);
    }
  }

  @Override
  public SeatID getParcel() {
    return seatID;
  }

  public static final Parcelable.Creator<SeatID$$Parcelable> CREATOR = new Parcelable.Creator<SeatID$$Parcelable>() {
    @Override
    public SeatID$$Parcelable createFromParcel(Parcel parcel$$4) {
      return new SeatID$$Parcelable(read(parcel$$4, new IdentityCollection()));
    }

    @Override
    public SeatID$$Parcelable[] newArray(int size) {
      return new SeatID$$Parcelable[size];
    }
  };

  public static SeatID read(Parcel parcel$$5, IdentityCollection identity$$3) {
    // Every record starts with the int key that write emitted, which decides between returning a
    // cached instance and reading a new one.
    int identityKey$$1 = parcel$$5.readInt();
    if (identity$$3.containsKey(identityKey$$1)) {
      if (identity$$3.isReserved(identityKey$$1)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      return (SeatID) identity$$3.get(identityKey$$1);
    }
    SeatID seatID$$0;
    int _identity$$1 = identity$$3.reserve();
    seatID$$0 = new SeatID();
    identity$$3.put(_identity$$1, seatID$$0);
        // This must stay the only read after the key, matching the single writeString in write.
        seatID$$0.id = parcel$$5 .readString()
;
    identity$$3.put(identityKey$$1, seatID$$0);
    return seatID$$0;
  }
}
