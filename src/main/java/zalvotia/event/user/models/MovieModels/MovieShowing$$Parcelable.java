/*
 * Serializes a MovieShowing into an Android Parcel and rebuilds it. Instances serve as the
 * Parcelable wrapper that Android creates through CREATOR, and a static write and read pair can be
 * called from nested wrappers. write emits an identity number and then, for a first-seen instance,
 * fourteen fields in a fixed order, passing the movie, merchant, cinema, each seat row and each
 * ticket type to their own wrappers with the same IdentityCollection. read consumes the identical
 * sequence into an empty showing, setting fields by name through InjectionUtil. It registers the
 * result so that repeated references within one parcel resolve to one object.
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

public class MovieShowing$$Parcelable
    implements Parcelable, ParcelWrapper<MovieShowing>
{

    /**
     * Holds the showing given to the constructor or rebuilt by CREATOR; getParcel returns it
     * unchanged.
     */
    private MovieShowing movieShowing$$0;
    /**
     * Required by Android to unparcel this type; each createFromParcel uses its own
     * IdentityCollection so identities never leak between parcels.
     */
    public static final android.os.Parcelable.Creator<MovieShowing$$Parcelable> CREATOR = new android.os.Parcelable.Creator<MovieShowing$$Parcelable>() {

        public MovieShowing$$Parcelable createFromParcel(Parcel parcel)
        {
            return new MovieShowing$$Parcelable(MovieShowing$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public MovieShowing$$Parcelable[] newArray(int i)
        {
            return new MovieShowing$$Parcelable[i];
        }

    }
;

    public MovieShowing$$Parcelable(MovieShowing showing)
    {
        movieShowing$$0 = showing;
    }

    public int describeContents()
    {
        // No file descriptors or other special objects are written, so the content mask is 0.
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        // A fresh collection per top-level write makes identities start over for every parcel.
        write(movieShowing$$0, parcel, i, new IdentityCollection());
    }

    public static void write(MovieShowing showing, Parcel parcel, int i, IdentityCollection collection)
    {
        // A key other than -1 means this instance was already written in this parcel, so only its
        // identity int is emitted and the full record is skipped.
        int key = collection.getKey(showing);
        if(key != -1)
        {
            parcel.writeInt(key);
        } else
        {
            // The new key goes out before any field because read takes the identity first to
            // decide between a back-reference and a full record.
            parcel.writeInt(collection.put(showing));
            // The boolean is stored as an int, 1 for true and 0 for false, after unboxing the
            // value that getField returns for Boolean.TYPE.
            parcel.writeInt(org.parceler.InjectionUtil.getField(java.lang.Boolean.TYPE, zalvotia.event.user.models.MovieModels.MovieShowing.class, showing, "isAvailable").booleanValue() ? 1 : 0);
            // Nested objects are written inline at this point in the stream, and the flags value i
            // and the collection pass through unchanged, so a Movie already written elsewhere in
            // this parcel costs only its identity int.
            Movie$$Parcelable.write(org.parceler.InjectionUtil.getField(zalvotia.event.user.models.MovieModels.Movie.class, zalvotia.event.user.models.MovieModels.MovieShowing.class, showing, "movie"), parcel, i, collection);
            parcel.writeString(org.parceler.InjectionUtil.getField(java.lang.String.class, zalvotia.event.user.models.MovieModels.MovieShowing.class, showing, "format"));
            Merchant$$Parcelable.write(org.parceler.InjectionUtil.getField(zalvotia.event.user.models.MovieModels.Merchant.class, zalvotia.event.user.models.MovieModels.MovieShowing.class, showing, "merchant"), parcel, i, collection);
            parcel.writeString(org.parceler.InjectionUtil.getField(java.lang.String.class, zalvotia.event.user.models.MovieModels.MovieShowing.class, showing, "showingDate"));
            parcel.writeString(org.parceler.InjectionUtil.getField(java.lang.String.class, zalvotia.event.user.models.MovieModels.MovieShowing.class, showing, "room"));
            // Both lists use one scheme: -1 for null, otherwise the size followed by one record
            // per element; a showing with 2 seat rows and a null ticket type list writes 2, two
            // row records, then -1.
            if(org.parceler.InjectionUtil.getField(new InjectionUtil.GenericType<List<MovieSeatRow>>(), zalvotia.event.user.models.MovieModels.MovieShowing.class, showing, "seatRows") == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(org.parceler.InjectionUtil.getField(new InjectionUtil.GenericType<List<MovieSeatRow>>(), zalvotia.event.user.models.MovieModels.MovieShowing.class, showing, "seatRows").size());
                Iterator iterator1 = org.parceler.InjectionUtil.getField(new InjectionUtil.GenericType<List<MovieSeatRow>>(), zalvotia.event.user.models.MovieModels.MovieShowing.class, showing, "seatRows").iterator();
                while(iterator1.hasNext()) 
                {
                    MovieSeatRow row = (MovieSeatRow)iterator1.next();
                    MovieSeatRow$$Parcelable.write(row, parcel, i, collection);
                }
            }
            // Ticket types follow the seat rows directly, and read expects them in that same
            // position.
            if(org.parceler.InjectionUtil.getField(new InjectionUtil.GenericType<List<MovieTicketType>>(), zalvotia.event.user.models.MovieModels.MovieShowing.class, showing, "ticketTypes") == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(org.parceler.InjectionUtil.getField(new InjectionUtil.GenericType<List<MovieTicketType>>(), zalvotia.event.user.models.MovieModels.MovieShowing.class, showing, "ticketTypes").size());
                Iterator iterator = org.parceler.InjectionUtil.getField(new InjectionUtil.GenericType<List<MovieTicketType>>(), zalvotia.event.user.models.MovieModels.MovieShowing.class, showing, "ticketTypes").iterator();
                while(iterator.hasNext()) 
                {
                    MovieTicketType ticketType = (MovieTicketType)iterator.next();
                    MovieTicketType$$Parcelable.write(ticketType, parcel, i, collection);
                }
            }
            parcel.writeString(org.parceler.InjectionUtil.getField(java.lang.String.class, zalvotia.event.user.models.MovieModels.MovieShowing.class, showing, "startTime"));
            parcel.writeString(org.parceler.InjectionUtil.getField(java.lang.String.class, zalvotia.event.user.models.MovieModels.MovieShowing.class, showing, "id"));
            // The cinema sits between id and endTime in the stream, so moving it here means moving
            // it in read as well.
            Cinema$$Parcelable.write(org.parceler.InjectionUtil.getField(zalvotia.event.user.models.MovieModels.Cinema.class, zalvotia.event.user.models.MovieModels.MovieShowing.class, showing, "cinema"), parcel, i, collection);
            parcel.writeString(org.parceler.InjectionUtil.getField(java.lang.String.class, zalvotia.event.user.models.MovieModels.MovieShowing.class, showing, "endTime"));
            parcel.writeString(org.parceler.InjectionUtil.getField(java.lang.String.class, zalvotia.event.user.models.MovieModels.MovieShowing.class, showing, "showingType"));
            parcel.writeString(org.parceler.InjectionUtil.getField(java.lang.String.class, zalvotia.event.user.models.MovieModels.MovieShowing.class, showing, "confirmationMessage"));
        }
    }

    public MovieShowing getParcel()
    {
        return movieShowing$$0;
    }

    public static MovieShowing read(Parcel parcel, IdentityCollection collection)
    {
        int identity = parcel.readInt();
        // A known identity that is still reserved means the showing is mid-construction higher up
        // the call stack, and the code raises an error instead of returning a half-filled object;
        // otherwise the earlier instance is returned.
        if(collection.containsKey(identity))
        {
            if(collection.isReserved(identity))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                return (MovieShowing)collection.get(identity);
            }
        } else
        {
            // The showing is placed in a reserved slot before its nested objects are read, and
            // only after every field is set is it stored under its parcel identity.
            int reservation = collection.reserve();
            MovieShowing showing = new MovieShowing();
            collection.put(reservation, showing);
            boolean available;
            int ticketTypeCount;
            java.util.ArrayList seatRows;
            java.util.ArrayList ticketTypes;
            int seatRowCount;
            // Only an exact 1 yields true, and 0 or any other value reads as false.
            if(parcel.readInt() == 1)
                available = true;
            else
                available = false;
            org.parceler.InjectionUtil.setField(zalvotia.event.user.models.MovieModels.MovieShowing.class, showing, "isAvailable", Boolean.valueOf(available));
            // Reads follow the write order exactly: isAvailable, movie, format, merchant,
            // showingDate, room, seat rows, ticket types, startTime, id, cinema, endTime,
            // showingType, confirmationMessage; one mismatch would misread every later value.
            org.parceler.InjectionUtil.setField(zalvotia.event.user.models.MovieModels.MovieShowing.class, showing, "movie", Movie$$Parcelable.read(parcel, collection));
            org.parceler.InjectionUtil.setField(zalvotia.event.user.models.MovieModels.MovieShowing.class, showing, "format", parcel.readString());
            org.parceler.InjectionUtil.setField(zalvotia.event.user.models.MovieModels.MovieShowing.class, showing, "merchant", Merchant$$Parcelable.read(parcel, collection));
            org.parceler.InjectionUtil.setField(zalvotia.event.user.models.MovieModels.MovieShowing.class, showing, "showingDate", parcel.readString());
            org.parceler.InjectionUtil.setField(zalvotia.event.user.models.MovieModels.MovieShowing.class, showing, "room", parcel.readString());
            // A negative count restores null, and otherwise that many rows are read into a list
            // presized to the count, each possibly resolving to an earlier row by identity.
            if((seatRowCount = parcel.readInt()) < 0)
            {
                seatRows = null;
            } else
            {
                ArrayList seatRowList = new ArrayList(seatRowCount);
                for(int index = 0; index < seatRowCount; index++)
                {
                    MovieSeatRow row = MovieSeatRow$$Parcelable.read(parcel, collection);
                    seatRowList.add(row);
                }

                seatRows = seatRowList;
            }
            org.parceler.InjectionUtil.setField(zalvotia.event.user.models.MovieModels.MovieShowing.class, showing, "seatRows", seatRows);
            // Same null or count scheme as the seat rows, so an empty list written as 0 comes back
            // as an empty list, not null.
            if((ticketTypeCount = parcel.readInt()) < 0)
            {
                ticketTypes = null;
            } else
            {
                ArrayList ticketTypeList = new ArrayList(ticketTypeCount);
                for(int index = 0; index < ticketTypeCount; index++)
                {
                    MovieTicketType ticketType = MovieTicketType$$Parcelable.read(parcel, collection);
                    ticketTypeList.add(ticketType);
                }

                ticketTypes = ticketTypeList;
            }
            org.parceler.InjectionUtil.setField(zalvotia.event.user.models.MovieModels.MovieShowing.class, showing, "ticketTypes", ticketTypes);
            org.parceler.InjectionUtil.setField(zalvotia.event.user.models.MovieModels.MovieShowing.class, showing, "startTime", parcel.readString());
            org.parceler.InjectionUtil.setField(zalvotia.event.user.models.MovieModels.MovieShowing.class, showing, "id", parcel.readString());
            org.parceler.InjectionUtil.setField(zalvotia.event.user.models.MovieModels.MovieShowing.class, showing, "cinema", Cinema$$Parcelable.read(parcel, collection));
            org.parceler.InjectionUtil.setField(zalvotia.event.user.models.MovieModels.MovieShowing.class, showing, "endTime", parcel.readString());
            org.parceler.InjectionUtil.setField(zalvotia.event.user.models.MovieModels.MovieShowing.class, showing, "showingType", parcel.readString());
            org.parceler.InjectionUtil.setField(zalvotia.event.user.models.MovieModels.MovieShowing.class, showing, "confirmationMessage", parcel.readString());
            // Registering under the parcel identity lets later back-references in the same parcel
            // return this instance.
            collection.put(identity, showing);
            return showing;
        }
    }

}
