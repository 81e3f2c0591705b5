/*
 * Flattens an EventPaymentItems into a Parcel and rebuilds it as three strings, written and read
 * in the order quantity, ticketTypeId, ticketTypeName. EventPayment's wrapper calls the static
 * write and read for each list entry with its shared IdentityCollection, while CREATOR and
 * writeToParcel use a fresh one when an item is parceled alone.
 */
package zalvotia.event.user.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class EventPaymentItems$$Parcelable
    implements Parcelable, ParcelWrapper<zalvotia.event.user.models.EventPaymentItems>
{

    private zalvotia.event.user.models.EventPaymentItems eventPaymentItems$$0;
    public static final Parcelable.Creator<EventPaymentItems$$Parcelable> CREATOR = new Parcelable.Creator<EventPaymentItems$$Parcelable>() {

        public EventPaymentItems$$Parcelable createFromParcel(Parcel parcel)
        {
            return new EventPaymentItems$$Parcelable(EventPaymentItems$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public EventPaymentItems$$Parcelable[] newArray(int size)
        {
            return new EventPaymentItems$$Parcelable[size];
        }

    };

    public EventPaymentItems$$Parcelable(zalvotia.event.user.models.EventPaymentItems eventpaymentitems)
    {
        eventPaymentItems$$0 = eventpaymentitems;
    }

    public int describeContents()
    {
        return 0;
    }

    public zalvotia.event.user.models.EventPaymentItems getParcel()
    {
        return eventPaymentItems$$0;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(eventPaymentItems$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(zalvotia.event.user.models.EventPaymentItems eventpaymentitems, Parcel parcel, int flags, IdentityCollection identitycollection)
    {
        int key = identitycollection.getKey(eventpaymentitems);
        // -1 means the item has not yet been written in this pass; any other key means it was
        // flattened earlier, so just that key is emitted as a back-reference.
        if(key != -1)
        {
            parcel.writeInt(key);
            return;
        } else
        {
            // The new key goes first so read can tell fresh entries from back-references; the
            // three string writes must stay in the same order as the reads.
            parcel.writeInt(identitycollection.put(eventpaymentitems));
            parcel.writeString((String)InjectionUtil.getField(String.class, EventPaymentItems.class, eventpaymentitems, "quantity"));
            parcel.writeString((String)InjectionUtil.getField(String.class, EventPaymentItems.class, eventpaymentitems, "ticketTypeId"));
            parcel.writeString((String)InjectionUtil.getField(String.class, EventPaymentItems.class, eventpaymentitems, "ticketTypeName"));
            return;
        }
    }

    public static zalvotia.event.user.models.EventPaymentItems read(Parcel parcel, IdentityCollection identitycollection)
    {
        int identity = parcel.readInt();
        if(identitycollection.containsKey(identity))
        {
            // A key that is present but only reserved has no completed item to return, so reading
            // stops with ParcelerRuntimeException.
            if(identitycollection.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (zalvotia.event.user.models.EventPaymentItems)identitycollection.get(identity);
        }
        int reservation = identitycollection.reserve();
        // This relies on the public no-argument constructor; the fields are then set by
        // reflection, which also reaches the private fields.
        zalvotia.event.user.models.EventPaymentItems eventpaymentitems = new EventPaymentItems();
        identitycollection.put(reservation, eventpaymentitems);
        InjectionUtil.setField(EventPaymentItems.class, eventpaymentitems, "quantity", parcel.readString());
        InjectionUtil.setField(EventPaymentItems.class, eventpaymentitems, "ticketTypeId", parcel.readString());
        InjectionUtil.setField(EventPaymentItems.class, eventpaymentitems, "ticketTypeName", parcel.readString());
        // Registers the finished item under its parcel key so later back-references in the same
        // parcel resolve to it.
        identitycollection.put(identity, eventpaymentitems);
        return eventpaymentitems;
    }
}
