/*
 * Parcel wrapper for DataOrder.PaymentMetadata that moves its two private fields, requestBody and
 * paymentMethod, through InjectionUtil by field name. write records the object's identity, then
 * hands requestBody to the MomoPaymentOrderData wrapper and writes paymentMethod as a string. read
 * reverses this in the same order. DataOrder$$Parcelable calls the static write and read directly
 * and passes its own IdentityCollection, so metadata shared within one parcel is written once.
 */
package zalvotia.event.user.models;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class DataOrder$PaymentMetadata$$Parcelable implements Parcelable, ParcelWrapper<zalvotia.event.user.models.DataOrder.PaymentMetadata> {

    /**
     * The metadata instance being wrapped; getParcel returns it.
     */
    private zalvotia.event.user.models.DataOrder.PaymentMetadata paymentMetadata$$4;

    public static final Parcelable.Creator<zalvotia.event.user.models.DataOrder$PaymentMetadata$$Parcelable> CREATOR = new Parcelable.Creator<zalvotia.event.user.models.DataOrder$PaymentMetadata$$Parcelable>() {
        @Override
        public zalvotia.event.user.models.DataOrder$PaymentMetadata$$Parcelable createFromParcel(
                android.os.Parcel parcel$$16)
        {
            // A top-level read starts with an empty IdentityCollection of its own.
            return new zalvotia.event.user.models.DataOrder$PaymentMetadata$$Parcelable(read(parcel$$16, new org.parceler.IdentityCollection()));
        }

        @Override
        public zalvotia.event.user.models.DataOrder$PaymentMetadata$$Parcelable[] newArray(int size) {
            return new zalvotia.event.user.models.DataOrder$PaymentMetadata$$Parcelable[size];
        }

    };

    public DataOrder$PaymentMetadata$$Parcelable(zalvotia.event.user.models.DataOrder.PaymentMetadata paymentMetadata$$4) {
        this.paymentMetadata$$4 = paymentMetadata$$4;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$17, int flags) {
        // Writing the wrapper directly, not as part of an order, also starts a fresh identity
        // numbering.
        write(paymentMetadata$$4, parcel$$17, flags, new org.parceler.IdentityCollection());
    }

    public static void write(zalvotia.event.user.models.DataOrder.PaymentMetadata paymentMetadata$$3, android.os.Parcel parcel$$13, int flags, org.parceler.IdentityCollection identityMap$$5) {
        // A result other than -1 means this metadata was already written in this parcel, so only
        // its number is emitted.
        int identity$$5 = identityMap$$5.getKey(paymentMetadata$$3); 
        if (identity$$5 != -1) {
            parcel$$13.writeInt(identity$$5);
            return;
        }
        identity$$5 = identityMap$$5.put(paymentMetadata$$3);
        parcel$$13.writeInt(identity$$5);
        // requestBody is private and is fetched by name; renaming the field breaks serialization
        // at run time.
        zalvotia.event.user.models.momo.MomoPaymentOrder$MomoPaymentOrderData$$Parcelable.write(((zalvotia.event.user.models.momo.MomoPaymentOrder.MomoPaymentOrderData) org.parceler.InjectionUtil.getField(zalvotia.event.user.models.momo.MomoPaymentOrder.MomoPaymentOrderData.class, zalvotia.event.user.models.DataOrder.PaymentMetadata.class, paymentMetadata$$3, "requestBody")), parcel$$13, flags, identityMap$$5);
        // This paymentMethod is the metadata's own String field, separate from the order's
        // PaymentMethod object.
        parcel$$13.writeString(((String) org.parceler.InjectionUtil.getField(java.lang.String.class, zalvotia.event.user.models.DataOrder.PaymentMetadata.class, paymentMetadata$$3, "paymentMethod")));
    }

    @Override
    public zalvotia.event.user.models.DataOrder.PaymentMetadata getParcel() {
        return paymentMetadata$$4;
    }

    public static zalvotia.event.user.models.DataOrder.PaymentMetadata read(android.os.Parcel parcel$$18, org.parceler.IdentityCollection identityMap$$6) {
        int identity$$6 = parcel$$18.readInt();
        if (identityMap$$6.containsKey(identity$$6)) {
            // A reserved identity means the metadata is still under construction, which signals a
            // reference loop.
            if (identityMap$$6.isReserved(identity$$6)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((zalvotia.event.user.models.DataOrder.PaymentMetadata) identityMap$$6.get(identity$$6));
        }
        // Reserve a slot first so that a reference back to this instance is detected as a loop
        int key = identityMap$$6.reserve();
        // Registered under the reserved key before its fields are read, so nested data referring
        // back to it can resolve.
        zalvotia.event.user.models.DataOrder.PaymentMetadata paymentMetadata$$2 = new zalvotia.event.user.models.DataOrder.PaymentMetadata();
        identityMap$$6.put(key, paymentMetadata$$2);
        // requestBody must be read before paymentMethod, matching the order in which write emitted
        // them.
        org.parceler.InjectionUtil.setField(zalvotia.event.user.models.DataOrder.PaymentMetadata.class, paymentMetadata$$2, "requestBody", zalvotia.event.user.models.momo.MomoPaymentOrder$MomoPaymentOrderData$$Parcelable.read(parcel$$18, identityMap$$6));
        org.parceler.InjectionUtil.setField(zalvotia.event.user.models.DataOrder.PaymentMetadata.class, paymentMetadata$$2, "paymentMethod", parcel$$18.readString());
        // Stores the finished object under the identity number read from the parcel.
        identityMap$$6.put(identity$$6, paymentMetadata$$2);
        return paymentMetadata$$2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
