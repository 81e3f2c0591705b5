/*
 * Writes a MovieShowingType into an Android Parcel and rebuilds it from one, field by field
 * through reflection. writeToParcel and CREATOR each open a fresh IdentityCollection and pass it
 * to the static write or read. Those hand the same collection to MovieShowing$$Parcelable for each
 * showing, so an instance repeated within one pass travels in full once and afterwards only as its
 * key.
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

public class MovieShowingType$$Parcelable
    implements Parcelable, ParcelWrapper<MovieShowingType>
{

    public MovieShowingType$$Parcelable(MovieShowingType movieShowingType)
    {
        this.movieShowingType = movieShowingType;
    }

    public int describeContents()
    {
        return 0;
    }

    public MovieShowingType getParcel()
    {
        return movieShowingType;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        write(movieShowingType, parcel, i, new IdentityCollection());
    }

    public static void write(MovieShowingType movieShowingType, Parcel parcel, int i, IdentityCollection identityCollection)
    {
        // getKey returns -1 for an instance not yet written in this pass; for any other key only
        // that key is written and the fields are skipped.
        int key = identityCollection.getKey(movieShowingType);
        if(key != -1)
        {
            parcel.writeInt(key);
            return;
        }
        // put assigns the instance a new key, and it is written first so read can map the rebuilt
        // object to the same number.
        parcel.writeInt(identityCollection.put(movieShowingType));
        parcel.writeString(InjectionUtil.getField(String.class, MovieShowingType.class, movieShowingType, "name"));
        // The list is written as its size and then its elements, or as -1 alone when null; read
        // turns -1 back into null and 0 into an empty list.
        if(InjectionUtil.getField(new InjectionUtil.GenericType<List<MovieShowing>>(), MovieShowingType.class, movieShowingType, "showings") == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<List<MovieShowing>>(), MovieShowingType.class, movieShowingType, "showings").size());
            for(Iterator showingsIterator = InjectionUtil.getField(new InjectionUtil.GenericType<List<MovieShowing>>(), MovieShowingType.class, movieShowingType, "showings").iterator(); showingsIterator.hasNext(); MovieShowing$$Parcelable.write((MovieShowing)showingsIterator.next(), parcel, i, identityCollection));
        }
    }

    public static MovieShowingType read(Parcel parcel, IdentityCollection identityCollection)
    {
        int identity = parcel.readInt();
        if(identityCollection.containsKey(identity))
        {
            // A key that is still only reserved belongs to an object not yet finished being built,
            // so reading stops instead of returning a half-filled instance.
            if(identityCollection.isReserved(identity))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                return (MovieShowingType)identityCollection.get(identity);
            }
        }
        // Registering the empty instance before reading its fields lets nested records that point
        // back to it resolve to this same object.
        int reservation = identityCollection.reserve();
        MovieShowingType movieShowingType = new MovieShowingType();
        identityCollection.put(reservation, movieShowingType);
        // Fields are read in the order write emits them, name and then the showings, since the
        // parcel carries no field names.
        InjectionUtil.setField(MovieShowingType.class, movieShowingType, "name", parcel.readString());
        List showings;
        int showingsSize = parcel.readInt();
        if(showingsSize < 0)
        {
            showings = null;
        } else
        {
            showings = new ArrayList(showingsSize);
            for(int showingsIndex = 0; showingsIndex < showingsSize; showingsIndex++)
            {
                showings.add(MovieShowing$$Parcelable.read(parcel, identityCollection));
            }

        }
        InjectionUtil.setField(MovieShowingType.class, movieShowingType, "showings", showings);
        identityCollection.put(identity, movieShowingType);
        return movieShowingType;
    }

    public static final Parcelable.Creator<MovieShowingType$$Parcelable> CREATOR = new Parcelable.Creator<MovieShowingType$$Parcelable>() {

        public MovieShowingType$$Parcelable createFromParcel(Parcel parcel)
        {
            return new MovieShowingType$$Parcelable(MovieShowingType$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public MovieShowingType$$Parcelable[] newArray(int i)
        {
            return new MovieShowingType$$Parcelable[i];
        }

    };
    private MovieShowingType movieShowingType;

}
