/*
 * Writes a GiftResponse into an Android Parcel and reads it back, accessing every private field by
 * name through InjectionUtil. Strings and ints are written as they are, the boolean as 1 or 0, and
 * the quantityOption list as a length followed, per element, by a flag and, if present, a value.
 * Both static methods take a shared IdentityCollection, so an instance already written becomes a
 * single key and an instance already read is returned as is. The field sequence in write and read
 * must stay identical, because the parcel carries no field names.
 */
package zalvotia.event.user.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GiftResponse$$Parcelable
    implements Parcelable, ParcelWrapper<GiftResponse> {

  private GiftResponse giftResponse$$0;

  public GiftResponse$$Parcelable(GiftResponse response) {
    giftResponse$$0 = response;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(giftResponse$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(GiftResponse response, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(response);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(response));
      parcel.writeString(InjectionUtil.<String>getField(String.class, GiftResponse.class, response, "createdAt"));
      parcel.writeInt(InjectionUtil.<Integer>getField(int.class, GiftResponse.class, response, "price"));
      parcel.writeString(InjectionUtil.<String>getField(String.class, GiftResponse.class, response, "iconType"));
      parcel.writeString(InjectionUtil.<String>getField(String.class, GiftResponse.class, response, "name"));
      parcel.writeString(InjectionUtil.<String>getField(String.class, GiftResponse.class, response, "icon"));
      parcel.writeInt(InjectionUtil.<Integer>getField(int.class, GiftResponse.class, response, "id"));
      parcel.writeString(InjectionUtil.<String>getField(String.class, GiftResponse.class, response, "category"));
      // isActive is stored as an int. Only 1 reads back as true, and any other value becomes
      // false.
      parcel.writeInt(InjectionUtil.<Boolean>getField(boolean.class, GiftResponse.class, response, "isActive") ? 1 : 0);
      // A size of -1 marks a null list; each element is prefixed with -1 (null) or 1 (present)
      if (InjectionUtil.<List<Integer>>getField(new InjectionUtil.GenericType<List<Integer>>(), GiftResponse.class, response, "quantityOption") == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<List<Integer>>(), GiftResponse.class, response, "quantityOption").size());
        for (Integer integer : InjectionUtil.getField(new InjectionUtil.GenericType<List<Integer>>(), GiftResponse.class, response, "quantityOption")) {
          if (integer == null) {
            parcel.writeInt(-1);
          } else {
            parcel.writeInt(1);
            // Unboxes the element; this runs only after the null check above, so a null element
            // never reaches writeInt.
            parcel.writeInt(integer);
          }
        }
      }
      parcel.writeString(InjectionUtil.<String>getField(String.class, GiftResponse.class, response, "updatedAt"));
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public GiftResponse getParcel() {
    return giftResponse$$0;
  }

  public static final Parcelable.Creator<GiftResponse$$Parcelable> CREATOR = new Parcelable.Creator<GiftResponse$$Parcelable>() {
        @Override
        public GiftResponse$$Parcelable createFromParcel(Parcel parcel) {
          return new GiftResponse$$Parcelable(read(parcel, new IdentityCollection()));
        }
        @Override
        public GiftResponse$$Parcelable[] newArray(int size) {
          return new GiftResponse$$Parcelable[size];
        }
      };

  public static GiftResponse read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        // A reserved key here means the object under construction refers back to itself before it
        // has been stored, which this reader cannot resolve.
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((GiftResponse) identityMap.get(identity));
    } else {
      int key = identityMap.reserve();
      GiftResponse response = new GiftResponse();
      identityMap.put(key, response);
      InjectionUtil.setField(GiftResponse.class, response, "createdAt", parcel.readString());
      InjectionUtil.setField(GiftResponse.class, response, "price", (Integer)parcel.readInt());
      InjectionUtil.setField(GiftResponse.class, response, "iconType", parcel.readString());
      InjectionUtil.setField(GiftResponse.class, response, "name", parcel.readString());
      InjectionUtil.setField(GiftResponse.class, response, "icon", parcel.readString());
      InjectionUtil.setField(GiftResponse.class, response, "id", (Integer)parcel.readInt());
      InjectionUtil.setField(GiftResponse.class, response, "category", parcel.readString());
      InjectionUtil.setField(GiftResponse.class, response, "isActive", (Boolean)(parcel.readInt() == 1));
      // A negative size yields a null list and skips the loop, so a null quantityOption survives
      // the round trip as null rather than as an empty list.
      int size = parcel.readInt();
      List<Integer> list =  size < 0 ? null : new ArrayList<Integer>(size);
      for (int index = 0; index < size; index++) {
        // Each element costs two reads: the flag, then the value only when the flag is
        // non-negative. For example, [5, null] was written as 2, 1, 5, -1, so this reads flag 1
        // and value 5, then flag -1, which gives null.
        Integer value = parcel.readInt() < 0 ? null :  (Integer)parcel.readInt();
        list.add(value);
      }
      InjectionUtil.setField(GiftResponse.class, response, "quantityOption", list);
      InjectionUtil.setField(GiftResponse.class, response, "updatedAt", parcel.readString());
      // Registers the finished object under the key read from the parcel, so later back-references
      // within the same read resolve to it.
      identityMap.put(identity, response);
      return response;
    }
  }
}
