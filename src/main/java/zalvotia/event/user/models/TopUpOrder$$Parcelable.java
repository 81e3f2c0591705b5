/*
 * Converts a TopUpOrder, including the fields it inherits from DataOrder, to and from an Android
 * Parcel for Parceler. The static write emits an identity int and then every field in a fixed
 * sequence. It nests OrderSummary, Movie, PaymentMethod, PaymentMetadata and MovieShowing records
 * through their own wrappers, all sharing the same IdentityCollection, and read consumes that
 * sequence in the same order. TopUpOrder's own fields go through InjectionUtil reflection, while
 * the inherited ones are assigned directly. Adding or reordering a field means changing both
 * methods at the same position, or every later value is read into the wrong field.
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

import zalvotia.event.user.models.MovieModels.Movie$$Parcelable;
import zalvotia.event.user.models.MovieModels.MovieShowing$$Parcelable;
import zalvotia.event.user.models.MovieModels.PaymentMethod$$Parcelable;

public class TopUpOrder$$Parcelable
    implements Parcelable, ParcelWrapper<TopUpOrder>
{

    private TopUpOrder topUpOrder$$0;
    public static final android.os.Parcelable.Creator<TopUpOrder$$Parcelable> CREATOR = new Creator<TopUpOrder$$Parcelable>() {


        public TopUpOrder$$Parcelable createFromParcel(Parcel parcel)
        {
            return new TopUpOrder$$Parcelable(TopUpOrder$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public TopUpOrder$$Parcelable[] newArray(int size)
        {
            return new TopUpOrder$$Parcelable[size];
        }

    }
;

    public TopUpOrder$$Parcelable(TopUpOrder topUpOrder)
    {
        topUpOrder$$0 = topUpOrder;
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(topUpOrder$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * A previously written order yields only its key. Otherwise the key from put is written before
     * any field, because read takes that int first to decide between reusing an instance and
     * building a new one.
     */
    public static void write(TopUpOrder topUpOrder, Parcel parcel, int flags, IdentityCollection identityCollection)
    {
        int identity = identityCollection.getKey(topUpOrder);
        if (identity != -1)
        {
            parcel.writeInt(identity);
        } else
        {
            parcel.writeInt(identityCollection.put(topUpOrder));
            // A null summary is written as count -1 with no entries, while an empty list is
            // written as 0, so read can tell null from empty.
            if (InjectionUtil.getField(new org.parceler.InjectionUtil.GenericType<List<OrderSummary>>()
, zalvotia.event.user.models.TopUpOrder.class, topUpOrder, "summary") == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(((List)InjectionUtil.getField(new org.parceler.InjectionUtil.GenericType<List<OrderSummary>>()
, zalvotia.event.user.models.TopUpOrder.class, topUpOrder, "summary")).size());
                // Each entry is written in the loop's update clause. Two summaries produce the
                // count 2 followed by two OrderSummary records, each starting with its own
                // identity int.
                for (Iterator iterator = ((List)InjectionUtil.getField(new org.parceler.InjectionUtil.GenericType<List<OrderSummary>>()
, zalvotia.event.user.models.TopUpOrder.class, topUpOrder, "summary")).iterator(); iterator.hasNext(); OrderSummary$$Parcelable.write((OrderSummary)iterator.next(), parcel, flags, identityCollection));
            }
            // These strings may be null, since Parcel.writeString records null and readString
            // returns it.
            parcel.writeString((String)InjectionUtil.getField(java.lang.String.class, zalvotia.event.user.models.TopUpOrder.class, topUpOrder, "createdAt"));
            parcel.writeString((String)InjectionUtil.getField(java.lang.String.class, zalvotia.event.user.models.TopUpOrder.class, topUpOrder, "source"));
            parcel.writeInt(((Integer)InjectionUtil.getField(Integer.TYPE, zalvotia.event.user.models.TopUpOrder.class, topUpOrder, "customer_id")).intValue());
            parcel.writeString((String)InjectionUtil.getField(java.lang.String.class, zalvotia.event.user.models.TopUpOrder.class, topUpOrder, "updatedAt"));
            // Nested objects share this IdentityCollection, so a Movie already written in the same
            // parcel is emitted again only as its key.
            Movie$$Parcelable.write(topUpOrder.movie, parcel, flags, identityCollection);
            parcel.writeString(topUpOrder.externalBookingId);
            parcel.writeString(topUpOrder.userNote);
            parcel.writeString(topUpOrder.orderNote);
            parcel.writeString(topUpOrder.description);
            parcel.writeString(topUpOrder.failUrl);
            parcel.writeString(topUpOrder.transactionID);
            parcel.writeString(topUpOrder.checkInCode);
            parcel.writeString(topUpOrder.bookingStatus);
            parcel.writeString(topUpOrder.id);
            parcel.writeString(topUpOrder.paymentStatus);
            parcel.writeString(topUpOrder.email);
            // Boxed grandTotal gets a presence flag. Null writes only -1, while 150000.0 writes 1
            // and then the double.
            if (topUpOrder.grandTotal == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(1);
                parcel.writeDouble(topUpOrder.grandTotal.doubleValue());
            }
            parcel.writeString(topUpOrder.successUrl);
            parcel.writeString(topUpOrder.paymentUrl);
            parcel.writeString(topUpOrder.adminNote);
            parcel.writeString(topUpOrder.scanCode);
            parcel.writeString(topUpOrder.phone);
            PaymentMethod$$Parcelable.write(topUpOrder.paymentMethod, parcel, flags, identityCollection);
            DataOrder$PaymentMetadata$$Parcelable.write(topUpOrder.paymentMetadata, parcel, flags, identityCollection);
            parcel.writeString(topUpOrder.orderCode);
            parcel.writeString(topUpOrder.scanType);
            // externalStatus is looked up on DataOrder.class rather than TopUpOrder.class, so
            // reflection targets the class that declares it.
            parcel.writeString((String)InjectionUtil.getField(java.lang.String.class, zalvotia.event.user.models.DataOrder.class, topUpOrder, "externalStatus"));
            MovieShowing$$Parcelable.write(topUpOrder.showing, parcel, flags, identityCollection);
            parcel.writeString(topUpOrder.status);
        }
    }

    public TopUpOrder getParcel()
    {
        return topUpOrder$$0;
    }

    /**
     * Rebuilds an order from the sequence write produced. A key that is already complete returns
     * the shared instance. A key that is still reserved aborts with ParcelerRuntimeException,
     * because the object is needed before it is built.
     */
    public static TopUpOrder read(Parcel parcel, IdentityCollection identityCollection)
    {
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity))
        {
            if (identityCollection.isReserved(identity))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                return (TopUpOrder)identityCollection.get(identity);
            }
        }
        // The empty order is entered into the collection before any field or nested record is
        // read.
        int reservedKey = identityCollection.reserve();
        TopUpOrder topUpOrder = new TopUpOrder();
        identityCollection.put(reservedKey, topUpOrder);
        List<OrderSummary> list;
        // A negative count restores a null summary. Zero yields an empty ArrayList, and any other
        // count pre-sizes the list to that count.
        int count = parcel.readInt();
        if (count < 0)
        {
            list = null;
        } else
        {
            list = new ArrayList<OrderSummary>(count);
            for (int index = 0; index < count; index++)
            {
                list.add(OrderSummary$$Parcelable.read(parcel, identityCollection));
            }

        }
        InjectionUtil.setField(zalvotia.event.user.models.TopUpOrder.class, topUpOrder, "summary", list);
        InjectionUtil.setField(zalvotia.event.user.models.TopUpOrder.class, topUpOrder, "createdAt", parcel.readString());
        InjectionUtil.setField(zalvotia.event.user.models.TopUpOrder.class, topUpOrder, "source", parcel.readString());
        InjectionUtil.setField(zalvotia.event.user.models.TopUpOrder.class, topUpOrder, "customer_id", Integer.valueOf(parcel.readInt()));
        InjectionUtil.setField(zalvotia.event.user.models.TopUpOrder.class, topUpOrder, "updatedAt", parcel.readString());
        topUpOrder.movie = Movie$$Parcelable.read(parcel, identityCollection);
        topUpOrder.externalBookingId = parcel.readString();
        topUpOrder.userNote = parcel.readString();
        topUpOrder.orderNote = parcel.readString();
        topUpOrder.description = parcel.readString();
        topUpOrder.failUrl = parcel.readString();
        topUpOrder.transactionID = parcel.readString();
        topUpOrder.checkInCode = parcel.readString();
        topUpOrder.bookingStatus = parcel.readString();
        topUpOrder.id = parcel.readString();
        topUpOrder.paymentStatus = parcel.readString();
        topUpOrder.email = parcel.readString();
        // A negative flag means no double follows and grandTotal stays null. Any other value means
        // exactly one double follows.
        int grandTotalFlag = parcel.readInt();
        Double grandTotal;
        if (grandTotalFlag < 0)
        {
            grandTotal = null;
        } else
        {
            grandTotal = Double.valueOf(parcel.readDouble());
        }
        topUpOrder.grandTotal = grandTotal;
        topUpOrder.successUrl = parcel.readString();
        topUpOrder.paymentUrl = parcel.readString();
        topUpOrder.adminNote = parcel.readString();
        topUpOrder.scanCode = parcel.readString();
        topUpOrder.phone = parcel.readString();
        topUpOrder.paymentMethod = PaymentMethod$$Parcelable.read(parcel, identityCollection);
        topUpOrder.paymentMetadata = DataOrder$PaymentMetadata$$Parcelable.read(parcel, identityCollection);
        topUpOrder.orderCode = parcel.readString();
        topUpOrder.scanType = parcel.readString();
        InjectionUtil.setField(zalvotia.event.user.models.DataOrder.class, topUpOrder, "externalStatus", parcel.readString());
        topUpOrder.showing = MovieShowing$$Parcelable.read(parcel, identityCollection);
        topUpOrder.status = parcel.readString();
        // Final registration under the parcel's key lets later references to that key return this
        // finished order.
        identityCollection.put(identity, topUpOrder);
        return topUpOrder;
    }

}
