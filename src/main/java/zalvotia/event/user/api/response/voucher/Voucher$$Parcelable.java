/*
 * Moves a Voucher, including its nested Merchant, into and out of an Android Parcel by reading and
 * setting private fields through reflection. writeToParcel and CREATOR each open a new
 * IdentityCollection and pass it to the static write and read. The Merchant is delegated to
 * Merchant$$Parcelable with that same collection. Every object is preceded by an integer identity,
 * so an instance met again in one pass is written as a bare key and restored as the same
 * reference. The sequence of values written must stay identical to the sequence read, since a
 * Parcel carries no field names.
 */
package zalvotia.event.user.api.response.voucher;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import zalvotia.event.user.models.MovieModels.Merchant;
import zalvotia.event.user.models.MovieModels.Merchant$$Parcelable;

public class Voucher$$Parcelable
    implements Parcelable, ParcelWrapper<zalvotia.event.user.api.response.voucher.Voucher>
{

    /**
     * The wrapped voucher, supplied to the constructor or produced by CREATOR; getParcel returns
     * this reference.
     */
    private zalvotia.event.user.api.response.voucher.Voucher voucher;
    /**
     * Android finds this static CREATOR to rebuild the wrapper, and each call starts with an empty
     * identity collection.
     */
    public static final Creator<Voucher$$Parcelable> CREATOR = new Creator<Voucher$$Parcelable>() {


        public Voucher$$Parcelable createFromParcel(Parcel parcel) {
            return new Voucher$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public Voucher$$Parcelable[] newArray(int size) {
            return new Voucher$$Parcelable[size] ;
        }

    }
    ;

    public Voucher$$Parcelable(zalvotia.event.user.api.response.voucher.Voucher voucher) {
        this.voucher = voucher;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(voucher, parcel, flags, new IdentityCollection());
    }

    public static void write(zalvotia.event.user.api.response.voucher.Voucher voucher, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means this voucher has not been written with this collection yet. Otherwise only its
        // earlier key goes out and none of its fields follow.
        int identity = identityMap .getKey(voucher);
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            identity = identityMap .put(voucher);
            parcel .writeInt(identity);
            // Order from here on is the wire format: code, expiryWarning, merchant, description,
            // sellPrice, isUsed, expiredAt, createdAt, password, imageUrl, name, id, sku, status.
            // read consumes them in exactly this sequence.
            parcel .writeString(InjectionUtil.getField(String.class, zalvotia.event.user.api.response.voucher.Voucher.class, voucher, "code"));
            parcel .writeString(InjectionUtil.getField(String.class, zalvotia.event.user.api.response.voucher.Voucher.class, voucher, "expiryWarning"));
            // The Merchant is written inline through its own wrapper with the shared identityMap.
            // A merchant instance already written in this pass costs only its key.
            Merchant$$Parcelable.write(InjectionUtil.getField(Merchant.class, zalvotia.event.user.api.response.voucher.Voucher.class, voucher, "merchant"), parcel, flags, identityMap);
            parcel .writeString(InjectionUtil.getField(String.class, zalvotia.event.user.api.response.voucher.Voucher.class, voucher, "description"));
            parcel .writeInt(InjectionUtil.getField(Integer.TYPE, zalvotia.event.user.api.response.voucher.Voucher.class, voucher, "sellPrice"));
            // A boolean is stored as an int, 1 for true and 0 for false; read treats only 1 as
            // true.
            parcel .writeInt(InjectionUtil.getField(Boolean.TYPE, zalvotia.event.user.api.response.voucher.Voucher.class, voucher, "isUsed")?1 :0);
            parcel .writeString(InjectionUtil.getField(String.class, zalvotia.event.user.api.response.voucher.Voucher.class, voucher, "expiredAt"));
            parcel .writeString(InjectionUtil.getField(String.class, zalvotia.event.user.api.response.voucher.Voucher.class, voucher, "createdAt"));
            parcel .writeString(InjectionUtil.getField(String.class, zalvotia.event.user.api.response.voucher.Voucher.class, voucher, "password"));
            parcel .writeString(InjectionUtil.getField(String.class, zalvotia.event.user.api.response.voucher.Voucher.class, voucher, "imageUrl"));
            parcel .writeString(InjectionUtil.getField(String.class, zalvotia.event.user.api.response.voucher.Voucher.class, voucher, "name"));
            parcel .writeString(InjectionUtil.getField(String.class, zalvotia.event.user.api.response.voucher.Voucher.class, voucher, "id"));
            parcel .writeString(InjectionUtil.getField(String.class, zalvotia.event.user.api.response.voucher.Voucher.class, voucher, "sku"));
            // The enum is stored by its Java constant name, such as ACTIVE, not by the lowercase
            // JSON name. A null status becomes a null string, so the slot is always present.
            Voucher.Status status = InjectionUtil.getField(zalvotia.event.user.api.response.voucher.Voucher.Status.class, zalvotia.event.user.api.response.voucher.Voucher.class, voucher, "status");
            parcel .writeString(((status == null)?null :status .name()));
        }
    }

    public int describeContents() {
        return  0;
    }

    public zalvotia.event.user.api.response.voucher.Voucher getParcel() {
        return voucher;
    }

    public static zalvotia.event.user.api.response.voucher.Voucher read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        // An identity seen before returns the instance already built. A reserved identity means
        // that voucher is still being filled, which is reported as a loop instead of handing out a
        // partial object.
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((zalvotia.event.user.api.response.voucher.Voucher) identityMap .get(identity));
        }
        // Registering the blank voucher before reading its fields means a nested read that points
        // back to it would find the reserved entry and not recurse forever.
        int reservation = identityMap .reserve();
        zalvotia.event.user.api.response.voucher.Voucher voucher = new zalvotia.event.user.api.response.voucher.Voucher();
        identityMap .put(reservation, voucher);
        InjectionUtil.setField(zalvotia.event.user.api.response.voucher.Voucher.class, voucher, "code", parcel .readString());
        InjectionUtil.setField(zalvotia.event.user.api.response.voucher.Voucher.class, voucher, "expiryWarning", parcel .readString());
        // The merchant is read at the same position it was written, through the same identityMap,
        // so a shared merchant comes back as one instance.
        InjectionUtil.setField(zalvotia.event.user.api.response.voucher.Voucher.class, voucher, "merchant", Merchant$$Parcelable.read(parcel, identityMap));
        InjectionUtil.setField(zalvotia.event.user.api.response.voucher.Voucher.class, voucher, "description", parcel .readString());
        InjectionUtil.setField(zalvotia.event.user.api.response.voucher.Voucher.class, voucher, "sellPrice", parcel .readInt());
        // Any value other than 1 reads back as false, matching the 1/0 encoding used by write.
        InjectionUtil.setField(zalvotia.event.user.api.response.voucher.Voucher.class, voucher, "isUsed", parcel .readInt() == 1);
        InjectionUtil.setField(zalvotia.event.user.api.response.voucher.Voucher.class, voucher, "expiredAt", parcel .readString());
        InjectionUtil.setField(zalvotia.event.user.api.response.voucher.Voucher.class, voucher, "createdAt", parcel .readString());
        InjectionUtil.setField(zalvotia.event.user.api.response.voucher.Voucher.class, voucher, "password", parcel .readString());
        InjectionUtil.setField(zalvotia.event.user.api.response.voucher.Voucher.class, voucher, "imageUrl", parcel .readString());
        InjectionUtil.setField(zalvotia.event.user.api.response.voucher.Voucher.class, voucher, "name", parcel .readString());
        InjectionUtil.setField(zalvotia.event.user.api.response.voucher.Voucher.class, voucher, "id", parcel .readString());
        InjectionUtil.setField(zalvotia.event.user.api.response.voucher.Voucher.class, voucher, "sku", parcel .readString());
        String statusName = parcel .readString();
        Voucher.Status status = null;
        // A null name restores a null status. Otherwise Enum.valueOf needs an exact constant name
        // and throws IllegalArgumentException for an unknown one, such as a lowercase JSON value.
        if (statusName != null) {
            status = Enum.valueOf(zalvotia.event.user.api.response.voucher.Voucher.Status.class, statusName);
        }
        InjectionUtil.setField(zalvotia.event.user.api.response.voucher.Voucher.class, voucher, "status", status);
        // The finished voucher is stored under the identity read from the parcel, so later keys
        // that repeat it return this object.
        identityMap .put(identity, voucher);
        return voucher;
    }

}
