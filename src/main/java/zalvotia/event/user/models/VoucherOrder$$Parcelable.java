/*
 * Serializes a VoucherOrder into an Android Parcel and rebuilds it, using Parceler's
 * IdentityCollection so that an object met twice is written once and afterwards referenced only by
 * its integer key. writeToParcel and the CREATOR each start a fresh identity map and delegate to
 * the static write and read, which the nested helpers for summaries, merchant, movie, payment and
 * showing also receive and share. write emits values in a fixed sequence and read consumes them in
 * exactly that sequence, so adding, removing or reordering a field must change both methods
 * together.
 */
package zalvotia.event.user.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class VoucherOrder$$Parcelable
    implements Parcelable, ParcelWrapper<zalvotia.event.user.models.VoucherOrder>
{

    /**
     * The wrapped order, stored by the constructor and handed back unchanged by getParcel.
     */
    private zalvotia.event.user.models.VoucherOrder voucherOrder$$0;
    /**
     * Android calls createFromParcel to rebuild the wrapper; each call uses a new identity map, so
     * keys and back-references resolve only within one parcel.
     */
    public final static Parcelable.Creator<VoucherOrder$$Parcelable> CREATOR = new Creator<VoucherOrder$$Parcelable>() {


        public VoucherOrder$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new VoucherOrder$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }


        // Only allocates the array; every slot starts null.
        public VoucherOrder$$Parcelable[] newArray(int size) {
            return new VoucherOrder$$Parcelable[size] ;
        }

    }
    ;

    /**
     * Keeps the reference as given, so changes made to the order before writeToParcel show up in
     * what is written.
     */
    public VoucherOrder$$Parcelable(zalvotia.event.user.models.VoucherOrder voucherOrder$$2) {
        voucherOrder$$0 = voucherOrder$$2;
    }


    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(voucherOrder$$0, parcel$$0, flags, new IdentityCollection());
    }


    /**
     * Writes the order in full, or only its key when the same identity map has already seen it, so
     * shared references are not duplicated.
     */
    public static void write(zalvotia.event.user.models.VoucherOrder voucherOrder$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$1) {
        // getKey yields -1 for an object not yet in the map.
        int identity$$3 = identityMap$$1 .getKey(voucherOrder$$1);
        if (identity$$3 != -1) {
            parcel$$1 .writeInt(identity$$3);
        } else {
            // Registering the order before its fields are written means a nested object that
            // points back to it emits only its key instead of writing it again.
            parcel$$1 .writeInt(identityMap$$1 .put(voucherOrder$$1));
            // a size of -1 marks a null summary list
            if ((InjectionUtil.getField(new InjectionUtil.GenericType<java.util.List<zalvotia.event.user.models.OrderSummary>>(), zalvotia.event.user.models.VoucherOrder.class, voucherOrder$$1, "summary")) == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<java.util.List<zalvotia.event.user.models.OrderSummary>>(), zalvotia.event.user.models.VoucherOrder.class, voucherOrder$$1, "summary").size());
                // Every element goes through OrderSummary's helper with the same identity map, so
                // a summary repeated in the list is written once and then only referenced by key.
                for (zalvotia.event.user.models.OrderSummary orderSummary : InjectionUtil.getField(new InjectionUtil.GenericType<java.util.List<zalvotia.event.user.models.OrderSummary>>(), zalvotia.event.user.models.VoucherOrder.class, voucherOrder$$1, "summary")) {
                    zalvotia.event.user.models.OrderSummary$$Parcelable.write(orderSummary, parcel$$1, flags, identityMap$$1);
                }
            }
            parcel$$1 .writeString(InjectionUtil.getField(java.lang.String.class, zalvotia.event.user.models.VoucherOrder.class, voucherOrder$$1, "createdAt"));
            zalvotia.event.user.models.MovieModels.Merchant$$Parcelable.write(((zalvotia.event.user.models.MovieModels.Merchant) InjectionUtil.getField(zalvotia.event.user.models.MovieModels.Merchant.class, zalvotia.event.user.models.VoucherOrder.class, voucherOrder$$1, "merchant")), parcel$$1, flags, identityMap$$1);
            parcel$$1 .writeString(InjectionUtil.getField(java.lang.String.class, zalvotia.event.user.models.VoucherOrder.class, voucherOrder$$1, "source"));
            // customer_id is a primitive int, so it is written directly with no null marker.
            parcel$$1 .writeInt(InjectionUtil.getField(int.class, zalvotia.event.user.models.VoucherOrder.class, voucherOrder$$1, "customer_id"));
            parcel$$1 .writeString(InjectionUtil.getField(java.lang.String.class, zalvotia.event.user.models.VoucherOrder.class, voucherOrder$$1, "updatedAt"));
            // Fields inherited from DataOrder that are directly accessible are written without
            // reflection.
            zalvotia.event.user.models.MovieModels.Movie$$Parcelable.write(voucherOrder$$1 .movie, parcel$$1, flags, identityMap$$1);
            parcel$$1 .writeString(voucherOrder$$1 .externalBookingId);
            parcel$$1 .writeString(voucherOrder$$1 .userNote);
            parcel$$1 .writeString(voucherOrder$$1 .orderNote);
            parcel$$1 .writeString(voucherOrder$$1 .description);
            parcel$$1 .writeString(voucherOrder$$1 .failUrl);
            parcel$$1 .writeString(voucherOrder$$1 .transactionID);
            parcel$$1 .writeString(voucherOrder$$1 .checkInCode);
            parcel$$1 .writeString(voucherOrder$$1 .bookingStatus);
            parcel$$1 .writeString(voucherOrder$$1 .id);
            parcel$$1 .writeString(voucherOrder$$1 .paymentStatus);
            parcel$$1 .writeString(voucherOrder$$1 .email);
            // The nullable grandTotal is preceded by a flag int: -1 for null, otherwise 1 followed
            // by the double, e.g. 12.5 is written as 1 and then 12.5.
            if (voucherOrder$$1 .grandTotal == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(1);
                parcel$$1 .writeDouble(voucherOrder$$1 .grandTotal);
            }
            parcel$$1 .writeString(voucherOrder$$1 .successUrl);
            parcel$$1 .writeString(voucherOrder$$1 .paymentUrl);
            parcel$$1 .writeString(voucherOrder$$1 .adminNote);
            parcel$$1 .writeString(voucherOrder$$1 .scanCode);
            parcel$$1 .writeString(voucherOrder$$1 .phone);
            zalvotia.event.user.models.MovieModels.PaymentMethod$$Parcelable.write(voucherOrder$$1 .paymentMethod, parcel$$1, flags, identityMap$$1);
            zalvotia.event.user.models.DataOrder$PaymentMetadata$$Parcelable.write(voucherOrder$$1 .paymentMetadata, parcel$$1, flags, identityMap$$1);
            parcel$$1 .writeString(voucherOrder$$1 .orderCode);
            parcel$$1 .writeString(voucherOrder$$1 .scanType);
            // externalStatus is looked up reflectively against DataOrder.class rather than
            // VoucherOrder.class.
            parcel$$1 .writeString(((java.lang.String) InjectionUtil.getField(java.lang.String.class, zalvotia.event.user.models.DataOrder.class, voucherOrder$$1, "externalStatus")));
            zalvotia.event.user.models.MovieModels.MovieShowing$$Parcelable.write(voucherOrder$$1 .showing, parcel$$1, flags, identityMap$$1);
            parcel$$1 .writeString(voucherOrder$$1 .status);
        }
    }


    /**
     * After createFromParcel this is the instance built by read.
     */
    public zalvotia.event.user.models.VoucherOrder getParcel() {
        return voucherOrder$$0;
    }


    /**
     * Rebuilds an order by consuming values in the same order write produced them; if the leading
     * key was already seen in this identity map, the instance built earlier is returned instead.
     */
    public static zalvotia.event.user.models.VoucherOrder read(Parcel parcel$$2, IdentityCollection identityMap$$2) {
        int identity$$2 = parcel$$2 .readInt();
        if (identityMap$$2 .containsKey(identity$$2)) {
            // A reserved key has no finished instance behind it yet, so meeting it means a
            // reference loop that cannot be resolved, and reading stops with an exception.
            if (identityMap$$2 .isReserved(identity$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((zalvotia.event.user.models.VoucherOrder) identityMap$$2 .get(identity$$2));
        } else {
            // The order is built with the no-arg constructor and stored under a reserved key
            // before any field is read, so nested reads that refer back to it receive this same
            // object.
            int key$$2 = identityMap$$2 .reserve();
            zalvotia.event.user.models.VoucherOrder voucherOrder$$4 = new zalvotia.event.user.models.VoucherOrder();
            identityMap$$2 .put(key$$2, voucherOrder$$4);
            int size$$3 = parcel$$2 .readInt();
            java.util.List<zalvotia.event.user.models.OrderSummary> list$$3;
            // Any negative size gives null, while 0 gives an empty list; e.g. an empty summary is
            // written as 0 and read back as an empty ArrayList.
            if (size$$3 < 0) {
                list$$3 = null;
            } else {
                list$$3 = new ArrayList<zalvotia.event.user.models.OrderSummary>(size$$3);
                for (int i$$3 = 0; (i$$3 <size$$3); i$$3 ++) {
                    list$$3 .add(zalvotia.event.user.models.OrderSummary$$Parcelable.read(parcel$$2, identityMap$$2));
                }
            }
            InjectionUtil.setField(zalvotia.event.user.models.VoucherOrder.class, voucherOrder$$4, "summary", list$$3);
            InjectionUtil.setField(zalvotia.event.user.models.VoucherOrder.class, voucherOrder$$4, "createdAt", parcel$$2 .readString());
            InjectionUtil.setField(zalvotia.event.user.models.VoucherOrder.class, voucherOrder$$4, "merchant", zalvotia.event.user.models.MovieModels.Merchant$$Parcelable.read(parcel$$2, identityMap$$2));
            InjectionUtil.setField(zalvotia.event.user.models.VoucherOrder.class, voucherOrder$$4, "source", parcel$$2 .readString());
            InjectionUtil.setField(zalvotia.event.user.models.VoucherOrder.class, voucherOrder$$4, "customer_id", parcel$$2 .readInt());
            InjectionUtil.setField(zalvotia.event.user.models.VoucherOrder.class, voucherOrder$$4, "updatedAt", parcel$$2 .readString());
            voucherOrder$$4 .movie = zalvotia.event.user.models.MovieModels.Movie$$Parcelable.read(parcel$$2, identityMap$$2);
            voucherOrder$$4 .externalBookingId = parcel$$2 .readString();
            voucherOrder$$4 .userNote = parcel$$2 .readString();
            voucherOrder$$4 .orderNote = parcel$$2 .readString();
            voucherOrder$$4 .description = parcel$$2 .readString();
            voucherOrder$$4 .failUrl = parcel$$2 .readString();
            voucherOrder$$4 .transactionID = parcel$$2 .readString();
            voucherOrder$$4 .checkInCode = parcel$$2 .readString();
            voucherOrder$$4 .bookingStatus = parcel$$2 .readString();
            voucherOrder$$4 .id = parcel$$2 .readString();
            voucherOrder$$4 .paymentStatus = parcel$$2 .readString();
            voucherOrder$$4 .email = parcel$$2 .readString();
            // Mirrors the grandTotal flag: a negative int means null, otherwise a double follows.
            if (parcel$$2 .readInt() < 0) {
                voucherOrder$$4 .grandTotal = null;
            } else {
                voucherOrder$$4 .grandTotal = parcel$$2 .readDouble();
            }
            voucherOrder$$4 .successUrl = parcel$$2 .readString();
            voucherOrder$$4 .paymentUrl = parcel$$2 .readString();
            voucherOrder$$4 .adminNote = parcel$$2 .readString();
            voucherOrder$$4 .scanCode = parcel$$2 .readString();
            voucherOrder$$4 .phone = parcel$$2 .readString();
            voucherOrder$$4 .paymentMethod = zalvotia.event.user.models.MovieModels.PaymentMethod$$Parcelable.read(parcel$$2, identityMap$$2);
            voucherOrder$$4 .paymentMetadata = zalvotia.event.user.models.DataOrder$PaymentMetadata$$Parcelable.read(parcel$$2, identityMap$$2);
            voucherOrder$$4 .orderCode = parcel$$2 .readString();
            voucherOrder$$4 .scanType = parcel$$2 .readString();
            InjectionUtil.setField(zalvotia.event.user.models.DataOrder.class, voucherOrder$$4, "externalStatus", parcel$$2 .readString());
            voucherOrder$$4 .showing = zalvotia.event.user.models.MovieModels.MovieShowing$$Parcelable.read(parcel$$2, identityMap$$2);
            voucherOrder$$4 .status = parcel$$2 .readString();
            // The order is also registered under the key read from the parcel, so later
            // back-references in the same parcel resolve to it.
            identityMap$$2 .put(identity$$2, voucherOrder$$4);
            return voucherOrder$$4;
        }
    }


    /**
     * Returning 0 declares no special contents such as file descriptors.
     */
    public int describeContents() {
        return  0;
    }

}
