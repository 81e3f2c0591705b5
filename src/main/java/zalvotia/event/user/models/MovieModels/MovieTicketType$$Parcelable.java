/*
 * Writes a MovieTicketType into an Android Parcel and rebuilds it, moving its fields by reflection
 * in one fixed order: id, name, pricing, color, selectedCount. writeToParcel and CREATOR each
 * begin with an empty IdentityCollection. A ticket type repeated within one pass is therefore
 * written in full once and afterwards as its key alone, and read returns the object already built
 * for that key.
 */
package zalvotia.event.user.models.MovieModels;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class MovieTicketType$$Parcelable
    implements Parcelable, ParcelWrapper<MovieTicketType>
{

    public MovieTicketType$$Parcelable(MovieTicketType movieTicketType)
    {
        this.movieTicketType = movieTicketType;
    }

    public int describeContents()
    {
        return 0;
    }

    public MovieTicketType getParcel()
    {
        return movieTicketType;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        write(movieTicketType, parcel, i, new IdentityCollection());
    }

    public static void write(MovieTicketType movieTicketType, Parcel parcel, int i, IdentityCollection identityCollection)
    {
        // A key other than -1 means this instance was already written in this pass, so only the
        // key is written.
        int key = identityCollection.getKey(movieTicketType);
        if(key != -1)
        {
            parcel.writeInt(key);
            return;
        }
        parcel.writeInt(identityCollection.put(movieTicketType));
        parcel.writeString(InjectionUtil.getField(String.class, MovieTicketType.class, movieTicketType, "id"));
        parcel.writeString(InjectionUtil.getField(String.class, MovieTicketType.class, movieTicketType, "name"));
        // pricing is a primitive double, fetched boxed and unboxed here and boxed again by
        // setField on read; selectedCount, which has no JSON key, is parcelled the same way as an
        // int, so a count set on the object survives the trip.
        parcel.writeDouble(InjectionUtil.getField(Double.TYPE, MovieTicketType.class, movieTicketType, "pricing").doubleValue());
        parcel.writeString(InjectionUtil.getField(String.class, MovieTicketType.class, movieTicketType, "color"));
        parcel.writeInt(InjectionUtil.getField(Integer.TYPE, MovieTicketType.class, movieTicketType, "selectedCount").intValue());
    }

    public static MovieTicketType read(Parcel parcel, IdentityCollection identityCollection)
    {
        int identity = parcel.readInt();
        if(identityCollection.containsKey(identity))
        {
            // A known key that is still only reserved marks an object whose fields are still being
            // read, and reading stops with ParcelerRuntimeException.
            if(identityCollection.isReserved(identity))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                return (MovieTicketType)identityCollection.get(identity);
            }
        }
        // The empty instance is registered before its fields are read, and again at the end under
        // the key taken from the parcel.
        int reservation = identityCollection.reserve();
        MovieTicketType movieTicketType = new MovieTicketType();
        identityCollection.put(reservation, movieTicketType);
        InjectionUtil.setField(MovieTicketType.class, movieTicketType, "id", parcel.readString());
        InjectionUtil.setField(MovieTicketType.class, movieTicketType, "name", parcel.readString());
        InjectionUtil.setField(MovieTicketType.class, movieTicketType, "pricing", Double.valueOf(parcel.readDouble()));
        InjectionUtil.setField(MovieTicketType.class, movieTicketType, "color", parcel.readString());
        InjectionUtil.setField(MovieTicketType.class, movieTicketType, "selectedCount", Integer.valueOf(parcel.readInt()));
        identityCollection.put(identity, movieTicketType);
        return movieTicketType;
    }

    public static final Parcelable.Creator<MovieTicketType$$Parcelable> CREATOR = new Parcelable.Creator<MovieTicketType$$Parcelable>() {

        public MovieTicketType$$Parcelable createFromParcel(Parcel parcel)
        {
            return new MovieTicketType$$Parcelable(MovieTicketType$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public MovieTicketType$$Parcelable[] newArray(int i)
        {
            return new MovieTicketType$$Parcelable[i];
        }

    };
    private MovieTicketType movieTicketType;

}
