/*
 * Flattens a MoviePerson into an Android Parcel and rebuilds it, handing its movie and person
 * fields to Movie$$Parcelable and Person$$Parcelable and writing its two strings directly.
 * writeToParcel and CREATOR.createFromParcel each start a new IdentityCollection that every nested
 * write and read shares, so an object reached twice is written once and afterwards appears only as
 * its integer identity. read has to consume values in write's order: identity, movie, person,
 * characterName, roleName.
 */
package zalvotia.event.user.models.MovieModels;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class MoviePerson$$Parcelable
    implements Parcelable, ParcelWrapper<zalvotia.event.user.models.MovieModels.MoviePerson>
{

  private zalvotia.event.user.models.MovieModels.MoviePerson moviePerson$$0;

  public MoviePerson$$Parcelable(zalvotia.event.user.models.MovieModels.MoviePerson moviePerson$$2) {
    moviePerson$$0 = moviePerson$$2;
  }

  public void writeToParcel(Parcel parcel$$0, int flags) {
    // A fresh collection per top-level write, mirrored by the fresh one in createFromParcel, keeps
    // identities in step on both sides.
    write(moviePerson$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(zalvotia.event.user.models.MovieModels.MoviePerson moviePerson$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0.getKey(moviePerson$$1);
    // An identity other than -1 means this object was already written earlier in the same pass, so
    // only its identity goes out.
    if (identity$$0 != -1) {
      parcel$$1 .writeInt(identity$$0);
    } else {
      parcel$$1 .writeInt(identityMap$$0 .put(moviePerson$$1 ));
      // Nested objects use the same identity map; if this movie was already written elsewhere in
      // the parcel, only its identity is written here.
      Movie$$Parcelable.write(InjectionUtil.getField(Movie.class, MoviePerson.class, moviePerson$$1, "movie"), parcel$$1 , flags$$0, identityMap$$0);
      Person$$Parcelable.write(InjectionUtil.getField(Person.class, MoviePerson.class, moviePerson$$1, "person"), parcel$$1 , flags$$0, identityMap$$0);
      parcel$$1 .writeString(InjectionUtil.getField(java.lang.String.class, MoviePerson.class, moviePerson$$1, "characterName"));
      parcel$$1 .writeString(InjectionUtil.getField(java.lang.String.class, MoviePerson.class, moviePerson$$1, "roleName"));
    }
  }

  public int describeContents() {
    return 0;
  }

  public zalvotia.event.user.models.MovieModels.MoviePerson getParcel() {
    return moviePerson$$0;
  }

  public static final Parcelable.Creator<zalvotia.event.user.models.MovieModels.MoviePerson$$Parcelable> CREATOR = new Parcelable.Creator<zalvotia.event.user.models.MovieModels.MoviePerson$$Parcelable>() {


    public zalvotia.event.user.models.MovieModels.MoviePerson$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new zalvotia.event.user.models.MovieModels.MoviePerson$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    public zalvotia.event.user.models.MovieModels.MoviePerson$$Parcelable[] newArray(int size) {
      return new zalvotia.event.user.models.MovieModels.MoviePerson$$Parcelable[size];
    }
  }
  ;

  public static zalvotia.event.user.models.MovieModels.MoviePerson read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$3 .readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      // A reserved identity belongs to an object still being read, so reaching it again would form
      // a loop the reader cannot resolve.
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((MoviePerson) identityMap$$1 .get(identity$$1));
    }
    int key$$1 = identityMap$$1 .reserve();
    zalvotia.event.user.models.MovieModels.MoviePerson moviePerson$$10 = new zalvotia.event.user.models.MovieModels.MoviePerson();
    // Registering the empty instance before reading movie and person lets those nested reads find
    // it if they refer back to this object.
    identityMap$$1 .put(key$$1, moviePerson$$10);
    InjectionUtil.setField(MoviePerson.class, moviePerson$$10, "movie", Movie$$Parcelable.read(parcel$$3 , identityMap$$1));
    InjectionUtil.setField(MoviePerson.class, moviePerson$$10, "person", Person$$Parcelable.read(parcel$$3 , identityMap$$1));
    InjectionUtil.setField(MoviePerson.class, moviePerson$$10, "characterName", parcel$$3 .readString());
    InjectionUtil.setField(MoviePerson.class, moviePerson$$10, "roleName", parcel$$3 .readString());
    identityMap$$1 .put(identity$$1, moviePerson$$10);
    return moviePerson$$10;
  }

}
