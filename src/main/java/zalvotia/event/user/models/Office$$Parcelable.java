/*
 * Lets an Office travel through an Android Parcel by copying its private fields by name with
 * Parceler's InjectionUtil instead of getters or setters. writeToParcel and CREATOR each open a
 * fresh IdentityCollection and delegate to the static write and read methods. The first int
 * written is an identity key, so an Office met twice is written once and read back as the same
 * instance. read must consume values in exactly the order write emits them, so changing one needs
 * the same change in the other.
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

public class Office$$Parcelable implements Parcelable, ParcelWrapper<Office> {

    private Office office$$0;

    public Office$$Parcelable(Office office) {
        office$$0 = office;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(office$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(Office office, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey yields -1 when this Office is not yet in the collection; any other key is written
        // alone as a back reference.
        int identity = identityMap.getKey(office);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put records the Office under a new key before its fields go out, in the fixed order
            // website, address, phone, culture, latitude, postalCode, name, siteId, workingTime,
            // email, longitude.
            parcel.writeInt(identityMap.put(office));
            parcel.writeString(InjectionUtil.getField(String.class, Office.class, office, "website"));
            parcel.writeString(InjectionUtil.getField(String.class, Office.class, office, "address"));
            // A size of -1 marks a null phone list
            if (InjectionUtil.getField(new InjectionUtil.GenericType<List<String>>(), Office.class, office, "phone") == null) {
                parcel.writeInt(-1);
            } else {
                // The size precedes the entries: two numbers write 2 and then two strings, while
                // an empty list writes 0 and reads back as an empty list rather than null.
                parcel.writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<List<String>>(), Office.class, office, "phone").size());
                for (String s : InjectionUtil.getField(new InjectionUtil.GenericType<List<String>>(), Office.class, office, "phone")) {
                    parcel.writeString(s);
                }
            }
            parcel.writeString(InjectionUtil.getField(String.class, Office.class, office, "culture"));
            parcel.writeDouble(InjectionUtil.getField(double.class, Office.class, office, "latitude"));
            parcel.writeInt(InjectionUtil.getField(int.class, Office.class, office, "postalCode"));
            parcel.writeString(InjectionUtil.getField(String.class, Office.class, office, "name"));
            parcel.writeInt(InjectionUtil.getField(int.class, Office.class, office, "siteId"));
            parcel.writeString(InjectionUtil.getField(String.class, Office.class, office, "workingTime"));
            parcel.writeString(InjectionUtil.getField(String.class, Office.class, office, "email"));
            parcel.writeDouble(InjectionUtil.getField(double.class, Office.class, office, "longitude"));
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Office getParcel() {
        return office$$0;
    }

    public static final Creator<Office$$Parcelable> CREATOR = new Creator<Office$$Parcelable>() {
        @Override
        public Office$$Parcelable createFromParcel(Parcel parcel) {
            return new Office$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Office$$Parcelable[] newArray(int size) {
            return new Office$$Parcelable[size];
        }
    };

    public static Office read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A known key means this Office was already read from this parcel, so that same instance
        // is returned.
        if (identityMap.containsKey(identity)) {
            // A reserved key belongs to an Office still being filled in, a loop read cannot
            // resolve, so it throws.
            if (identityMap.isReserved(identity)){
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Office) identityMap.get(identity);
        }
        // The empty Office enters the map under a reserved key before any field is read.
        int reservedIdentity = identityMap.reserve();
        Office office = new Office();
        identityMap.put(reservedIdentity, office);
        String website = parcel.readString();
        InjectionUtil.setField(Office.class, office, "website", website);
        String address = parcel.readString();
        InjectionUtil.setField(Office.class, office, "address", address);
        int phoneSize = parcel.readInt();
        // Any negative size, not only -1, restores a null list.
        if (phoneSize < 0) {
            InjectionUtil.setField(Office.class, office, "phone", null);
        } else {
            List<String> list = new ArrayList<>(phoneSize);
            int count = 0;
            for (;count < phoneSize;count++) {
                list.add(parcel.readString());
            }
            InjectionUtil.setField(Office.class, office, "phone", list);
        }
        String culture = parcel.readString();
        InjectionUtil.setField(Office.class, office, "culture", culture);
        double latitude = parcel.readDouble();
        InjectionUtil.setField(Office.class, office, "latitude", latitude);
        int postalCode = parcel.readInt();
        InjectionUtil.setField(Office.class, office, "postalCode", postalCode);
        String name = parcel.readString();
        InjectionUtil.setField(Office.class, office, "name", name);
        int siteId = parcel.readInt();
        InjectionUtil.setField(Office.class, office, "siteId", siteId);
        String workingTime = parcel.readString();
        InjectionUtil.setField(Office.class, office, "workingTime", workingTime);
        String email = parcel.readString();
        InjectionUtil.setField(Office.class, office, "email", email);
        double longitude = parcel.readDouble();
        InjectionUtil.setField(Office.class, office, "longitude", longitude);
        // The finished Office is also stored under the key read from the parcel, which later back
        // references use.
        identityMap.put(identity, office);
        return office;
    }
}
