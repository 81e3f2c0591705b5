/*
 * Moves a WelcomeInfo through an Android Parcel. After an identity number, write emits enable as
 * an int, then the four strings imageUrl, deepLink, screenName and timeOut, then enableCountdown
 * as an int, and read consumes exactly that sequence. A single IdentityCollection per pass lets an
 * instance seen again be written as its number only and read back as the same object.
 */
package zalvotia.event.user.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class WelcomeInfo$$Parcelable
    implements Parcelable, ParcelWrapper<WelcomeInfo>
{

    public WelcomeInfo$$Parcelable(WelcomeInfo welcomeInfo)
    {
        this.welcomeInfo = welcomeInfo;
    }

    public int describeContents()
    {
        return 0;
    }

    public WelcomeInfo getParcel()
    {
        return welcomeInfo;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        write(welcomeInfo, parcel, i, new IdentityCollection());
    }

    public static void write(WelcomeInfo welcomeInfo, Parcel parcel, int i, IdentityCollection identityCollection)
    {
        // -1 from getKey marks a banner that has not yet been written in this pass.
        int key = identityCollection.getKey(welcomeInfo);
        if(key != -1)
        {
            parcel.writeInt(key);
            return;
        }
        parcel.writeInt(identityCollection.put(welcomeInfo));
        // Booleans go as 1 or 0, with enable first and enableCountdown last, so a new field must
        // be inserted at the same spot here and in read.
        parcel.writeInt(InjectionUtil.getField(Boolean.TYPE, WelcomeInfo.class, welcomeInfo, "enable").booleanValue() ? 1 : 0);
        parcel.writeString(InjectionUtil.getField(String.class, WelcomeInfo.class, welcomeInfo, "imageUrl"));
        parcel.writeString(InjectionUtil.getField(String.class, WelcomeInfo.class, welcomeInfo, "deepLink"));
        parcel.writeString(InjectionUtil.getField(String.class, WelcomeInfo.class, welcomeInfo, "screenName"));
        // timeOut is carried as an unparsed string, so any text survives the round trip unchanged.
        parcel.writeString(InjectionUtil.getField(String.class, WelcomeInfo.class, welcomeInfo, "timeOut"));
        parcel.writeInt(InjectionUtil.getField(Boolean.TYPE, WelcomeInfo.class, welcomeInfo, "enableCountdown").booleanValue() ? 1 : 0);
    }

    public static WelcomeInfo read(Parcel parcel, IdentityCollection identityCollection)
    {
        int identity = parcel.readInt();
        if(identityCollection.containsKey(identity))
        {
            // An identity that is in the collection but still reserved cannot be returned, so the
            // read fails with an exception.
            if(identityCollection.isReserved(identity))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                return (WelcomeInfo)identityCollection.get(identity);
            }
        }
        int reservation = identityCollection.reserve();
        WelcomeInfo welcomeInfo = new WelcomeInfo();
        // The object is registered under the reserved key before its fields are read, and under
        // the parcel's identity at the end.
        identityCollection.put(reservation, welcomeInfo);
        boolean enable;
        // Only 1 counts as true, so a 0 written for false, or any other number, gives false.
        if(parcel.readInt() == 1)
        {
            enable = true;
        } else
        {
            enable = false;
        }
        InjectionUtil.setField(WelcomeInfo.class, welcomeInfo, "enable", Boolean.valueOf(enable));
        InjectionUtil.setField(WelcomeInfo.class, welcomeInfo, "imageUrl", parcel.readString());
        InjectionUtil.setField(WelcomeInfo.class, welcomeInfo, "deepLink", parcel.readString());
        InjectionUtil.setField(WelcomeInfo.class, welcomeInfo, "screenName", parcel.readString());
        InjectionUtil.setField(WelcomeInfo.class, welcomeInfo, "timeOut", parcel.readString());
        boolean enableCountdown;
        if(parcel.readInt() == 1)
        {
            enableCountdown = true;
        } else
        {
            enableCountdown = false;
        }
        InjectionUtil.setField(WelcomeInfo.class, welcomeInfo, "enableCountdown", Boolean.valueOf(enableCountdown));
        identityCollection.put(identity, welcomeInfo);
        return welcomeInfo;
    }

    /**
     * Each createFromParcel starts a fresh IdentityCollection; newArray lets Android build arrays
     * of wrappers.
     */
    public static final Parcelable.Creator<WelcomeInfo$$Parcelable> CREATOR = new Parcelable.Creator<WelcomeInfo$$Parcelable>() {

        public WelcomeInfo$$Parcelable createFromParcel(Parcel parcel)
        {
            return new WelcomeInfo$$Parcelable(WelcomeInfo$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public WelcomeInfo$$Parcelable[] newArray(int i)
        {
            return new WelcomeInfo$$Parcelable[i];
        }

    };
    private WelcomeInfo welcomeInfo;

}
