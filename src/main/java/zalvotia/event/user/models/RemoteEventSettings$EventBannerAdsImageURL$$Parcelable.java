/*
 * Parcels a RemoteEventSettings.EventBannerAdsImageURL, either on its own through writeToParcel
 * and CREATOR or nested inside RemoteEventSettings$$Parcelable. In the nested case the parent
 * calls the static write and read with its own IdentityCollection. On first sight each object is
 * sent as an id followed by its vi and en strings; after that it is sent as the id alone.
 */
package zalvotia.event.user.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RemoteEventSettings$EventBannerAdsImageURL$$Parcelable
    implements Parcelable, ParcelWrapper<RemoteEventSettings.EventBannerAdsImageURL>
{

    private RemoteEventSettings.EventBannerAdsImageURL eventBannerAdsImageURL$$2;
    public final static Parcelable.Creator<RemoteEventSettings$EventBannerAdsImageURL$$Parcelable> CREATOR = new Parcelable.Creator<RemoteEventSettings$EventBannerAdsImageURL$$Parcelable>() {


        public RemoteEventSettings$EventBannerAdsImageURL$$Parcelable createFromParcel(Parcel parcel$$2) {
            // Reading starts with an empty identity map, so it pairs only with data written by
            // writeToParcel in the same layout.
            return new RemoteEventSettings$EventBannerAdsImageURL$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        public RemoteEventSettings$EventBannerAdsImageURL$$Parcelable[] newArray(int size) {
            return new RemoteEventSettings$EventBannerAdsImageURL$$Parcelable[size] ;
        }

    }
    ;

    public RemoteEventSettings$EventBannerAdsImageURL$$Parcelable(RemoteEventSettings.EventBannerAdsImageURL eventBannerAdsImageURL$$2) {
        this.eventBannerAdsImageURL$$2 = eventBannerAdsImageURL$$2;
    }

    public int describeContents() {
        return  0 ;
    }

    public void writeToParcel(Parcel parcel$$2, int flags) {
        write(eventBannerAdsImageURL$$2, parcel$$2, flags, new IdentityCollection());
    }

    public static void write(RemoteEventSettings.EventBannerAdsImageURL eventBannerAdsImageURL$$2, Parcel parcel$$2, int flags, IdentityCollection identityMap$$2) {
        int identity$$2 = identityMap$$2 .getKey(eventBannerAdsImageURL$$2);
        // getKey gives -1 for an object not yet in this map. Any other value means its strings
        // were already written earlier in the pass.
        if ((identity$$2 != -1)) {
            parcel$$2 .writeInt(identity$$2);
        }  else {
            identity$$2 = identityMap$$2 .put(eventBannerAdsImageURL$$2);
            parcel$$2 .writeInt(identity$$2);
            // vi is written before en and read back in that order; swapping either side would put
            // the en value into vi. Parcel carries a null string and returns it as null.
            parcel$$2 .writeString(InjectionUtil.getField(java.lang.String.class, RemoteEventSettings.EventBannerAdsImageURL.class, eventBannerAdsImageURL$$2, "vi"));
            parcel$$2 .writeString(InjectionUtil.getField(java.lang.String.class, RemoteEventSettings.EventBannerAdsImageURL.class, eventBannerAdsImageURL$$2, "en"));
        }
    }

    public RemoteEventSettings.EventBannerAdsImageURL getParcel() {
        return eventBannerAdsImageURL$$2;
    }

    public static RemoteEventSettings.EventBannerAdsImageURL read(Parcel parcel$$2, IdentityCollection identityMap$$2) {
        int identity$$2 = parcel$$2 .readInt();
        // A repeated id returns the instance rebuilt earlier, so two fields that pointed at one
        // URL object still point at one object after reading.
        if (identityMap$$2 .containsKey(identity$$2)) {
            if (identityMap$$2 .isReserved(identity$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((RemoteEventSettings.EventBannerAdsImageURL) identityMap$$2 .get(identity$$2));
        } else {
            // The empty object is stored under a reserved key before its strings are read, and the
            // id from the parcel is recorded once vi and en are set.
            int key$$2 = identityMap$$2 .reserve();
            RemoteEventSettings.EventBannerAdsImageURL eventBannerAdsImageURL$$1 = new RemoteEventSettings.EventBannerAdsImageURL();
            identityMap$$2 .put(key$$2, eventBannerAdsImageURL$$1);
            InjectionUtil.setField(RemoteEventSettings.EventBannerAdsImageURL.class, eventBannerAdsImageURL$$1, "vi", parcel$$2 .readString());
            InjectionUtil.setField(RemoteEventSettings.EventBannerAdsImageURL.class, eventBannerAdsImageURL$$1, "en", parcel$$2 .readString());
            identityMap$$2 .put(identity$$2, eventBannerAdsImageURL$$1);
            return eventBannerAdsImageURL$$1;
        }
    }

}
