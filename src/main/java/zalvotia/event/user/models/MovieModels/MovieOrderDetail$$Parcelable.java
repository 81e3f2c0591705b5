/*
 * Flattens a MovieOrderDetail, with its seat list, into an Android Parcel and rebuilds it,
 * reaching the private fields by name through Parceler's InjectionUtil. writeToParcel and
 * CREATOR.createFromParcel each start a fresh IdentityCollection and call the static write or
 * read. That collection gives each object an integer identity, so an object met twice is written
 * once and read back as one instance. read must consume values in exactly write's order: identity,
 * seat count and seats, quantity, orderID, kind, name, itemPrice, id, subTotal.
 */
package zalvotia.event.user.models.MovieModels;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class MovieOrderDetail$$Parcelable
    implements Parcelable, ParcelWrapper<zalvotia.event.user.models.MovieModels.MovieOrderDetail>
{

  private zalvotia.event.user.models.MovieModels.MovieOrderDetail movieOrderDetail$$0;

  public MovieOrderDetail$$Parcelable(zalvotia.event.user.models.MovieModels.MovieOrderDetail movieOrderDetail$$2) {
    movieOrderDetail$$0 = movieOrderDetail$$2;
  }

  public void writeToParcel(Parcel parcel$$0, int flags) {
    // A new IdentityCollection per top-level write keeps identity numbers scoped to this one
    // parcel, matching the fresh collection createFromParcel uses when reading.
    write(movieOrderDetail$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(zalvotia.event.user.models.MovieModels.MovieOrderDetail movieOrderDetail$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    // -1 means this object has not been written yet in this pass, and put then returns its new
    // identity; any other value is the identity from its first write, and only that integer is
    // written again.
    int identity$$0 = identityMap$$0.getKey(movieOrderDetail$$1);
    if (identity$$0 != -1) {
      parcel$$1 .writeInt(identity$$0);
    } else {
      parcel$$1 .writeInt(identityMap$$0 .put(movieOrderDetail$$1 ));
      // A null list is written as a count of -1, which read turns back into null; an empty list
      // writes 0 and comes back as an empty ArrayList.
      if (InjectionUtil.getField(new InjectionUtil.GenericType<java.util.List<MovieSeat>>(), MovieOrderDetail.class, movieOrderDetail$$1, "selectedSeats") == null) {
        parcel$$1 .writeInt(-1);
      } else {
        parcel$$1 .writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<java.util.List<MovieSeat>>(), MovieOrderDetail.class, movieOrderDetail$$1, "selectedSeats").size());
        for (java.util.Iterator i$134155752 = InjectionUtil.getField(new InjectionUtil.GenericType<java.util.List<MovieSeat>>(), MovieOrderDetail.class, movieOrderDetail$$1, "selectedSeats").iterator(); i$134155752 .hasNext(); ) {
          MovieSeat movieSeat$$0 = ((MovieSeat) i$134155752 .next());
          // Seats share the same IdentityCollection, so if one MovieSeat object appears twice in
          // the list, the second entry is written as only its identity and read returns the same
          // instance for both.
          MovieSeat$$Parcelable.write(movieSeat$$0, parcel$$1 , flags$$0, identityMap$$0);
        }
      }
      // From here the field order must match the setField calls in read one for one; adding or
      // moving a field in only one method shifts every later value.
      parcel$$1 .writeInt(InjectionUtil.getField(int.class, MovieOrderDetail.class, movieOrderDetail$$1, "quantity"));
      parcel$$1 .writeString(InjectionUtil.getField(java.lang.String.class, MovieOrderDetail.class, movieOrderDetail$$1, "orderID"));
      parcel$$1 .writeString(InjectionUtil.getField(java.lang.String.class, MovieOrderDetail.class, movieOrderDetail$$1, "kind"));
      parcel$$1 .writeString(InjectionUtil.getField(java.lang.String.class, MovieOrderDetail.class, movieOrderDetail$$1, "name"));
      parcel$$1 .writeInt(InjectionUtil.getField(int.class, MovieOrderDetail.class, movieOrderDetail$$1, "itemPrice"));
      parcel$$1 .writeString(InjectionUtil.getField(java.lang.String.class, MovieOrderDetail.class, movieOrderDetail$$1, "id"));
      parcel$$1 .writeInt(InjectionUtil.getField(int.class, MovieOrderDetail.class, movieOrderDetail$$1, "subTotal"));
    }
  }

  public int describeContents() {
    return 0;
  }

  public zalvotia.event.user.models.MovieModels.MovieOrderDetail getParcel() {
    return movieOrderDetail$$0;
  }

  /**
   * Android looks up this public static CREATOR field to rebuild the wrapper from a Parcel.
   */
  public static final Parcelable.Creator<zalvotia.event.user.models.MovieModels.MovieOrderDetail$$Parcelable> CREATOR = new Parcelable.Creator<zalvotia.event.user.models.MovieModels.MovieOrderDetail$$Parcelable>() {


    public zalvotia.event.user.models.MovieModels.MovieOrderDetail$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new zalvotia.event.user.models.MovieModels.MovieOrderDetail$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    public zalvotia.event.user.models.MovieModels.MovieOrderDetail$$Parcelable[] newArray(int size) {
      return new zalvotia.event.user.models.MovieModels.MovieOrderDetail$$Parcelable[size];
    }
  }
  ;

  public static zalvotia.event.user.models.MovieModels.MovieOrderDetail read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$3 .readInt();
    // An identity already in the collection refers to an object read earlier; if its slot is still
    // only reserved, that object is still being built.
    if (identityMap$$1.containsKey(identity$$1)) {
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((MovieOrderDetail) identityMap$$1 .get(identity$$1));
    }
    // The key is reserved and the empty instance registered before any field is read, so nested
    // reads that refer back to this order find it.
    int key$$1 = identityMap$$1 .reserve();
    zalvotia.event.user.models.MovieModels.MovieOrderDetail movieOrderDetail$$10 = new zalvotia.event.user.models.MovieModels.MovieOrderDetail();
    identityMap$$1 .put(key$$1, movieOrderDetail$$10);
    int count$$0 = parcel$$3 .readInt();
    java.util.List<zalvotia.event.user.models.MovieModels.MovieSeat> list$$0;
    // A count of -1 lands here as null; with a count of 2 the loop reads exactly two seats before
    // moving on to quantity.
    if (count$$0 < 0) {
      list$$0 = null;
    } else {
      list$$0 = new java.util.ArrayList<MovieSeat>(count$$0);
      for (int i$$0 = 0; i$$0 < count$$0; i$$0++) {
        list$$0 .add(MovieSeat$$Parcelable.read(parcel$$3 , identityMap$$1));
      }
    }
    InjectionUtil.setField(MovieOrderDetail.class, movieOrderDetail$$10, "selectedSeats", list$$0);
    InjectionUtil.setField(MovieOrderDetail.class, movieOrderDetail$$10, "quantity", parcel$$3 .readInt());
    InjectionUtil.setField(MovieOrderDetail.class, movieOrderDetail$$10, "orderID", parcel$$3 .readString());
    InjectionUtil.setField(MovieOrderDetail.class, movieOrderDetail$$10, "kind", parcel$$3 .readString());
    InjectionUtil.setField(MovieOrderDetail.class, movieOrderDetail$$10, "name", parcel$$3 .readString());
    InjectionUtil.setField(MovieOrderDetail.class, movieOrderDetail$$10, "itemPrice", parcel$$3 .readInt());
    InjectionUtil.setField(MovieOrderDetail.class, movieOrderDetail$$10, "id", parcel$$3 .readString());
    InjectionUtil.setField(MovieOrderDetail.class, movieOrderDetail$$10, "subTotal", parcel$$3 .readInt());
    identityMap$$1 .put(identity$$1, movieOrderDetail$$10);
    return movieOrderDetail$$10;
  }

}
