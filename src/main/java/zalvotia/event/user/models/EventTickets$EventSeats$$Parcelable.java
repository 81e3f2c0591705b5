/*
 * Parcels an EventTickets.EventSeats, either on its own through CREATOR and writeToParcel, or
 * nested inside a ticket through the static read and write methods that EventTickets$$Parcelable
 * calls. write emits an identity key followed by the four string fields in a fixed order: number,
 * section, id, row. read consumes that key and, when it is new, those fields in the same order.
 * The IdentityCollection passed in is shared with the caller, so one seat instance is written once
 * and read back as one object within a single parcel operation.
 */
package zalvotia.event.user.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class EventTickets$EventSeats$$Parcelable
    implements Parcelable, ParcelWrapper<EventTickets.EventSeats>
{

    /**
     * The wrapped seat, returned by getParcel and serialized by writeToParcel.
     */
    private EventTickets.EventSeats eventSeats$$0;
    public static final Parcelable.Creator<EventTickets$EventSeats$$Parcelable> CREATOR = new Parcelable.Creator<EventTickets$EventSeats$$Parcelable>() {


        public EventTickets$EventSeats$$Parcelable createFromParcel(Parcel parcel)
        {
            // A standalone unparcel uses its own empty identity collection, unlike nested reads,
            // which receive the ticket's collection.
            return new EventTickets$EventSeats$$Parcelable(EventTickets$EventSeats$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public EventTickets$EventSeats$$Parcelable[] newArray(int i)
        {
            return new EventTickets$EventSeats$$Parcelable[i];
        }

    }
;

    public EventTickets$EventSeats$$Parcelable(EventTickets.EventSeats events)
    {
        eventSeats$$0 = events;
    }

    public int describeContents()
    {
        return 0;
    }

    public EventTickets.EventSeats getParcel()
    {
        return eventSeats$$0;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        write(eventSeats$$0, parcel, i, new IdentityCollection());
    }

    /**
     * A key already complete returns the earlier instance, and a reserved key signals an instance
     * loop and throws. A new key builds a fresh seat from the following four strings.
     */
    public static EventTickets.EventSeats read(Parcel parcel, IdentityCollection identitycollection)
    {
        int i = parcel.readInt();
        if(identitycollection.containsKey(i))
        {
            if(identitycollection.isReserved(i))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (EventTickets.EventSeats)identitycollection.get(i);
        } else
        {
            // The seat is registered under a reserved slot before its fields are read, which is
            // how a recursive reference would be detected.
            int reserve = identitycollection.reserve();
            EventTickets.EventSeats events = new EventTickets.EventSeats();
            identitycollection.put(reserve, events);
            InjectionUtil.setField(EventTickets.EventSeats.class, events, "number", parcel.readString());
            InjectionUtil.setField(EventTickets.EventSeats.class, events, "section", parcel.readString());
            InjectionUtil.setField(EventTickets.EventSeats.class, events, "id", parcel.readString());
            InjectionUtil.setField(EventTickets.EventSeats.class, events, "row", parcel.readString());
            // Registers the finished seat under the stream's key so later repeats resolve to it.
            identitycollection.put(i, events);
            return events;
        }
    }

    /**
     * An already-written seat, where getKey is not -1, costs only its int key. A new one gets a
     * fresh key from put, followed by its fields.
     */
    public static void write(EventTickets.EventSeats events, Parcel parcel, int i, IdentityCollection identitycollection)
    {
        int key = identitycollection.getKey(events);
        if(key != -1)
        {
            parcel.writeInt(key);
        } else
        {
            // The field order below must match the setField order in read, or values land in the
            // wrong fields.
            parcel.writeInt(identitycollection.put(events));
            parcel.writeString(InjectionUtil.getField(String.class, EventTickets.EventSeats.class, events, "number"));
            parcel.writeString(InjectionUtil.getField(String.class, EventTickets.EventSeats.class, events, "section"));
            parcel.writeString(InjectionUtil.getField(String.class, EventTickets.EventSeats.class, events, "id"));
            parcel.writeString(InjectionUtil.getField(String.class, EventTickets.EventSeats.class, events, "row"));
        }
    }
}
