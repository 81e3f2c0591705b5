/*
 * Wraps a RemoteTabBarSetting.TabBarImageWithSize for Android Parcel transport; it is the leaf of
 * the tab bar image chain, with three String fields and nothing nested. write emits an identity
 * key and then image2x, image3x and image1x in that order. read takes the key and, for an object
 * not seen before, restores the same three strings in the same order. The TabBarImageAndroid
 * wrapper calls these static methods with its own IdentityCollection.
 */
package zalvotia.event.user.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RemoteTabBarSetting$TabBarImageWithSize$$Parcelable
    implements Parcelable, ParcelWrapper<RemoteTabBarSetting.TabBarImageWithSize>
{
    /**
     * Instance passed to the constructor, returned unchanged by getParcel and written by
     * writeToParcel.
     */
    private RemoteTabBarSetting.TabBarImageWithSize tabBarImageWithSize$$0;


    /**
     * Required static creator; newArray only allocates an empty array of the given size.
     */
    public static final Parcelable.Creator<RemoteTabBarSetting$TabBarImageWithSize$$Parcelable>
        CREATOR = new Parcelable.
        Creator<RemoteTabBarSetting$TabBarImageWithSize$$Parcelable>()
    {


        public RemoteTabBarSetting$TabBarImageWithSize$$Parcelable createFromParcel(Parcel
            parcel$$0) {
            return new zalvotia
                .event.user.models.RemoteTabBarSetting$TabBarImageWithSize$$Parcelable(read
                (parcel$$0, new IdentityCollection()));
        }

        public RemoteTabBarSetting$TabBarImageWithSize$$Parcelable[] newArray(int size) {
            return new zalvotia
                .event.user.models.RemoteTabBarSetting$TabBarImageWithSize$$Parcelable[size];
        }

    }
        ;

    public RemoteTabBarSetting$TabBarImageWithSize$$Parcelable(RemoteTabBarSetting
        .TabBarImageWithSize tabBarImageWithSize$$2) {
        tabBarImageWithSize$$0 = tabBarImageWithSize$$2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$1, int flags) {
        write(tabBarImageWithSize$$0, parcel$$1, flags, new IdentityCollection());
    }

    public static void write(RemoteTabBarSetting.TabBarImageWithSize tabBarImageWithSize, Parcel
        parcel$$3, int flags, IdentityCollection identity$$1) {
        // A repeat reference to the same object within one write costs a single int instead of
        // three strings.
        int identity0 = identity$$1.getKey(tabBarImageWithSize);
        if (identity0 != -1) {
            parcel$$3.writeInt(identity0);
        } else {
            parcel$$3.writeInt(identity$$1.put(tabBarImageWithSize));
            // The order image2x, image3x, image1x is the wire format; read takes strings by
            // position, so reordering one side alone would put values into the wrong fields.
            parcel$$3.writeString(InjectionUtil.getField(java.lang.String.class, zalvotia.event
                .user.models.RemoteTabBarSetting.TabBarImageWithSize.class, tabBarImageWithSize,
                "image2x"));
            parcel$$3.writeString(InjectionUtil.getField(java.lang.String.class, zalvotia.event
                .user.models.RemoteTabBarSetting.TabBarImageWithSize.class, tabBarImageWithSize,
                "image3x"));
            parcel$$3.writeString(InjectionUtil.getField(java.lang.String.class, zalvotia.event
                .user.models.RemoteTabBarSetting.TabBarImageWithSize.class, tabBarImageWithSize,
                "image1x"));
        }
    }

    @Override
    public RemoteTabBarSetting.TabBarImageWithSize getParcel() {
        return tabBarImageWithSize$$0;
    }

    public static RemoteTabBarSetting.TabBarImageWithSize read(Parcel parcel$$5,
        IdentityCollection identity$$4) {
        int identity0 = parcel$$5.readInt();
        if (identity$$4.containsKey(identity0)) {
            if (identity$$4.isReserved(identity0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building "
                    +
                    "Parcelable and deseralization cannot continue.  This error is most likely due"
                    +
                    " to using @ParcelConstructor or @ParcelFactory.");
            }
            return (RemoteTabBarSetting.TabBarImageWithSize) identity$$4.get(identity0);
        } else {
            // Reserving a key and storing the new element at once mirrors write, which assigned
            // its key before writing the fields.
            int reservation = identity$$4.reserve();
            RemoteTabBarSetting.TabBarImageWithSize element = new RemoteTabBarSetting
                .TabBarImageWithSize();
            identity$$4.put(reservation, element);
            // readString gives back null where write wrote a null field; the value is set as is.
            InjectionUtil.setField(zalvotia
                .event.user.models.RemoteTabBarSetting.TabBarImageWithSize.class, element,
                "image2x", parcel$$5.readString());
            InjectionUtil.setField(zalvotia
                .event.user.models.RemoteTabBarSetting.TabBarImageWithSize.class, element,
                "image3x", parcel$$5.readString());
            InjectionUtil.setField(zalvotia
                .event.user.models.RemoteTabBarSetting.TabBarImageWithSize.class, element,
                "image1x", parcel$$5.readString());
            // Keyed by the number read, so later references with that key return this element.
            identity$$4.put(identity0, element);
            return element;
        }
    }

}
