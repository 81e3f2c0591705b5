/*
 * Flattens a MoviePost, whose seven fields are all strings, into an Android Parcel and rebuilds
 * it, reaching the private fields by name through InjectionUtil. writeToParcel and
 * CREATOR.createFromParcel each start a fresh IdentityCollection and delegate to the static write
 * and read, which take the collection as a parameter so a caller can share one across nested
 * objects. The identity map lets a post reached twice within one parcel be written once and read
 * back as one instance.
 */
package zalvotia.event.user.models.MovieModels;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class MoviePost$$Parcelable
    implements Parcelable, ParcelWrapper<zalvotia.event.user.models.MovieModels.MoviePost>
{

  private zalvotia.event.user.models.MovieModels.MoviePost moviePost$$0;

  public MoviePost$$Parcelable(zalvotia.event.user.models.MovieModels.MoviePost moviePost$$2) {
    moviePost$$0 = moviePost$$2;
  }

  public void writeToParcel(Parcel parcel$$0, int flags) {
    // A new identity map per top-level write matches the fresh one createFromParcel uses, so the
    // numbers agree on both sides.
    write(moviePost$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(zalvotia.event.user.models.MovieModels.MoviePost moviePost$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0.getKey(moviePost$$1);
    // Any value but -1 means this post was already written in this pass, so only its identity is
    // written.
    if (identity$$0 != -1) {
      parcel$$1 .writeInt(identity$$0);
    } else {
      parcel$$1 .writeInt(identityMap$$0 .put(moviePost$$1 ));
      // The seven strings go out in this fixed order and read takes them back in the same order;
      // writeString and readString carry nulls through. Swapping two lines on one side only would
      // silently move one field's value into another, such as imageUrl into linkUrl.
      parcel$$1 .writeString(InjectionUtil.getField(java.lang.String.class, MoviePost.class, moviePost$$1, "imageUrl"));
      parcel$$1 .writeString(InjectionUtil.getField(java.lang.String.class, MoviePost.class, moviePost$$1, "linkUrl"));
      parcel$$1 .writeString(InjectionUtil.getField(java.lang.String.class, MoviePost.class, moviePost$$1, "description"));
      parcel$$1 .writeString(InjectionUtil.getField(java.lang.String.class, MoviePost.class, moviePost$$1, "id"));
      parcel$$1 .writeString(InjectionUtil.getField(java.lang.String.class, MoviePost.class, moviePost$$1, "type"));
      parcel$$1 .writeString(InjectionUtil.getField(java.lang.String.class, MoviePost.class, moviePost$$1, "linkSite"));
      parcel$$1 .writeString(InjectionUtil.getField(java.lang.String.class, MoviePost.class, moviePost$$1, "title"));
    }
  }

  public int describeContents() {
    return 0;
  }

  public zalvotia.event.user.models.MovieModels.MoviePost getParcel() {
    return moviePost$$0;
  }

  /**
   * Android looks up this public static CREATOR field to rebuild the wrapper from a Parcel.
   */
  public static final Parcelable.Creator<zalvotia.event.user.models.MovieModels.MoviePost$$Parcelable> CREATOR = new Parcelable.Creator<zalvotia.event.user.models.MovieModels.MoviePost$$Parcelable>() {


    public zalvotia.event.user.models.MovieModels.MoviePost$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new zalvotia.event.user.models.MovieModels.MoviePost$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    public zalvotia.event.user.models.MovieModels.MoviePost$$Parcelable[] newArray(int size) {
      return new zalvotia.event.user.models.MovieModels.MoviePost$$Parcelable[size];
    }
  }
  ;

  public static zalvotia.event.user.models.MovieModels.MoviePost read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$3 .readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      if (identityMap$$1.isReserved(identity$$1)) {
        // A reserved identity means the object is still being built, so returning it would hand
        // back a half-filled post.
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((MoviePost) identityMap$$1 .get(identity$$1));
    }
    int key$$1 = identityMap$$1 .reserve();
    zalvotia.event.user.models.MovieModels.MoviePost moviePost$$10 = new zalvotia.event.user.models.MovieModels.MoviePost();
    identityMap$$1 .put(key$$1, moviePost$$10);
    InjectionUtil.setField(MoviePost.class, moviePost$$10, "imageUrl", parcel$$3 .readString());
    InjectionUtil.setField(MoviePost.class, moviePost$$10, "linkUrl", parcel$$3 .readString());
    InjectionUtil.setField(MoviePost.class, moviePost$$10, "description", parcel$$3 .readString());
    InjectionUtil.setField(MoviePost.class, moviePost$$10, "id", parcel$$3 .readString());
    InjectionUtil.setField(MoviePost.class, moviePost$$10, "type", parcel$$3 .readString());
    InjectionUtil.setField(MoviePost.class, moviePost$$10, "linkSite", parcel$$3 .readString());
    InjectionUtil.setField(MoviePost.class, moviePost$$10, "title", parcel$$3 .readString());
    // Records the finished post under the identity read from the parcel, so later references to
    // that identity return it.
    identityMap$$1 .put(identity$$1, moviePost$$10);
    return moviePost$$10;
  }

}
