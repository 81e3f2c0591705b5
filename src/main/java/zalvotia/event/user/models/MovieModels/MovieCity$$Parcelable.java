/*
 * Writes a MovieCity into an Android Parcel and reads it back for Parceler, using the same
 * identity-key scheme as the other wrappers. The first occurrence writes a new key followed by
 * name, id and isChoose, while a repeat writes only its key.
 */
package zalvotia.event.user.models.MovieModels;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class MovieCity$$Parcelable
    implements Parcelable, ParcelWrapper<MovieCity>
{

    public MovieCity$$Parcelable(MovieCity movieCity)
    {
        this.movieCity = movieCity;
    }

    public int describeContents()
    {
        return 0;
    }

    public MovieCity getParcel()
    {
        return movieCity;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        write(movieCity, parcel, i, new IdentityCollection());
    }

    /**
     * The order name, id, isChoose is the wire layout and must match read exactly; isChoose
     * travels as 1 or 0.
     */
    public static void write(MovieCity movieCity, Parcel parcel, int i, IdentityCollection identityCollection)
    {
        // A key of -1 means this MovieCity has not yet been written to this parcel.
        int key = identityCollection.getKey(movieCity);
        if(key != -1)
        {
            parcel.writeInt(key);
            return;
        } else
        {
            parcel.writeInt(identityCollection.put(movieCity));
            parcel.writeString(InjectionUtil.getField(String.class, MovieCity.class, movieCity, "name"));
            parcel.writeString(InjectionUtil.getField(String.class, MovieCity.class, movieCity, "id"));
            parcel.writeInt(InjectionUtil.getField(Boolean.TYPE, MovieCity.class, movieCity, "isChoose").booleanValue() ? 1 : 0);
            return;
        }
    }

    public static MovieCity read(Parcel parcel, IdentityCollection identityCollection)
    {
        int identity = parcel.readInt();
        if(identityCollection.containsKey(identity))
        {
            // A key that is reserved but not yet filled means a loop back into an object still
            // being built, so reading cannot continue.
            if(identityCollection.isReserved(identity))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                return (MovieCity)identityCollection.get(identity);
            }
        }
        // The object is registered before its fields are read, and again under the parcel's key
        // afterwards, so repeats in the same parcel resolve to this instance.
        int reservation = identityCollection.reserve();
        MovieCity movieCity = new MovieCity();
        identityCollection.put(reservation, movieCity);
        InjectionUtil.setField(MovieCity.class, movieCity, "name", parcel.readString());
        InjectionUtil.setField(MovieCity.class, movieCity, "id", parcel.readString());
        boolean isChoose;
        if(parcel.readInt() == 1)
        {
            isChoose = true;
        } else
        {
            isChoose = false;
        }
        InjectionUtil.setField(MovieCity.class, movieCity, "isChoose", Boolean.valueOf(isChoose));
        identityCollection.put(identity, movieCity);
        return movieCity;
    }

    /**
     * Each rebuild starts with an empty IdentityCollection, so keys never carry over between
     * parcels.
     */
    public static final Parcelable.Creator<MovieCity$$Parcelable> CREATOR = new Parcelable.Creator<MovieCity$$Parcelable>() {

        public MovieCity$$Parcelable createFromParcel(Parcel parcel)
        {
            return new MovieCity$$Parcelable(MovieCity$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public MovieCity$$Parcelable[] newArray(int i)
        {
            return new MovieCity$$Parcelable[i];
        }

    };
    private MovieCity movieCity;

}
