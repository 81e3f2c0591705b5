/*
 * Parcels a FacebookSettings holding three strings. The static write method emits an identity key
 * and then fanpageUrl, fanpageSchemeIos and fanpageSchemeAndroid, in that order, and read consumes
 * them in the same order into a new instance. The IdentityCollection records instances by key, so
 * an instance seen twice in one operation is written once and read back as the same object, and a
 * reference to an instance still under construction makes read throw.
 */
package zalvotia.event.user.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FacebookSettings$$Parcelable
    implements Parcelable, ParcelWrapper<FacebookSettings>
{

    /**
     * The wrapped settings, returned by getParcel and serialized by writeToParcel.
     */
    private FacebookSettings facebookSettings$$0;
    public static final Parcelable.Creator<FacebookSettings$$Parcelable> CREATOR = new Parcelable.Creator<FacebookSettings$$Parcelable>() {


        public FacebookSettings$$Parcelable createFromParcel(Parcel parcel)
        {
            // Each top-level unparcel begins with an empty identity collection.
            return new FacebookSettings$$Parcelable(FacebookSettings$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public FacebookSettings$$Parcelable[] newArray(int i)
        {
            return new FacebookSettings$$Parcelable[i];
        }

    }
;

    public FacebookSettings$$Parcelable(FacebookSettings facebooksettings)
    {
        facebookSettings$$0 = facebooksettings;
    }

    public int describeContents()
    {
        return 0;
    }

    public FacebookSettings getParcel()
    {
        return facebookSettings$$0;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        write(facebookSettings$$0, parcel, i, new IdentityCollection());
    }

    /**
     * A known, completed key returns the stored instance, and a reserved key throws. Otherwise a
     * new instance is created and its three strings are read.
     */
    public static FacebookSettings read(Parcel parcel, IdentityCollection identitycollection)
    {
        int i = parcel.readInt();
        if(identitycollection.containsKey(i))
        {
            if(identitycollection.isReserved(i))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (FacebookSettings)identitycollection.get(i);
        } else
        {
            // The instance is registered under a reserved slot before its fields are filled.
            int reserve = identitycollection.reserve();
            FacebookSettings facebooksettings = new FacebookSettings();
            identitycollection.put(reserve, facebooksettings);
            InjectionUtil.setField(FacebookSettings.class, facebooksettings, "fanpageUrl", parcel.readString());
            InjectionUtil.setField(FacebookSettings.class, facebooksettings, "fanpageSchemeIos", parcel.readString());
            InjectionUtil.setField(FacebookSettings.class, facebooksettings, "fanpageSchemeAndroid", parcel.readString());
            // Registers the instance under the key read from the stream for later repeats.
            identitycollection.put(i, facebooksettings);
            return facebooksettings;
        }
    }

    /**
     * getKey returns -1 when the instance is new to this write, and only then are its fields
     * written after a freshly assigned key.
     */
    public static void write(FacebookSettings facebooksettings, Parcel parcel, int i, IdentityCollection identitycollection)
    {
        int key = identitycollection.getKey(facebooksettings);
        if(key != -1)
        {
            parcel.writeInt(key);
        } else
        {
            // The three writes below must stay in the same order as the setField calls in read.
            parcel.writeInt(identitycollection.put(facebooksettings));
            parcel.writeString(InjectionUtil.getField(String.class, FacebookSettings.class, facebooksettings, "fanpageUrl"));
            parcel.writeString(InjectionUtil.getField(String.class, FacebookSettings.class, facebooksettings, "fanpageSchemeIos"));
            parcel.writeString(InjectionUtil.getField(String.class, FacebookSettings.class, facebooksettings, "fanpageSchemeAndroid"));
        }
    }
}
