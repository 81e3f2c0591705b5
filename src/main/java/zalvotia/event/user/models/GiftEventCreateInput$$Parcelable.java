/*
 * Flattens a GiftEventCreateInput into an Android Parcel and rebuilds it, reaching the private
 * fields through InjectionUtil helpers rather than through accessors. Three int fields and one
 * string go out after an identity key, and read pulls them back in the same order, so adding or
 * reordering a field means changing both methods together. An IdentityCollection passed through
 * both static methods lets one instance appear several times in a parcel yet be written and
 * rebuilt once.
 */
package zalvotia.event.user.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GiftEventCreateInput$$Parcelable
    implements Parcelable, ParcelWrapper<GiftEventCreateInput> {

  private GiftEventCreateInput giftEventCreateInput$$0;

  public GiftEventCreateInput$$Parcelable(GiftEventCreateInput input) {
    giftEventCreateInput$$0 = input;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(giftEventCreateInput$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(GiftEventCreateInput input, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(input);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // put registers the instance and returns the key it was given, which the reader uses to
      // recognise later back-references.
      parcel.writeInt(identityMap.put(input));
      parcel.writeInt(InjectionUtil.<Integer>getField(int.class, GiftEventCreateInput.class, input, "giftId"));
      // giftId, count, objectId and objectType are written in this order, which differs from the
      // order the model declares them; read depends on this order, not on the declarations.
      parcel.writeInt(InjectionUtil.<Integer>getField(int.class, GiftEventCreateInput.class, input, "count"));
      parcel.writeInt(InjectionUtil.<Integer>getField(int.class, GiftEventCreateInput.class, input, "objectId"));
      parcel.writeString(InjectionUtil.<String>getField(String.class, GiftEventCreateInput.class, input, "objectType"));
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public GiftEventCreateInput getParcel() {
    return giftEventCreateInput$$0;
  }

  public static final Parcelable.Creator<GiftEventCreateInput$$Parcelable> CREATOR = new Parcelable.Creator<GiftEventCreateInput$$Parcelable>() {
        @Override
        public GiftEventCreateInput$$Parcelable createFromParcel(Parcel parcel) {
          // Each top-level unmarshal starts with an empty IdentityCollection, so keys never carry
          // over between separate parcels.
          return new GiftEventCreateInput$$Parcelable(read(parcel, new IdentityCollection()));
        }
        @Override
        public GiftEventCreateInput$$Parcelable[] newArray(int size) {
          return new GiftEventCreateInput$$Parcelable[size];
        }
      };

  public static GiftEventCreateInput read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((GiftEventCreateInput) identityMap.get(identity));
    } else {
      int key = identityMap.reserve();
      GiftEventCreateInput input = new GiftEventCreateInput();
      identityMap.put(key, input);
      // Each readInt result is boxed because setField takes an Object; the reflective set unboxes
      // it into the primitive int field.
      InjectionUtil.setField(GiftEventCreateInput.class, input, "giftId", (Integer)parcel.readInt());
      InjectionUtil.setField(GiftEventCreateInput.class, input, "count", (Integer)parcel.readInt());
      InjectionUtil.setField(GiftEventCreateInput.class, input, "objectId", (Integer)parcel.readInt());
      InjectionUtil.setField(GiftEventCreateInput.class, input, "objectType", parcel.readString());
      identityMap.put(identity, input);
      return input;
    }
  }
}
