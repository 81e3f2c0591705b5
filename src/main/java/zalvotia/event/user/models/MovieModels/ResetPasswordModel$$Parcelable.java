/*
 * Wraps a ResetPasswordModel so it can pass through an Android Parcel. writeToParcel and the
 * CREATOR each start a fresh IdentityCollection and hand off to the static write and read, which
 * can also be called with a shared collection. The parcel holds an int identity key. The first
 * time an instance is written, five strings follow that key, and read must take them back in
 * exactly the order write put them.
 */
package zalvotia.event.user.models.MovieModels;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ResetPasswordModel$$Parcelable implements Parcelable, ParcelWrapper<ResetPasswordModel> {

  /**
   * The wrapped model: it is set by the constructor, written by writeToParcel and returned
   * unchanged by getParcel.
   */
  private ResetPasswordModel resetPasswordModel;

  public ResetPasswordModel$$Parcelable(ResetPasswordModel resetPasswordModel$$2) {
    this.resetPasswordModel = resetPasswordModel$$2;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
    write(resetPasswordModel, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(ResetPasswordModel resetPasswordModel$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identity$$0) {
    // getKey returns -1 when this instance has not yet been written with this collection. Any
    // other key means it already has, so only the key goes into the parcel, and read later returns
    // the same object for it.
    int identityKey$$0 = identity$$0.getKey(resetPasswordModel$$1);
    if (identityKey$$0 != -1) {
      parcel$$1.writeInt(identityKey$$0);
    } else {
      parcel$$1.writeInt(identity$$0.put(resetPasswordModel$$1));
        // The fields are private, so they are read by name through InjectionUtil. The order
        // password, apiKey, requestedAt, signature, token is not the declaration order. It must
        // stay the same as the setField order in read, or values come back in the wrong fields.
        parcel$$1.writeString(InjectionUtil.getField(String.class, ResetPasswordModel.class, resetPasswordModel$$1, "password"));
        parcel$$1.writeString(InjectionUtil.getField(String.class, ResetPasswordModel.class, resetPasswordModel$$1, "apiKey"));
        parcel$$1.writeString(InjectionUtil.getField(String.class, ResetPasswordModel.class, resetPasswordModel$$1, "requestedAt"));
        parcel$$1.writeString(InjectionUtil.getField(String.class, ResetPasswordModel.class, resetPasswordModel$$1, "signature"));
        parcel$$1.writeString(InjectionUtil.getField(String.class, ResetPasswordModel.class, resetPasswordModel$$1, "token"));
    }
  }

  @Override
  public ResetPasswordModel getParcel() {
    return resetPasswordModel;
  }

  public static final Parcelable.Creator<ResetPasswordModel$$Parcelable> CREATOR = new Parcelable.Creator<ResetPasswordModel$$Parcelable>() {
    @Override
    public ResetPasswordModel$$Parcelable createFromParcel(Parcel parcel$$4) {
      return new ResetPasswordModel$$Parcelable(read(parcel$$4, new IdentityCollection()));
    }

    @Override
    public ResetPasswordModel$$Parcelable[] newArray(int size) {
      return new ResetPasswordModel$$Parcelable[size];
    }
  };

  public static ResetPasswordModel read(Parcel parcel$$5, IdentityCollection identity$$3) {
    int identityKey$$1 = parcel$$5.readInt();
    if (identity$$3.containsKey(identityKey$$1)) {
      if (identity$$3.isReserved(identityKey$$1)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      return (ResetPasswordModel) identity$$3.get(identityKey$$1);
    }
    ResetPasswordModel resetPasswordModel$$0;
    // A slot is reserved and filled with the empty instance before any field is read. A nested
    // reference to it during the read then resolves to this object.
    int _identity$$1 = identity$$3.reserve();
    resetPasswordModel$$0 = new ResetPasswordModel();
    identity$$3.put(_identity$$1, resetPasswordModel$$0);
        InjectionUtil.setField(ResetPasswordModel.class, resetPasswordModel$$0, "password" , parcel$$5 .readString());
        InjectionUtil.setField(ResetPasswordModel.class, resetPasswordModel$$0, "apiKey" , parcel$$5 .readString());
        InjectionUtil.setField(ResetPasswordModel.class, resetPasswordModel$$0, "requestedAt" , parcel$$5 .readString());
        InjectionUtil.setField(ResetPasswordModel.class, resetPasswordModel$$0, "signature" , parcel$$5 .readString());
        InjectionUtil.setField(ResetPasswordModel.class, resetPasswordModel$$0, "token" , parcel$$5 .readString());
    // The instance is also stored under the key read from the parcel, so a later occurrence of
    // that key in the same read returns this object instead of reading fields again.
    identity$$3.put(identityKey$$1, resetPasswordModel$$0);
    return resetPasswordModel$$0;
  }
}
