/*
 * Carries a VerifyOTPModel through an Android Parcel by reading and writing its four string fields
 * by name through InjectionUtil. writeToParcel and CREATOR each start a fresh IdentityCollection
 * and hand off to the static write and read. Both follow one layout: an int identity first, then
 * the fields only the first time an instance appears.
 */
package zalvotia.event.user.models.MovieModels;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class VerifyOTPModel$$Parcelable
    implements Parcelable, ParcelWrapper<VerifyOTPModel>
{

  private VerifyOTPModel verifyOTPModel$$0;
  /**
   * Each createFromParcel call uses its own identity map, so shared instances are matched only
   * within one read.
   */
  public static final Parcelable.Creator<VerifyOTPModel$$Parcelable> CREATOR = new Parcelable.Creator<VerifyOTPModel$$Parcelable>() {


    public VerifyOTPModel$$Parcelable createFromParcel(Parcel parcel$$0) {
      return new VerifyOTPModel$$Parcelable(read(parcel$$0, new IdentityCollection()));
    }

    public VerifyOTPModel$$Parcelable[] newArray(int size) {
      return new VerifyOTPModel$$Parcelable[size] ;
    }

  }
  ;

  public VerifyOTPModel$$Parcelable(VerifyOTPModel verifyOTPModel$$2) {
    verifyOTPModel$$0 = verifyOTPModel$$2;
  }

  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(verifyOTPModel$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(VerifyOTPModel verifyOTPModel$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
    // getKey gives -1 for an instance not yet written; a repeat writes only its earlier key, one
    // int.
    int identity$$0 = identityMap$$0 .getKey(verifyOTPModel$$1);
    if (identity$$0 != (-1)){
      parcel$$1 .writeInt(identity$$0);
    } else {
      parcel$$1 .writeInt(identityMap$$0 .put(verifyOTPModel$$1));
      // This order must match the readString order in read, because Parcel values carry no names;
      // swapping two lines swaps the fields.
      parcel$$1 .writeString(InjectionUtil.getField(java.lang.String.class, VerifyOTPModel.class, verifyOTPModel$$1, "socialId"));
      parcel$$1 .writeString(InjectionUtil.getField(java.lang.String.class, VerifyOTPModel.class, verifyOTPModel$$1, "otpToken"));
      parcel$$1 .writeString(InjectionUtil.getField(java.lang.String.class, VerifyOTPModel.class, verifyOTPModel$$1, "otpValue"));
      parcel$$1 .writeString(InjectionUtil.getField(java.lang.String.class, VerifyOTPModel.class, verifyOTPModel$$1, "otpType"));
    }
  }

  public int describeContents() {
    return  0;
  }

  public VerifyOTPModel getParcel() {
    return verifyOTPModel$$0;
  }

  public static VerifyOTPModel read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$2 .readInt();
    if (identityMap$$1 .containsKey(identity$$1)) {
      if (identityMap$$1 .isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (VerifyOTPModel) identityMap$$1 .get(identity$$1);
    }
    // The instance is reserved and registered before its fields are read, so a back-reference
    // resolves to it; meeting a reserved key above means it is still being built.
    int key$$0 = identityMap$$1 .reserve();
    VerifyOTPModel verifyOTPModel$$3 = new VerifyOTPModel();
    identityMap$$1 .put(key$$0, verifyOTPModel$$3);
    InjectionUtil.setField(VerifyOTPModel.class, verifyOTPModel$$3, "socialId", parcel$$2 .readString());
    InjectionUtil.setField(VerifyOTPModel.class, verifyOTPModel$$3, "otpToken", parcel$$2 .readString());
    InjectionUtil.setField(VerifyOTPModel.class, verifyOTPModel$$3, "otpValue", parcel$$2 .readString());
    InjectionUtil.setField(VerifyOTPModel.class, verifyOTPModel$$3, "otpType", parcel$$2 .readString());
    // Maps the parcel's own identity too, so later occurrences of that int return this instance.
    identityMap$$1 .put(identity$$1, verifyOTPModel$$3);
    return verifyOTPModel$$3;
  }

}
