/*
 * Copies a FollowSummary into and out of an Android Parcel, reading and setting its private fields
 * by name through InjectionUtil. writeToParcel and the CREATOR each start a fresh
 * IdentityCollection, while the static write and read accept one from the caller so it can be
 * shared across a larger object graph. Each object is written as an integer key followed by its
 * fields, or as the key alone if that instance was already written. read mirrors this and must
 * consume the fields in exactly the order write emits them.
 */
package zalvotia.event.user.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FollowSummary$$Parcelable
    implements Parcelable, ParcelWrapper<FollowSummary> {

  private FollowSummary followSummary$$0;

  public FollowSummary$$Parcelable(FollowSummary summary) {
    followSummary$$0 = summary;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(followSummary$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(FollowSummary summary, Parcel parcel, int flags, IdentityCollection identityMap) {
    // getKey returns -1 for an instance not yet in the map, so any other value means only the
    // back-reference key is written.
    int identity = identityMap.getKey(summary);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(summary));
      parcel.writeString(InjectionUtil.<String>getField(String.class, FollowSummary.class, summary, "id"));
      parcel.writeInt(InjectionUtil.<Integer>getField(int.class, FollowSummary.class, summary, "followerCount"));
      parcel.writeString(InjectionUtil.<String>getField(String.class, FollowSummary.class, summary, "objectId"));
      parcel.writeString(InjectionUtil.<String>getField(String.class, FollowSummary.class, summary, "objectType"));
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public FollowSummary getParcel() {
    return followSummary$$0;
  }

  public static final Parcelable.Creator<FollowSummary$$Parcelable> CREATOR = new Parcelable.Creator<FollowSummary$$Parcelable>() {
        @Override
        public FollowSummary$$Parcelable createFromParcel(Parcel parcel) {
          return new FollowSummary$$Parcelable(read(parcel, new IdentityCollection()));
        }
        @Override
        public FollowSummary$$Parcelable[] newArray(int size) {
          return new FollowSummary$$Parcelable[size];
        }
      };

  /**
   * Returns the instance already built for a repeated key. If that key is only reserved, its
   * object is still being filled, so reading stops with an exception.
   */
  public static FollowSummary read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((FollowSummary) identityMap.get(identity));
    } else {
      // The reserved slot holds the empty object while its fields are read. Afterwards the object
      // is stored again under the parcel's own key, so later references to that key resolve to it.
      int key = identityMap.reserve();
      FollowSummary summary = new FollowSummary();
      identityMap.put(key, summary);
      InjectionUtil.setField(FollowSummary.class, summary, "id", parcel.readString());
      InjectionUtil.setField(FollowSummary.class, summary, "followerCount", (Integer)parcel.readInt());
      InjectionUtil.setField(FollowSummary.class, summary, "objectId", parcel.readString());
      InjectionUtil.setField(FollowSummary.class, summary, "objectType", parcel.readString());
      identityMap.put(identity, summary);
      return summary;
    }
  }
}
