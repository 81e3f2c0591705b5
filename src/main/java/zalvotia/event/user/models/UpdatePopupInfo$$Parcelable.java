/*
 * Wraps an UpdatePopupInfo so it can travel through an Android Parcel, copying its three string
 * fields by reflection through InjectionUtil. writeToParcel and CREATOR each start a fresh
 * IdentityCollection and then hand off to the static write and read methods. Those methods take
 * the collection as a parameter, so a caller can share one collection across several objects. Each
 * object is preceded by an int key. An object seen before writes only its key, and read then
 * returns the instance it already built.
 */
package zalvotia.event.user.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UpdatePopupInfo$$Parcelable implements Parcelable, ParcelWrapper<zalvotia.event.user.models.UpdatePopupInfo> {

  private zalvotia.event.user.models.UpdatePopupInfo updatePopupInfo$$0;

  public UpdatePopupInfo$$Parcelable(zalvotia.event.user.models.UpdatePopupInfo updatePopupInfo$$2) {
    updatePopupInfo$$0 = updatePopupInfo$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(updatePopupInfo$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(zalvotia.event.user.models.UpdatePopupInfo updatePopupInfo$$1, Parcel parcel$$1, int flags$$1, IdentityCollection identity$$1) {
    // getKey returns -1 when the object is not yet in the collection. Any other key means it was
    // already written in this pass, so only that key goes out.
    int identity$$2 = identity$$1.getKey(updatePopupInfo$$1);
    if (identity$$2 != -1) {
      parcel$$1.writeInt(identity$$2);
    } else {
      // put records the object and returns its new key. The key is written before the fields so
      // that read can register the rebuilt instance under the same number.
      parcel$$1.writeInt(identity$$1.put(updatePopupInfo$$1));
      // The three strings go out in the order buttonTitle, title, message, and read takes them
      // back in that order. Reordering only one side would, for example, put the title text into
      // buttonTitle.
      parcel$$1.writeString(InjectionUtil.getField(java.lang.String.class, zalvotia.event.user.models.UpdatePopupInfo.class, updatePopupInfo$$1, "buttonTitle"));
      parcel$$1.writeString(InjectionUtil.getField(java.lang.String.class, zalvotia.event.user.models.UpdatePopupInfo.class, updatePopupInfo$$1, "title"));
      parcel$$1.writeString(InjectionUtil.getField(java.lang.String.class, zalvotia.event.user.models.UpdatePopupInfo.class, updatePopupInfo$$1, "message"));
    }
  }

  @Override
  public int describeContents() {
    // Returns 0 because the contents hold only strings and an int, with no file descriptors.
    return 0;
  }

  @Override
  public zalvotia.event.user.models.UpdatePopupInfo getParcel() {
    return updatePopupInfo$$0;
  }

  public static zalvotia.event.user.models.UpdatePopupInfo read(Parcel parcel$$2, IdentityCollection identity$$3) {
    int identity$$4 = parcel$$2.readInt();
    // A known key is a back-reference. If its slot is still only reserved, that object is
    // mid-construction, so returning it would hand back an unfinished instance and the loop error
    // is thrown instead.
    if (identity$$3.containsKey(identity$$4)) {
      if (identity$$3.isReserved(identity$$4)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (zalvotia.event.user.models.UpdatePopupInfo) identity$$3.get(identity$$4);
    }
    // A slot is reserved and filled with the empty instance before any field is read. Any nested
    // read during construction then finds it in progress.
    int identity$$5 = identity$$3.reserve();
    zalvotia.event.user.models.UpdatePopupInfo updatePopupInfo$$3 = new zalvotia.event.user.models.UpdatePopupInfo();
    identity$$3.put(identity$$5, updatePopupInfo$$3);
    InjectionUtil.setField(zalvotia.event.user.models.UpdatePopupInfo.class, updatePopupInfo$$3, "buttonTitle", parcel$$2.readString());
    InjectionUtil.setField(zalvotia.event.user.models.UpdatePopupInfo.class, updatePopupInfo$$3, "title", parcel$$2.readString());
    InjectionUtil.setField(zalvotia.event.user.models.UpdatePopupInfo.class, updatePopupInfo$$3, "message", parcel$$2.readString());
    // The instance is also stored under the key taken from the parcel, so later entries that write
    // only that key resolve to this same object.
    identity$$3.put(identity$$4, updatePopupInfo$$3);
    return updatePopupInfo$$3;
  }

  public static final Parcelable.Creator<UpdatePopupInfo$$Parcelable> CREATOR = new Parcelable.Creator<UpdatePopupInfo$$Parcelable>() {
    @Override
    public zalvotia.event.user.models.UpdatePopupInfo$$Parcelable createFromParcel(Parcel parcel$$3) {
      // Keys only mean something within one parcel pass, so each top-level read starts with an
      // empty collection.
      return new UpdatePopupInfo$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public zalvotia.event.user.models.UpdatePopupInfo$$Parcelable[] newArray(int size) {
      return new UpdatePopupInfo$$Parcelable[size];
    }
  };
}
