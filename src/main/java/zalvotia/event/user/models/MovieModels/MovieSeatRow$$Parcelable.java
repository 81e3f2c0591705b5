/*
 * Converts a MovieSeatRow to and from an Android Parcel. Instances serve as the Parcelable
 * wrapper, and the static write and read methods let other wrappers handle nested rows. Each
 * record starts with an identity number from a shared IdentityCollection. write emits the full
 * field data only the first time it sees an instance, and read rebuilds the row by name through
 * InjectionUtil, passing each seat to MovieSeat$$Parcelable. write and read must visit the fields
 * in the same order.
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

public class MovieSeatRow$$Parcelable
    implements Parcelable, ParcelWrapper<MovieSeatRow>
{

    /**
     * Holds the row given to the constructor or rebuilt by CREATOR; getParcel hands it back
     * unchanged.
     */
    private MovieSeatRow movieSeatRow$$0;
    /**
     * Android builds instances from a parcel through this field, and each createFromParcel starts
     * a fresh IdentityCollection so identities from different parcels never mix.
     */
    public static final android.os.Parcelable.Creator<MovieSeatRow$$Parcelable> CREATOR = new android.os.Parcelable.Creator<MovieSeatRow$$Parcelable>() {

        public MovieSeatRow$$Parcelable createFromParcel(Parcel parcel)
        {
            return new MovieSeatRow$$Parcelable(MovieSeatRow$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public MovieSeatRow$$Parcelable[] newArray(int i)
        {
            return new MovieSeatRow$$Parcelable[i];
        }

    }
;

    public MovieSeatRow$$Parcelable(MovieSeatRow row)
    {
        movieSeatRow$$0 = row;
    }

    public int describeContents()
    {
        // No special objects such as file descriptors are written, so the content mask is 0.
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        // A new IdentityCollection for each top-level write means repeated references are
        // collapsed only within this one parcel.
        write(movieSeatRow$$0, parcel, i, new IdentityCollection());
    }

    public static void write(MovieSeatRow row, Parcel parcel, int i, IdentityCollection collection)
    {
        // A key other than -1 means this exact instance was already written earlier in this
        // parcel, so only its identity is emitted and read returns the earlier object.
        int key = collection.getKey(row);
        if(key != -1)
        {
            parcel.writeInt(key);
        } else
        {
            // On first sight the row is registered and its new key is written before any field,
            // because read consumes the identity first.
            parcel.writeInt(collection.put(row));
            parcel.writeString(org.parceler.InjectionUtil.getField(java.lang.String.class, zalvotia.event.user.models.MovieModels.MovieSeatRow.class, row, "row"));
            // A null list is written as count -1 and an empty one as 0, so read can restore them
            // apart; for example, three seats write 3 followed by three seat records.
            if(org.parceler.InjectionUtil.getField(new InjectionUtil.GenericType<List<MovieSeat>>(), zalvotia.event.user.models.MovieModels.MovieSeatRow.class, row, "seats") == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(org.parceler.InjectionUtil.getField(new InjectionUtil.GenericType<List<MovieSeat>>(), zalvotia.event.user.models.MovieModels.MovieSeatRow.class, row, "seats").size());
                Iterator iterator = org.parceler.InjectionUtil.getField(new InjectionUtil.GenericType<List<MovieSeat>>(), zalvotia.event.user.models.MovieModels.MovieSeatRow.class, row, "seats").iterator();
                while(iterator.hasNext()) 
                {
                    MovieSeat seat = (MovieSeat)iterator.next();
                    // Seats share this collection and the flags value i, so a seat object
                    // referenced twice is stored once.
                    MovieSeat$$Parcelable.write(seat, parcel, i, collection);
                }
            }
        }
    }

    public MovieSeatRow getParcel()
    {
        return movieSeatRow$$0;
    }

    public static MovieSeatRow read(Parcel parcel, IdentityCollection collection)
    {
        int identity = parcel.readInt();
        // A known identity returns the row already built, while a reserved one means that row is
        // still being filled further up the call stack, which is treated as an unrecoverable loop.
        if(collection.containsKey(identity))
        {
            if(collection.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (MovieSeatRow)collection.get(identity);
        }
        // The row sits in a reserved slot while its fields are read and is filed under its real
        // identity only after all fields are set.
        int reservation = collection.reserve();
        MovieSeatRow row = new MovieSeatRow();
        collection.put(reservation, row);
        // Fields come back in exactly the order write emitted them: row label, then seat count,
        // then seats.
        org.parceler.InjectionUtil.setField(zalvotia.event.user.models.MovieModels.MovieSeatRow.class, row, "row", parcel.readString());
        java.util.ArrayList seats;
        int size;
        // A negative count restores null, and any count n of 0 or more reads n seat records into a
        // list presized to n.
        if((size = parcel.readInt()) < 0)
        {
            seats = null;
        } else
        {
            ArrayList seatList = new ArrayList(size);
            for(int index = 0; index < size; index++)
            {
                MovieSeat seat = MovieSeat$$Parcelable.read(parcel, collection);
                seatList.add(seat);
            }

            seats = seatList;
        }
        org.parceler.InjectionUtil.setField(zalvotia.event.user.models.MovieModels.MovieSeatRow.class, row, "seats", seats);
        // Filing the finished row under the identity read from the parcel lets later
        // back-references in this parcel resolve to this instance.
        collection.put(identity, row);
        return row;
    }

}
