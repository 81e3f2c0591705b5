/*
 * Writes a Cinema into an Android Parcel and rebuilds it, using Parceler's IdentityCollection so
 * an object reached twice is written once and later only as its integer key. The static write and
 * read must keep the same field order, because the parcel holds bare values with no names. The
 * list fields, isExpanded and nested Merchant, MovieCity, Movie and MovieShowingType records all
 * go through this format, and nested records share the caller's identity collection. The CREATOR
 * and writeToParcel each start a fresh collection, so shared references are only resolved within
 * one parcel.
 */
package zalvotia.event.user.models.MovieModels;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Cinema$$Parcelable
    implements Parcelable, ParcelWrapper<zalvotia.event.user.models.MovieModels.Cinema>
{

    /**
     * The wrapped Cinema; it may be null, and getParcel hands back this same reference.
     */
    private zalvotia.event.user.models.MovieModels.Cinema cinema$$0;

    public Cinema$$Parcelable(zalvotia.event.user.models.MovieModels.Cinema cinema$$2) {
        cinema$$0 = cinema$$2;
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    public int describeContents() {
        return  0;
    }

    public zalvotia.event.user.models.MovieModels.Cinema getParcel() {
        return cinema$$0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(cinema$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * Record layout after the identity key: movies, isExpanded as 1 or 0, lng, showingTypes,
     * showingDates, name, merchant, movieCity, id, firstShowingDate, lat; read consumes exactly
     * this order.
     */
    public static void write(zalvotia.event.user.models.MovieModels.Cinema cinema$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identity$$0) {
        // A key other than -1 means this instance was already written in the current pass, so only
        // its key is emitted and read returns the earlier instance.
        int identity$$1 = identity$$0 .getKey(cinema$$1);
        if (identity$$1 != -1) {
            parcel$$1 .writeInt(identity$$1);
        } else {
            // put assigns the next key and records the instance before its fields are written, so
            // a nested object that points back here emits just that key.
            parcel$$1 .writeInt(identity$$0 .put(cinema$$1));
            List list$$0 = (List) ((InjectionUtil.getField(new InjectionUtil.GenericType<List<Movie>>(), zalvotia.event.user.models.MovieModels.Cinema.class, cinema$$1, "movies")));
            // Lists are written as a count followed by each element, with -1 for null: a null list
            // writes -1, an empty list writes 0, and a two-movie list writes 2 and then two Movie
            // records.
            if ( list$$0 == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(list$$0 .size());
                Iterator iterator$$0 = list$$0 .iterator();
                while (iterator$$0 .hasNext()) {
                    Movie movie$$0 = (Movie) iterator$$0 .next();
                    Movie$$Parcelable.write(movie$$0, parcel$$1, flags$$0, identity$$0);
                }
            }
            // The boolean is read unboxed through reflection and written as an int because the
            // parcel stores it as 1 or 0.
            parcel$$1 .writeInt((((Boolean) InjectionUtil.getField(Boolean.TYPE, zalvotia.event.user.models.MovieModels.Cinema.class, cinema$$1, "isExpanded")) .booleanValue() ? 1 : 0));
            parcel$$1 .writeString((String) InjectionUtil.getField(String.class, zalvotia.event.user.models.MovieModels.Cinema.class, cinema$$1, "lng"));
            List list$$1 = (List) InjectionUtil.getField(new InjectionUtil.GenericType<List<MovieShowingType>>(), zalvotia.event.user.models.MovieModels.Cinema.class, cinema$$1, "showingTypes");
            if (list$$1 == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(list$$1 .size());
                Iterator iterator$$1 = list$$1 .iterator();
                while (iterator$$1 .hasNext()) {
                    MovieShowingType movieshowingtype$$0 = (MovieShowingType) iterator$$1 .next();
                    MovieShowingType$$Parcelable.write(movieshowingtype$$0, parcel$$1, flags$$0, identity$$0);
                }
            }
            List list$$2 = (List) InjectionUtil.getField(new InjectionUtil.GenericType<List<String>>(), zalvotia.event.user.models.MovieModels.Cinema.class, cinema$$1, "showingDates");
            if (list$$2 == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(list$$2 .size());
                Iterator iterator$$2 = list$$2 .iterator();
                while (iterator$$2 .hasNext()) {
                    String t = (String) iterator$$2 .next();
                    parcel$$1 .writeString(t);
                }
            }
            parcel$$1 .writeString((String) InjectionUtil.getField(String.class, zalvotia.event.user.models.MovieModels.Cinema.class, cinema$$1, "name"));
            // Nested objects are written with the same identity collection, so a Merchant or
            // MovieCity shared by several cinemas is written in full once and as a key afterwards.
            Merchant$$Parcelable.write((Merchant) InjectionUtil.getField(Merchant.class, zalvotia.event.user.models.MovieModels.Cinema.class, cinema$$1, "merchant"), parcel$$1, flags$$0, identity$$0);
            MovieCity$$Parcelable.write((MovieCity) InjectionUtil.getField(MovieCity.class, zalvotia.event.user.models.MovieModels.Cinema.class, cinema$$1, "movieCity"), parcel$$1, flags$$0, identity$$0);
            parcel$$1 .writeString((String) InjectionUtil.getField(String.class, zalvotia.event.user.models.MovieModels.Cinema.class, cinema$$1, "id"));
            parcel$$1 .writeString((String) InjectionUtil.getField(String.class, zalvotia.event.user.models.MovieModels.Cinema.class, cinema$$1, "firstShowingDate"));
            parcel$$1 .writeString((String) InjectionUtil.getField(String.class, zalvotia.event.user.models.MovieModels.Cinema.class, cinema$$1, "lat"));
        }
    }

    /**
     * Reads one Cinema record in the same order write produced it; a key already seen returns the
     * stored instance instead of reading fields.
     */
    public static zalvotia.event.user.models.MovieModels.Cinema read(Parcel parcel$$2, IdentityCollection identity$$3) {
        int identity$$4 = parcel$$2 .readInt();
        if (identity$$3 .containsKey(identity$$4)) {
            // A key that is present but still only reserved means an object is being rebuilt from
            // inside its own construction, which this format cannot complete, so it stops with an
            // exception.
            if (identity$$3 .isReserved(identity$$4)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (zalvotia.event.user.models.MovieModels.Cinema) identity$$3 .get(identity$$4);
            }
        } else {
            // The empty Cinema is registered under a reserved key before its fields are read, so
            // back-references met while reading nested objects resolve to this same instance.
            int identity$$2 = identity$$3 .reserve();
            zalvotia.event.user.models.MovieModels.Cinema cinema$$3 = new zalvotia.event.user.models.MovieModels.Cinema();
            identity$$3 .put(identity$$2, cinema$$3);
            ArrayList arraylist$$0;
            int i$$1 = parcel$$2 .readInt();
            // A negative count restores a null list, so null and empty lists stay distinct after
            // the round trip.
            if (i$$1 < 0) {
                arraylist$$0 = null;
            } else {
                arraylist$$0 = new ArrayList(i$$1);
                for (int i$$0 = 0; i$$0 < i$$1; i$$0++) {
                        arraylist$$0 .add((Movie) Movie$$Parcelable.read(parcel$$2, identity$$3));
                    }
            }
            InjectionUtil.setField(zalvotia.event.user.models.MovieModels.Cinema.class, cinema$$3, "movies", arraylist$$0);
            // Only 1 reads back as true, matching the 1 or 0 written for isExpanded.
            boolean bool = parcel$$2 .readInt() == 1;
            InjectionUtil.setField(zalvotia.event.user.models.MovieModels.Cinema.class, cinema$$3, "isExpanded", bool);
            InjectionUtil.setField(zalvotia.event.user.models.MovieModels.Cinema.class, cinema$$3, "lng", parcel$$2 .readString());
            ArrayList arraylist$$2;
            int i$$3 = parcel$$2 .readInt();
            if (i$$3 < 0) {
                arraylist$$2 = null;
            } else {
                arraylist$$2 = new ArrayList(i$$3);
                for (int i$$2 = 0; i$$2 < i$$3; i$$2++) {
                        arraylist$$2 .add((MovieShowingType) MovieShowingType$$Parcelable.read(parcel$$2, identity$$3));
                    }
            }
            InjectionUtil.setField(zalvotia.event.user.models.MovieModels.Cinema.class, cinema$$3, "showingTypes", arraylist$$2);
            ArrayList arraylist$$4;
            int i$$5 = parcel$$2 .readInt();
            if (i$$5 < 0) {
                arraylist$$4 = null;
            } else {
                arraylist$$4 = new ArrayList(i$$5);
                for (int i$$4 = 0; i$$4 < i$$5; i$$4++) {
                        arraylist$$4 .add((String) parcel$$2 .readString());
                    }
            }
            InjectionUtil.setField(zalvotia.event.user.models.MovieModels.Cinema.class, cinema$$3, "showingDates", arraylist$$4);
            InjectionUtil.setField(zalvotia.event.user.models.MovieModels.Cinema.class, cinema$$3, "name", parcel$$2 .readString());
            InjectionUtil.setField(zalvotia.event.user.models.MovieModels.Cinema.class, cinema$$3, "merchant", Merchant$$Parcelable.read(parcel$$2, identity$$3));
            InjectionUtil.setField(zalvotia.event.user.models.MovieModels.Cinema.class, cinema$$3, "movieCity", MovieCity$$Parcelable.read(parcel$$2, identity$$3));
            InjectionUtil.setField(zalvotia.event.user.models.MovieModels.Cinema.class, cinema$$3, "id", parcel$$2 .readString());
            InjectionUtil.setField(zalvotia.event.user.models.MovieModels.Cinema.class, cinema$$3, "firstShowingDate", parcel$$2 .readString());
            InjectionUtil.setField(zalvotia.event.user.models.MovieModels.Cinema.class, cinema$$3, "lat", parcel$$2 .readString());
            // Stores the finished instance under the key read from the parcel, which later
            // occurrences of that key look up.
            identity$$3 .put(identity$$4, cinema$$3);
            return cinema$$3;
        }
    }

    /**
     * Android looks up this static CREATOR to rebuild the wrapper when unparcelling.
     */
    public final static Parcelable.Creator<Cinema$$Parcelable> CREATOR = new Creator<Cinema$$Parcelable>() {


        // Each rebuild starts an empty identity collection, matching the fresh one writeToParcel
        // uses.
        public Cinema$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new Cinema$$Parcelable(Cinema$$Parcelable.read(parcel$$3, new IdentityCollection()));
        }

        public Cinema$$Parcelable[] newArray(int size) {
            return new Cinema$$Parcelable[size] ;
        }

    }
    ;

}
