/*
 * Flattens a Movie into an Android Parcel and rebuilds it through the Parceler library.
 * writeToParcel and the CREATOR each start a fresh IdentityCollection. The static write and read
 * methods pass that collection down to the writers and readers of each nested list, so an object
 * met twice in one parcel is stored once and afterwards referred to by its integer key. Fields are
 * reached by name through InjectionUtil. read must consume values in exactly the order write
 * produced them.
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

import zalvotia.event.user.models.Company;
import zalvotia.event.user.models.Company$$Parcelable;

/**
 * Wraps one Movie so it can cross the Parcel boundary; getParcel hands the Movie back on the
 * receiving side.
 */
public class Movie$$Parcelable
    implements Parcelable, ParcelWrapper<Movie>
{

    public Movie$$Parcelable(Movie movie)
    {
        this.movie = movie;
    }

    /**
     * Returns 0 because nothing in the written data is a file descriptor.
     */
    public int describeContents()
    {
        return 0;
    }

    public Movie getParcel()
    {
        return movie;
    }

    /**
     * Each top-level write gets its own IdentityCollection, so keys restart for every parcel and
     * never refer to objects from another one. The flags value i is passed unchanged to every
     * nested writer.
     */
    public void writeToParcel(Parcel parcel, int i)
    {
        write(movie, parcel, i, new IdentityCollection());
    }

    /**
     * Writes one Movie's identity key and, if the Movie is new to this parcel, all of its fields.
     * The identityCollection must be the one used for the whole parcel so that repeated objects
     * collapse to keys.
     */
    public static void write(Movie movie, Parcel parcel, int i, IdentityCollection identityCollection)
    {
        // getKey returns -1 for an object not yet written; any other value means the Movie already
        // sits earlier in this parcel. Example: if the same Movie appears twice, the second write
        // emits only its key, and read returns the first rebuilt instance.
        int key = identityCollection.getKey(movie);
        if(key != -1)
        {
            parcel.writeInt(key);
            return;
        }
        // put registers the Movie and returns its new key, which leads the field data so read can
        // store the rebuilt object under it.
        parcel.writeInt(identityCollection.put(movie));
        // Booleans are written as 1 or 0, and read treats only 1 as true.
        parcel.writeInt(InjectionUtil.getField(Boolean.TYPE, Movie.class, movie, "isSneakShow").booleanValue() ? 1 : 0);
        // Lists use a count prefix: -1 marks null, otherwise the size followed by each element. An
        // empty list writes 0 and comes back as an empty ArrayList, so null and empty stay
        // distinct.
        if(InjectionUtil.getField(new InjectionUtil.GenericType<List<Person>>(), Movie.class, movie, "directors") == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<List<Person>>(), Movie.class, movie, "directors").size());
            // Each Person goes through its own writer with the same identityCollection, so a
            // Person shared with another list in this parcel is written once.
            for(Iterator directorsIterator = InjectionUtil.getField(new InjectionUtil.GenericType<List<Person>>(), Movie.class, movie, "directors").iterator(); directorsIterator.hasNext(); Person$$Parcelable.write((Person)directorsIterator.next(), parcel, i, identityCollection));
        }
        // The order from here down is the wire layout, and read consumes the same sequence.
        // Adding, removing or moving a field must be done identically in both methods.
        parcel.writeDouble(InjectionUtil.getField(Double.TYPE, Movie.class, movie, "rating").doubleValue());
        parcel.writeString(InjectionUtil.getField(String.class, Movie.class, movie, "description"));
        parcel.writeString(InjectionUtil.getField(String.class, Movie.class, movie, "ageRate"));
        parcel.writeString(InjectionUtil.getField(String.class, Movie.class, movie, "title"));
        parcel.writeInt(InjectionUtil.getField(Boolean.TYPE, Movie.class, movie, "isShowingMovie").booleanValue() ? 1 : 0);
        if(InjectionUtil.getField(new InjectionUtil.GenericType<List<MoviePerson>>(), Movie.class, movie, "filmCrew") == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<List<MoviePerson>>(), Movie.class, movie, "filmCrew").size());
            for(Iterator filmCrewIterator = InjectionUtil.getField(new InjectionUtil.GenericType<List<MoviePerson>>(), Movie.class, movie, "filmCrew").iterator(); filmCrewIterator.hasNext(); MoviePerson$$Parcelable.write((MoviePerson)filmCrewIterator.next(), parcel, i, identityCollection));
        }
        if(InjectionUtil.getField(new InjectionUtil.GenericType<List<String>>(), Movie.class, movie, "showingDates") == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<List<String>>(), Movie.class, movie, "showingDates").size());
            for(Iterator showingDatesIterator = InjectionUtil.getField(new InjectionUtil.GenericType<List<String>>(), Movie.class, movie, "showingDates").iterator(); showingDatesIterator.hasNext(); parcel.writeString((String)showingDatesIterator.next()));
        }
        parcel.writeString(InjectionUtil.getField(String.class, Movie.class, movie, "imageUrl"));
        if(InjectionUtil.getField(new InjectionUtil.GenericType<List<Company>>(), Movie.class, movie, "publishers") == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<List<Company>>(), Movie.class, movie, "publishers").size());
            // Publishers and producers both hold Company objects. A Company listed in both is
            // written in full only here, because publishers come first; its producers entry then
            // carries just its key.
            for(Iterator publishersIterator = InjectionUtil.getField(new InjectionUtil.GenericType<List<Company>>(), Movie.class, movie, "publishers").iterator(); publishersIterator.hasNext(); Company$$Parcelable.write((Company)publishersIterator.next(), parcel, i, identityCollection));
        }
        parcel.writeString(InjectionUtil.getField(String.class, Movie.class, movie, "id"));
        if(InjectionUtil.getField(new InjectionUtil.GenericType<List<MoviePost>>(), Movie.class, movie, "moviePosts") == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<List<MoviePost>>(), Movie.class, movie, "moviePosts").size());
            for(Iterator moviePostsIterator = InjectionUtil.getField(new InjectionUtil.GenericType<List<MoviePost>>(), Movie.class, movie, "moviePosts").iterator(); moviePostsIterator.hasNext(); MoviePost$$Parcelable.write((MoviePost)moviePostsIterator.next(), parcel, i, identityCollection));
        }
        parcel.writeString(InjectionUtil.getField(String.class, Movie.class, movie, "openingDate"));
        parcel.writeString(InjectionUtil.getField(String.class, Movie.class, movie, "thumbnailUrl"));
        parcel.writeInt(InjectionUtil.getField(Boolean.TYPE, Movie.class, movie, "showBuyButton").booleanValue() ? 1 : 0);
        parcel.writeInt(InjectionUtil.getField(Boolean.TYPE, Movie.class, movie, "isExpanded").booleanValue() ? 1 : 0);
        // length travels as a plain int.
        parcel.writeInt(InjectionUtil.getField(Integer.TYPE, Movie.class, movie, "length").intValue());
        // The field is named merchant but holds a list of Merchant.
        if(InjectionUtil.getField(new InjectionUtil.GenericType<List<Merchant>>(), Movie.class, movie, "merchant") == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<List<Merchant>>(), Movie.class, movie, "merchant").size());
            for(Iterator merchantIterator = InjectionUtil.getField(new InjectionUtil.GenericType<List<Merchant>>(), Movie.class, movie, "merchant").iterator(); merchantIterator.hasNext(); Merchant$$Parcelable.write((Merchant)merchantIterator.next(), parcel, i, identityCollection));
        }
        parcel.writeString(InjectionUtil.getField(String.class, Movie.class, movie, "trailerUrl"));
        if(InjectionUtil.getField(new InjectionUtil.GenericType<List<Company>>(), Movie.class, movie, "producers") == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<List<Company>>(), Movie.class, movie, "producers").size());
            for(Iterator producersIterator = InjectionUtil.getField(new InjectionUtil.GenericType<List<Company>>(), Movie.class, movie, "producers").iterator(); producersIterator.hasNext(); Company$$Parcelable.write((Company)producersIterator.next(), parcel, i, identityCollection));
        }
        if(InjectionUtil.getField(new InjectionUtil.GenericType<List<MoviePerson>>(), Movie.class, movie, "actors") == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<List<MoviePerson>>(), Movie.class, movie, "actors").size());
            for(Iterator actorsIterator = InjectionUtil.getField(new InjectionUtil.GenericType<List<MoviePerson>>(), Movie.class, movie, "actors").iterator(); actorsIterator.hasNext(); MoviePerson$$Parcelable.write((MoviePerson)actorsIterator.next(), parcel, i, identityCollection));
        }
        parcel.writeString(InjectionUtil.getField(String.class, Movie.class, movie, "openingYear"));
        parcel.writeInt(InjectionUtil.getField(Boolean.TYPE, Movie.class, movie, "isEnableReviewSummary").booleanValue() ? 1 : 0);
        if(InjectionUtil.getField(new InjectionUtil.GenericType<List<MovieShowingType>>(), Movie.class, movie, "showingTypes") == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<List<MovieShowingType>>(), Movie.class, movie, "showingTypes").size());
            for(Iterator showingTypesIterator = InjectionUtil.getField(new InjectionUtil.GenericType<List<MovieShowingType>>(), Movie.class, movie, "showingTypes").iterator(); showingTypesIterator.hasNext(); MovieShowingType$$Parcelable.write((MovieShowingType)showingTypesIterator.next(), parcel, i, identityCollection));
        }
        parcel.writeString(InjectionUtil.getField(String.class, Movie.class, movie, "titleEn"));
        parcel.writeString(InjectionUtil.getField(String.class, Movie.class, movie, "firstShowingDate"));
        // movieGenres is the last field, so both branches return straight after it.
        if(InjectionUtil.getField(new InjectionUtil.GenericType<List<MovieGenres>>(), Movie.class, movie, "movieGenres") == null)
        {
            parcel.writeInt(-1);
            return;
        } else
        {
            parcel.writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<List<MovieGenres>>(), Movie.class, movie, "movieGenres").size());
            Iterator movieGenresIterator = InjectionUtil.getField(new InjectionUtil.GenericType<List<MovieGenres>>(), Movie.class, movie, "movieGenres").iterator();
            do
            {
                if(!movieGenresIterator.hasNext())
                {
                    break;
                }
                MovieGenres movieGenres = (MovieGenres)movieGenresIterator.next();
                MovieGenres$$Parcelable.write(movieGenres, parcel, i, identityCollection);
            } while(true);
            return;
        }
    }

    /**
     * Rebuilds a Movie from the current position in the parcel, reading fields in the order write
     * emitted them. The identityCollection must be shared across the whole parcel so that keys
     * written as back-references resolve.
     */
    public static Movie read(Parcel parcel, IdentityCollection identityCollection)
    {
        // The leading int is either the key of an object already rebuilt earlier in this parcel or
        // the key of a new one whose fields follow.
        int identity = parcel.readInt();
        if(identityCollection.containsKey(identity))
        {
            // A key that is only reserved belongs to an object whose construction has not
            // finished. No instance can be returned for it, so reading stops with an exception.
            if(identityCollection.isReserved(identity))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                return (Movie)identityCollection.get(identity);
            }
        }
        // The empty Movie is stored under a fresh reservation before any field is read, then again
        // under the parcel's key once all fields are set.
        int reservation = identityCollection.reserve();
        // Fields are filled afterwards by name, so Movie needs a usable no-argument constructor.
        Movie movie = new Movie();
        identityCollection.put(reservation, movie);
        boolean isSneakShow;
        List directors;
        int directorsSize;
        int directorsIndex;
        boolean isShowingMovie;
        boolean showBuyButton;
        List filmCrew;
        int filmCrewSize;
        boolean isExpanded;
        List showingTypes;
        int filmCrewIndex;
        List showingDates;
        int showingDatesSize;
        List movieGenres;
        int showingDatesIndex;
        List publishers;
        int publishersSize;
        int publishersIndex;
        List moviePosts;
        int moviePostsSize;
        int moviePostsIndex;
        boolean isEnableReviewSummary;
        List merchants;
        int merchantSize;
        List actors;
        int merchantIndex;
        List producers;
        int producersSize;
        int producersIndex;
        // Any value other than 1 reads back as false.
        if(parcel.readInt() == 1)
        {
            isSneakShow = true;
        } else
        {
            isSneakShow = false;
        }
        InjectionUtil.setField(Movie.class, movie, "isSneakShow", Boolean.valueOf(isSneakShow));
        // Mirrors the count prefix from write: a negative size restores null. Otherwise exactly
        // that many Person entries are read, and each may itself be a back-reference key.
        directorsSize = parcel.readInt();
        if(directorsSize < 0)
        {
            directors = null;
        } else
        {
            directors = new ArrayList(directorsSize);
            for(directorsIndex = 0; directorsIndex < directorsSize; directorsIndex++)
            {
                directors.add(Person$$Parcelable.read(parcel, identityCollection));
            }

        }
        InjectionUtil.setField(Movie.class, movie, "directors", directors);
        // rating is read as a double and boxed, because setField takes an Object.
        InjectionUtil.setField(Movie.class, movie, "rating", Double.valueOf(parcel.readDouble()));
        InjectionUtil.setField(Movie.class, movie, "description", parcel.readString());
        InjectionUtil.setField(Movie.class, movie, "ageRate", parcel.readString());
        InjectionUtil.setField(Movie.class, movie, "title", parcel.readString());
        if(parcel.readInt() == 1)
        {
            isShowingMovie = true;
        } else
        {
            isShowingMovie = false;
        }
        InjectionUtil.setField(Movie.class, movie, "isShowingMovie", Boolean.valueOf(isShowingMovie));
        filmCrewSize = parcel.readInt();
        if(filmCrewSize < 0)
        {
            filmCrew = null;
        } else
        {
            filmCrew = new ArrayList(filmCrewSize);
            for(filmCrewIndex = 0; filmCrewIndex < filmCrewSize; filmCrewIndex++)
            {
                filmCrew.add(MoviePerson$$Parcelable.read(parcel, identityCollection));
            }

        }
        InjectionUtil.setField(Movie.class, movie, "filmCrew", filmCrew);
        showingDatesSize = parcel.readInt();
        if(showingDatesSize < 0)
        {
            showingDates = null;
        } else
        {
            showingDates = new ArrayList(showingDatesSize);
            for(showingDatesIndex = 0; showingDatesIndex < showingDatesSize; showingDatesIndex++)
            {
                showingDates.add(parcel.readString());
            }

        }
        InjectionUtil.setField(Movie.class, movie, "showingDates", showingDates);
        InjectionUtil.setField(Movie.class, movie, "imageUrl", parcel.readString());
        publishersSize = parcel.readInt();
        if(publishersSize < 0)
        {
            publishers = null;
        } else
        {
            publishers = new ArrayList(publishersSize);
            for(publishersIndex = 0; publishersIndex < publishersSize; publishersIndex++)
            {
                publishers.add(Company$$Parcelable.read(parcel, identityCollection));
            }

        }
        InjectionUtil.setField(Movie.class, movie, "publishers", publishers);
        InjectionUtil.setField(Movie.class, movie, "id", parcel.readString());
        moviePostsSize = parcel.readInt();
        if(moviePostsSize < 0)
        {
            moviePosts = null;
        } else
        {
            moviePosts = new ArrayList(moviePostsSize);
            for(moviePostsIndex = 0; moviePostsIndex < moviePostsSize; moviePostsIndex++)
            {
                moviePosts.add(MoviePost$$Parcelable.read(parcel, identityCollection));
            }

        }
        InjectionUtil.setField(Movie.class, movie, "moviePosts", moviePosts);
        InjectionUtil.setField(Movie.class, movie, "openingDate", parcel.readString());
        InjectionUtil.setField(Movie.class, movie, "thumbnailUrl", parcel.readString());
        if(parcel.readInt() == 1)
        {
            showBuyButton = true;
        } else
        {
            showBuyButton = false;
        }
        InjectionUtil.setField(Movie.class, movie, "showBuyButton", Boolean.valueOf(showBuyButton));
        if(parcel.readInt() == 1)
        {
            isExpanded = true;
        } else
        {
            isExpanded = false;
        }
        InjectionUtil.setField(Movie.class, movie, "isExpanded", Boolean.valueOf(isExpanded));
        // length is boxed to Integer for setField, matching the int written by write.
        InjectionUtil.setField(Movie.class, movie, "length", Integer.valueOf(parcel.readInt()));
        merchantSize = parcel.readInt();
        if(merchantSize < 0)
        {
            merchants = null;
        } else
        {
            merchants = new ArrayList(merchantSize);
            for(merchantIndex = 0; merchantIndex < merchantSize; merchantIndex++)
            {
                merchants.add(Merchant$$Parcelable.read(parcel, identityCollection));
            }

        }
        // Stored into the field named merchant, matching the name write reads from.
        InjectionUtil.setField(Movie.class, movie, "merchant", merchants);
        InjectionUtil.setField(Movie.class, movie, "trailerUrl", parcel.readString());
        producersSize = parcel.readInt();
        if(producersSize < 0)
        {
            producers = null;
        } else
        {
            producers = new ArrayList(producersSize);
            for(producersIndex = 0; producersIndex < producersSize; producersIndex++)
            {
                // Company keys already seen under publishers come back here as the same instances.
                producers.add(Company$$Parcelable.read(parcel, identityCollection));
            }

        }
        InjectionUtil.setField(Movie.class, movie, "producers", producers);
        int actorsSize = parcel.readInt();
        if(actorsSize < 0)
        {
            actors = null;
        } else
        {
            actors = new ArrayList(actorsSize);
            for(int actorsIndex = 0; actorsIndex < actorsSize; actorsIndex++)
            {
                actors.add(MoviePerson$$Parcelable.read(parcel, identityCollection));
            }

        }
        InjectionUtil.setField(Movie.class, movie, "actors", actors);
        InjectionUtil.setField(Movie.class, movie, "openingYear", parcel.readString());
        if(parcel.readInt() == 1)
        {
            isEnableReviewSummary = true;
        } else
        {
            isEnableReviewSummary = false;
        }
        InjectionUtil.setField(Movie.class, movie, "isEnableReviewSummary", Boolean.valueOf(isEnableReviewSummary));
        int showingTypesSize = parcel.readInt();
        if(showingTypesSize < 0)
        {
            showingTypes = null;
        } else
        {
            showingTypes = new ArrayList(showingTypesSize);
            for(int showingTypesIndex = 0; showingTypesIndex < showingTypesSize; showingTypesIndex++)
            {
                showingTypes.add(MovieShowingType$$Parcelable.read(parcel, identityCollection));
            }

        }
        InjectionUtil.setField(Movie.class, movie, "showingTypes", showingTypes);
        InjectionUtil.setField(Movie.class, movie, "titleEn", parcel.readString());
        InjectionUtil.setField(Movie.class, movie, "firstShowingDate", parcel.readString());
        int movieGenresSize = parcel.readInt();
        if(movieGenresSize < 0)
        {
            movieGenres = null;
        } else
        {
            movieGenres = new ArrayList(movieGenresSize);
            for(int movieGenresIndex = 0; movieGenresIndex < movieGenresSize; movieGenresIndex++)
            {
                movieGenres.add(MovieGenres$$Parcelable.read(parcel, identityCollection));
            }

        }
        InjectionUtil.setField(Movie.class, movie, "movieGenres", movieGenres);
        // Registering under the parcel's key makes later back-references to this Movie, from
        // anywhere else in the parcel, return this object.
        identityCollection.put(identity, movie);
        return movie;
    }

    /**
     * Entry point Android uses to rebuild the wrapper. Each call starts a new IdentityCollection,
     * matching the fresh one writeToParcel uses.
     */
    public static final Parcelable.Creator<Movie$$Parcelable> CREATOR = new Parcelable.Creator<Movie$$Parcelable>() {

        public Movie$$Parcelable createFromParcel(Parcel parcel)
        {
            return new Movie$$Parcelable(Movie$$Parcelable.read(parcel, new IdentityCollection()));
        }

        // Creates an empty array of wrappers of length i, as the Parcelable.Creator contract
        // requires.
        public Movie$$Parcelable[] newArray(int i)
        {
            return new Movie$$Parcelable[i];
        }

    };
    /**
     * The wrapped Movie, set once by the constructor and returned by getParcel.
     */
    private Movie movie;

}
