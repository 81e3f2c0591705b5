/*
 * Writes a MovieSeat into a Parcel and rebuilds it with Parceler. After the identity key, write
 * emits id, name, row and status as strings, the seat's MovieTicketType inline through
 * MovieTicketType$$Parcelable, then partnerID, then partnerIdsInGroup as a count followed by its
 * strings. read takes them back in exactly that order, so a change to either side must be matched
 * on the other. The IdentityCollection is passed into the nested ticket-type calls. Several seats
 * pointing at one MovieTicketType in the same parcel therefore store it once and read back sharing
 * one instance. writeToParcel and CREATOR each begin with a new collection.
 */
package zalvotia.event.user.models.MovieModels;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class MovieSeat$$Parcelable
    implements Parcelable, ParcelWrapper<zalvotia.event.user.models.MovieModels.MovieSeat>
{

  private zalvotia.event.user.models.MovieModels.MovieSeat movieSeat$$0;

  public MovieSeat$$Parcelable(zalvotia.event.user.models.MovieModels.MovieSeat movieSeat$$2) {
    movieSeat$$0 = movieSeat$$2;
  }

  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(movieSeat$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(zalvotia.event.user.models.MovieModels.MovieSeat movieSeat$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0.getKey(movieSeat$$1);
    // A key other than -1 means this seat was already written with this collection, so only the
    // key goes out.
    if (identity$$0 != -1) {
      parcel$$1 .writeInt(identity$$0);
    } else {
      parcel$$1 .writeInt(identityMap$$0 .put(movieSeat$$1 ));
      parcel$$1 .writeString(InjectionUtil.getField(java.lang.String.class, MovieSeat.class, movieSeat$$1, "id"));
      parcel$$1 .writeString(InjectionUtil.getField(java.lang.String.class, MovieSeat.class, movieSeat$$1, "name"));
      parcel$$1 .writeString(InjectionUtil.getField(java.lang.String.class, MovieSeat.class, movieSeat$$1, "row"));
      parcel$$1 .writeString(InjectionUtil.getField(java.lang.String.class, MovieSeat.class, movieSeat$$1, "status"));
      // The ticket type is written inline between status and partnerID with the same identity map;
      // if that map has seen it already, only its key is written here.
      MovieTicketType$$Parcelable.write(InjectionUtil.getField(MovieTicketType.class, MovieSeat.class, movieSeat$$1, "ticketType"), parcel$$1, flags$$0, identityMap$$0);
      parcel$$1 .writeString(InjectionUtil.getField(java.lang.String.class, MovieSeat.class, movieSeat$$1, "partnerID"));
      // A null partnerIdsInGroup is marked by the count -1.
      if (InjectionUtil.getField(new InjectionUtil.GenericType<java.util.List<java.lang.String>>(), MovieSeat.class, movieSeat$$1, "partnerIdsInGroup") == null) {
        parcel$$1 .writeInt(-1);
      } else {
        // Otherwise the size comes first, then each id in list order; for ["a","b"] the parcel
        // gets 2, "a", "b".
        parcel$$1 .writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<java.util.List<java.lang.String>>(), MovieSeat.class, movieSeat$$1, "partnerIdsInGroup").size());
        for (java.util.Iterator i$0 = InjectionUtil.getField(new InjectionUtil.GenericType<java.util.List<java.lang.String>>(), MovieSeat.class, movieSeat$$1, "partnerIdsInGroup").iterator(); i$0 .hasNext(); ) {
          java.lang.String string$$0 = ((java.lang.String) i$0 .next());
          parcel$$1 .writeString(string$$0);
        }
      }
    }
  }

  public int describeContents() {
    return 0;
  }

  public zalvotia.event.user.models.MovieModels.MovieSeat getParcel() {
    return movieSeat$$0;
  }

  public static final Parcelable.Creator<zalvotia.event.user.models.MovieModels.MovieSeat$$Parcelable> CREATOR = new Parcelable.Creator<zalvotia.event.user.models.MovieModels.MovieSeat$$Parcelable>() {


    public zalvotia.event.user.models.MovieModels.MovieSeat$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new zalvotia.event.user.models.MovieModels.MovieSeat$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    public zalvotia.event.user.models.MovieModels.MovieSeat$$Parcelable[] newArray(int size) {
      return new zalvotia.event.user.models.MovieModels.MovieSeat$$Parcelable[size];
    }
  }
  ;

  public static zalvotia.event.user.models.MovieModels.MovieSeat read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$3 .readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((MovieSeat) identityMap$$1 .get(identity$$1));
    }
    // The empty seat is held under a reserved slot while its fields and nested ticket type are
    // read; meeting a key that is still reserved throws ParcelerRuntimeException.
    int key$$1 = identityMap$$1 .reserve();
    zalvotia.event.user.models.MovieModels.MovieSeat movieSeat$$4 = new zalvotia.event.user.models.MovieModels.MovieSeat();
    identityMap$$1 .put(key$$1, movieSeat$$4);
    InjectionUtil.setField(MovieSeat.class, movieSeat$$4, "id", parcel$$3 .readString());
    InjectionUtil.setField(MovieSeat.class, movieSeat$$4, "name", parcel$$3 .readString());
    InjectionUtil.setField(MovieSeat.class, movieSeat$$4, "row", parcel$$3 .readString());
    InjectionUtil.setField(MovieSeat.class, movieSeat$$4, "status", parcel$$3 .readString());
    // The ticket type is read at this point because write put it between status and partnerID;
    // reading it elsewhere would shift every following value.
    InjectionUtil.setField(MovieSeat.class, movieSeat$$4, "ticketType", MovieTicketType$$Parcelable.read(parcel$$3, identityMap$$1));
    InjectionUtil.setField(MovieSeat.class, movieSeat$$4, "partnerID", parcel$$3 .readString());
    int count$$0 = parcel$$3 .readInt();
    java.util.List<java.lang.String> list$$0;
    // A negative count restores null and 0 gives an empty list, so the two stay distinct; count 2
    // reads the next two strings in order.
    if (count$$0 < 0) {
      list$$0 = null;
    } else {
      list$$0 = new java.util.ArrayList<java.lang.String>(count$$0);
      for (int i$$0 = 0; i$$0 < count$$0; i$$0++) {
        list$$0 .add(parcel$$3 .readString());
      }
    }
    InjectionUtil.setField(MovieSeat.class, movieSeat$$4, "partnerIdsInGroup", list$$0);
    // Registered under the key from the stream only after every field is set, so later references
    // to this seat return a complete object.
    identityMap$$1 .put(identity$$1, movieSeat$$4);
    return movieSeat$$4;
  }

}
