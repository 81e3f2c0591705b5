/*
 * Lets a MovieGenres travel inside an Android Parcel as two strings, name and then id, and
 * rebuilds it on the other side. writeToParcel and CREATOR.createFromParcel each start a fresh
 * IdentityCollection and hand off to the static write and read. Other wrappers call write and read
 * directly with a shared map when a genre is nested in a larger object. read must consume values
 * in exactly the order write produced them.
 */
package zalvotia.event.user.models.MovieModels;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class MovieGenres$$Parcelable
    implements Parcelable, ParcelWrapper<zalvotia.event.user.models.MovieModels.MovieGenres>
{

    /**
     * Instance returned by getParcel and written by writeToParcel.
     */
    private zalvotia.event.user.models.MovieModels.MovieGenres movieGenres$$0;

    public MovieGenres$$Parcelable(zalvotia.event.user.models.MovieModels.MovieGenres movieGenres$$2) {
        movieGenres$$0 = movieGenres$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(movieGenres$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(zalvotia.event.user.models.MovieModels.MovieGenres movieGenres$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        // getKey gives -1 for an instance not yet written to this parcel. A repeated instance is
        // written as its identity number alone, so a genre shared by several parents is stored
        // once. Example: the first call registers it and writes a new number, say 0, followed by
        // both strings; a later call with the same object writes only 0.
        int identity$$0 = identityMap$$0 .getKey(movieGenres$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            parcel$$1 .writeInt(identityMap$$0 .put(movieGenres$$1));
            // Fields are read by reflection, so the private fields need no getters; read must also
            // take name before id.
            parcel$$1 .writeString(InjectionUtil.getField(java.lang.String .class, zalvotia.event.user.models.MovieModels.MovieGenres.class, movieGenres$$1, "name" ));
            parcel$$1 .writeString(InjectionUtil.getField(java.lang.String .class, zalvotia.event.user.models.MovieModels.MovieGenres.class, movieGenres$$1, "id" ));
        }
    }

    @Override
    public zalvotia.event.user.models.MovieModels.MovieGenres getParcel() {
        return movieGenres$$0;
    }

    public static zalvotia.event.user.models.MovieModels.MovieGenres read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3 .readInt();
        // A known identity returns the instance already built for it, so shared references stay
        // shared after reading. A key that is only reserved means that object is still being
        // built, and reading stops.
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((zalvotia.event.user.models.MovieModels.MovieGenres) identityMap$$1 .get(identity$$1));
        } else {
            // The new instance is registered under a reserved slot before its fields are read.
            // Once it is complete it is stored under the identity read from the parcel.
            int reservation$$0 = identityMap$$1 .reserve();
            zalvotia.event.user.models.MovieModels.MovieGenres movieGenres$$3 = new zalvotia.event.user.models.MovieModels.MovieGenres();
            identityMap$$1 .put(reservation$$0, movieGenres$$3);
            InjectionUtil.setField(zalvotia.event.user.models.MovieModels.MovieGenres.class, movieGenres$$3, "name" , parcel$$3 .readString());
            InjectionUtil.setField(zalvotia.event.user.models.MovieModels.MovieGenres.class, movieGenres$$3, "id" , parcel$$3 .readString());
            identityMap$$1 .put(identity$$1, movieGenres$$3);
            return movieGenres$$3;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final static Parcelable.Creator<MovieGenres$$Parcelable> CREATOR = new Creator<MovieGenres$$Parcelable>() {


        @Override
        public MovieGenres$$Parcelable[] newArray(int size) {
            return new MovieGenres$$Parcelable[size];
        }

        @Override
        public MovieGenres$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new MovieGenres$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

    }
    ;

}
