/*
 * Lets an OrderDetails travel through an Android Parcel, copying its private fields by name
 * through InjectionUtil. writeToParcel and CREATOR each open a fresh IdentityCollection and
 * delegate to the static write and read. An identity key precedes the fields, so a repeated
 * instance is written once and rebuilt once, and read must consume values in the order write emits
 * them.
 */
package zalvotia.event.user.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class OrderDetails$$Parcelable implements Parcelable, ParcelWrapper<OrderDetails> {

    private OrderDetails orderDetails$$0;

    public OrderDetails$$Parcelable(OrderDetails orderDetails) {
        orderDetails$$0 = orderDetails;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(orderDetails$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(OrderDetails orderDetails, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey returns -1 for an instance not yet written; any other key is written alone as a
        // back reference.
        int identity = identityMap.getKey(orderDetails);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // After the new key come unitPrice, quantity, discountPerTicket, ticketTypeId,
            // ticketType and id, the order read follows.
            parcel.writeInt(identityMap.put(orderDetails));
            parcel.writeDouble(InjectionUtil.getField(double.class, OrderDetails.class, orderDetails, "unitPrice"));
            parcel.writeInt(InjectionUtil.getField(int.class, OrderDetails.class, orderDetails, "quantity"));
            parcel.writeDouble(InjectionUtil.getField(double.class, OrderDetails.class, orderDetails, "discountPerTicket"));
            parcel.writeString(InjectionUtil.getField(String.class, OrderDetails.class, orderDetails, "ticketTypeId"));
            parcel.writeString(InjectionUtil.getField(String.class, OrderDetails.class, orderDetails, "ticketType"));
            parcel.writeString(InjectionUtil.getField(String.class, OrderDetails.class, orderDetails, "id"));
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public OrderDetails getParcel() {
        return orderDetails$$0;
    }

    public static final Parcelable.Creator<OrderDetails$$Parcelable> CREATOR = new Parcelable.Creator<OrderDetails$$Parcelable>() {
        @Override
        public OrderDetails$$Parcelable createFromParcel(Parcel parcel) {
            return new OrderDetails$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public OrderDetails$$Parcelable[] newArray(int size) {
            return new OrderDetails$$Parcelable[size];
        }
    };

    public static OrderDetails read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A known key returns the instance already rebuilt, so shared references stay shared.
        if (identityMap.containsKey(identity)) {
            // A reserved key marks an instance still being filled in, a loop read cannot resolve,
            // so it throws.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (OrderDetails) identityMap.get(identity);
        }
        // The empty object is registered under a reserved key before any field is read.
        int reservedIdentity = identityMap.reserve();
        OrderDetails orderDetails = new OrderDetails();
        identityMap.put(reservedIdentity, orderDetails);
        double unitPrice = parcel.readDouble();
        InjectionUtil.setField(OrderDetails.class, orderDetails, "unitPrice", unitPrice);
        int quantity = parcel.readInt();
        InjectionUtil.setField(OrderDetails.class, orderDetails, "quantity", quantity);
        double discountPerTicket = parcel.readDouble();
        InjectionUtil.setField(OrderDetails.class, orderDetails, "discountPerTicket", discountPerTicket);
        String ticketTypeId = parcel.readString();
        InjectionUtil.setField(OrderDetails.class, orderDetails, "ticketTypeId", ticketTypeId);
        String ticketType = parcel.readString();
        InjectionUtil.setField(OrderDetails.class, orderDetails, "ticketType", ticketType);
        String id = parcel.readString();
        InjectionUtil.setField(OrderDetails.class, orderDetails, "id", id);
        // The completed object is also stored under the parcel's key for later back references.
        identityMap.put(identity, orderDetails);
        return orderDetails;
    }
}
