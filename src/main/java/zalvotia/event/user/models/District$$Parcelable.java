/*
 * Converts a District to and from an Android Parcel by reading and writing its private fields by
 * name. CREATOR and writeToParcel each start a fresh IdentityCollection and pass it to the static
 * read and write. That collection records every District already handled in one pass, so a
 * District reached twice is written once and read back as the same object. Fields must be read in
 * exactly the order write emits them.
 */
package zalvotia.event.user.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class District$$Parcelable
        implements Parcelable, ParcelWrapper<zalvotia.event.user.models.District>
{
    /**
     * The wrapped instance, returned as is by getParcel; it may be null only if the caller passed
     * null.
     */
    private zalvotia.event.user.models.District district;

    public static final android.os.Parcelable.Creator<zalvotia.event.user.models.District$$Parcelable> CREATOR = new android.os.Parcelable.Creator<zalvotia.event.user.models.District$$Parcelable>() {
        public zalvotia.event.user.models.District$$Parcelable createFromParcel(Parcel parcel) {
            // A new IdentityCollection per top-level parcel keeps identity keys from leaking
            // between separate unparcelling calls.
            return new zalvotia.event.user.models.District$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public zalvotia.event.user.models.District$$Parcelable[] newArray(int size) {
            return new zalvotia.event.user.models.District$$Parcelable[size];
        }
    };

    public District$$Parcelable(zalvotia.event.user.models.District district)
    {
        this.district = district;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(district, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes an identity key first; a District already in identityMap gets only its key, so a
     * second reference or a cycle is not expanded again.
     */
    public static void write(zalvotia.event.user.models.District district, Parcel parcel, int flags, IdentityCollection identityMap) {
        int key = identityMap.getKey(district);
        if (key != -1) {
            parcel.writeInt(key);
            return;
        } else {
            key = identityMap.put(district);
            parcel.writeInt(key);
        }

        // The order here (fromOfficeId, fee, calculatedFee, name, displayOrder, id, type) must
        // match read, or every later value is misread.
        parcel.writeInt(
                InjectionUtil.getField(int.class, zalvotia.event.user.models.District.class, district, "fromOfficeId")
        );

        parcel.writeDouble(
                InjectionUtil.getField(double.class, zalvotia.event.user.models.District.class, district, "fee")
        );

        parcel.writeInt(
                InjectionUtil.getField(int.class, zalvotia.event.user.models.District.class, district, "calculatedFee")
        );

        parcel.writeString(
                InjectionUtil.getField(String.class, zalvotia.event.user.models.District.class, district, "name")
        );

        parcel.writeInt(
                InjectionUtil.getField(int.class, zalvotia.event.user.models.District.class, district, "displayOrder")
        );

        parcel.writeInt(
                InjectionUtil.getField(int.class, zalvotia.event.user.models.District.class, district, "id")
        );

        parcel.writeString(
                InjectionUtil.getField(String.class, zalvotia.event.user.models.District.class, district, "type")
        );
    }

    @Override
    public zalvotia.event.user.models.District getParcel() {
        return district;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Reads the identity key first: a known key returns the earlier instance, and a reserved key
     * means that instance is still being built.
     */
    public static zalvotia.event.user.models.District read(Parcel parcel, IdentityCollection identityMap) {
        int id = parcel.readInt();
        if (identityMap.containsKey(id)) {
            if (identityMap.isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (zalvotia.event.user.models.District) identityMap.get(id);
        }

        // Registering the empty District before reading its fields lets nested reads of the same
        // key find it instead of recursing.
        int key = identityMap.reserve();
        zalvotia.event.user.models.District district = new zalvotia.event.user.models.District();
        identityMap.put(key, district);


        // Reads back in the same sequence write used, taking ints, a double and strings in turn.
        InjectionUtil.setField(zalvotia.event.user.models.District.class, district, "fromOfficeId", parcel.readInt());
        InjectionUtil.setField(zalvotia.event.user.models.District.class, district, "fee", parcel.readDouble());
        InjectionUtil.setField(zalvotia.event.user.models.District.class, district, "calculatedFee", parcel.readInt());
        InjectionUtil.setField(zalvotia.event.user.models.District.class, district, "name", parcel.readString());
        InjectionUtil.setField(zalvotia.event.user.models.District.class, district, "displayOrder", parcel.readInt());
        InjectionUtil.setField(zalvotia.event.user.models.District.class, district, "id", parcel.readInt());
        InjectionUtil.setField(zalvotia.event.user.models.District.class, district, "type", parcel.readString());
        // Also stores the object under the key read from the parcel, so later references carrying
        // that key resolve to it.
        identityMap.put(id, district);
        return district;
    }
}
