/*
 * Writes an OrderSummary into an Android Parcel and rebuilds it. id, kind, name and sku move as
 * strings and then quantity, itemPrice and subTotal as ints, by reflection and in the same order
 * on both sides. writeToParcel and createFromParcel each start an empty IdentityCollection for the
 * static write and read. An instance met again in one pass is written as its key and read back as
 * the object already built.
 */
package zalvotia.event.user.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class OrderSummary$$Parcelable
    implements Parcelable, ParcelWrapper<zalvotia.event.user.models.OrderSummary>
{

  private zalvotia.event.user.models.OrderSummary orderSummary$$0;

  public OrderSummary$$Parcelable(zalvotia.event.user.models.OrderSummary orderSummary$$2) {
    orderSummary$$0 = orderSummary$$2;
  }

  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(orderSummary$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(zalvotia.event.user.models.OrderSummary orderSummary$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0.getKey(orderSummary$$1);
    // A known instance writes only its key; its fields are not written again.
    if (identity$$0 != -1) {
      parcel$$1 .writeInt(identity$$0);
    } else {
      parcel$$1 .writeInt(identityMap$$0 .put(orderSummary$$1 ));
      parcel$$1 .writeString(InjectionUtil.getField(java.lang.String.class, OrderSummary.class, orderSummary$$1, "id"));
      parcel$$1 .writeString(InjectionUtil.getField(java.lang.String.class, OrderSummary.class, orderSummary$$1, "kind"));
      parcel$$1 .writeString(InjectionUtil.getField(java.lang.String.class, OrderSummary.class, orderSummary$$1, "name"));
      parcel$$1 .writeString(InjectionUtil.getField(java.lang.String.class, OrderSummary.class, orderSummary$$1, "sku"));
      // The three ints are copied as stored and subTotal is not recomputed, so a line with
      // quantity 2 and itemPrice 50000 reads back with exactly the subTotal it was written with.
      parcel$$1 .writeInt(InjectionUtil.getField(int.class, OrderSummary.class, orderSummary$$1, "quantity"));
      parcel$$1 .writeInt(InjectionUtil.getField(int.class, OrderSummary.class, orderSummary$$1, "itemPrice"));
      parcel$$1 .writeInt(InjectionUtil.getField(int.class, OrderSummary.class, orderSummary$$1, "subTotal"));
    }
  }

  public int describeContents() {
    return 0;
  }

  public zalvotia.event.user.models.OrderSummary getParcel() {
    return orderSummary$$0;
  }

  public static final Parcelable.Creator<zalvotia.event.user.models.OrderSummary$$Parcelable> CREATOR = new Parcelable.Creator<zalvotia.event.user.models.OrderSummary$$Parcelable>() {


    public zalvotia.event.user.models.OrderSummary$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new zalvotia.event.user.models.OrderSummary$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    public zalvotia.event.user.models.OrderSummary$$Parcelable[] newArray(int size) {
      return new zalvotia.event.user.models.OrderSummary$$Parcelable[size];
    }
  }
  ;

  public static zalvotia.event.user.models.OrderSummary read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$3 .readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      // A key still only reserved belongs to an object whose fields are still being read, so
      // reading stops with ParcelerRuntimeException rather than return it half built.
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((OrderSummary) identityMap$$1 .get(identity$$1));
    }
    // The empty summary is registered under a reserved key before its fields are read, so any
    // nested reference back to it resolves to this instance.
    int key$$1 = identityMap$$1 .reserve();
    zalvotia.event.user.models.OrderSummary orderSummary$$4 = new zalvotia.event.user.models.OrderSummary();
    identityMap$$1 .put(key$$1, orderSummary$$4);
    InjectionUtil.setField(OrderSummary.class, orderSummary$$4, "id", parcel$$3 .readString());
    InjectionUtil.setField(OrderSummary.class, orderSummary$$4, "kind", parcel$$3 .readString());
    InjectionUtil.setField(OrderSummary.class, orderSummary$$4, "name", parcel$$3 .readString());
    InjectionUtil.setField(OrderSummary.class, orderSummary$$4, "sku", parcel$$3 .readString());
    InjectionUtil.setField(OrderSummary.class, orderSummary$$4, "quantity", parcel$$3 .readInt());
    InjectionUtil.setField(OrderSummary.class, orderSummary$$4, "itemPrice", parcel$$3 .readInt());
    InjectionUtil.setField(OrderSummary.class, orderSummary$$4, "subTotal", parcel$$3 .readInt());
    // Maps the key read from the parcel to the finished object for later back-references.
    identityMap$$1 .put(identity$$1, orderSummary$$4);
    return orderSummary$$4;
  }

}
