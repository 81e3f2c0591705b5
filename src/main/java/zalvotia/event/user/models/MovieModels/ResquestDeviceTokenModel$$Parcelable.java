/*
 * Wraps a ResquestDeviceTokenModel so it can pass through an Android Parcel. Each entry point
 * (writeToParcel, CREATOR) starts its own IdentityCollection and calls the static write or read.
 * The parcel first carries an int key. The first time an instance appears, five strings follow the
 * key, and read rebuilds the object from them in the same order.
 */
package zalvotia.event.user.models.MovieModels;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ResquestDeviceTokenModel$$Parcelable implements Parcelable, ParcelWrapper<ResquestDeviceTokenModel> {

  private ResquestDeviceTokenModel resquestDeviceTokenModel;

  public ResquestDeviceTokenModel$$Parcelable(ResquestDeviceTokenModel resquestDeviceTokenModel$$2) {
    this.resquestDeviceTokenModel = resquestDeviceTokenModel$$2;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
    write(resquestDeviceTokenModel, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(ResquestDeviceTokenModel resquestDeviceTokenModel$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identity$$0) {
    int identityKey$$0 = identity$$0.getKey(resquestDeviceTokenModel$$1);
    // A key other than -1 means this object was already written with this collection. Only the key
    // is repeated, so a shared instance comes back as one object instead of a copy.
    if (identityKey$$0 != -1) {
      parcel$$1.writeInt(identityKey$$0);
    } else {
      parcel$$1.writeInt(identity$$0.put(resquestDeviceTokenModel$$1));
        // The fields are private and are fetched by name. The sequence apiKey, signature,
        // requestedAt, deviceId, pushToken must match the setField sequence in read exactly.
        // Changing one side alone shifts every later value into the wrong field.
        parcel$$1.writeString(InjectionUtil.getField(String.class, ResquestDeviceTokenModel.class, resquestDeviceTokenModel$$1, "apiKey"));
        parcel$$1.writeString(InjectionUtil.getField(String.class, ResquestDeviceTokenModel.class, resquestDeviceTokenModel$$1, "signature"));
        parcel$$1.writeString(InjectionUtil.getField(String.class, ResquestDeviceTokenModel.class, resquestDeviceTokenModel$$1, "requestedAt"));
        parcel$$1.writeString(InjectionUtil.getField(String.class, ResquestDeviceTokenModel.class, resquestDeviceTokenModel$$1, "deviceId"));
        parcel$$1.writeString(InjectionUtil.getField(String.class, ResquestDeviceTokenModel.class, resquestDeviceTokenModel$$1, "pushToken"));
    }
  }

  @Override
  public ResquestDeviceTokenModel getParcel() {
    return resquestDeviceTokenModel;
  }

  public static final Parcelable.Creator<ResquestDeviceTokenModel$$Parcelable> CREATOR = new Parcelable.Creator<ResquestDeviceTokenModel$$Parcelable>() {
    @Override
    public ResquestDeviceTokenModel$$Parcelable createFromParcel(Parcel parcel$$4) {
      // A new IdentityCollection per parcel keeps the keys from one parcel from matching objects
      // built from another.
      return new ResquestDeviceTokenModel$$Parcelable(read(parcel$$4, new IdentityCollection()));
    }

    @Override
    public ResquestDeviceTokenModel$$Parcelable[] newArray(int size) {
      return new ResquestDeviceTokenModel$$Parcelable[size];
    }
  };

  public static ResquestDeviceTokenModel read(Parcel parcel$$5, IdentityCollection identity$$3) {
    int identityKey$$1 = parcel$$5.readInt();
    if (identity$$3.containsKey(identityKey$$1)) {
      if (identity$$3.isReserved(identityKey$$1)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      return (ResquestDeviceTokenModel) identity$$3.get(identityKey$$1);
    }
    ResquestDeviceTokenModel resquestDeviceTokenModel$$0;
    // The reserve-then-put step makes the empty instance known under its slot before its strings
    // are read.
    int _identity$$1 = identity$$3.reserve();
    resquestDeviceTokenModel$$0 = new ResquestDeviceTokenModel();
    identity$$3.put(_identity$$1, resquestDeviceTokenModel$$0);
        InjectionUtil.setField(ResquestDeviceTokenModel.class, resquestDeviceTokenModel$$0, "apiKey" , parcel$$5 .readString());
        InjectionUtil.setField(ResquestDeviceTokenModel.class, resquestDeviceTokenModel$$0, "signature" , parcel$$5 .readString());
        InjectionUtil.setField(ResquestDeviceTokenModel.class, resquestDeviceTokenModel$$0, "requestedAt" , parcel$$5 .readString());
        InjectionUtil.setField(ResquestDeviceTokenModel.class, resquestDeviceTokenModel$$0, "deviceId" , parcel$$5 .readString());
        InjectionUtil.setField(ResquestDeviceTokenModel.class, resquestDeviceTokenModel$$0, "pushToken" , parcel$$5 .readString());
    // After the fields are set, the object is stored under the parcel's own key, so a repeat of
    // that key returns it directly.
    identity$$3.put(identityKey$$1, resquestDeviceTokenModel$$0);
    return resquestDeviceTokenModel$$0;
  }
}
