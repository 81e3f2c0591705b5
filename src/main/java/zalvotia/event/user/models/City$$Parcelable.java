/*
 * Flattens a City into a Parcel and rebuilds it with Parceler: an identity key, then id as an int
 * and name as a string, read back in that same order. writeToParcel and CREATOR each start their
 * own IdentityCollection. The static write and read take one from the caller so it can be shared
 * across a larger object graph, where a City seen again is written as its key alone.
 */
package zalvotia.event.user.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class City$$Parcelable
    implements Parcelable, ParcelWrapper<City>
{

    public City$$Parcelable(City city)
    {
        this.city = city;
    }

    public int describeContents()
    {
        return 0;
    }

    public City getParcel()
    {
        return city;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        write(city, parcel, i, new IdentityCollection());
    }

    public static void write(City city, Parcel parcel, int i, IdentityCollection identityCollection)
    {
        int key = identityCollection.getKey(city);
        // A known key means this City was already written with this collection, so the key alone
        // is enough and the fields are skipped.
        if(key != -1)
        {
            parcel.writeInt(key);
            return;
        }
        parcel.writeInt(identityCollection.put(city));
        // id is a primitive int, so getField is asked for Integer.TYPE and the result is unboxed;
        // read boxes it again with Integer.valueOf for setField.
        parcel.writeInt(InjectionUtil.getField(Integer.TYPE, City.class, city, "id").intValue());
        parcel.writeString(InjectionUtil.getField(String.class, City.class, city, "name"));
    }

    public static City read(Parcel parcel, IdentityCollection identityCollection)
    {
        int identity = parcel.readInt();
        if(identityCollection.containsKey(identity))
        {
            if(identityCollection.isReserved(identity))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                return (City)identityCollection.get(identity);
            }
        }
        // The new City is held under a reserved slot while its fields are read; meeting that
        // reservation again throws instead of looping.
        int reservation = identityCollection.reserve();
        City city = new City();
        identityCollection.put(reservation, city);
        InjectionUtil.setField(City.class, city, "id", Integer.valueOf(parcel.readInt()));
        InjectionUtil.setField(City.class, city, "name", parcel.readString());
        // Only now is the city stored under the key from the stream, so later references to that
        // key resolve to this object.
        identityCollection.put(identity, city);
        return city;
    }

    public static final Parcelable.Creator<City$$Parcelable> CREATOR = new Parcelable.Creator<City$$Parcelable>() {

        public City$$Parcelable createFromParcel(Parcel parcel)
        {
            return new City$$Parcelable(City$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public City$$Parcelable[] newArray(int i)
        {
            return new City$$Parcelable[i];
        }

    };
    /**
     * The wrapped City, set in the constructor and returned by getParcel.
     */
    private City city;

}
