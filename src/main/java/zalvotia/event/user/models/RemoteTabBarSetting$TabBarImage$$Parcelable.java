/*
 * Wraps a RemoteTabBarSetting.TabBarImage so it can travel through an Android Parcel. Its two
 * TabBarImageAndroid fields, inactive then active, are flattened by handing each to the
 * TabBarImageAndroid wrapper's static write and read. Those nested calls share one
 * IdentityCollection, so an object reached twice is written in full once and afterwards only as
 * its integer key. writeToParcel and CREATOR each start a fresh collection, and read must consume
 * values in exactly the order write emitted them.
 */
package zalvotia.event.user.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RemoteTabBarSetting$TabBarImage$$Parcelable
    implements Parcelable, ParcelWrapper<RemoteTabBarSetting.TabBarImage>
{
    /**
     * The instance given to the constructor; writeToParcel serialises it and getParcel returns
     * this same reference.
     */
    private RemoteTabBarSetting.TabBarImage tabBarImage$$0;


    /**
     * Android looks up this static field by name to rebuild the wrapper; each call gets a new
     * IdentityCollection, so keys resolve only within one parcel.
     */
    public static final Parcelable.Creator<RemoteTabBarSetting$TabBarImage$$Parcelable>
        CREATOR = new Parcelable.
        Creator<RemoteTabBarSetting$TabBarImage$$Parcelable>()
    {


        public RemoteTabBarSetting$TabBarImage$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new zalvotia
                .event.user.models.RemoteTabBarSetting$TabBarImage$$Parcelable(read(parcel$$0,
                new IdentityCollection()));
        }

        public RemoteTabBarSetting$TabBarImage$$Parcelable[] newArray(int size) {
            return new zalvotia
                .event.user.models.RemoteTabBarSetting$TabBarImage$$Parcelable[size];
        }

    }
        ;

    public RemoteTabBarSetting$TabBarImage$$Parcelable(RemoteTabBarSetting.TabBarImage
        tabBarImage$$2) {
        tabBarImage$$0 = tabBarImage$$2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$1, int flags) {
        write(tabBarImage$$0, parcel$$1, flags, new IdentityCollection());
    }

    public static void write(RemoteTabBarSetting.TabBarImage tabBarImage, Parcel parcel$$3, int
        flags, IdentityCollection identity$$1) {
        // getKey answers -1 for an object not yet written; otherwise only its earlier key goes
        // out, e.g. if active is the same object as inactive, the second nested write emits just
        // the key taken by the first.
        int identity0 = identity$$1.getKey(tabBarImage);
        if (identity0 != -1) {
            parcel$$3.writeInt(identity0);
        } else {
            parcel$$3.writeInt(identity$$1.put(tabBarImage));

            // Fields are read by name through reflection, so renaming inactive or active in
            // TabBarImage breaks this only at run time.
            zalvotia.event.user.models
                .RemoteTabBarSetting$TabBarImageAndroid$$Parcelable
                .write(InjectionUtil.getField(zalvotia
                    .event.user.models.RemoteTabBarSetting.TabBarImageAndroid.class, zalvotia
                    .event.user.models.RemoteTabBarSetting.TabBarImage.class, tabBarImage,
                        "inactive"),
                parcel$$3,
                flags,
                identity$$1);
            zalvotia.event.user.models
                .RemoteTabBarSetting$TabBarImageAndroid$$Parcelable
                .write(InjectionUtil.getField(zalvotia
                    .event.user.models.RemoteTabBarSetting.TabBarImageAndroid.class, zalvotia
                    .event.user.models.RemoteTabBarSetting.TabBarImage.class, tabBarImage,
                        "active"),
                parcel$$3,
                flags,
                identity$$1);
        }
    }

    @Override
    public RemoteTabBarSetting.TabBarImage getParcel() {
        return tabBarImage$$0;
    }

    public static RemoteTabBarSetting.TabBarImage read(Parcel parcel$$5, IdentityCollection
        identity$$4) {
        int identity0 = parcel$$5.readInt();
        if (identity$$4.containsKey(identity0)) {
            // A key that is reserved but holds no object means that instance is still being built
            // further up this same read, so it cannot be returned.
            if (identity$$4.isReserved(identity0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building "
                    +
                    "Parcelable and deseralization cannot continue.  This error is most likely due"
                    +
                    " to using @ParcelConstructor or @ParcelFactory.");
            }
            return (RemoteTabBarSetting.TabBarImage) identity$$4.get(identity0);
        } else {
            // The element is stored under a freshly reserved key before its fields are read, so
            // nested reads that meet that key get this partly filled object.
            int reservation = identity$$4.reserve();
            RemoteTabBarSetting.TabBarImage element = new RemoteTabBarSetting.TabBarImage();
            identity$$4.put(reservation, element);
            InjectionUtil.setField(zalvotia
                .event.user.models.RemoteTabBarSetting.TabBarImage.class, element, "inactive",
                    zalvotia.event.user.models
                    .RemoteTabBarSetting$TabBarImageAndroid$$Parcelable
                    .read(parcel$$5, identity$$4));
            InjectionUtil.setField(zalvotia
                .event.user.models.RemoteTabBarSetting.TabBarImage.class, element, "active",
                    zalvotia.event.user.models
                    .RemoteTabBarSetting$TabBarImageAndroid$$Parcelable
                    .read(parcel$$5, identity$$4));
            // Registers the element under the key read from the parcel, the one later references
            // to it carry.
            identity$$4.put(identity0, element);
            return element;
        }
    }

}
