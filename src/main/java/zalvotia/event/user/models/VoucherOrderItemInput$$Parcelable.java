/*
 * Parcels a VoucherOrderItemInput, which holds a quantity and an sku, with Parceler's
 * identity-tracked scheme: the wrapper's writeToParcel and CREATOR each open a fresh
 * IdentityCollection and call the static write and read. write sends an item already seen as its
 * key alone, and otherwise its key, quantity and sku. read must take the values back in that same
 * order.
 */
package zalvotia.event.user.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class VoucherOrderItemInput$$Parcelable
    implements Parcelable, ParcelWrapper<zalvotia.event.user.models.VoucherOrderItemInput>
{

    /**
     * The wrapped item, returned unchanged by getParcel.
     */
    private zalvotia.event.user.models.VoucherOrderItemInput voucherOrderItemInput$$0;
    public final static Parcelable.Creator<VoucherOrderItemInput$$Parcelable> CREATOR = new Creator<VoucherOrderItemInput$$Parcelable>() {


        public VoucherOrderItemInput$$Parcelable createFromParcel(Parcel parcel$$1) {
            // A new identity map per parcel means keys are meaningful only within this parcel.
            return new VoucherOrderItemInput$$Parcelable(read(parcel$$1, new IdentityCollection()));
        }


        public VoucherOrderItemInput$$Parcelable[] newArray(int size) {
            return new VoucherOrderItemInput$$Parcelable[size] ;
        }

    }
    ;

    public VoucherOrderItemInput$$Parcelable(zalvotia.event.user.models.VoucherOrderItemInput voucherOrderItemInput$$2) {
        voucherOrderItemInput$$0 = voucherOrderItemInput$$2;
    }


    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(voucherOrderItemInput$$0, parcel$$0, flags, new IdentityCollection());
    }


    /**
     * Both fields are private, so they are read through InjectionUtil reflection.
     */
    public static void write(zalvotia.event.user.models.VoucherOrderItemInput voucherOrderItemInput$$1, Parcel parcel$$2, int flags, IdentityCollection identityMap$$1) {
        int identity$$2 = identityMap$$1 .getKey(voucherOrderItemInput$$1);
        // A known item is written as its key only, and read returns the instance it built earlier
        // for that key.
        if (identity$$2 != -1) {
            parcel$$2 .writeInt(identity$$2);
        } else {
            parcel$$2 .writeInt(identityMap$$1 .put(voucherOrderItemInput$$1));
            // quantity goes before sku; read keeps this order, and swapping either side would make
            // read consume the sku's data as the int.
            parcel$$2 .writeInt(InjectionUtil.getField(int.class, zalvotia.event.user.models.VoucherOrderItemInput.class, voucherOrderItemInput$$1, "quantity"));
            parcel$$2 .writeString(InjectionUtil.getField(java.lang.String.class, zalvotia.event.user.models.VoucherOrderItemInput.class, voucherOrderItemInput$$1, "sku"));
        }
    }


    public zalvotia.event.user.models.VoucherOrderItemInput getParcel() {
        return voucherOrderItemInput$$0;
    }


    public static zalvotia.event.user.models.VoucherOrderItemInput read(Parcel parcel$$3, IdentityCollection identityMap$$2) {
        int identity$$3 = parcel$$3 .readInt();
        if (identityMap$$2 .containsKey(identity$$3)) {
            // A key still reserved means the item is referenced while its own fields are being
            // read, which cannot be resolved, so reading stops.
            if (identityMap$$2 .isReserved(identity$$3)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((zalvotia.event.user.models.VoucherOrderItemInput) identityMap$$2 .get(identity$$3));
        } else {
            int key$$3 = identityMap$$2 .reserve();
            zalvotia.event.user.models.VoucherOrderItemInput voucherOrderItemInput$$4 = new zalvotia.event.user.models.VoucherOrderItemInput();
            // The empty item is registered before its fields are read and registered again under
            // the parcel's key once it is filled.
            identityMap$$2 .put(key$$3, voucherOrderItemInput$$4);
            InjectionUtil.setField(zalvotia.event.user.models.VoucherOrderItemInput.class, voucherOrderItemInput$$4, "quantity", parcel$$3 .readInt());
            InjectionUtil.setField(zalvotia.event.user.models.VoucherOrderItemInput.class, voucherOrderItemInput$$4, "sku", parcel$$3 .readString());
            identityMap$$2 .put(identity$$3, voucherOrderItemInput$$4);
            return voucherOrderItemInput$$4;
        }
    }


    /**
     * Returning 0 declares no special contents such as file descriptors.
     */
    public int describeContents() {
        return  0;
    }

}
