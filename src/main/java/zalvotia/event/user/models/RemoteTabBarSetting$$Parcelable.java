/*
 * Wraps a RemoteTabBarSetting so it can be written to an Android Parcel and read back. The static
 * write and read methods must handle the fields in exactly the same order: identity key, showText,
 * tab list size, each tab through the TabBar wrapper, then showDefaultTabbar. Both sides share one
 * IdentityCollection per top-level operation, so an instance met twice is sent once and afterwards
 * only by its key. Private fields are reached through InjectionUtil by their name strings, so
 * renaming a model field breaks this at runtime rather than at compile time.
 */
package zalvotia.event.user.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings({"unchecked", "deprecation"})
public class RemoteTabBarSetting$$Parcelable
    implements Parcelable, ParcelWrapper<zalvotia.event.user.models.RemoteTabBarSetting>
{

    // Instance handed in by the constructor or rebuilt through CREATOR; getParcel returns it as
    // is.
    private zalvotia.event.user.models.RemoteTabBarSetting remoteTabBarSetting$$0;

    public RemoteTabBarSetting$$Parcelable(zalvotia.event.user.models.RemoteTabBarSetting remoteTabBarSetting) {
        remoteTabBarSetting$$0 = remoteTabBarSetting;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Each top-level write starts with an empty identity map, so shared-instance tracking
        // covers only this one parcel write.
        write(remoteTabBarSetting$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(zalvotia.event.user.models.RemoteTabBarSetting remoteTabBarSetting, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 when the instance has not yet been recorded during this write.
        int identity = identityMap .getKey(remoteTabBarSetting);
        if (identity != -1) {
            // Already written once: only its identity key goes out
            parcel .writeInt(identity);
        } else {
            // Registering before the fields are written means a nested reference back to this same
            // instance emits just its key instead of recursing.
            int newIdentity = identityMap .put(remoteTabBarSetting);
            parcel .writeInt(newIdentity);
            // Booleans go out as 1 or 0; read treats only 1 as true.
            parcel .writeInt(((boolean) InjectionUtil.getField(boolean.class, zalvotia.event.user.models.RemoteTabBarSetting.class, remoteTabBarSetting, "showText")) ? 1 : 0);
            // A null list is encoded as size -1 so read can tell it apart from an empty list,
            // which is written as size 0 with no elements after it.
            if (((List<zalvotia.event.user.models.RemoteTabBarSetting.TabBar> ) InjectionUtil.getField(new InjectionUtil.GenericType< List<zalvotia.event.user.models.RemoteTabBarSetting.TabBar> >(), zalvotia.event.user.models.RemoteTabBarSetting.class, remoteTabBarSetting, "tabBars")) == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(((List<zalvotia.event.user.models.RemoteTabBarSetting.TabBar> ) InjectionUtil.getField(new InjectionUtil.GenericType< List<zalvotia.event.user.models.RemoteTabBarSetting.TabBar> >(), zalvotia.event.user.models.RemoteTabBarSetting.class, remoteTabBarSetting, "tabBars")).size());
                Iterator<zalvotia.event.user.models.RemoteTabBarSetting.TabBar> iterator = ((List<zalvotia.event.user.models.RemoteTabBarSetting.TabBar> ) InjectionUtil.getField(new InjectionUtil.GenericType< List<zalvotia.event.user.models.RemoteTabBarSetting.TabBar> >(), zalvotia.event.user.models.RemoteTabBarSetting.class, remoteTabBarSetting, "tabBars")).iterator();
                while (iterator .hasNext()) {
                    // Passing the same identityMap lets a TabBar repeated in the list be written
                    // once; for a list [a, b, a], a and b are written in full and the third entry
                    // is only a's key.
                    RemoteTabBarSetting$TabBar$$Parcelable.write(iterator .next(), parcel, flags, identityMap);
                }
            }
            // Written last, after all tab records, which is the position read expects it in.
            parcel .writeInt(((boolean) InjectionUtil.getField(boolean.class, zalvotia.event.user.models.RemoteTabBarSetting.class, remoteTabBarSetting, "showDefaultTabbar")) ? 1 : 0);
        }
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public zalvotia.event.user.models.RemoteTabBarSetting getParcel() {
        return remoteTabBarSetting$$0;
    }

    // Android looks up this static CREATOR to unmarshal the wrapper; each createFromParcel starts
    // a fresh identity map, matching writeToParcel.
    public static final Parcelable.Creator<RemoteTabBarSetting$$Parcelable> CREATOR = new Parcelable.Creator<RemoteTabBarSetting$$Parcelable>() {


        @Override
        public RemoteTabBarSetting$$Parcelable createFromParcel(Parcel parcel) {
            return new RemoteTabBarSetting$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public RemoteTabBarSetting$$Parcelable[] newArray(int size) {
            return new RemoteTabBarSetting$$Parcelable[size];
        }
    }
    ;

    public static zalvotia.event.user.models.RemoteTabBarSetting read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        // A key already present means the writer sent only a back-reference to an instance read
        // earlier.
        if (identityMap .containsKey(identity)) {
            // A key that is only reserved has no finished instance behind it, so the read stops
            // with an exception instead of returning nothing.
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((zalvotia.event.user.models.RemoteTabBarSetting) identityMap .get(identity));
        }

        // The empty instance is stored under a reserved key before any field is read, so nested
        // reads that point back to it find an object.
        int reservedIdentity = identityMap .reserve();
        zalvotia.event.user.models.RemoteTabBarSetting remoteTabBarSetting = new zalvotia.event.user.models.RemoteTabBarSetting();
        identityMap .put(reservedIdentity, remoteTabBarSetting);
        boolean showText = parcel .readInt() == 1;
        InjectionUtil.setField(zalvotia.event.user.models.RemoteTabBarSetting.class, remoteTabBarSetting, "showText", showText);
        // Any negative size restores a null list and 0 gives an empty one; for example, a size of
        // 2 means exactly two TabBar records are read next.
        int size = parcel .readInt();
        List<zalvotia.event.user.models.RemoteTabBarSetting.TabBar> tabBars;
        if (size < 0) {
            tabBars = null;
        } else {
            tabBars = new ArrayList<zalvotia.event.user.models.RemoteTabBarSetting.TabBar>(size);
            for (int i = 0; (i <size); i ++) {
                tabBars .add(RemoteTabBarSetting$TabBar$$Parcelable.read(parcel, identityMap));
            }
        }
        InjectionUtil.setField(zalvotia.event.user.models.RemoteTabBarSetting.class, remoteTabBarSetting, "tabBars", tabBars);
        boolean showDefaultTabbar = parcel .readInt() == 1;
        InjectionUtil.setField(zalvotia.event.user.models.RemoteTabBarSetting.class, remoteTabBarSetting, "showDefaultTabbar", showDefaultTabbar);
        // Also stored under the key taken from the parcel, so later back-references with that key
        // resolve to this instance.
        identityMap .put(identity, remoteTabBarSetting);
        return remoteTabBarSetting;
    }

}
