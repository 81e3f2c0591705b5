/*
 * Writes a PaymentMethod into an Android Parcel and rebuilds it, moving id, method, displayName
 * and selected by reflection in that order on both sides. The static write and read share one
 * IdentityCollection per pass, and writeToParcel and createFromParcel each start an empty one.
 * Repeating an instance inside one pass therefore costs only its key, and read hands back the
 * object already built for a known key.
 */
package zalvotia.event.user.models.MovieModels;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PaymentMethod$$Parcelable
    implements Parcelable, ParcelWrapper<zalvotia.event.user.models.MovieModels.PaymentMethod>
{

  private zalvotia.event.user.models.MovieModels.PaymentMethod paymentMethod$$0;

  public PaymentMethod$$Parcelable(zalvotia.event.user.models.MovieModels.PaymentMethod paymentMethod$$2) {
    paymentMethod$$0 = paymentMethod$$2;
  }

  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(paymentMethod$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(zalvotia.event.user.models.MovieModels.PaymentMethod paymentMethod$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0.getKey(paymentMethod$$1);
    // A known instance writes only its key and none of its fields.
    if (identity$$0 != -1) {
      parcel$$1 .writeInt(identity$$0);
    } else {
      parcel$$1 .writeInt(identityMap$$0 .put(paymentMethod$$1 ));
      parcel$$1 .writeString(InjectionUtil.getField(java.lang.String.class, PaymentMethod.class, paymentMethod$$1, "id"));
      parcel$$1 .writeString(InjectionUtil.getField(java.lang.String.class, PaymentMethod.class, paymentMethod$$1, "method"));
      parcel$$1 .writeString(InjectionUtil.getField(java.lang.String.class, PaymentMethod.class, paymentMethod$$1, "displayName"));
      // selected has no JSON key but still travels in the parcel, as an int: 1 for true, 0 for
      // false. Read treats only 1 as true, so any other stored value comes back false.
      parcel$$1 .writeInt((InjectionUtil.getField(boolean.class, PaymentMethod.class, paymentMethod$$1, "selected")? 1 : 0));
    }
  }

  public int describeContents() {
    return 0;
  }

  public zalvotia.event.user.models.MovieModels.PaymentMethod getParcel() {
    return paymentMethod$$0;
  }

  public static final Parcelable.Creator<zalvotia.event.user.models.MovieModels.PaymentMethod$$Parcelable> CREATOR = new Parcelable.Creator<zalvotia.event.user.models.MovieModels.PaymentMethod$$Parcelable>() {


    public zalvotia.event.user.models.MovieModels.PaymentMethod$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new zalvotia.event.user.models.MovieModels.PaymentMethod$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    public zalvotia.event.user.models.MovieModels.PaymentMethod$$Parcelable[] newArray(int size) {
      return new zalvotia.event.user.models.MovieModels.PaymentMethod$$Parcelable[size];
    }
  }
  ;

  public static zalvotia.event.user.models.MovieModels.PaymentMethod read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$3 .readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      // A key still only reserved belongs to an object whose fields are still being read; reading
      // stops with ParcelerRuntimeException rather than return it half built.
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((PaymentMethod) identityMap$$1 .get(identity$$1));
    }
    // Reserving a key and registering the empty object first lets nested back-references resolve
    // to it; at the end it is registered again under the key read from the parcel.
    int key$$1 = identityMap$$1 .reserve();
    zalvotia.event.user.models.MovieModels.PaymentMethod paymentMethod$$4 = new zalvotia.event.user.models.MovieModels.PaymentMethod();
    identityMap$$1 .put(key$$1, paymentMethod$$4);
    InjectionUtil.setField(PaymentMethod.class, paymentMethod$$4, "id", parcel$$3 .readString());
    InjectionUtil.setField(PaymentMethod.class, paymentMethod$$4, "method", parcel$$3 .readString());
    InjectionUtil.setField(PaymentMethod.class, paymentMethod$$4, "displayName", parcel$$3 .readString());
    InjectionUtil.setField(PaymentMethod.class, paymentMethod$$4, "selected", (parcel$$3 .readInt() == 1));
    identityMap$$1 .put(identity$$1, paymentMethod$$4);
    return paymentMethod$$4;
  }

}
