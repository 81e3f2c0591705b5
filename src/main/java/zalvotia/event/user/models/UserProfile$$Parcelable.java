/*
 * Wraps a UserProfile for an Android Parcel, writing and reading its eleven fields by reflection
 * through InjectionUtil. writeToParcel and CREATOR each start a new IdentityCollection and
 * delegate to the static write and read methods, which take the collection as an argument so a
 * caller can share it. Each profile is written as an int key followed by its fields. When the same
 * instance is met again in one pass, only the key is written, and read returns the object it
 * already rebuilt. The order of fields in write must exactly match the order in read.
 */
package zalvotia.event.user.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserProfile$$Parcelable implements Parcelable, ParcelWrapper<zalvotia.event.user.models.UserProfile> {

  private zalvotia.event.user.models.UserProfile userProfile$$0;

  public UserProfile$$Parcelable(zalvotia.event.user.models.UserProfile userProfile$$2) {
    userProfile$$0 = userProfile$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(userProfile$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(zalvotia.event.user.models.UserProfile userProfile$$1, Parcel parcel$$1, int flags$$1, IdentityCollection identity$$1) {
    // A key of -1 means this profile has not been written in this pass. Any other value is a
    // back-reference, and writing just that int is enough.
    int identity$$2 = identity$$1.getKey(userProfile$$1);
    if (identity$$2 != -1) {
      parcel$$1.writeInt(identity$$2);
    } else {
      // The new key precedes the fields so that read knows the number under which to register the
      // instance.
      parcel$$1.writeInt(identity$$1.put(userProfile$$1));
      // The field order is gender, phone, phoneRegion, dayOfBirth, imageUrl, name, id, phoneV2,
      // isVerifyEmail, locale, email. A Parcel has no field tags, so if name were read before id
      // here, the long's bytes would be taken as a string.
      parcel$$1.writeString(InjectionUtil.getField(java.lang.String.class, zalvotia.event.user.models.UserProfile.class, userProfile$$1, "gender"));
      parcel$$1.writeString(InjectionUtil.getField(java.lang.String.class, zalvotia.event.user.models.UserProfile.class, userProfile$$1, "phone"));
      parcel$$1.writeString(InjectionUtil.getField(java.lang.String.class, zalvotia.event.user.models.UserProfile.class, userProfile$$1, "phoneRegion"));
      parcel$$1.writeString(InjectionUtil.getField(java.lang.String.class, zalvotia.event.user.models.UserProfile.class, userProfile$$1, "dayOfBirth"));
      parcel$$1.writeString(InjectionUtil.getField(java.lang.String.class, zalvotia.event.user.models.UserProfile.class, userProfile$$1, "imageUrl"));
      parcel$$1.writeString(InjectionUtil.getField(java.lang.String.class, zalvotia.event.user.models.UserProfile.class, userProfile$$1, "name"));
      // The id is a primitive long, so it is written with writeLong and read with readLong. Using
      // int calls on either side would shift every field after it.
      parcel$$1.writeLong(InjectionUtil.getField(long.class, zalvotia.event.user.models.UserProfile.class, userProfile$$1, "id"));
      parcel$$1.writeString(InjectionUtil.getField(java.lang.String.class, zalvotia.event.user.models.UserProfile.class, userProfile$$1, "phoneV2"));
      // A Parcel has no boolean write, so the flag is stored as 1 or 0. Read treats only 1 as
      // true, so any other value, such as 2, comes back false.
      parcel$$1.writeInt(InjectionUtil.getField(boolean.class, zalvotia.event.user.models.UserProfile.class, userProfile$$1, "isVerifyEmail") ? 1 : 0);
      parcel$$1.writeString(InjectionUtil.getField(java.lang.String.class, zalvotia.event.user.models.UserProfile.class, userProfile$$1, "locale"));
      parcel$$1.writeString(InjectionUtil.getField(java.lang.String.class, zalvotia.event.user.models.UserProfile.class, userProfile$$1, "email"));
    }
  }

  @Override
  public int describeContents() {
    // Returns 0 because no file descriptors are written.
    return 0;
  }

  @Override
  public zalvotia.event.user.models.UserProfile getParcel() {
    return userProfile$$0;
  }

  public static zalvotia.event.user.models.UserProfile read(Parcel parcel$$2, IdentityCollection identity$$3) {
    int identity$$4 = parcel$$2.readInt();
    // A key already in the collection means this profile was rebuilt earlier in this pass. A key
    // that is only reserved belongs to an object still being built, which triggers the loop error.
    if (identity$$3.containsKey(identity$$4)) {
      if (identity$$3.isReserved(identity$$4)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (zalvotia.event.user.models.UserProfile) identity$$3.get(identity$$4);
    }
    // The empty profile is placed in a reserved slot before its fields are filled. A nested read
    // during construction then sees it as in progress instead of starting over.
    int identity$$5 = identity$$3.reserve();
    zalvotia.event.user.models.UserProfile userProfile$$3 = new zalvotia.event.user.models.UserProfile();
    identity$$3.put(identity$$5, userProfile$$3);
    InjectionUtil.setField(zalvotia.event.user.models.UserProfile.class, userProfile$$3, "gender", parcel$$2.readString());
    InjectionUtil.setField(zalvotia.event.user.models.UserProfile.class, userProfile$$3, "phone", parcel$$2.readString());
    InjectionUtil.setField(zalvotia.event.user.models.UserProfile.class, userProfile$$3, "phoneRegion", parcel$$2.readString());
    InjectionUtil.setField(zalvotia.event.user.models.UserProfile.class, userProfile$$3, "dayOfBirth", parcel$$2.readString());
    InjectionUtil.setField(zalvotia.event.user.models.UserProfile.class, userProfile$$3, "imageUrl", parcel$$2.readString());
    InjectionUtil.setField(zalvotia.event.user.models.UserProfile.class, userProfile$$3, "name", parcel$$2.readString());
    InjectionUtil.setField(zalvotia.event.user.models.UserProfile.class, userProfile$$3, "id", parcel$$2.readLong());
    InjectionUtil.setField(zalvotia.event.user.models.UserProfile.class, userProfile$$3, "phoneV2", parcel$$2.readString());
    InjectionUtil.setField(zalvotia.event.user.models.UserProfile.class, userProfile$$3, "isVerifyEmail", parcel$$2.readInt() == 1);
    InjectionUtil.setField(zalvotia.event.user.models.UserProfile.class, userProfile$$3, "locale", parcel$$2.readString());
    InjectionUtil.setField(zalvotia.event.user.models.UserProfile.class, userProfile$$3, "email", parcel$$2.readString());
    // The profile is also registered under the key from the parcel, so a later back-reference with
    // that key returns this exact instance.
    identity$$3.put(identity$$4, userProfile$$3);
    return userProfile$$3;
  }

  public static final Parcelable.Creator<UserProfile$$Parcelable> CREATOR = new Parcelable.Creator<UserProfile$$Parcelable>() {
    @Override
    public zalvotia.event.user.models.UserProfile$$Parcelable createFromParcel(Parcel parcel$$3) {
      // Each top-level read gets a fresh collection, since keys are numbered per parcel pass.
      return new UserProfile$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public zalvotia.event.user.models.UserProfile$$Parcelable[] newArray(int size) {
      // newArray lets the framework allocate typed arrays of wrappers; the slots start null.
      return new UserProfile$$Parcelable[size];
    }
  };
}
