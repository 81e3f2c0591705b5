/*
 * Wraps a RemoteTabBarSetting.TabBarImageAndroid for Android Parcel transport. Its single field
 * tabBarImageWithSize is written and read by the TabBarImageWithSize wrapper's static methods,
 * which share the caller's IdentityCollection. The TabBarImage wrapper calls write and read here
 * once for each of its two fields, so a TabBarImageAndroid object shared between them appears in
 * full once and afterwards as a key only.
 */
package zalvotia.event.user.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RemoteTabBarSetting$TabBarImageAndroid$$Parcelable
    implements Parcelable, ParcelWrapper<RemoteTabBarSetting.TabBarImageAndroid>
{
    private RemoteTabBarSetting.TabBarImageAndroid tabBarImageAndroid$$0;


    /**
     * Entry point Android uses to unmarshal; a fresh IdentityCollection per call keeps the keys of
     * one parcel separate from another's.
     */
    public static final Parcelable.Creator<RemoteTabBarSetting$TabBarImageAndroid$$Parcelable>
        CREATOR = new Parcelable.
        Creator<RemoteTabBarSetting$TabBarImageAndroid$$Parcelable>()
    {


        public RemoteTabBarSetting$TabBarImageAndroid$$Parcelable createFromParcel(Parcel
            parcel$$0) {
            return new zalvotia
                .event.user.models.RemoteTabBarSetting$TabBarImageAndroid$$Parcelable(read
                (parcel$$0, new IdentityCollection()));
        }

        public RemoteTabBarSetting$TabBarImageAndroid$$Parcelable[] newArray(int size) {
            return new zalvotia
                .event.user.models.RemoteTabBarSetting$TabBarImageAndroid$$Parcelable[size];
        }

    }
        ;

    public RemoteTabBarSetting$TabBarImageAndroid$$Parcelable(RemoteTabBarSetting
        .TabBarImageAndroid tabBarImageAndroid$$2) {
        tabBarImageAndroid$$0 = tabBarImageAndroid$$2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$1, int flags) {
        // Starts a new IdentityCollection, matching the fresh one createFromParcel uses, so key
        // numbering on both sides begins from the same state.
        write(tabBarImageAndroid$$0, parcel$$1, flags, new IdentityCollection());
    }

    public static void write(RemoteTabBarSetting.TabBarImageAndroid tabBarImageAndroid, Parcel
        parcel$$3, int flags, IdentityCollection identity$$1) {
        // An object already in the collection is written as its key alone; -1 marks one not yet
        // seen in this write, which gets a new key followed by its contents.
        int identity0 = identity$$1.getKey(tabBarImageAndroid);
        if (identity0 != -1) {
            parcel$$3.writeInt(identity0);
        } else {
            parcel$$3.writeInt(identity$$1.put(tabBarImageAndroid));

            zalvotia.event.user.models.RemoteTabBarSetting$TabBarImageWithSize$$Parcelable
                .write(InjectionUtil.getField(zalvotia
                    .event.user.models
                    .RemoteTabBarSetting.TabBarImageWithSize.class, zalvotia
                    .event.user.models
                    .RemoteTabBarSetting.TabBarImageAndroid.class, tabBarImageAndroid,
                        "tabBarImageWithSize"),
                parcel$$3,
                flags,
                identity$$1);
        }
    }

    @Override
    public RemoteTabBarSetting.TabBarImageAndroid getParcel() {
        return tabBarImageAndroid$$0;
    }

    public static RemoteTabBarSetting.TabBarImageAndroid read(Parcel parcel$$5, IdentityCollection
        identity$$4) {
        int identity0 = parcel$$5.readInt();
        if (identity$$4.containsKey(identity0)) {
            // Reserved without an object means construction looped back on itself; reading cannot
            // continue, so it throws.
            if (identity$$4.isReserved(identity0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building "
                    +
                    "Parcelable and deseralization cannot continue.  This error is most likely due"
                    +
                    " to using @ParcelConstructor or @ParcelFactory.");
            }
            return (RemoteTabBarSetting.TabBarImageAndroid) identity$$4.get(identity0);
        } else {
            int reservation = identity$$4.reserve();
            // Needs a no-argument constructor; the field is set afterwards by reflection.
            RemoteTabBarSetting.TabBarImageAndroid element = new RemoteTabBarSetting
                .TabBarImageAndroid();
            // Stored before the nested read so any key pointing back to this object resolves to it
            // instead of recursing.
            identity$$4.put(reservation, element);
            InjectionUtil.setField(zalvotia
                .event.user.models.RemoteTabBarSetting.TabBarImageAndroid.class, element,
                "tabBarImageWithSize", zalvotia.event.user.models
                    .RemoteTabBarSetting$TabBarImageWithSize$$Parcelable.read(parcel$$5,
                    identity$$4));
            identity$$4.put(identity0, element);
            return element;
        }
    }

}
