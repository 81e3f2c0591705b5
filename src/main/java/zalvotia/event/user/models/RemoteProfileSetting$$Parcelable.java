/*
 * Parcels a RemoteProfileSetting, whose only state is the forceUpdateProfile flag, using
 * Parceler's identity scheme. writeToParcel and CREATOR each start a fresh IdentityCollection and
 * call the static write and read, which a parent parcelable can also call with its shared map. The
 * flag follows the object's id as an int.
 */
package zalvotia.event.user.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RemoteProfileSetting$$Parcelable
    implements Parcelable, ParcelWrapper<RemoteProfileSetting>
{

    private RemoteProfileSetting remoteProfileSetting$$2;
    public final static Parcelable.Creator<RemoteProfileSetting$$Parcelable> CREATOR = new Parcelable.Creator<RemoteProfileSetting$$Parcelable>() {


        public RemoteProfileSetting$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new RemoteProfileSetting$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        public RemoteProfileSetting$$Parcelable[] newArray(int size) {
            return new RemoteProfileSetting$$Parcelable[size] ;
        }

    }
    ;

    public RemoteProfileSetting$$Parcelable(RemoteProfileSetting remoteProfileSetting$$2) {
        this.remoteProfileSetting$$2 = remoteProfileSetting$$2;
    }

    public int describeContents() {
        return  0 ;
    }

    public void writeToParcel(Parcel parcel$$2, int flags) {
        write(remoteProfileSetting$$2, parcel$$2, flags, new IdentityCollection());
    }

    public static void write(RemoteProfileSetting remoteProfileSetting$$2, Parcel parcel$$2, int flags, IdentityCollection identityMap$$2) {
        // -1 means this object has not been written in the current pass, so a new id and the flag
        // follow; otherwise only the existing id is written.
        int identity$$2 = identityMap$$2 .getKey(remoteProfileSetting$$2);
        if ((identity$$2 != -1)) {
            parcel$$2 .writeInt(identity$$2);
        }  else {
            identity$$2 = identityMap$$2 .put(remoteProfileSetting$$2);
            parcel$$2 .writeInt(identity$$2);
            // true is written as 1 and false as 0. read counts only 1 as true, so a stray 2 would
            // come back as false.
            parcel$$2 .writeInt(InjectionUtil.getField(boolean.class, RemoteProfileSetting.class, remoteProfileSetting$$2, "forceUpdateProfile")?  1 : 0 );
        }
    }

    public RemoteProfileSetting getParcel() {
        return remoteProfileSetting$$2;
    }

    public static RemoteProfileSetting read(Parcel parcel$$2, IdentityCollection identityMap$$2) {
        int identity$$2 = parcel$$2 .readInt();
        // A known id returns the instance built earlier in this pass. An id whose key is still
        // reserved throws, because that instance is still being built.
        if (identityMap$$2 .containsKey(identity$$2)) {
            if (identityMap$$2 .isReserved(identity$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((RemoteProfileSetting) identityMap$$2 .get(identity$$2));
        } else {
            // Registering the blank instance under a reserved key before reading the flag is what
            // lets the check above detect a looped reference.
            int key$$2 = identityMap$$2 .reserve();
            RemoteProfileSetting remoteProfileSetting$$1 = new RemoteProfileSetting();
            identityMap$$2 .put(key$$2, remoteProfileSetting$$1);
            boolean forceUpdateProfile$$2 = (parcel$$2 .readInt() == 1);
            InjectionUtil.setField(RemoteProfileSetting.class, remoteProfileSetting$$1, "forceUpdateProfile", forceUpdateProfile$$2);
            identityMap$$2 .put(identity$$2, remoteProfileSetting$$1);
            return remoteProfileSetting$$1;
        }
    }

}
