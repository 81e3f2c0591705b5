/*
 * Lets a PushModel travel through an Android Parcel, for example as an Intent extra. write emits
 * an identity number and then the six fields in a fixed order, and read must consume them in that
 * same order. One IdentityCollection per pass maps each instance to its number, so an object met
 * twice is written once and read back as the same instance. writeToParcel starts the write pass,
 * CREATOR starts the read pass, and the wrapper holds the model that getParcel returns.
 */
package zalvotia.event.user.models;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class PushModel$$Parcelable implements Parcelable, ParcelWrapper<zalvotia.event.user.models.PushModel> {

    private zalvotia.event.user.models.PushModel pushModel$$0;

    /**
     * Android looks up this static field by its name to rebuild the wrapper; each createFromParcel
     * starts a fresh IdentityCollection, so identities only match within one parcel.
     */
    public static final Parcelable.Creator<zalvotia.event.user.models.PushModel$$Parcelable> CREATOR = new Parcelable.Creator<zalvotia.event.user.models.PushModel$$Parcelable>() {
        @Override
        public zalvotia.event.user.models.PushModel$$Parcelable createFromParcel(
                android.os.Parcel parcel$$3)
        {
            return new zalvotia.event.user.models.PushModel$$Parcelable(read(parcel$$3, new org.parceler.IdentityCollection()));
        }

        @Override
        public zalvotia.event.user.models.PushModel$$Parcelable[] newArray(int size) {
            return new zalvotia.event.user.models.PushModel$$Parcelable[size];
        }

    };

    public PushModel$$Parcelable(zalvotia.event.user.models.PushModel pushModel$$0) {
        this.pushModel$$0 = pushModel$$0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$4, int flags) {
        // A new collection per call means identities restart for every top-level write, matching
        // the fresh one that read uses.
        write(pushModel$$0, parcel$$4, flags, new org.parceler.IdentityCollection());
    }

    public static void write(zalvotia.event.user.models.PushModel pushModel$$3, android.os.Parcel parcel$$0, int flags, org.parceler.IdentityCollection identityMap$$0) {
        // -1 means the instance has not been written in this pass; otherwise only its number is
        // written, and the reader returns the instance it already built.
        int identity$$0 = identityMap$$0.getKey(pushModel$$3);
        if (identity$$0 != -1) {
            parcel$$0.writeInt(identity$$0);
            return;
        }
        identity$$0 = identityMap$$0.put(pushModel$$3);
        parcel$$0.writeInt(identity$$0);
        // Fields are read and written by name through InjectionUtil, so renaming a field of
        // PushModel breaks this at run time, not at compile time.
        parcel$$0.writeString(((java.lang.String) org.parceler.InjectionUtil.getField(java.lang.String.class, zalvotia.event.user.models.PushModel.class, pushModel$$3, "title")));
        parcel$$0.writeString(((java.lang.String) org.parceler.InjectionUtil.getField(java.lang.String.class, zalvotia.event.user.models.PushModel.class, pushModel$$3, "shortDescription")));
        parcel$$0.writeString(((java.lang.String) org.parceler.InjectionUtil.getField(java.lang.String.class, zalvotia.event.user.models.PushModel.class, pushModel$$3, "infoUrl")));
        parcel$$0.writeString(((java.lang.String) org.parceler.InjectionUtil.getField(java.lang.String.class, zalvotia.event.user.models.PushModel.class, pushModel$$3, "deepLinkUrl")));
        // The date goes as a Serializable, and the boolean below as 1 for true and 0 for false.
        parcel$$0.writeSerializable(((java.util.Date) org.parceler.InjectionUtil.getField(java.util.Date.class, zalvotia.event.user.models.PushModel.class, pushModel$$3, "pushDate")));
        parcel$$0.writeInt(((java.lang.Boolean) org.parceler.InjectionUtil.getField(boolean.class, zalvotia.event.user.models.PushModel.class, pushModel$$3, "markAsRead")) == true ? 1 : 0);
    }

    @Override
    public zalvotia.event.user.models.PushModel getParcel() {
        return pushModel$$0;
    }

    public static zalvotia.event.user.models.PushModel read(android.os.Parcel parcel$$5, org.parceler.IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$5.readInt();
        if (identityMap$$1.containsKey(identity$$1)) {
            // An identity that is still reserved belongs to an object that is not finished, so it
            // cannot be returned.
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((zalvotia.event.user.models.PushModel) identityMap$$1.get(identity$$1));
        }
        int key = identityMap$$1.reserve();
        zalvotia.event.user.models.PushModel pushModel$$1;
        // The empty instance takes the reserved key before any field is read, and the parcel's
        // identity at the end, so later references to that identity return this object.
        pushModel$$1 = new zalvotia.event.user.models.PushModel();
        identityMap$$1.put(key, pushModel$$1);
        org.parceler.InjectionUtil.setField(zalvotia.event.user.models.PushModel.class, pushModel$$1, "title", parcel$$5.readString());
        org.parceler.InjectionUtil.setField(zalvotia.event.user.models.PushModel.class, pushModel$$1, "shortDescription", parcel$$5.readString());
        org.parceler.InjectionUtil.setField(zalvotia.event.user.models.PushModel.class, pushModel$$1, "infoUrl", parcel$$5.readString());
        org.parceler.InjectionUtil.setField(zalvotia.event.user.models.PushModel.class, pushModel$$1, "deepLinkUrl", parcel$$5.readString());
        org.parceler.InjectionUtil.setField(zalvotia.event.user.models.PushModel.class, pushModel$$1, "pushDate", ((java.util.Date) parcel$$5.readSerializable()));
        // Only 1 reads back as true; any other number is false.
        org.parceler.InjectionUtil.setField(zalvotia.event.user.models.PushModel.class, pushModel$$1, "markAsRead", ((java.lang.Boolean) (parcel$$5.readInt() == 1)));
        identityMap$$1.put(identity$$1, pushModel$$1);
        return pushModel$$1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
