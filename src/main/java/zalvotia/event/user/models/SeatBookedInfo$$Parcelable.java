/*
 * Wraps a SeatBookedInfo so it can travel through an Android Parcel, writing its price and seat
 * text and building a matching object on the receiving side. writeToParcel and CREATOR each start
 * a fresh IdentityCollection and hand off to the static write and read, which share one
 * identity-numbering scheme. Each instance is written as an int key, followed by its fields only
 * the first time it appears. read must take the fields back in exactly the order write emits them,
 * here the double before the string.
 */
package zalvotia.event.user.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SeatBookedInfo$$Parcelable
    implements Parcelable, ParcelWrapper<SeatBookedInfo>
{

    private SeatBookedInfo seatBookedInfo$$0;

    public SeatBookedInfo$$Parcelable(SeatBookedInfo seatBookedInfo) {
        seatBookedInfo$$0 = seatBookedInfo;
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(seatBookedInfo$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * Takes the caller's identityMap rather than creating its own, so a single map can span
     * several objects written into the same parcel, and a repeated instance then costs only its
     * key.
     */
    public static void write(SeatBookedInfo seatBookedInfo, Parcel parcel, int flags, IdentityCollection identityMap) {
        int key = identityMap .getKey(seatBookedInfo);
        boolean alreadyWritten = key != -1;
        if (alreadyWritten) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identityMap .put(seatBookedInfo));
            // Fields are fetched reflectively by their names, so renaming priceSeat or
            // typeAndCountSeat in SeatBookedInfo breaks this lookup at runtime instead of at
            // compile time.
            Double priceSeat = (Double) InjectionUtil.getField(double.class, SeatBookedInfo.class, seatBookedInfo, "priceSeat");
            parcel.writeDouble(priceSeat);
            String typeAndCountSeat = (String) InjectionUtil.getField(String.class, SeatBookedInfo.class, seatBookedInfo, "typeAndCountSeat");
            parcel.writeString(typeAndCountSeat);
        }
    }

    public SeatBookedInfo getParcel() {
        return seatBookedInfo$$0;
    }

    public final static Creator<SeatBookedInfo$$Parcelable> CREATOR = new Creator<SeatBookedInfo$$Parcelable>() {
        @Override
        public SeatBookedInfo$$Parcelable[] newArray(int size) {
            return new SeatBookedInfo$$Parcelable[size];
        }

        @Override
        public SeatBookedInfo$$Parcelable createFromParcel(Parcel parcel) {
            return new SeatBookedInfo$$Parcelable(read(parcel, new IdentityCollection()));
        }
    };

    /**
     * Returns the earlier instance when the identity has already been read. It throws when that
     * identity is still only reserved, because that means the object is referenced from inside its
     * own construction.
     */
    public static SeatBookedInfo read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (SeatBookedInfo) identityMap .get(identity);
        } else {
            // Reserve a slot first so that instance loops can be detected while reading
            int reservation = identityMap .reserve();
            SeatBookedInfo seatBookedInfo = new SeatBookedInfo();
            identityMap .put(reservation,seatBookedInfo);
            double priceSeat = parcel.readDouble();
            InjectionUtil.setField(SeatBookedInfo.class, seatBookedInfo, "priceSeat", priceSeat);
            String typeAndCountSeat = parcel.readString();
            InjectionUtil.setField(SeatBookedInfo.class, seatBookedInfo, "typeAndCountSeat", typeAndCountSeat);
            // Registering the object under the identity read from the parcel makes later
            // occurrences of the same key resolve to this instance instead of being read again.
            identityMap .put(identity,seatBookedInfo);
            return seatBookedInfo;
        }
    }

}
