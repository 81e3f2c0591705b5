/*
 * Writes a PaymentOption into an Android Parcel and rebuilds it, moving its two string fields,
 * name then iconUrl, by reflection in the same order on both sides. writeToParcel and
 * createFromParcel each give the static write or read a fresh IdentityCollection. Within one pass
 * a repeated instance is written as its key alone, and read returns the object already built for
 * that key.
 */
package zalvotia.event.user.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PaymentOption$$Parcelable
    implements Parcelable, ParcelWrapper<zalvotia.event.user.models.PaymentOption>
{

  private zalvotia.event.user.models.PaymentOption paymentOption$$0;

  public PaymentOption$$Parcelable(zalvotia.event.user.models.PaymentOption paymentOption$$2) {
    paymentOption$$0 = paymentOption$$2;
  }

  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(paymentOption$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(zalvotia.event.user.models.PaymentOption paymentOption$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0.getKey(paymentOption$$1);
    // A known instance writes only its key and skips both strings.
    if (identity$$0 != -1) {
      parcel$$1 .writeInt(identity$$0);
    } else {
      parcel$$1 .writeInt(identityMap$$0 .put(paymentOption$$1 ));
      parcel$$1 .writeString(InjectionUtil.getField(java.lang.String.class, PaymentOption.class, paymentOption$$1, "name"));
      // writeString accepts null and readString gives null back, so a missing name or icon URL
      // survives the round trip.
      parcel$$1 .writeString(InjectionUtil.getField(java.lang.String.class, PaymentOption.class, paymentOption$$1, "iconUrl"));
    }
  }

  public int describeContents() {
    return 0;
  }

  public zalvotia.event.user.models.PaymentOption getParcel() {
    return paymentOption$$0;
  }

  public static final Parcelable.Creator<zalvotia.event.user.models.PaymentOption$$Parcelable> CREATOR = new Parcelable.Creator<zalvotia.event.user.models.PaymentOption$$Parcelable>() {


    public zalvotia.event.user.models.PaymentOption$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new zalvotia.event.user.models.PaymentOption$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    public zalvotia.event.user.models.PaymentOption$$Parcelable[] newArray(int size) {
      return new zalvotia.event.user.models.PaymentOption$$Parcelable[size];
    }
  }
  ;

  public static zalvotia.event.user.models.PaymentOption read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$3 .readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      // A key still only reserved marks an object whose fields are still being read, so reading
      // stops with ParcelerRuntimeException.
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((PaymentOption) identityMap$$1 .get(identity$$1));
    }
    // The empty option is registered before its strings are read, then again under the key taken
    // from the parcel.
    int key$$1 = identityMap$$1 .reserve();
    zalvotia.event.user.models.PaymentOption paymentOption$$4 = new zalvotia.event.user.models.PaymentOption();
    identityMap$$1 .put(key$$1, paymentOption$$4);
    InjectionUtil.setField(PaymentOption.class, paymentOption$$4, "name", parcel$$3 .readString());
    InjectionUtil.setField(PaymentOption.class, paymentOption$$4, "iconUrl", parcel$$3 .readString());
    identityMap$$1 .put(identity$$1, paymentOption$$4);
    return paymentOption$$4;
  }

}
