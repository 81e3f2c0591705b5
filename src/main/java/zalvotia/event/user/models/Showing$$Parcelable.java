/*
 * Carries a Showing across an Android Parcel and rebuilds it on the receiving side. writeToParcel
 * and CREATOR each open a new IdentityCollection and pass it to the static write and read. As a
 * result, an object repeated within one parcel is written once and afterwards referred to by its
 * int key. write emits six fields in a fixed order: name, booking URL, start time, the late-end
 * flag, id and end time. read must take them back in that same order, because the parcel stores no
 * field names.
 */
package zalvotia.event.user.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Showing$$Parcelable
    implements Parcelable, ParcelWrapper<Showing>
{

    private Showing showing$$0;

    public Showing$$Parcelable(Showing showing) {
        showing$$0 = showing;
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(showing$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * When getKey finds the instance, which it signals by returning anything but -1, only that key
     * is written. Otherwise put assigns a new key, and that key is written ahead of the fields.
     */
    public static void write(Showing showing, Parcel parcel, int flags, IdentityCollection identityMap) {
        int key = identityMap .getKey(showing);
        boolean alreadyWritten = key != -1;
        if (alreadyWritten) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identityMap .put(showing));
            String name = (String) InjectionUtil.getField(String.class, Showing.class, showing, "name");
            parcel.writeString(name);
            String ticketBookingUrl = (String) InjectionUtil.getField(String.class, Showing.class, showing, "ticketBookingUrl");
            parcel.writeString(ticketBookingUrl);
            String startTime = (String) InjectionUtil.getField(String.class, Showing.class, showing, "startTime");
            parcel.writeString(startTime);
            // The boolean goes into the parcel as an int, 1 for true and 0 for false, so that read
            // can decode it with readInt.
            parcel.writeInt((((Boolean) InjectionUtil.getField(boolean.class, Showing.class, showing, "isEndUntilLate")).booleanValue())?1 :0);
            String id = (String) InjectionUtil.getField(String.class, Showing.class, showing, "id");
            parcel.writeString(id);
            String endTime = (String) InjectionUtil.getField(String.class, Showing.class, showing, "endTime");
            parcel.writeString(endTime);
        }
    }

    public Showing getParcel() {
        return showing$$0;
    }

    public final static Creator<Showing$$Parcelable> CREATOR = new Creator<Showing$$Parcelable>() {
        @Override
        public Showing$$Parcelable[] newArray(int size) {
            return new Showing$$Parcelable[size];
        }

        @Override
        public Showing$$Parcelable createFromParcel(Parcel parcel) {
            return new Showing$$Parcelable(read(parcel, new IdentityCollection()));
        }
    };

    /**
     * Reads the leading identity int first. A known, finished identity returns the earlier object,
     * a reserved one aborts with ParcelerRuntimeException, and an unseen one builds a fresh
     * Showing field by field.
     */
    public static Showing read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Showing) identityMap .get(identity);
        } else {
            // Reserve a slot first so that instance loops can be detected while reading
            int reservation = identityMap .reserve();
            Showing showing = new Showing();
            identityMap .put(reservation,showing);
            String name = parcel.readString();
            InjectionUtil.setField(Showing.class, showing, "name", name);
            String ticketBookingUrl = parcel.readString();
            InjectionUtil.setField(Showing.class, showing, "ticketBookingUrl", ticketBookingUrl);
            String startTime = parcel.readString();
            InjectionUtil.setField(Showing.class, showing, "startTime", startTime);
            int endUntilLateFlag = parcel.readInt();
            // Only exactly 1 maps to true. Any other int, for example a 2 from a misaligned read,
            // becomes false.
            boolean isEndUntilLate = endUntilLateFlag==1;
            InjectionUtil.setField(Showing.class, showing, "isEndUntilLate", isEndUntilLate);
            String id = parcel.readString();
            InjectionUtil.setField(Showing.class, showing, "id", id);
            String endTime = parcel.readString();
            InjectionUtil.setField(Showing.class, showing, "endTime", endTime);
            // The object is registered under the stream identity only after all six fields are
            // set, so later references to this key get the finished object.
            identityMap .put(identity,showing);
            return showing;
        }
    }

}
