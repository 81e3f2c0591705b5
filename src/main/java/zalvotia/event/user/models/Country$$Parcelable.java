/*
 * Moves a Country through a Parcel with Parceler: an identity key, then code, dialCode and name as
 * strings. That is the reverse of the order the fields are declared in Country, and read follows
 * the same reverse order. writeToParcel and CREATOR each begin with a new IdentityCollection. The
 * static write and read can instead share a caller's collection, so a Country met again in the
 * same graph costs only its key.
 */
package zalvotia.event.user.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Country$$Parcelable implements Parcelable, ParcelWrapper<Country> {

    private Country country$$0;

    public Country$$Parcelable(Country country$$2) {
        country$$0 = country$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        write(country$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(Country country$$1, android.os.Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0.getKey(country$$1);
        // A key other than -1 means this country was already written with this collection, so just
        // the key goes out and read returns the first instance.
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            parcel$$1.writeInt(identityMap$$0.put(country$$1));
            // The order code, dialCode, name must stay the same as in read; swapping either side
            // would put the dial code into the code field, and so on.
            parcel$$1.writeString(InjectionUtil.getField(String.class, Country.class, country$$1, "code"));
            parcel$$1.writeString(InjectionUtil.getField(String.class, Country.class, country$$1, "dialCode"));
            parcel$$1.writeString(InjectionUtil.getField(String.class, Country.class, country$$1, "name"));
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Country getParcel() {
        return country$$0;
    }

    public static final Creator<Country$$Parcelable> CREATOR = new Creator<Country$$Parcelable>() {

        @Override
        public Country$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
            return new Country$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public Country$$Parcelable[] newArray(int size) {
            return new Country$$Parcelable[size];
        }

    };

    public static Country read(android.os.Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3.readInt();
        if (identityMap$$1.containsKey(identity$$1)) {
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap$$1.get(identity$$1);
        }
        Country country$$4;
        // The empty Country sits under a reserved slot while its strings are read; a reserved key
        // seen again raises ParcelerRuntimeException.
        int reservation$$0 = identityMap$$1.reserve();
        country$$4 = new Country();
        identityMap$$1.put(reservation$$0, country$$4);
        InjectionUtil.setField(Country.class, country$$4, "code", parcel$$3.readString());
        InjectionUtil.setField(Country.class, country$$4, "dialCode", parcel$$3.readString());
        InjectionUtil.setField(Country.class, country$$4, "name", parcel$$3.readString());
        Country country$$3 = country$$4;
        // Stored under the key from the stream only once fully filled, so back-references always
        // get a complete object.
        identityMap$$1.put(identity$$1, country$$3);
        return country$$3;
    }

}
