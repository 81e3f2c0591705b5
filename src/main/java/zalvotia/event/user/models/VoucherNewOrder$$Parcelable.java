/*
 * Moves a VoucherNewOrder across an Android Parcel by writing its countDownTimer and then handing
 * its voucherOrder to VoucherOrder$$Parcelable. Both use the same IdentityCollection, so an object
 * is written in full once and later appearances are written as its int key. writeToParcel and
 * CREATOR each start a new collection, and read must mirror write's order exactly.
 */
package zalvotia.event.user.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class VoucherNewOrder$$Parcelable
    implements Parcelable, ParcelWrapper<zalvotia.event.user.models.VoucherNewOrder>
{

  /**
   * The wrapped order, set by the constructor and returned by getParcel.
   */
  private zalvotia.event.user.models.VoucherNewOrder voucherNewOrder$$2;
  public static final Creator<VoucherNewOrder$$Parcelable> CREATOR = new Creator<VoucherNewOrder$$Parcelable>() {


    public VoucherNewOrder$$Parcelable createFromParcel(Parcel parcel) {
      return new VoucherNewOrder$$Parcelable(VoucherNewOrder$$Parcelable.read(parcel, new IdentityCollection()));
    }

    public VoucherNewOrder$$Parcelable[] newArray(int size) {
      return new VoucherNewOrder$$Parcelable[size] ;
    }

  }
  ;

  public VoucherNewOrder$$Parcelable(zalvotia.event.user.models.VoucherNewOrder voucherNewOrder$$2) {
    this.voucherNewOrder$$2 = voucherNewOrder$$2;
  }

  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(voucherNewOrder$$2, parcel$$0, flags, new IdentityCollection());
  }

  /**
   * An order already in identityMap is written as its key only. Otherwise the new key from put is
   * written, then countDownTimer, then the nested voucherOrder.
   */
  public static void write(zalvotia.event.user.models.VoucherNewOrder voucherNewOrder$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0 .getKey(voucherNewOrder$$1);
    if (identity$$0 != (-1)) {
      parcel$$1 .writeInt(identity$$0);
    } else {
      parcel$$1 .writeInt(identityMap$$0 .put(voucherNewOrder$$1));
      parcel$$1 .writeInt(((int)InjectionUtil.getField(int.class, VoucherNewOrder.class, voucherNewOrder$$1, "countDownTimer")));
      // The same identityMap and flags go to the nested write so keys stay unique across the whole
      // parcel. A VoucherOrder shared with another object is then written once.
      VoucherOrder$$Parcelable.write(((VoucherOrder)InjectionUtil.getField(VoucherOrder.class, VoucherNewOrder.class, voucherNewOrder$$1, "voucherOrder")), parcel$$1, flags, identityMap$$0);
    }
  }

  public int describeContents() {
    return 0;
  }

  public zalvotia.event.user.models.VoucherNewOrder getParcel() {
    return voucherNewOrder$$2;
  }

  /**
   * Mirrors write: the key, then either the object already built for it or a new order built from
   * countDownTimer and a nested VoucherOrder read.
   */
  public static zalvotia.event.user.models.VoucherNewOrder read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$2 .readInt();
    if (identityMap$$1 .containsKey(identity$$1)) {
      // A reserved key means that order is still being built, for example when reached again from
      // inside its own voucherOrder. Returning it would expose a partial object, so reading stops
      // with ParcelerRuntimeException.
      if (identityMap$$1 .isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((zalvotia.event.user.models.VoucherNewOrder) identityMap$$1 .get(identity$$1));
    } else {
      // The new order is registered under a reserved key before its fields are read, and under the
      // parcel's key once both fields are set.
      int key$$8 = identityMap$$1 .reserve();
      zalvotia.event.user.models.VoucherNewOrder voucherNewOrder$$0 = new zalvotia.event.user.models.VoucherNewOrder();
      identityMap$$1 .put(key$$8, voucherNewOrder$$0);
      InjectionUtil.setField(VoucherNewOrder.class, voucherNewOrder$$0, "countDownTimer", parcel$$2 .readInt());
      // countDownTimer must be read before voucherOrder because write emits it first.
      InjectionUtil.setField(VoucherNewOrder.class, voucherNewOrder$$0, "voucherOrder", VoucherOrder$$Parcelable.read(parcel$$2, identityMap$$1));
      identityMap$$1 .put(identity$$1, voucherNewOrder$$0);
      return voucherNewOrder$$0;
    }
  }

}
