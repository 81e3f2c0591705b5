/*
 * Flattens a MomoPaymentOrderData into an Android Parcel and rebuilds it, taking each private
 * field by its name through InjectionUtil. Values are written in a fixed sequence that differs
 * from the field order in the class: amount, merchantCode, partner, orderId, orderLabel, fee,
 * merchantNameLabel, action, description, merchantName, username. read must take them in exactly
 * that sequence, since a Parcel holds no field names. Identity keys shared through
 * IdentityCollection let the outer order wrapper and this one write a repeated instance only once.
 */
package zalvotia.event.user.models.momo;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class MomoPaymentOrder$MomoPaymentOrderData$$Parcelable
    implements Parcelable, ParcelWrapper<zalvotia.event.user.models.momo.MomoPaymentOrder.MomoPaymentOrderData>
{

  /**
   * The wrapped instance, returned by getParcel and written by writeToParcel.
   */
  private zalvotia.event.user.models.momo.MomoPaymentOrder.MomoPaymentOrderData momoPaymentOrderData$$0;

  public MomoPaymentOrder$MomoPaymentOrderData$$Parcelable(zalvotia.event.user.models.momo.MomoPaymentOrder.MomoPaymentOrderData momoPaymentOrderData$$2) {
    momoPaymentOrderData$$0 = momoPaymentOrderData$$2;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
    // Used when this wrapper is parceled on its own; when nested in an order, the order's write
    // calls the static write directly with its own collection.
    write(momoPaymentOrderData$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(zalvotia.event.user.models.momo.MomoPaymentOrder.MomoPaymentOrderData momoPaymentOrderData$$1, android.os.Parcel parcel$$1, int flags$$0, IdentityCollection identityCollection$$0) {
    // -1 means this instance is new to the collection; any other key means it was already written,
    // so only that key goes out.
    int identity$$0 = identityCollection$$0 .getKey(momoPaymentOrderData$$1);
    if (identity$$0 != -1) {
      parcel$$1 .writeInt(identity$$0);
      return;
    }
    // put records the instance and returns its new key, which is written ahead of the fields so
    // the reader sees it first.
    parcel$$1 .writeInt(identityCollection$$0 .put(momoPaymentOrderData$$1));
    // Integer.TYPE names the primitive int field; the boxed value is unboxed for writeInt, and an
    // int field has no null case.
    parcel$$1 .writeInt(InjectionUtil.<java.lang.Integer>getField(Integer.TYPE, zalvotia.event.user.models.momo.MomoPaymentOrder.MomoPaymentOrderData.class, momoPaymentOrderData$$1, "amount"));
    // Strings may be null, which writeString and readString carry through.
    parcel$$1 .writeString(InjectionUtil.<java.lang.String>getField(java.lang.String.class, zalvotia.event.user.models.momo.MomoPaymentOrder.MomoPaymentOrderData.class, momoPaymentOrderData$$1, "merchantCode"));
    parcel$$1 .writeString(InjectionUtil.<java.lang.String>getField(java.lang.String.class, zalvotia.event.user.models.momo.MomoPaymentOrder.MomoPaymentOrderData.class, momoPaymentOrderData$$1, "partner"));
    parcel$$1 .writeString(InjectionUtil.<java.lang.String>getField(java.lang.String.class, zalvotia.event.user.models.momo.MomoPaymentOrder.MomoPaymentOrderData.class, momoPaymentOrderData$$1, "orderId"));
    parcel$$1 .writeString(InjectionUtil.<java.lang.String>getField(java.lang.String.class, zalvotia.event.user.models.momo.MomoPaymentOrder.MomoPaymentOrderData.class, momoPaymentOrderData$$1, "orderLabel"));
    // fee is the second int and sits sixth in the sequence; for amount 50000 and fee 0 the parcel
    // holds the key, 50000, four strings, 0, then five more strings.
    parcel$$1 .writeInt(InjectionUtil.<java.lang.Integer>getField(Integer.TYPE, zalvotia.event.user.models.momo.MomoPaymentOrder.MomoPaymentOrderData.class, momoPaymentOrderData$$1, "fee"));
    parcel$$1 .writeString(InjectionUtil.<java.lang.String>getField(java.lang.String.class, zalvotia.event.user.models.momo.MomoPaymentOrder.MomoPaymentOrderData.class, momoPaymentOrderData$$1, "merchantNameLabel"));
    parcel$$1 .writeString(InjectionUtil.<java.lang.String>getField(java.lang.String.class, zalvotia.event.user.models.momo.MomoPaymentOrder.MomoPaymentOrderData.class, momoPaymentOrderData$$1, "action"));
    parcel$$1 .writeString(InjectionUtil.<java.lang.String>getField(java.lang.String.class, zalvotia.event.user.models.momo.MomoPaymentOrder.MomoPaymentOrderData.class, momoPaymentOrderData$$1, "description"));
    parcel$$1 .writeString(InjectionUtil.<java.lang.String>getField(java.lang.String.class, zalvotia.event.user.models.momo.MomoPaymentOrder.MomoPaymentOrderData.class, momoPaymentOrderData$$1, "merchantName"));
    parcel$$1 .writeString(InjectionUtil.<java.lang.String>getField(java.lang.String.class, zalvotia.event.user.models.momo.MomoPaymentOrder.MomoPaymentOrderData.class, momoPaymentOrderData$$1, "username"));
  }

  @Override
  public zalvotia.event.user.models.momo.MomoPaymentOrder.MomoPaymentOrderData getParcel() {
    return momoPaymentOrderData$$0;
  }

  public static final android.os.Parcelable.Creator<zalvotia.event.user.models.momo.MomoPaymentOrder$MomoPaymentOrderData$$Parcelable> CREATOR = new android.os.Parcelable.Creator<zalvotia.event.user.models.momo.MomoPaymentOrder$MomoPaymentOrderData$$Parcelable>() {


    @Override
    public zalvotia.event.user.models.momo.MomoPaymentOrder$MomoPaymentOrderData$$Parcelable createFromParcel(
        android.os.Parcel parcel$$3) {
      // Each top-level read gets a fresh IdentityCollection, so keys from another parcel never
      // match.
      return new zalvotia.event.user.models.momo.MomoPaymentOrder$MomoPaymentOrderData$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public zalvotia.event.user.models.momo.MomoPaymentOrder$MomoPaymentOrderData$$Parcelable[] newArray(int size) {
      return new zalvotia.event.user.models.momo.MomoPaymentOrder$MomoPaymentOrderData$$Parcelable[size];
    }
  };

  public static zalvotia.event.user.models.momo.MomoPaymentOrder.MomoPaymentOrderData read(android.os.Parcel parcel$$4, IdentityCollection identityCollection$$1) {
    // The first int is the identity key written by write, either a new key or a back reference.
    int identity$$1 = parcel$$4 .readInt();
    if (identityCollection$$1 .containsKey(identity$$1)) {
      if (identityCollection$$1 .isReserved(identity$$1)) {
        // A key that is only reserved belongs to an instance still being read, so the read stops
        // here.
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (zalvotia.event.user.models.momo.MomoPaymentOrder.MomoPaymentOrderData) identityCollection$$1 .get(identity$$1);
    }
    // Reserving and registering the blank instance before reading its fields lets the collection
    // track it meanwhile; this needs the no-argument constructor of MomoPaymentOrderData.
    int key$$0 = identityCollection$$1 .reserve();
    zalvotia.event.user.models.momo.MomoPaymentOrder.MomoPaymentOrderData momoPaymentOrderData$$3 = new zalvotia.event.user.models.momo.MomoPaymentOrder.MomoPaymentOrderData();
    identityCollection$$1 .put(key$$0, momoPaymentOrderData$$3);
    // Each readInt or readString must line up with the matching write call above; swapping any two
    // puts values into the wrong fields or throws every later read out of step.
    InjectionUtil.<java.lang.Integer>setField(zalvotia.event.user.models.momo.MomoPaymentOrder.MomoPaymentOrderData.class, momoPaymentOrderData$$3, "amount", parcel$$4 .readInt());
    InjectionUtil.<java.lang.String>setField(zalvotia.event.user.models.momo.MomoPaymentOrder.MomoPaymentOrderData.class, momoPaymentOrderData$$3, "merchantCode", parcel$$4 .readString());
    InjectionUtil.<java.lang.String>setField(zalvotia.event.user.models.momo.MomoPaymentOrder.MomoPaymentOrderData.class, momoPaymentOrderData$$3, "partner", parcel$$4 .readString());
    InjectionUtil.<java.lang.String>setField(zalvotia.event.user.models.momo.MomoPaymentOrder.MomoPaymentOrderData.class, momoPaymentOrderData$$3, "orderId", parcel$$4 .readString());
    InjectionUtil.<java.lang.String>setField(zalvotia.event.user.models.momo.MomoPaymentOrder.MomoPaymentOrderData.class, momoPaymentOrderData$$3, "orderLabel", parcel$$4 .readString());
    InjectionUtil.<java.lang.Integer>setField(zalvotia.event.user.models.momo.MomoPaymentOrder.MomoPaymentOrderData.class, momoPaymentOrderData$$3, "fee", parcel$$4 .readInt());
    InjectionUtil.<java.lang.String>setField(zalvotia.event.user.models.momo.MomoPaymentOrder.MomoPaymentOrderData.class, momoPaymentOrderData$$3, "merchantNameLabel", parcel$$4 .readString());
    InjectionUtil.<java.lang.String>setField(zalvotia.event.user.models.momo.MomoPaymentOrder.MomoPaymentOrderData.class, momoPaymentOrderData$$3, "action", parcel$$4 .readString());
    InjectionUtil.<java.lang.String>setField(zalvotia.event.user.models.momo.MomoPaymentOrder.MomoPaymentOrderData.class, momoPaymentOrderData$$3, "description", parcel$$4 .readString());
    InjectionUtil.<java.lang.String>setField(zalvotia.event.user.models.momo.MomoPaymentOrder.MomoPaymentOrderData.class, momoPaymentOrderData$$3, "merchantName", parcel$$4 .readString());
    InjectionUtil.<java.lang.String>setField(zalvotia.event.user.models.momo.MomoPaymentOrder.MomoPaymentOrderData.class, momoPaymentOrderData$$3, "username", parcel$$4 .readString());
    // Registers the finished instance under the key taken from the parcel, which later back
    // references look up.
    identityCollection$$1 .put(identity$$1, momoPaymentOrderData$$3);
    return momoPaymentOrderData$$3;
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
