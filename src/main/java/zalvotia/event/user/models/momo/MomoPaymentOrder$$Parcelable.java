/*
 * Writes a MomoPaymentOrder into an Android Parcel and rebuilds it, reading and setting its
 * private fields by name through Parceler's InjectionUtil instead of getters. write and read share
 * an IdentityCollection with the nested data wrapper, so an object met twice in one parcel is
 * stored once and afterwards given only as its integer key. Fields go in a fixed order, data then
 * orderSecret, and read must consume them in that same order.
 */
package zalvotia.event.user.models.momo;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class MomoPaymentOrder$$Parcelable
    implements Parcelable, ParcelWrapper<zalvotia.event.user.models.momo.MomoPaymentOrder>
{

  private zalvotia.event.user.models.momo.MomoPaymentOrder momoPaymentOrder$$0;

  public MomoPaymentOrder$$Parcelable(zalvotia.event.user.models.momo.MomoPaymentOrder momoPaymentOrder$$2) {
    momoPaymentOrder$$0 = momoPaymentOrder$$2;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
    // Each top-level write starts a fresh IdentityCollection, so back references only span this
    // one parcel.
    write(momoPaymentOrder$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(zalvotia.event.user.models.momo.MomoPaymentOrder momoPaymentOrder$$1, android.os.Parcel parcel$$1, int flags$$0, IdentityCollection identityCollection$$0) {
    // getKey returns -1 for an object not yet written; otherwise only its key goes out, and read
    // turns that key back into the instance already built.
    int identity$$0 = identityCollection$$0 .getKey(momoPaymentOrder$$1);
    if (identity$$0 != -1) {
      parcel$$1 .writeInt(identity$$0);
      return;
    }
    parcel$$1 .writeInt(identityCollection$$0 .put(momoPaymentOrder$$1));
    // The nested data is written with the same identity collection, so it writes its own identity
    // int ahead of its fields.
    zalvotia.event.user.models.momo.MomoPaymentOrder$MomoPaymentOrderData$$Parcelable
.write(InjectionUtil.<zalvotia.event.user.models.momo.MomoPaymentOrder.MomoPaymentOrderData>getField(zalvotia.event.user.models.momo.MomoPaymentOrder.MomoPaymentOrderData.class, zalvotia.event.user.models.momo.MomoPaymentOrder.class, momoPaymentOrder$$1, "data"), parcel$$1, flags$$0, identityCollection$$0);
    // Field names are passed as strings, so renaming a field in MomoPaymentOrder without changing
    // the string here and in read breaks parceling at run time.
    parcel$$1 .writeString(InjectionUtil.<java.lang.String>getField(java.lang.String.class, zalvotia.event.user.models.momo.MomoPaymentOrder.class, momoPaymentOrder$$1, "orderSecret"));
  }

  @Override
  public zalvotia.event.user.models.momo.MomoPaymentOrder getParcel() {
    return momoPaymentOrder$$0;
  }

  public static final android.os.Parcelable.Creator<zalvotia.event.user.models.momo.MomoPaymentOrder$$Parcelable> CREATOR = new android.os.Parcelable.Creator<zalvotia.event.user.models.momo.MomoPaymentOrder$$Parcelable>() {


    @Override
    public zalvotia.event.user.models.momo.MomoPaymentOrder$$Parcelable createFromParcel(
        android.os.Parcel parcel$$3) {
      return new zalvotia.event.user.models.momo.MomoPaymentOrder$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public zalvotia.event.user.models.momo.MomoPaymentOrder$$Parcelable[] newArray(int size) {
      return new zalvotia.event.user.models.momo.MomoPaymentOrder$$Parcelable[size];
    }
  };

  public static zalvotia.event.user.models.momo.MomoPaymentOrder read(android.os.Parcel parcel$$4, IdentityCollection identityCollection$$1) {
    int identity$$1 = parcel$$4 .readInt();
    if (identityCollection$$1 .containsKey(identity$$1)) {
      // A key that is only reserved belongs to an instance still being read, so the read stops
      // with this exception.
      if (identityCollection$$1 .isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (zalvotia.event.user.models.momo.MomoPaymentOrder) identityCollection$$1 .get(identity$$1);
    }
    // The blank instance is registered under a reserved key before its fields are read; this needs
    // the no-argument constructor of MomoPaymentOrder.
    int key$$0 = identityCollection$$1 .reserve();
    zalvotia.event.user.models.momo.MomoPaymentOrder momoPaymentOrder$$3 = new zalvotia.event.user.models.momo.MomoPaymentOrder();
    identityCollection$$1 .put(key$$0, momoPaymentOrder$$3);
    InjectionUtil.<zalvotia.event.user.models.momo.MomoPaymentOrder.MomoPaymentOrderData>setField(zalvotia.event.user.models.momo.MomoPaymentOrder.class, momoPaymentOrder$$3, "data", zalvotia.event.user.models.momo.MomoPaymentOrder$MomoPaymentOrderData$$Parcelable.read(parcel$$4, identityCollection$$1));
    InjectionUtil.<java.lang.String>setField(zalvotia.event.user.models.momo.MomoPaymentOrder.class, momoPaymentOrder$$3, "orderSecret", parcel$$4 .readString());
    // Stores the finished instance under the key read from the parcel, which later back references
    // in the same read look up.
    identityCollection$$1 .put(identity$$1, momoPaymentOrder$$3);
    return momoPaymentOrder$$3;
  }

  @Override
  public int describeContents() {
    // 0 flags no special contents such as file descriptors.
    return 0;
  }

}
