/*
 * Parcel wrapper for DeepLinkSettings, whose three fields are all private and are therefore read
 * and written by name through InjectionUtil. write emits the identity number, then the whitelist
 * flag as an int, the web whitelist as a size-prefixed list of strings, and finally the default
 * URL. read consumes them in the same order. Identity tracking through IdentityCollection lets a
 * settings object that appears twice in one parcel come back as a single shared instance.
 */
package zalvotia.event.user.models;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class DeepLinkSettings$$Parcelable implements Parcelable, ParcelWrapper<zalvotia.event.user.models.DeepLinkSettings> {

    /**
     * The wrapped settings instance, returned unchanged by getParcel.
     */
    private zalvotia.event.user.models.DeepLinkSettings deepLinkSettings$$0;

    public static final Parcelable.Creator<zalvotia.event.user.models.DeepLinkSettings$$Parcelable> CREATOR = new Parcelable.Creator<zalvotia.event.user.models.DeepLinkSettings$$Parcelable>() {
        @Override
        public zalvotia.event.user.models.DeepLinkSettings$$Parcelable createFromParcel(
                android.os.Parcel parcel$$3)
        {
            // Rebuilding starts from an empty identity map, so identity numbers from other parcels
            // never apply.
            return new zalvotia.event.user.models.DeepLinkSettings$$Parcelable(read(parcel$$3, new org.parceler.IdentityCollection()));
        }

        @Override
        public zalvotia.event.user.models.DeepLinkSettings$$Parcelable[] newArray(int size) {
            return new zalvotia.event.user.models.DeepLinkSettings$$Parcelable[size];
        }

    };

    public DeepLinkSettings$$Parcelable(zalvotia.event.user.models.DeepLinkSettings deepLinkSettings$$0) {
        this.deepLinkSettings$$0 = deepLinkSettings$$0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$4, int flags) {
        write(deepLinkSettings$$0, parcel$$4, flags, new org.parceler.IdentityCollection());
    }

    public static void write(zalvotia.event.user.models.DeepLinkSettings deepLinkSettings$$3, android.os.Parcel parcel$$0, int flags, org.parceler.IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0.getKey(deepLinkSettings$$3); 
        // An already-written instance is sent as its identity number alone, with none of its
        // fields.
        if (identity$$0 != -1) {
            parcel$$0.writeInt(identity$$0);
            return;
        }
        identity$$0 = identityMap$$0.put(deepLinkSettings$$3);
        parcel$$0.writeInt(identity$$0);
        // The boolean is stored as an int: true writes 1 and false writes 0.
        parcel$$0.writeInt(((java.lang.Boolean) org.parceler.InjectionUtil.getField(boolean.class, zalvotia.event.user.models.DeepLinkSettings.class, deepLinkSettings$$3, "enableCheckWhitelist")) == true ? 1 : 0);
        // A null list is marked with -1 so read can restore null rather than an empty list.
        if (((java.util.List<java.lang.String>) org.parceler.InjectionUtil.getField(new org.parceler.InjectionUtil.GenericType<java.util.List<java.lang.String>>(), zalvotia.event.user.models.DeepLinkSettings.class, deepLinkSettings$$3, "webWhitelist")) == null) {
            parcel$$0.writeInt(-1);
        } else {
            // The size prefix tells read how many strings follow; for example ["a", "b"] writes 2,
            // then "a", then "b".
            parcel$$0.writeInt(((java.util.List<java.lang.String>) org.parceler.InjectionUtil.getField(new org.parceler.InjectionUtil.GenericType<java.util.List<java.lang.String>>(), zalvotia.event.user.models.DeepLinkSettings.class, deepLinkSettings$$3, "webWhitelist")).size());
            for (java.lang.String string$$2 : ((java.util.List<java.lang.String>) org.parceler.InjectionUtil.getField(new org.parceler.InjectionUtil.GenericType<java.util.List<java.lang.String>>(), zalvotia.event.user.models.DeepLinkSettings.class, deepLinkSettings$$3, "webWhitelist"))) {
                parcel$$0.writeString(string$$2);
            }
        }
        // defaultWebUrl comes last, so read must take it after the list strings.
        parcel$$0.writeString(((java.lang.String) org.parceler.InjectionUtil.getField(java.lang.String.class, zalvotia.event.user.models.DeepLinkSettings.class, deepLinkSettings$$3, "defaultWebUrl")));
    }

    @Override
    public zalvotia.event.user.models.DeepLinkSettings getParcel() {
        return deepLinkSettings$$0;
    }

    public static zalvotia.event.user.models.DeepLinkSettings read(android.os.Parcel parcel$$5, org.parceler.IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$5.readInt();
        if (identityMap$$1.containsKey(identity$$1)) {
            if (identityMap$$1.isReserved(identity$$1)) {
                // Hitting a reserved slot means this object is still being built, so the reference
                // cannot be resolved and reading stops.
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((zalvotia.event.user.models.DeepLinkSettings) identityMap$$1.get(identity$$1));
        }
        // Reserve a slot first so that a reference back to this instance is detected as a loop
        int key = identityMap$$1.reserve();
        zalvotia.event.user.models.DeepLinkSettings deepLinkSettings$$1;
        // Needs DeepLinkSettings' public no-argument constructor; the fields are filled in
        // afterwards by reflection.
        deepLinkSettings$$1 = new zalvotia.event.user.models.DeepLinkSettings();
        identityMap$$1.put(key, deepLinkSettings$$1);
        java.util.ArrayList<java.lang.String> list$$0;
        // Only the exact value 1 turns into true; any other int read here becomes false.
        org.parceler.InjectionUtil.setField(zalvotia.event.user.models.DeepLinkSettings.class, deepLinkSettings$$1, "enableCheckWhitelist", ((java.lang.Boolean) (parcel$$5.readInt() == 1)));
        int int$$0 = parcel$$5.readInt();
        // A negative count restores null; zero yields an empty list.
        if (int$$0 < 0) {
            list$$0 = null;
        } else {
            // Presizing the ArrayList to the count avoids regrowth while the strings are added.
            list$$0 = new java.util.ArrayList<java.lang.String>(int$$0);
            for (int int$$1 = 0; int$$1 < int$$0; int$$1++) {
                 java.lang.String string$$0;
                string$$0 = parcel$$5.readString();
                list$$0 .add(string$$0);
            }
        }
        // The whitelist field is set only after all its strings are read, so it is never left
        // half-filled.
        org.parceler.InjectionUtil.setField(zalvotia.event.user.models.DeepLinkSettings.class, deepLinkSettings$$1, "webWhitelist", list$$0);
        org.parceler.InjectionUtil.setField(zalvotia.event.user.models.DeepLinkSettings.class, deepLinkSettings$$1, "defaultWebUrl", parcel$$5.readString());
        // Registers the result under the identity number from the parcel, so later references to
        // that number return it.
        identityMap$$1.put(identity$$1, deepLinkSettings$$1);
        return deepLinkSettings$$1;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the contents flags are zero.
        return 0;
    }

}
