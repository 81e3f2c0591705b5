/*
 * Moves a RemoteEventSettings between Android Parcels using Parceler. writeToParcel and the
 * CREATOR each open a fresh IdentityCollection and hand off to the static write and read, which
 * must walk the fields in the same order. The nested banner image URL is passed, with the same
 * identity map, to RemoteEventSettings$EventBannerAdsImageURL$$Parcelable. InjectionUtil reaches
 * the fields by their name strings, so renaming a model field means changing the strings here too.
 */
package zalvotia.event.user.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RemoteEventSettings$$Parcelable
    implements Parcelable, ParcelWrapper<RemoteEventSettings>
{

    private RemoteEventSettings remoteEventSettings$$2;
    public final static Parcelable.Creator<RemoteEventSettings$$Parcelable> CREATOR = new Parcelable.Creator<RemoteEventSettings$$Parcelable>() {


        public RemoteEventSettings$$Parcelable createFromParcel(Parcel parcel$$2) {
            // A new IdentityCollection for each read keeps ids local to this one parcel, matching
            // the fresh map that writeToParcel uses.
            return new RemoteEventSettings$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        public RemoteEventSettings$$Parcelable[] newArray(int size) {
            return new RemoteEventSettings$$Parcelable[size] ;
        }

    }
    ;

    public RemoteEventSettings$$Parcelable(RemoteEventSettings remoteEventSettings$$2) {
        this.remoteEventSettings$$2 = remoteEventSettings$$2;
    }

    public int describeContents() {
        return  0 ;
    }

    public void writeToParcel(Parcel parcel$$2, int flags) {
        write(remoteEventSettings$$2, parcel$$2, flags, new IdentityCollection());
    }

    public static void write(RemoteEventSettings remoteEventSettings$$2, Parcel parcel$$2, int flags, IdentityCollection identityMap$$2) {
        int identity$$2 = identityMap$$2 .getKey(remoteEventSettings$$2);
        // An object already written in this pass is sent as its id alone: if it got id 3 earlier,
        // the second occurrence writes just 3 and no fields.
        if ((identity$$2 != -1)) {
            parcel$$2 .writeInt(identity$$2);
        }  else {
            identity$$2 = identityMap$$2 .put(remoteEventSettings$$2);
            parcel$$2 .writeInt(identity$$2);
            // The parcel order is showMovieAds, deepLinkMovieAds, urlImageMovieAds,
            // screenNameMovieAds, not the declaration order, and read must consume them in exactly
            // this order. The boolean is written as 1 or 0.
            parcel$$2 .writeInt(InjectionUtil.getField(boolean.class, RemoteEventSettings.class, remoteEventSettings$$2, "showMovieAds")?  1 : 0 );
            parcel$$2 .writeString(InjectionUtil.getField(java.lang.String.class, RemoteEventSettings.class, remoteEventSettings$$2, "deepLinkMovieAds"));
            RemoteEventSettings$EventBannerAdsImageURL$$Parcelable.write(InjectionUtil.getField(RemoteEventSettings.EventBannerAdsImageURL.class, RemoteEventSettings.class, remoteEventSettings$$2, "urlImageMovieAds"), parcel$$2, flags, identityMap$$2);
            parcel$$2 .writeString(InjectionUtil.getField(java.lang.String.class, RemoteEventSettings.class, remoteEventSettings$$2, "screenNameMovieAds"));
        }
    }

    public RemoteEventSettings getParcel() {
        return remoteEventSettings$$2;
    }

    public static RemoteEventSettings read(Parcel parcel$$2, IdentityCollection identityMap$$2) {
        int identity$$2 = parcel$$2 .readInt();
        // A known id means this pass has already rebuilt the instance, so the same object is
        // returned and shared references stay shared.
        if (identityMap$$2 .containsKey(identity$$2)) {
            if (identityMap$$2 .isReserved(identity$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((RemoteEventSettings) identityMap$$2 .get(identity$$2));
        } else {
            // The instance is registered under a reserved key before any field is read, then
            // stored under the parcel's id once its fields are set. A nested read that reaches an
            // id still marked reserved throws instead of returning a half-built object.
            int key$$2 = identityMap$$2 .reserve();
            RemoteEventSettings remoteEventSettings$$1 = new RemoteEventSettings();
            identityMap$$2 .put(key$$2, remoteEventSettings$$1);
            // Any value other than 1 reads as false.
            boolean showMovieAds$$2 = (parcel$$2 .readInt() == 1);
            InjectionUtil.setField(RemoteEventSettings.class, remoteEventSettings$$1, "showMovieAds", showMovieAds$$2);
            InjectionUtil.setField(RemoteEventSettings.class, remoteEventSettings$$1, "deepLinkMovieAds", parcel$$2 .readString());
            InjectionUtil.setField(RemoteEventSettings.class, remoteEventSettings$$1, "urlImageMovieAds", RemoteEventSettings$EventBannerAdsImageURL$$Parcelable.read(parcel$$2, identityMap$$2));
            InjectionUtil.setField(RemoteEventSettings.class, remoteEventSettings$$1, "screenNameMovieAds", parcel$$2 .readString());
            identityMap$$2 .put(identity$$2, remoteEventSettings$$1);
            return remoteEventSettings$$1;
        }
    }

}
