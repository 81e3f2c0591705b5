/*
 * Wraps a SendOTPModel so it can pass through an Android Parcel. It stores an int identity key
 * and, the first time an instance is written, its phone and type strings. The static write and
 * read keep the key first and the two strings in the same order. Each call through writeToParcel
 * or the CREATOR uses a fresh IdentityCollection.
 */
package zalvotia.event.user.models.MovieModels;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SendOTPModel$$Parcelable implements Parcelable, ParcelWrapper<SendOTPModel> {

  private SendOTPModel sendOTPModel;

  public SendOTPModel$$Parcelable(SendOTPModel sendOTPModel$$2) {
    this.sendOTPModel = sendOTPModel$$2;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
    write(sendOTPModel, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(SendOTPModel sendOTPModel$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identity$$0) {
    int identityKey$$0 = identity$$0.getKey(sendOTPModel$$1);
    // An instance already written with this collection is written as its key only. For example,
    // writing the same model twice gives the key plus two strings, then that key again.
    if (identityKey$$0 != -1) {
      parcel$$1.writeInt(identityKey$$0);
    } else {
      parcel$$1.writeInt(identity$$0.put(sendOTPModel$$1));
        // phone is written before type, and read sets the fields in that same order. The fields
        // are private, so both sides go through InjectionUtil by field name.
        parcel$$1.writeString(InjectionUtil.getField(String.class, SendOTPModel.class, sendOTPModel$$1, "phone"));
        parcel$$1.writeString(InjectionUtil.getField(String.class, SendOTPModel.class, sendOTPModel$$1, "type"));
    }
  }

  @Override
  public SendOTPModel getParcel() {
    return sendOTPModel;
  }

  public static final Parcelable.Creator<SendOTPModel$$Parcelable> CREATOR = new Parcelable.Creator<SendOTPModel$$Parcelable>() {
    @Override
    public SendOTPModel$$Parcelable createFromParcel(Parcel parcel$$4) {
      return new SendOTPModel$$Parcelable(read(parcel$$4, new IdentityCollection()));
    }

    @Override
    public SendOTPModel$$Parcelable[] newArray(int size) {
      return new SendOTPModel$$Parcelable[size];
    }
  };

  public static SendOTPModel read(Parcel parcel$$5, IdentityCollection identity$$3) {
    int identityKey$$1 = parcel$$5.readInt();
    if (identity$$3.containsKey(identityKey$$1)) {
      if (identity$$3.isReserved(identityKey$$1)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      return (SendOTPModel) identity$$3.get(identityKey$$1);
    }
    SendOTPModel sendOTPModel$$0;
    int _identity$$1 = identity$$3.reserve();
    sendOTPModel$$0 = new SendOTPModel();
    // Registering the empty model before its strings are read lets a reference to it during the
    // read resolve to this object.
    identity$$3.put(_identity$$1, sendOTPModel$$0);
        InjectionUtil.setField(SendOTPModel.class, sendOTPModel$$0, "phone" , parcel$$5 .readString());
        InjectionUtil.setField(SendOTPModel.class, sendOTPModel$$0, "type" , parcel$$5 .readString());
    // Stored again under the parcel's key so later repeats of that key return the same instance.
    identity$$3.put(identityKey$$1, sendOTPModel$$0);
    return sendOTPModel$$0;
  }
}
