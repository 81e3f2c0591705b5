/*
 * Flattens an Event into an Android Parcel and rebuilds it, together with its venue, showings and
 * categories, which go through their own $$Parcelable classes sharing one IdentityCollection.
 * write and read walk the fields in a single fixed order with no field tags, so both methods must
 * stay in step: a field added, dropped or moved in one must change the same way in the other, or
 * every later value is read from the wrong position. The IdentityCollection is created fresh for
 * each top-level writeToParcel or createFromParcel and gives each object an integer key, so an
 * object reached twice is stored once and comes back as one shared instance.
 */
package zalvotia.event.user.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Event$$Parcelable
        implements Parcelable, ParcelWrapper<Event> {

    /**
     * The Event this wrapper carries; getParcel returns it unchanged.
     */
    private Event event$$0;

    public Event$$Parcelable(Event event$$2) {
        event$$0 = event$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        // A new IdentityCollection per call means the keys written here only mean something within
        // this one parcel.
        write(event$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * Writes the event's key first; the full field list follows only the first time this
     * collection meets the event, so a cycle or repeated reference costs a single int.
     */
    public static void write(Event event$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0.getKey(event$$1);
        // Already written earlier in this parcel, so the key alone is enough for read to hand back
        // the instance it built then.
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            // put assigns the key before any nested write, so a nested object that points back to
            // this event finds it already registered and writes only the key instead of recursing.
            identity$$0 = identityMap$$0.put(event$$1);
            parcel$$1.writeInt(identity$$0);
            Venue$$Parcelable.write(InjectionUtil.getField(Venue.class, Event.class, event$$1, "venue"), parcel$$1, flags, identityMap$$0);
            // Booleans travel as ints 1 or 0; read treats only 1 as true.
            parcel$$1.writeInt(InjectionUtil.getField(boolean.class, Event.class, event$$1, "saved").booleanValue() ? 1 : 0);
            parcel$$1.writeInt(InjectionUtil.getField(boolean.class, Event.class, event$$1, "hot").booleanValue() ? 1 : 0);
            parcel$$1.writeString(InjectionUtil.getField(String.class, Event.class, event$$1, "content"));
            parcel$$1.writeDouble(InjectionUtil.getField(double.class, Event.class, event$$1, "minTicketPrice").doubleValue());
            parcel$$1.writeInt(InjectionUtil.getField(boolean.class, Event.class, event$$1, "isQueueTicketPerType").booleanValue() ? 1 : 0);
            parcel$$1.writeString(InjectionUtil.getField(String.class, Event.class, event$$1, "cover"));
            parcel$$1.writeString(InjectionUtil.getField(String.class, Event.class, event$$1, "logo"));
            // A null list is written as size -1, which read turns back into null, so null and
            // empty lists stay distinct; otherwise the size comes first and then each element
            // through Showing$$Parcelable.
            if (InjectionUtil.getField(new InjectionUtil.GenericType<List<Showing>>(), Event.class, event$$1, "showings") == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<List<Showing>>(), Event.class, event$$1, "showings").size());
                for (Showing showing$$0 : (List<Showing>)
                        InjectionUtil.getField(new InjectionUtil.GenericType<List<Showing>>(), Event.class, event$$1, "showings")) {
                    Showing$$Parcelable.write(showing$$0, parcel$$1, flags, identityMap$$0);
                }
            }
            parcel$$1.writeString(InjectionUtil.getField(String.class, Event.class, event$$1, "currency"));
            parcel$$1.writeString(InjectionUtil.getField(String.class, Event.class, event$$1, "id"));
            // Categories follow the same -1-for-null, size-then-elements layout as showings.
            if (InjectionUtil.getField(new InjectionUtil.GenericType<List<Category>>(), Event.class, event$$1, "categories") == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<List<Category>>(), Event.class, event$$1, "categories").size());
                for (Category category$$0 : (List<Category>)
                        InjectionUtil.getField(new InjectionUtil.GenericType<List<Category>>(), Event.class, event$$1, "categories")) {
                    Category$$Parcelable.write(category$$0, parcel$$1, flags, identityMap$$0);
                }
            }
            parcel$$1.writeString(InjectionUtil.getField(String.class, Event.class, event$$1, "landingPageUrl"));
            parcel$$1.writeString(InjectionUtil.getField(String.class, Event.class, event$$1, "eventGroupId"));
            parcel$$1.writeInt(InjectionUtil.getField(boolean.class, Event.class, event$$1, "isUsePickupFreeTickets").booleanValue() ? 1 : 0);
            parcel$$1.writeDouble(InjectionUtil.getField(double.class, Event.class, event$$1, "maxTicketPrice").doubleValue());
            parcel$$1.writeString(InjectionUtil.getField(String.class, Event.class, event$$1, "fullUrl"));
            parcel$$1.writeString(InjectionUtil.getField(String.class, Event.class, event$$1, "timeZone"));
            EventType eventType$$1 = InjectionUtil.getField(EventType.class, Event.class, event$$1, "eventType");
            // The enum travels as its constant name, and null as a null string; renaming an
            // EventType constant means a name written before the rename no longer resolves on
            // read.
            parcel$$1.writeString(eventType$$1 == null ? null : eventType$$1.name());
            parcel$$1.writeString(InjectionUtil.getField(String.class, Event.class, event$$1, "shortDescription"));
            parcel$$1.writeInt(InjectionUtil.getField(boolean.class, Event.class, event$$1, "allowComment").booleanValue() ? 1 : 0);
            parcel$$1.writeInt(InjectionUtil.getField(boolean.class, Event.class, event$$1, "recommended").booleanValue() ? 1 : 0);
            parcel$$1.writeInt(InjectionUtil.getField(boolean.class, Event.class, event$$1, "isNewBookingFlow").booleanValue() ? 1 : 0);
            parcel$$1.writeInt(InjectionUtil.getField(boolean.class, Event.class, event$$1, "isPhysicalTicket").booleanValue() ? 1 : 0);
            parcel$$1.writeString(InjectionUtil.getField(String.class, Event.class, event$$1, "name"));
        }
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public Event getParcel() {
        return event$$0;
    }

    /**
     * Reads one Event in exactly the order write produced, returning an existing instance when the
     * key was already seen in this parcel.
     */
    public static Event read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
        EventType eventType$$0 = null;
        int identity$$1 = parcel$$2.readInt();
        // A key seen before is either finished, and returned as is, or only reserved, meaning an
        // instance still being built was requested again, which this method cannot resolve and so
        // aborts.
        if (identityMap$$1.containsKey(identity$$1)) {
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Event) identityMap$$1.get(identity$$1);
        }
        // The empty Event is stored under a reserved key before any nested read, so the map
        // already holds it while the venue, showings and categories are rebuilt.
        int key$$4 = identityMap$$1.reserve();
        Event event$$3 = new Event();
        identityMap$$1.put(key$$4, event$$3);
        InjectionUtil.setField(Event.class, event$$3, "venue", Venue$$Parcelable.read(parcel$$2, identityMap$$1));
        // Only exactly 1 reads as true; write emits only 1 or 0.
        boolean boolean$$0 = parcel$$2.readInt() == 1;
        InjectionUtil.setField(Event.class, event$$3, "saved", boolean$$0);
        boolean boolean$$1 = parcel$$2.readInt() == 1;
        InjectionUtil.setField(Event.class, event$$3, "hot", boolean$$1);
        InjectionUtil.setField(Event.class, event$$3, "content", parcel$$2.readString());
        InjectionUtil.setField(Event.class, event$$3, "minTicketPrice", parcel$$2.readDouble());
        boolean boolean$$2 = parcel$$2.readInt() == 1;
        InjectionUtil.setField(Event.class, event$$3, "isQueueTicketPerType", boolean$$2);
        InjectionUtil.setField(Event.class, event$$3, "cover", parcel$$2.readString());
        InjectionUtil.setField(Event.class, event$$3, "logo", parcel$$2.readString());
        // A negative count means the list was null when written; a count of 0 or more yields an
        // ArrayList of exactly that many elements, read in order.
        int int$$0 = parcel$$2.readInt();
        ArrayList<Showing> arrayList$$0;
        if (int$$0 < 0) {
            arrayList$$0 = null;
        } else {
            arrayList$$0 = new ArrayList<Showing>(int$$0);
            for (int i$$0 = 0; i$$0 < int$$0; i$$0++) {
                arrayList$$0.add(Showing$$Parcelable.read(parcel$$2, identityMap$$1));
            }
        }
        InjectionUtil.setField(Event.class, event$$3, "showings", arrayList$$0);
        InjectionUtil.setField(Event.class, event$$3, "currency", parcel$$2.readString());
        InjectionUtil.setField(Event.class, event$$3, "id", parcel$$2.readString());
        int int$$1 = parcel$$2.readInt();
        ArrayList<Category> arrayList$$1;
        if (int$$1 < 0) {
            arrayList$$1 = null;
        } else {
            arrayList$$1 = new ArrayList<Category>(int$$1);
            for (int i$$1 = 0; i$$1 < int$$1; i$$1++) {
                arrayList$$1.add(Category$$Parcelable.read(parcel$$2, identityMap$$1));
            }
        }
        InjectionUtil.setField(Event.class, event$$3, "categories", arrayList$$1);
        InjectionUtil.setField(Event.class, event$$3, "landingPageUrl", parcel$$2.readString());
        InjectionUtil.setField(Event.class, event$$3, "eventGroupId", parcel$$2.readString());
        boolean boolean$$3 = parcel$$2.readInt() == 1;
        InjectionUtil.setField(Event.class, event$$3, "isUsePickupFreeTickets", boolean$$3);
        InjectionUtil.setField(Event.class, event$$3, "maxTicketPrice", parcel$$2.readDouble());
        InjectionUtil.setField(Event.class, event$$3, "fullUrl", parcel$$2.readString());
        InjectionUtil.setField(Event.class, event$$3, "timeZone", parcel$$2.readString());
        String string$$0 = parcel$$2.readString();
        // Enum.valueOf throws IllegalArgumentException for a name that is not an EventType
        // constant, which ends the whole read.
        eventType$$0 = string$$0 != null ? Enum.valueOf(EventType.class, string$$0) : null;
        InjectionUtil.setField(Event.class, event$$3, "eventType", eventType$$0);
        InjectionUtil.setField(Event.class, event$$3, "shortDescription", parcel$$2.readString());
        boolean boolean$$4 = parcel$$2.readInt() == 1;
        InjectionUtil.setField(Event.class, event$$3, "allowComment", boolean$$4);
        boolean boolean$$5 = parcel$$2.readInt() == 1;
        InjectionUtil.setField(Event.class, event$$3, "recommended", boolean$$5);
        boolean boolean$$6 = parcel$$2.readInt() == 1;
        InjectionUtil.setField(Event.class, event$$3, "isNewBookingFlow", boolean$$6);
        boolean boolean$$7 = parcel$$2.readInt() == 1;
        InjectionUtil.setField(Event.class, event$$3, "isPhysicalTicket", boolean$$7);
        InjectionUtil.setField(Event.class, event$$3, "name", parcel$$2.readString());
        // Records the instance under the key read from the parcel, so later occurrences of that
        // key return this same object.
        identityMap$$1.put(identity$$1, event$$3);
        return event$$3;
    }

    public static final Parcelable.Creator<Event$$Parcelable> CREATOR
            = new Parcelable.Creator<Event$$Parcelable>() {
        @Override
        public Event$$Parcelable createFromParcel(Parcel parcel$$3) {
            // Each unparcel starts with an empty IdentityCollection, matching the fresh one in
            // writeToParcel.
            return new Event$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public Event$$Parcelable[] newArray(int size) {
            // Only allocates the array; every slot starts null.
            return new Event$$Parcelable[size];
        }
    };
}
