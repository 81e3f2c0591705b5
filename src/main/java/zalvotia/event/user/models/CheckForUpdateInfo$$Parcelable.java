/*
 * Moves a CheckForUpdateInfo through a Parcel with the same identity-key scheme as
 * Category$$Parcelable. The nested UpdatePopupInfo goes through its own wrapper with the same
 * IdentityCollection, so one collection tracks both objects. write and read must keep the same
 * order: the key, then the popup info, then the nullable forceUpdate.
 */
package zalvotia.event.user.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CheckForUpdateInfo$$Parcelable implements Parcelable, ParcelWrapper<CheckForUpdateInfo>{

    private CheckForUpdateInfo checkForUpdateInfo$$0;

    public CheckForUpdateInfo$$Parcelable(CheckForUpdateInfo checkForUpdateInfo$$0) { this.checkForUpdateInfo$$0 = checkForUpdateInfo$$0; }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(checkForUpdateInfo$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(CheckForUpdateInfo checkForUpdateInfo, Parcel parcel$$0, int flags, IdentityCollection identity$$0)
    {
        int identityKey = identity$$0 .getKey(checkForUpdateInfo);
        if(identityKey != -1) {
            parcel$$0.writeInt(identityKey);
        } else {
            identityKey = identity$$0 .put(checkForUpdateInfo);
            parcel$$0.writeInt(identityKey);
            // Because the same identity collection is passed down, a popup instance already
            // written to this parcel goes out as just its key.
            UpdatePopupInfo$$Parcelable.write((UpdatePopupInfo)InjectionUtil.getField(zalvotia.event.user.models.UpdatePopupInfo.class,CheckForUpdateInfo.class, checkForUpdateInfo, "updatePopupInfo"), parcel$$0, flags, identity$$0);
            // A nullable Boolean needs a presence marker. null is written as -1; any other value
            // is written as 1 followed by 1 or 0. Example: true gives the ints 1, 1, and false
            // gives 1, 0.
            if(InjectionUtil.getField(java.lang.Boolean.class,CheckForUpdateInfo.class, checkForUpdateInfo, "forceUpdate") == null) {
                parcel$$0.writeInt(-1);
            } else {
                parcel$$0.writeInt(1);
                parcel$$0.writeInt(((Boolean)InjectionUtil.getField(java.lang.Boolean.class,CheckForUpdateInfo.class, checkForUpdateInfo, "forceUpdate")).booleanValue() ? 1 : 0);
            }
        }
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public CheckForUpdateInfo getParcel() { return checkForUpdateInfo$$0; }

    public static final Parcelable.Creator<CheckForUpdateInfo$$Parcelable> CREATOR = new Parcelable.Creator<CheckForUpdateInfo$$Parcelable>() {
        @Override 	public CheckForUpdateInfo$$Parcelable createFromParcel(android.os.Parcel parcel$$0) { return new CheckForUpdateInfo$$Parcelable(read(parcel$$0, new IdentityCollection())); }
        @Override 	public CheckForUpdateInfo$$Parcelable[] newArray(int size) { return new CheckForUpdateInfo$$Parcelable[size]; }
    };

    public static CheckForUpdateInfo read(Parcel parcel$$0, IdentityCollection identity$$0)
    {
        int identity = parcel$$0.readInt();
        if(identity$$0.containsKey(identity))
        {
            // A reserved key means this instance is still being built further up the same read, so
            // returning it would hand back a half-filled object.
            if(identity$$0.isReserved(identity)) {throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");}
            return (CheckForUpdateInfo)identity$$0.get(identity);
        } else
        {
            int key = identity$$0.reserve();
            CheckForUpdateInfo checkForUpdateInfo;
            checkForUpdateInfo = new CheckForUpdateInfo();
            // Stored under the reserved key before its fields are read. It is stored again under
            // the parcel's key once filled.
            identity$$0.put(key, checkForUpdateInfo);
            InjectionUtil.setField(CheckForUpdateInfo.class, checkForUpdateInfo, "updatePopupInfo", UpdatePopupInfo$$Parcelable.read(parcel$$0, identity$$0));
            // The first int is the presence marker. The second readInt runs only when that marker
            // is not negative, which matches the two ints write puts out for a non-null value.
            InjectionUtil.setField(CheckForUpdateInfo.class, checkForUpdateInfo, "forceUpdate", parcel$$0.readInt()<0?null:parcel$$0.readInt()==1);
            identity$$0.put(identity, checkForUpdateInfo);
            return checkForUpdateInfo;
        }
    }
}
