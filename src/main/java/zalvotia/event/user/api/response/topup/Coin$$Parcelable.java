/*
 * Copies a Coin into and out of an Android Parcel one field at a time through reflection, so the
 * plain model can travel in intents and bundles. writeToParcel and CREATOR.createFromParcel each
 * start a fresh IdentityCollection and pass it to the static write and read. Other wrappers can
 * call write and read with a shared collection. Each instance is prefixed by an integer identity,
 * so a Coin referenced repeatedly is written once and rebuilt as one object.
 */
package zalvotia.event.user.api.response.topup;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Coin$$Parcelable
    implements Parcelable, ParcelWrapper<zalvotia.event.user.api.response.topup.Coin>
{

    /**
     * The wrapped model, set by the constructor or by CREATOR after a read; getParcel hands it
     * back as is.
     */
    private zalvotia.event.user.api.response.topup.Coin coin;
    public static final Creator<Coin$$Parcelable> CREATOR = new Creator<Coin$$Parcelable>() {


        public Coin$$Parcelable createFromParcel(Parcel parcel) {
            return new Coin$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public Coin$$Parcelable[] newArray(int size) {
            return new Coin$$Parcelable[size] ;
        }

    }
    ;

    public Coin$$Parcelable(zalvotia.event.user.api.response.topup.Coin coin) {
        this.coin = coin;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(coin, parcel, flags, new IdentityCollection());
    }

    public static void write(zalvotia.event.user.api.response.topup.Coin coin, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey returns -1 for an instance not yet in this collection. A known instance is
        // written as its identity alone, so writing the same Coin twice with one collection gives
        // its key plus four fields, then only that key.
        int identity = identityMap .getKey(coin);
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            identity = identityMap .put(coin);
            parcel .writeInt(identity);
            // Field order here must match read exactly (name, sellPrice, sku, coin); reordering
            // either side shifts every later value onto the wrong field.
            parcel .writeString(InjectionUtil.getField(String.class, zalvotia.event.user.api.response.topup.Coin.class, coin, "name"));
            parcel .writeInt(InjectionUtil.getField(Integer.TYPE, zalvotia.event.user.api.response.topup.Coin.class, coin, "sellPrice"));
            parcel .writeString(InjectionUtil.getField(String.class, zalvotia.event.user.api.response.topup.Coin.class, coin, "sku"));
            parcel .writeInt(InjectionUtil.getField(Integer.TYPE, zalvotia.event.user.api.response.topup.Coin.class, coin, "coin"));
        }
    }

    public int describeContents() {
        return  0;
    }

    public zalvotia.event.user.api.response.topup.Coin getParcel() {
        return coin;
    }

    public static zalvotia.event.user.api.response.topup.Coin read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        // An identity already present returns the existing object. A still-reserved identity means
        // that object is mid-construction, so an exception is thrown instead of returning a
        // half-built instance.
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((zalvotia.event.user.api.response.topup.Coin) identityMap .get(identity));
        }
        // The empty Coin is registered before its fields are read, then stored again under the
        // parcel's identity so later references resolve to this same instance.
        int reservation = identityMap .reserve();
        zalvotia.event.user.api.response.topup.Coin coin = new zalvotia.event.user.api.response.topup.Coin();
        identityMap .put(reservation, coin);
        InjectionUtil.setField(zalvotia.event.user.api.response.topup.Coin.class, coin, "name", parcel .readString());
        InjectionUtil.setField(zalvotia.event.user.api.response.topup.Coin.class, coin, "sellPrice", parcel .readInt());
        InjectionUtil.setField(zalvotia.event.user.api.response.topup.Coin.class, coin, "sku", parcel .readString());
        InjectionUtil.setField(zalvotia.event.user.api.response.topup.Coin.class, coin, "coin", parcel .readInt());
        identityMap .put(identity, coin);
        return coin;
    }

}
