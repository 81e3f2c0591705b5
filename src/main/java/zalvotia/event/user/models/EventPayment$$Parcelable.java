/*
 * Converts an EventPayment to and from an Android Parcel for the Parceler library. The static
 * write method flattens each field in a fixed order, reading private fields through InjectionUtil
 * reflection. The static read method restores them in that same order into a new instance. The
 * instance methods and CREATOR wrap these calls with a fresh IdentityCollection. Nested payment
 * items and the payment method view model go through their own wrappers' write and read and share
 * that one IdentityCollection, so an object seen twice is written once and comes back as the same
 * instance.
 */
package zalvotia.event.user.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class EventPayment$$Parcelable
    implements Parcelable, ParcelWrapper<zalvotia.event.user.models.EventPayment>
{

    /**
     * Wrapped payment; it is what writeToParcel serializes and what getParcel returns after
     * createFromParcel.
     */
    private zalvotia.event.user.models.EventPayment eventPayment$$0;
    public static final Parcelable.Creator<EventPayment$$Parcelable> CREATOR = new Parcelable.Creator<EventPayment$$Parcelable>() {

        public EventPayment$$Parcelable createFromParcel(Parcel parcel)
        {
            // Each top-level unparcel starts with an empty IdentityCollection, so identity
            // back-references only resolve within this one parcel.
            return new EventPayment$$Parcelable(EventPayment$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public EventPayment$$Parcelable[] newArray(int size)
        {
            return new EventPayment$$Parcelable[size];
        }

    };

    public EventPayment$$Parcelable(zalvotia.event.user.models.EventPayment eventpayment)
    {
        eventPayment$$0 = eventpayment;
    }

    public int describeContents()
    {
        // Zero because no file descriptors are written; only ints, longs, floats, doubles and
        // strings go into the parcel.
        return 0;
    }

    public zalvotia.event.user.models.EventPayment getParcel()
    {
        return eventPayment$$0;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        // A fresh IdentityCollection per call matches the fresh one in CREATOR, which keeps the
        // writer's and reader's identity numbering in step.
        write(eventPayment$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(zalvotia.event.user.models.EventPayment eventpayment, Parcel parcel, int flags, IdentityCollection identitycollection)
    {
        // getKey returns -1 for an object not yet written in this pass. Any other value means the
        // object was already flattened earlier, so only that key is written, and read later
        // returns the existing instance instead of a copy.
        int key = identitycollection.getKey(eventpayment);
        if(key != -1)
        {
            parcel.writeInt(key);
            return;
        }
        // put registers the object and returns its new key, which is written first so read can
        // tell a fresh object from a back-reference. Every write below must be matched by a read
        // of the same type in the same position, or every later field is misread.
        parcel.writeInt(identitycollection.put(eventpayment));
        parcel.writeString((String)InjectionUtil.getField(String.class, EventPayment.class, eventpayment, "orderNumber"));
        parcel.writeString((String)InjectionUtil.getField(String.class, EventPayment.class, eventpayment, "redirectUrl"));
        // Primitive fields come back boxed from InjectionUtil and are unboxed here.
        parcel.writeFloat(((Float)InjectionUtil.getField(Float.TYPE, EventPayment.class, eventpayment, "totalPrice")).floatValue());
        parcel.writeString(eventpayment.buyerEmail);
        parcel.writeString((String)InjectionUtil.getField(String.class, EventPayment.class, eventpayment, "expiredDate"));
        // -1 marks a null list
        if(InjectionUtil.getField(new InjectionUtil.GenericType(), EventPayment.class, eventpayment, "offices") == null)
        {
            parcel.writeInt(-1);
        } else
        {
            // The size is written first, then each entry. For example, offices ["A", "B"] is
            // written as 2, "A", "B", while an empty list writes just 0 and reads back as an empty
            // list rather than null.
            parcel.writeInt(((List)InjectionUtil.getField(new InjectionUtil.GenericType(), EventPayment.class, eventpayment, "offices")).size());
            Iterator iterator = ((List)InjectionUtil.getField(new InjectionUtil.GenericType(), EventPayment.class, eventpayment, "offices")).iterator();
            while(iterator.hasNext()) 
            {
                parcel.writeString((String)iterator.next());
            }
        }
        parcel.writeInt(eventpayment.orderStatus);
        // The view model is written inline through its own wrapper, passing along the flags and
        // the shared identity collection.
        EventPaymentMethodViewModel$$Parcelable.write((EventPaymentMethodViewModel)InjectionUtil.getField(EventPaymentMethodViewModel.class, EventPayment.class, eventpayment, "paymentMethodViewModel"), parcel, flags, identitycollection);
        parcel.writeInt(((Integer)InjectionUtil.getField(Integer.TYPE, EventPayment.class, eventpayment, "paymentType")).intValue());
        parcel.writeDouble(((Double)InjectionUtil.getField(Double.TYPE, EventPayment.class, eventpayment, "total")).doubleValue());
        parcel.writeString((String)InjectionUtil.getField(String.class, EventPayment.class, eventpayment, "eventTitle"));
        parcel.writeInt(((Integer)InjectionUtil.getField(Integer.TYPE, EventPayment.class, eventpayment, "showingId")).intValue());
        parcel.writeString((String)InjectionUtil.getField(String.class, EventPayment.class, eventpayment, "workingTimeEn"));
        parcel.writeString((String)InjectionUtil.getField(String.class, EventPayment.class, eventpayment, "currency"));
        parcel.writeString((String)InjectionUtil.getField(String.class, EventPayment.class, eventpayment, "deadline"));
        parcel.writeString((String)InjectionUtil.getField(String.class, EventPayment.class, eventpayment, "paymentName"));
        // Booleans are written as 1 or 0; read treats only 1 as true.
        parcel.writeInt(((Boolean)InjectionUtil.getField(Boolean.TYPE, EventPayment.class, eventpayment, "isPhysical")).booleanValue() ? 1 : 0);
        parcel.writeString((String)InjectionUtil.getField(String.class, EventPayment.class, eventpayment, "address"));
        // isProcessOrder is a nullable Boolean, so it uses a presence flag: null writes -1, TRUE
        // writes 1 then 1, and FALSE writes 1 then 0.
        if(eventpayment.isProcessOrder == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            parcel.writeInt(eventpayment.isProcessOrder.booleanValue() ? 1 : 0);
        }
        parcel.writeInt(eventpayment.isUsePickupFreeTickets ? 1 : 0);
        if(InjectionUtil.getField(new InjectionUtil.GenericType(), EventPayment.class, eventpayment, "eventPaymentItems") == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(((List)InjectionUtil.getField(new InjectionUtil.GenericType(), EventPayment.class, eventpayment, "eventPaymentItems")).size());
            Iterator iterator1 = ((List)InjectionUtil.getField(new InjectionUtil.GenericType(), EventPayment.class, eventpayment, "eventPaymentItems")).iterator();
            while(iterator1.hasNext()) 
            {
                EventPaymentItems eventpaymentitems = (EventPaymentItems)iterator1.next();
                // Items share the identity collection, so the same EventPaymentItems object
                // appearing twice in the list is written once and then referenced by key.
                EventPaymentItems$$Parcelable.write(eventpaymentitems, parcel, flags, identitycollection);
            }
        }
        parcel.writeString((String)InjectionUtil.getField(String.class, EventPayment.class, eventpayment, "workingTime"));
        if(InjectionUtil.getField(new InjectionUtil.GenericType(), EventPayment.class, eventpayment, "officesEn") == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(((List)InjectionUtil.getField(new InjectionUtil.GenericType(), EventPayment.class, eventpayment, "officesEn")).size());
            // This uses the same size-prefixed layout as offices; the loop's update clause does
            // the writing.
            for(Iterator iterator2 = ((List)InjectionUtil.getField(new InjectionUtil.GenericType(), EventPayment.class, eventpayment, "officesEn")).iterator(); iterator2.hasNext(); parcel.writeString((String)iterator2.next()));
        }
        parcel.writeString((String)InjectionUtil.getField(String.class, EventPayment.class, eventpayment, "billingCode"));
        // deliveryFee and totalDiscount are long, shippingFee and totalPrice are float, and total
        // is double; read must use the matching readLong, readFloat and readDouble.
        parcel.writeLong(eventpayment.deliveryFee);
        parcel.writeFloat(((Float)InjectionUtil.getField(Float.TYPE, EventPayment.class, eventpayment, "shippingFee")).floatValue());
        parcel.writeInt(eventpayment.isPhysicalTicket ? 1 : 0);
        parcel.writeString(eventpayment.name);
        parcel.writeString((String)InjectionUtil.getField(String.class, EventPayment.class, eventpayment, "refNo2"));
        parcel.writeLong(eventpayment.totalDiscount);
        parcel.writeString((String)InjectionUtil.getField(String.class, EventPayment.class, eventpayment, "refNo1"));
        parcel.writeString((String)InjectionUtil.getField(String.class, EventPayment.class, eventpayment, "orderDate"));
    }

    public static zalvotia.event.user.models.EventPayment read(Parcel parcel, IdentityCollection identitycollection)
    {
        // The first int is either a back-reference key or the key that write assigned to a new
        // object.
        int identity = parcel.readInt();
        if(identitycollection.containsKey(identity))
        {
            // A key that is present but only reserved has no finished object to return, so the
            // read stops with ParcelerRuntimeException rather than handing back a placeholder.
            if(identitycollection.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (zalvotia.event.user.models.EventPayment)identitycollection.get(identity);
        }
        // A slot is reserved and filled with the empty instance before any field is read. The
        // object is stored again under the parcel's identity key only at the end, once every field
        // is set.
        int reservation = identitycollection.reserve();
        // EventPayment needs a no-argument constructor, because its fields are filled in
        // afterwards by reflection or direct assignment.
        zalvotia.event.user.models.EventPayment eventpayment = new EventPayment();
        identitycollection.put(reservation, eventpayment);
        InjectionUtil.setField(EventPayment.class, eventpayment, "orderNumber", parcel.readString());
        InjectionUtil.setField(EventPayment.class, eventpayment, "redirectUrl", parcel.readString());
        InjectionUtil.setField(EventPayment.class, eventpayment, "totalPrice", Float.valueOf(parcel.readFloat()));
        eventpayment.buyerEmail = parcel.readString();
        InjectionUtil.setField(EventPayment.class, eventpayment, "expiredDate", parcel.readString());
        ArrayList offices;
        EventPaymentMethodViewModel paymentMethodViewModel;
        int physicalValue;
        ArrayList paymentItems;
        Boolean processOrder;
        ArrayList officesEn;
        int officeCount = parcel.readInt();
        // A negative count is the null marker from write; a count of zero yields an empty list.
        if(officeCount < 0)
        {
            offices = null;
        } else
        {
            offices = new ArrayList(officeCount);
            for(int index = 0; index < officeCount; index++)
                offices.add(parcel.readString());

        }
        InjectionUtil.setField(EventPayment.class, eventpayment, "offices", offices);
        eventpayment.orderStatus = parcel.readInt();
        // The nested view model is read at the same position where write placed it, between
        // orderStatus and paymentType.
        paymentMethodViewModel = EventPaymentMethodViewModel$$Parcelable.read(parcel, identitycollection);
        InjectionUtil.setField(EventPayment.class, eventpayment, "paymentMethodViewModel", paymentMethodViewModel);
        InjectionUtil.setField(EventPayment.class, eventpayment, "paymentType", Integer.valueOf(parcel.readInt()));
        InjectionUtil.setField(EventPayment.class, eventpayment, "total", Double.valueOf(parcel.readDouble()));
        InjectionUtil.setField(EventPayment.class, eventpayment, "eventTitle", parcel.readString());
        InjectionUtil.setField(EventPayment.class, eventpayment, "showingId", Integer.valueOf(parcel.readInt()));
        InjectionUtil.setField(EventPayment.class, eventpayment, "workingTimeEn", parcel.readString());
        InjectionUtil.setField(EventPayment.class, eventpayment, "currency", parcel.readString());
        InjectionUtil.setField(EventPayment.class, eventpayment, "deadline", parcel.readString());
        InjectionUtil.setField(EventPayment.class, eventpayment, "paymentName", parcel.readString());
        physicalValue = parcel.readInt();
        boolean isPhysical = false;
        if(physicalValue == 1)
            isPhysical = true;
        InjectionUtil.setField(EventPayment.class, eventpayment, "isPhysical", Boolean.valueOf(isPhysical));
        InjectionUtil.setField(EventPayment.class, eventpayment, "address", parcel.readString());
        // This is the presence flag for isProcessOrder: a negative value restores null, otherwise
        // a second int holds the value, so both ints are consumed only when the flag is
        // non-negative.
        if(parcel.readInt() < 0)
            processOrder = null;
        else
            processOrder = Boolean.valueOf(parcel.readInt() == 1);
        eventpayment.isProcessOrder = processOrder;
        boolean usePickupFreeTickets;
        if(parcel.readInt() == 1)
            usePickupFreeTickets = true;
        else
            usePickupFreeTickets = false;
        eventpayment.isUsePickupFreeTickets = usePickupFreeTickets;
        int itemCount = parcel.readInt();
        if(itemCount < 0)
        {
            paymentItems = null;
        } else
        {
            paymentItems = new ArrayList(itemCount);
            for(int index = 0; index < itemCount; index++)
                paymentItems.add(EventPaymentItems$$Parcelable.read(parcel, identitycollection));

        }
        InjectionUtil.setField(EventPayment.class, eventpayment, "eventPaymentItems", paymentItems);
        InjectionUtil.setField(EventPayment.class, eventpayment, "workingTime", parcel.readString());
        int officeEnCount = parcel.readInt();
        if(officeEnCount < 0)
        {
            officesEn = null;
        } else
        {
            officesEn = new ArrayList(officeEnCount);
            for(int index = 0; index < officeEnCount; index++)
                officesEn.add(parcel.readString());

        }
        InjectionUtil.setField(EventPayment.class, eventpayment, "officesEn", officesEn);
        InjectionUtil.setField(EventPayment.class, eventpayment, "billingCode", parcel.readString());
        eventpayment.deliveryFee = parcel.readLong();
        InjectionUtil.setField(EventPayment.class, eventpayment, "shippingFee", Float.valueOf(parcel.readFloat()));
        boolean physicalTicket;
        if(parcel.readInt() == 1)
            physicalTicket = true;
        else
            physicalTicket = false;
        eventpayment.isPhysicalTicket = physicalTicket;
        eventpayment.name = parcel.readString();
        InjectionUtil.setField(EventPayment.class, eventpayment, "refNo2", parcel.readString());
        eventpayment.totalDiscount = parcel.readLong();
        InjectionUtil.setField(EventPayment.class, eventpayment, "refNo1", parcel.readString());
        InjectionUtil.setField(EventPayment.class, eventpayment, "orderDate", parcel.readString());
        // Stores the finished object under the key read at the start, so later back-references to
        // that key return it.
        identitycollection.put(identity, eventpayment);
        return eventpayment;
    }
}
