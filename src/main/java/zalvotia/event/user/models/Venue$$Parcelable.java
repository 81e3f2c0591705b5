/*
 * Moves a Venue across an Android Parcel by reading and writing its private fields by name through
 * Parceler's InjectionUtil. writeToParcel and CREATOR each start a fresh IdentityCollection and
 * pass it to the static write or read. In that scheme every Venue is preceded by an int key, and a
 * Venue already written is sent as its key alone. read must consume values in exactly the order
 * write produced them.
 */
package zalvotia.event.user.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Venue$$Parcelable
    implements Parcelable, ParcelWrapper<zalvotia.event.user.models.Venue>
{

  /**
   * The wrapped Venue: set by the constructor, returned by getParcel and serialized by
   * writeToParcel.
   */
  private zalvotia.event.user.models.Venue venue$$2;
  /**
   * Android calls CREATOR to rebuild the wrapper from a Parcel, and each call starts an empty
   * IdentityCollection so keys are numbered per parcel.
   */
  public static final Creator<Venue$$Parcelable> CREATOR = new Creator<Venue$$Parcelable>() {


    public Venue$$Parcelable createFromParcel(Parcel parcel) {
      return new Venue$$Parcelable(Venue$$Parcelable.read(parcel, new IdentityCollection()));
    }

    public Venue$$Parcelable[] newArray(int size) {
      return new Venue$$Parcelable[size] ;
    }

  }
  ;

  public Venue$$Parcelable(zalvotia.event.user.models.Venue venue$$2) {
    this.venue$$2 = venue$$2;
  }

  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(venue$$2, parcel$$0, flags, new IdentityCollection());
  }

  /**
   * A Venue already in identityMap (getKey not -1) is written as that key only, so one instance
   * reachable twice in a parcel is stored once. Otherwise the key returned by put is written,
   * followed by the six fields.
   */
  public static void write(zalvotia.event.user.models.Venue venue$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0 .getKey(venue$$1);
    if (identity$$0 != (-1)) {
      parcel$$1 .writeInt(identity$$0);
    } else {
      parcel$$1 .writeInt(identityMap$$0 .put(venue$$1));
      // The field order is address, city, name, id, longLocation, latLocation, and read uses the
      // same order. Moving or adding a field in only one of the two methods shifts every later
      // value.
      parcel$$1 .writeString(((String)InjectionUtil.getField(String.class, Venue.class, venue$$1, "address")));
      parcel$$1 .writeString(((String)InjectionUtil.getField(String.class, Venue.class, venue$$1, "city")));
      parcel$$1 .writeString(((String)InjectionUtil.getField(String.class, Venue.class, venue$$1, "name")));
      parcel$$1 .writeString(((String)InjectionUtil.getField(String.class, Venue.class, venue$$1, "id")));
      parcel$$1 .writeDouble(((double)InjectionUtil.getField(double.class, Venue.class, venue$$1, "longLocation")));
      parcel$$1 .writeDouble(((double)InjectionUtil.getField(double.class, Venue.class, venue$$1, "latLocation")));
    }
  }

  public int describeContents() {
    return 0;
  }

  public zalvotia.event.user.models.Venue getParcel() {
    return venue$$2;
  }

  /**
   * Reads the key first, then either returns the Venue already built for it or builds a new one
   * from the values that follow.
   */
  public static zalvotia.event.user.models.Venue read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$2 .readInt();
    if (identityMap$$1 .containsKey(identity$$1)) {
      // A reserved key belongs to an object that is still being filled in, and returning it would
      // hand out a half-built instance, so reading stops with ParcelerRuntimeException.
      if (identityMap$$1 .isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((zalvotia.event.user.models.Venue) identityMap$$1 .get(identity$$1));
    } else {
      // The new Venue is stored under a freshly reserved key before its fields are read, and under
      // the key read from the parcel once it is complete.
      int key$$8 = identityMap$$1 .reserve();
      // Relies on Venue's no-argument constructor, after which fields are set by name rather than
      // through setters.
      zalvotia.event.user.models.Venue venue$$0 = new zalvotia.event.user.models.Venue();
      identityMap$$1 .put(key$$8, venue$$0);
      InjectionUtil.setField(Venue.class, venue$$0, "address", parcel$$2 .readString());
      InjectionUtil.setField(Venue.class, venue$$0, "city", parcel$$2 .readString());
      InjectionUtil.setField(Venue.class, venue$$0, "name", parcel$$2 .readString());
      InjectionUtil.setField(Venue.class, venue$$0, "id", parcel$$2 .readString());
      InjectionUtil.setField(Venue.class, venue$$0, "longLocation", parcel$$2 .readDouble());
      InjectionUtil.setField(Venue.class, venue$$0, "latLocation", parcel$$2 .readDouble());
      identityMap$$1 .put(identity$$1, venue$$0);
      return venue$$0;
    }
  }

}
