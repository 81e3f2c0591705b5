/*
 * Wraps a RemoteTabBarSetting.TabBarText for Android Parcel transport. It writes an identity key
 * and then its two String fields, vi and en, and reads them back in that same order. As in the
 * other tab bar wrappers, the IdentityCollection lets an instance met twice in one parcel be
 * written once and rebuilt as one shared object.
 */
package zalvotia.event.user.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RemoteTabBarSetting$TabBarText$$Parcelable
    implements Parcelable, ParcelWrapper<RemoteTabBarSetting.TabBarText>
{
    /**
     * Held for writeToParcel and handed back unchanged by getParcel.
     */
    private RemoteTabBarSetting.TabBarText tabBarText$$0;


    public static final Parcelable.Creator<RemoteTabBarSetting$TabBarText$$Parcelable>
        CREATOR = new Parcelable.
        Creator<RemoteTabBarSetting$TabBarText$$Parcelable>()
    {


        // Each unmarshal starts a new IdentityCollection, so keys never refer across separate
        // parcels.
        public RemoteTabBarSetting$TabBarText$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new zalvotia
                .event.user.models.RemoteTabBarSetting$TabBarText$$Parcelable(read(parcel$$0,
                new IdentityCollection()));
        }

        public RemoteTabBarSetting$TabBarText$$Parcelable[] newArray(int size) {
            return new zalvotia
                .event.user.models.RemoteTabBarSetting$TabBarText$$Parcelable[size];
        }

    }
        ;

    public RemoteTabBarSetting$TabBarText$$Parcelable(RemoteTabBarSetting.TabBarText
        tabBarText$$2) {
        tabBarText$$0 = tabBarText$$2;
    }

    @Override
    public int describeContents() {
        // 0 states that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$1, int flags) {
        write(tabBarText$$0, parcel$$1, flags, new IdentityCollection());
    }

    public static void write(RemoteTabBarSetting.TabBarText tabBarText, Parcel parcel$$3, int
        flags, IdentityCollection identity$$1) {
        // -1 from getKey means first sighting; put assigns the key that is written just before the
        // field values.
        int identity0 = identity$$1.getKey(tabBarText);
        if (identity0 != -1) {
            parcel$$3.writeInt(identity0);
        } else {
            parcel$$3.writeInt(identity$$1.put(tabBarText));
            // vi goes before en because read assigns the first string to vi and the second to en,
            // so both sides must stay in step.
            parcel$$3.writeString(InjectionUtil.getField(java.lang.String.class, zalvotia.event
                .user.models.RemoteTabBarSetting.TabBarText.class, tabBarText, "vi"));
            parcel$$3.writeString(InjectionUtil.getField(java.lang.String.class, zalvotia.event
                .user.models.RemoteTabBarSetting.TabBarText.class, tabBarText, "en"));
        }
    }

    @Override
    public RemoteTabBarSetting.TabBarText getParcel() {
        return tabBarText$$0;
    }

    public static RemoteTabBarSetting.TabBarText read(Parcel parcel$$5, IdentityCollection
        identity$$4) {
        int identity0 = parcel$$5.readInt();
        if (identity$$4.containsKey(identity0)) {
            // A key reserved but not yet filled signals an instance loop, which this reader cannot
            // resolve, so it throws.
            if (identity$$4.isReserved(identity0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building "
                    +
                    "Parcelable and deseralization cannot continue.  This error is most likely due"
                    +
                    " to using @ParcelConstructor or @ParcelFactory.");
            }
            return (RemoteTabBarSetting.TabBarText) identity$$4.get(identity0);
        } else {
            int reservation = identity$$4.reserve();
            RemoteTabBarSetting.TabBarText element = new RemoteTabBarSetting.TabBarText();
            identity$$4.put(reservation, element);
            // Field names are strings checked only at run time by InjectionUtil; renaming vi or en
            // in TabBarText must be matched here and in write.
            InjectionUtil.setField(zalvotia
                .event.user.models.RemoteTabBarSetting.TabBarText.class, element, "vi",
                    parcel$$5.readString());
            InjectionUtil.setField(zalvotia
                .event.user.models.RemoteTabBarSetting.TabBarText.class, element, "en",
                    parcel$$5.readString());
            identity$$4.put(identity0, element);
            return element;
        }
    }

}
