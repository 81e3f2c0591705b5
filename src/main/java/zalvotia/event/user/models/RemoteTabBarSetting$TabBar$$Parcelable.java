/*
 * Carries one RemoteTabBarSetting.TabBar through an Android Parcel, either on its own through
 * writeToParcel and CREATOR or as an element of the tab list written by the RemoteTabBarSetting
 * wrapper. The record is the identity key followed by tabBarText, showDotIcon, screen, tabBarImage
 * and url, and read takes them in that same order. The text and image objects are handed to their
 * own wrappers with the same IdentityCollection, so an instance shared between tabs is written
 * once. Fields are read and set by name through InjectionUtil, so the strings must match the
 * model's field names.
 */
package zalvotia.event.user.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings({"unchecked", "deprecation"})
public class RemoteTabBarSetting$TabBar$$Parcelable
    implements Parcelable, ParcelWrapper<zalvotia.event.user.models.RemoteTabBarSetting.TabBar>
{

    // The wrapped tab; getParcel hands it back after createFromParcel has rebuilt it.
    private zalvotia.event.user.models.RemoteTabBarSetting.TabBar tabBar$$0;

    public RemoteTabBarSetting$TabBar$$Parcelable(zalvotia.event.user.models.RemoteTabBarSetting.TabBar tabBar) {
        tabBar$$0 = tabBar;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh map here means identities are shared only within this one tab and its nested
        // objects.
        write(tabBar$$0, parcel, flags, new IdentityCollection());
    }

    static public void write(zalvotia.event.user.models.RemoteTabBarSetting.TabBar tabBar, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 marks a tab not yet written during the current operation.
        int identity = identityMap .getKey(tabBar);
        if (identity != -1) {
            // Already written once: only its identity key goes out
            parcel .writeInt(identity);
        } else {
            // The key is recorded before the nested objects are written, so any path leading back
            // to this tab writes only the key.
            int newIdentity = identityMap .put(tabBar);
            parcel .writeInt(newIdentity);
            // The text object goes first; moving it would misalign every field read after it.
            RemoteTabBarSetting$TabBarText$$Parcelable.write(((zalvotia.event.user.models.RemoteTabBarSetting.TabBarText) InjectionUtil.getField(zalvotia.event.user.models.RemoteTabBarSetting.TabBarText.class, zalvotia.event.user.models.RemoteTabBarSetting.TabBar.class, tabBar, "tabBarText")), parcel, flags, identityMap);
            parcel .writeInt(((boolean) InjectionUtil.getField(boolean.class, zalvotia.event.user.models.RemoteTabBarSetting.TabBar.class, tabBar, "showDotIcon")) ? 1 : 0);
            // Android's writeString accepts null and readString returns it as null, so a missing
            // screen or url survives the round trip.
            parcel .writeString((String) InjectionUtil.getField(String.class, zalvotia.event.user.models.RemoteTabBarSetting.TabBar.class, tabBar, "screen"));
            // The image sits between screen and url, matching the read order below.
            RemoteTabBarSetting$TabBarImage$$Parcelable.write(((zalvotia.event.user.models.RemoteTabBarSetting.TabBarImage) InjectionUtil.getField(zalvotia.event.user.models.RemoteTabBarSetting.TabBarImage.class, zalvotia.event.user.models.RemoteTabBarSetting.TabBar.class, tabBar, "tabBarImage")), parcel, flags, identityMap);
            parcel .writeString((String) InjectionUtil.getField(String.class, zalvotia.event.user.models.RemoteTabBarSetting.TabBar.class, tabBar, "url"));
        }
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public zalvotia.event.user.models.RemoteTabBarSetting.TabBar getParcel() {
        return tabBar$$0;
    }

    // Static entry point Android uses to rebuild a standalone TabBar wrapper from a Parcel.
    public static final Parcelable.Creator<RemoteTabBarSetting$TabBar$$Parcelable> CREATOR = new Parcelable.Creator<RemoteTabBarSetting$TabBar$$Parcelable>() {


        @Override
        public RemoteTabBarSetting$TabBar$$Parcelable createFromParcel(Parcel parcel) {
            return new RemoteTabBarSetting$TabBar$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public RemoteTabBarSetting$TabBar$$Parcelable[] newArray(int size) {
            return new RemoteTabBarSetting$TabBar$$Parcelable[size] ;
        }
    }
    ;

    static public zalvotia.event.user.models.RemoteTabBarSetting.TabBar read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            // Only a key that was reserved but never filled reaches this, and the exception treats
            // it as a construction loop.
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((zalvotia.event.user.models.RemoteTabBarSetting.TabBar) identityMap .get(identity));
        }

        // Reserving and storing the bare tab first lets the nested text and image reads refer back
        // to it.
        int reservedIdentity = identityMap .reserve();
        zalvotia.event.user.models.RemoteTabBarSetting.TabBar tabBar = new zalvotia.event.user.models.RemoteTabBarSetting.TabBar();
        identityMap .put(reservedIdentity, tabBar);
        // Text is read before showDotIcon because write put it first.
        InjectionUtil.setField(zalvotia.event.user.models.RemoteTabBarSetting.TabBar.class, tabBar, "tabBarText", RemoteTabBarSetting$TabBarText$$Parcelable.read(parcel, identityMap));
        boolean showDotIcon = parcel .readInt() == 1;
        InjectionUtil.setField(zalvotia.event.user.models.RemoteTabBarSetting.TabBar.class, tabBar, "showDotIcon", showDotIcon);
        InjectionUtil.setField(zalvotia.event.user.models.RemoteTabBarSetting.TabBar.class, tabBar, "screen", parcel .readString());
        InjectionUtil.setField(zalvotia.event.user.models.RemoteTabBarSetting.TabBar.class, tabBar, "tabBarImage", RemoteTabBarSetting$TabBarImage$$Parcelable.read(parcel, identityMap));
        InjectionUtil.setField(zalvotia.event.user.models.RemoteTabBarSetting.TabBar.class, tabBar, "url", parcel .readString());
        // Storing under the parcel's key lets later back-references in the same read return this
        // same object.
        identityMap .put(identity, tabBar);
        return tabBar;
    }

}
