/*
 * Lets an EventTickets travel through an Android Parcel, for example between screens or across
 * process boundaries. The static write method flattens the ticket's fields in a fixed order, and
 * the static read method rebuilds a new instance by reading them back in exactly that order, so
 * the two sequences must always be changed together. The nested seat object is handed to
 * EventTickets$EventSeats$$Parcelable using the same IdentityCollection. Because the collection is
 * shared, an instance that occurs more than once in one parcel operation is written in full only
 * once and is read back as the same object.
 */
package zalvotia.event.user.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class EventTickets$$Parcelable
    implements Parcelable, ParcelWrapper<EventTickets>
{

    /**
     * The wrapped ticket, set by the constructor, returned by getParcel and serialized by
     * writeToParcel.
     */
    private EventTickets eventTickets$$0;
    public static final Parcelable.Creator<EventTickets$$Parcelable> CREATOR = new Parcelable.Creator<EventTickets$$Parcelable>() {


        public EventTickets$$Parcelable createFromParcel(Parcel parcel)
        {
            // Each top-level unparcel starts a fresh IdentityCollection, so instances are matched
            // by identity only within one parcel, never across parcels.
            return new EventTickets$$Parcelable(EventTickets$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public EventTickets$$Parcelable[] newArray(int i)
        {
            return new EventTickets$$Parcelable[i];
        }

    }
;

    public EventTickets$$Parcelable(EventTickets events)
    {
        eventTickets$$0 = events;
    }

    public int describeContents()
    {
        return 0;
    }

    public EventTickets getParcel()
    {
        return eventTickets$$0;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        write(eventTickets$$0, parcel, i, new IdentityCollection());
    }

    /**
     * The leading int is the identity key that write produced. A key already present returns the
     * instance built earlier. A key that is still reserved means the object is being constructed
     * further up this same read, so the read fails instead of looping.
     */
    public static EventTickets read(Parcel parcel, IdentityCollection identitycollection)
    {
        int i = parcel.readInt();
        if(identitycollection.containsKey(i))
        {
            if(identitycollection.isReserved(i))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (EventTickets)identitycollection.get(i);
        } else
        {
            // The empty instance is registered under a reserved slot before any field is read, so
            // nested reads that meet the key see it as in progress.
            int reserve = identitycollection.reserve();
            EventTickets events = new EventTickets();
            identitycollection.put(reserve, events);
            InjectionUtil.setField(EventTickets.class, events, "seat", parcel.readString());
            InjectionUtil.setField(EventTickets.class, events, "color", parcel.readString());
            boolean flag;
            // The boolean arrives as an int: 1 gives true, and every other value, including 0,
            // gives false.
            if(parcel.readInt() == 1)
                flag = true;
            else
                flag = false;
            InjectionUtil.setField(EventTickets.class, events, "isCheckedIn", flag);
            InjectionUtil.setField(EventTickets.class, events, "checkedInTime", parcel.readString());
            InjectionUtil.setField(EventTickets.class, events, "ticketTypeId", parcel.readString());
            InjectionUtil.setField(EventTickets.class, events, "ticketType", parcel.readString());
            InjectionUtil.setField(EventTickets.class, events, "queueNumber", parcel.readString());
            InjectionUtil.setField(EventTickets.class, events, "id", parcel.readString());
            // The seat is read between id and barcode, because write emits it at that point, and
            // it shares this read's identity collection.
            InjectionUtil.setField(EventTickets.class, events, "seatObject", EventTickets$EventSeats$$Parcelable.read(parcel, identitycollection));
            InjectionUtil.setField(EventTickets.class, events, "barcode", parcel.readString());
            // Also stores the instance under the key taken from the stream, so a later repeat of
            // that key in this parcel returns this same object.
            identitycollection.put(i, events);
            return events;
        }
    }

    /**
     * getKey returns -1 for an instance not yet seen in this write. Otherwise only its key is
     * written. For example, if the same ticket is written twice, the first call writes the key
     * plus every field and the second writes the key alone.
     */
    public static void write(EventTickets events, Parcel parcel, int i, IdentityCollection identitycollection)
    {
        int key = identitycollection.getKey(events);
        if(key != -1)
        {
            parcel.writeInt(key);
        } else
        {
            // put assigns the new key that read later uses for its lookups, and that key is
            // written ahead of the fields.
            parcel.writeInt(identitycollection.put(events));
            parcel.writeString(InjectionUtil.getField(String.class, EventTickets.class, events, "seat"));
            parcel.writeString(InjectionUtil.getField(String.class, EventTickets.class, events, "color"));
            int checkedIn;
            // A true isCheckedIn is written as 1 and false as 0, matching the decode in read.
            if(InjectionUtil.getField(boolean.class, EventTickets.class, events, "isCheckedIn").booleanValue())
                checkedIn = 1;
            else
                checkedIn = 0;
            parcel.writeInt(checkedIn);
            parcel.writeString(InjectionUtil.getField(String.class, EventTickets.class, events, "checkedInTime"));
            parcel.writeString(InjectionUtil.getField(String.class, EventTickets.class, events, "ticketTypeId"));
            parcel.writeString(InjectionUtil.getField(String.class, EventTickets.class, events, "ticketType"));
            parcel.writeString(InjectionUtil.getField(String.class, EventTickets.class, events, "queueNumber"));
            parcel.writeString(InjectionUtil.getField(String.class, EventTickets.class, events, "id"));
            // Passing the same identity collection lets a seat object shared by several tickets be
            // written in full only once.
            EventTickets$EventSeats$$Parcelable.write(InjectionUtil.getField(EventTickets.EventSeats.class, EventTickets.class, events, "seatObject"), parcel, i, identitycollection);
            parcel.writeString(InjectionUtil.getField(String.class, EventTickets.class, events, "barcode"));
        }
    }
}
