/*
 * Wraps a DataOrder so Android can put it into a Parcel and rebuild it on the other side, using
 * Parceler's ParcelWrapper contract. write emits each field in a fixed order and read consumes
 * them in exactly the same order, so the two methods must always be changed together. Nested
 * objects (movie, payment method, payment metadata, showing) are handed to their own wrappers with
 * the same IdentityCollection. As a result, an object reached twice in one parcel is written once
 * and later referred to only by its identity number. Private fields are reached by name through
 * InjectionUtil rather than by direct access.
 */
package zalvotia.event.user.models;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class DataOrder$$Parcelable implements Parcelable, ParcelWrapper<zalvotia.event.user.models.DataOrder> {

    /**
     * The order being wrapped; getParcel returns this same instance.
     */
    private zalvotia.event.user.models.DataOrder dataOrder$$2;

    /**
     * Android calls this creator to rebuild the wrapper, and through read, the DataOrder, from an
     * incoming Parcel.
     */
    public static final Parcelable.Creator<zalvotia.event.user.models.DataOrder$$Parcelable> CREATOR = new Parcelable.Creator<zalvotia.event.user.models.DataOrder$$Parcelable>() {
        @Override
        public zalvotia.event.user.models.DataOrder$$Parcelable createFromParcel(
                android.os.Parcel parcel$$1)
        {
            // A fresh IdentityCollection per top-level parcel means identity numbers are only
            // meaningful within one parcel.
            return new zalvotia.event.user.models.DataOrder$$Parcelable(read(parcel$$1, new org.parceler.IdentityCollection()));
        }

        @Override
        public zalvotia.event.user.models.DataOrder$$Parcelable[] newArray(int size) {
            return new zalvotia.event.user.models.DataOrder$$Parcelable[size];
        }

    };

    public DataOrder$$Parcelable(zalvotia.event.user.models.DataOrder dataOrder$$2) {
        this.dataOrder$$2 = dataOrder$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$2, int flags) {
        // A new IdentityCollection here matches the fresh one used in createFromParcel, so both
        // sides number objects starting from the same empty state.
        write(dataOrder$$2, parcel$$2, flags, new org.parceler.IdentityCollection());
    }

    public static void write(zalvotia.event.user.models.DataOrder dataOrder$$0, android.os.Parcel parcel$$0, int flags, org.parceler.IdentityCollection identityMap$$0) {
        // getKey returns -1 for an object not yet written in this parcel.
        int identity$$0 = identityMap$$0.getKey(dataOrder$$0); 
        // An order already written earlier in this parcel is sent only as its identity number, and
        // read then returns the same instance instead of a copy.
        if (identity$$0 != -1) {
            parcel$$0.writeInt(identity$$0);
            return;
        }
        // put assigns the next identity number, which is written first so read can register the
        // object under it.
        identity$$0 = identityMap$$0.put(dataOrder$$0);
        parcel$$0.writeInt(identity$$0);
        // Field order from here on is the wire format; it must match read line for line, or every
        // later value is read into the wrong field.
        zalvotia.event.user.models.MovieModels.Movie$$Parcelable.write(dataOrder$$0.movie, parcel$$0, flags, identityMap$$0);
        parcel$$0.writeString(dataOrder$$0.externalBookingId);
        parcel$$0.writeString(dataOrder$$0.userNote);
        parcel$$0.writeString(dataOrder$$0.orderNote);
        parcel$$0.writeString(dataOrder$$0.description);
        parcel$$0.writeString(dataOrder$$0.failUrl);
        parcel$$0.writeString(dataOrder$$0.transactionID);
        parcel$$0.writeString(dataOrder$$0.checkInCode);
        parcel$$0.writeString(dataOrder$$0.bookingStatus);
        parcel$$0.writeString(dataOrder$$0.id);
        parcel$$0.writeString(dataOrder$$0.paymentStatus);
        parcel$$0.writeString(dataOrder$$0.email);
        // A boxed total needs a presence marker: for example 12.5 writes 1 then 12.5, while null
        // writes only -1 and no double.
        if (dataOrder$$0.grandTotal == null) {
            parcel$$0.writeInt(-1);
        } else {
            parcel$$0.writeInt(1);
            parcel$$0.writeDouble(dataOrder$$0.grandTotal);
        }
        parcel$$0.writeString(dataOrder$$0.successUrl);
        parcel$$0.writeString(dataOrder$$0.paymentUrl);
        parcel$$0.writeString(dataOrder$$0.adminNote);
        parcel$$0.writeString(dataOrder$$0.scanCode);
        parcel$$0.writeString(dataOrder$$0.phone);
        zalvotia.event.user.models.MovieModels.PaymentMethod$$Parcelable.write(dataOrder$$0.paymentMethod, parcel$$0, flags, identityMap$$0);
        zalvotia.event.user.models.DataOrder$PaymentMetadata$$Parcelable.write(dataOrder$$0.paymentMetadata, parcel$$0, flags, identityMap$$0);
        parcel$$0.writeString(dataOrder$$0.orderCode);
        parcel$$0.writeString(dataOrder$$0.scanType);
        // externalStatus is read by field name through reflection, so renaming that field in
        // DataOrder breaks this at run time, not at compile time.
        parcel$$0.writeString(((String) org.parceler.InjectionUtil.getField(java.lang.String.class, zalvotia.event.user.models.DataOrder.class, dataOrder$$0, "externalStatus")));
        zalvotia.event.user.models.MovieModels.MovieShowing$$Parcelable.write(dataOrder$$0.showing, parcel$$0, flags, identityMap$$0);
        parcel$$0.writeString(dataOrder$$0.status);
    }

    @Override
    public zalvotia.event.user.models.DataOrder getParcel() {
        return dataOrder$$2;
    }

    /**
     * Rebuilds a DataOrder from the parcel, resolving back-references through the shared identity
     * map.
     */
    public static zalvotia.event.user.models.DataOrder read(android.os.Parcel parcel$$3, org.parceler.IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3.readInt();
        if (identityMap$$1.containsKey(identity$$1)) {
            // A reserved slot means this object is still being built higher up the call chain, so
            // a reference to it cannot be satisfied and reading stops with an exception.
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((zalvotia.event.user.models.DataOrder) identityMap$$1.get(identity$$1));
        }
        // Reserve a slot first so that a reference back to this instance is detected as a loop
        int key = identityMap$$1.reserve();
        // The empty instance is created and registered before any field is read, so nested objects
        // that refer back to this order resolve to it.
        zalvotia.event.user.models.DataOrder dataOrder$$1 = new zalvotia.event.user.models.DataOrder();
        identityMap$$1.put(key, dataOrder$$1);
        dataOrder$$1.movie = zalvotia.event.user.models.MovieModels.Movie$$Parcelable.read(parcel$$3, identityMap$$1);
        dataOrder$$1.externalBookingId = parcel$$3.readString();
        dataOrder$$1.userNote = parcel$$3.readString();
        dataOrder$$1.orderNote = parcel$$3.readString();
        dataOrder$$1.description = parcel$$3.readString();
        dataOrder$$1.failUrl = parcel$$3.readString();
        dataOrder$$1.transactionID = parcel$$3.readString();
        dataOrder$$1.checkInCode = parcel$$3.readString();
        dataOrder$$1.bookingStatus = parcel$$3.readString();
        dataOrder$$1.id = parcel$$3.readString();
        dataOrder$$1.paymentStatus = parcel$$3.readString();
        dataOrder$$1.email = parcel$$3.readString();
        // Any negative marker means the total was null; otherwise a double follows.
        int int$$1 = parcel$$3.readInt();
        if (int$$1 < 0) {
            dataOrder$$1.grandTotal = null;
        } else {
            dataOrder$$1.grandTotal = parcel$$3.readDouble();
        }
        dataOrder$$1.successUrl = parcel$$3.readString();
        dataOrder$$1.paymentUrl = parcel$$3.readString();
        dataOrder$$1.adminNote = parcel$$3.readString();
        dataOrder$$1.scanCode = parcel$$3.readString();
        dataOrder$$1.phone = parcel$$3.readString();
        dataOrder$$1.paymentMethod = zalvotia.event.user.models.MovieModels.PaymentMethod$$Parcelable.read(parcel$$3, identityMap$$1);
        dataOrder$$1.paymentMetadata = zalvotia.event.user.models.DataOrder$PaymentMetadata$$Parcelable.read(parcel$$3, identityMap$$1);
        dataOrder$$1.orderCode = parcel$$3.readString();
        dataOrder$$1.scanType = parcel$$3.readString();
        // Written back by name through reflection, mirroring the getField call in write.
        org.parceler.InjectionUtil.setField(zalvotia.event.user.models.DataOrder.class, dataOrder$$1, "externalStatus", parcel$$3.readString());
        dataOrder$$1.showing = zalvotia.event.user.models.MovieModels.MovieShowing$$Parcelable.read(parcel$$3, identityMap$$1);
        dataOrder$$1.status = parcel$$3.readString();
        // Registers the finished order under the identity number from the parcel, so later
        // references to that number return this object.
        identityMap$$1.put(identity$$1, dataOrder$$1);
        return dataOrder$$1;
    }

    @Override
    public int describeContents() {
        // Zero tells Android the parcel carries no file descriptors.
        return 0;
    }

}
