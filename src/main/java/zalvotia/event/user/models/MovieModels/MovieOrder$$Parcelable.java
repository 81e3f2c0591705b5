/*
 * Flattens a MovieOrder, including the fields it inherits from DataOrder, into an Android Parcel
 * and rebuilds it. write emits the identity number, then the summary list, the order's own ints
 * and flag, then each inherited DataOrder value. Nested objects (movie, payment method, payment
 * metadata, showing, list entries) go to their own wrappers with the same IdentityCollection. read
 * consumes the same values in the same sequence, so any field added or moved must change both
 * methods identically.
 */
package zalvotia.event.user.models.MovieModels;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import zalvotia.event.user.models.DataOrder;
import zalvotia.event.user.models.DataOrder$$PackageHelper;
import zalvotia.event.user.models.DataOrder$PaymentMetadata$$Parcelable;

public class MovieOrder$$Parcelable
    implements Parcelable, ParcelWrapper<zalvotia.event.user.models.MovieModels.MovieOrder>
{

    private zalvotia.event.user.models.MovieModels.MovieOrder movieOrder$$0;

    public MovieOrder$$Parcelable(zalvotia.event.user.models.MovieModels.MovieOrder movieOrder$$2) {
        movieOrder$$0 = movieOrder$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(movieOrder$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(zalvotia.event.user.models.MovieModels.MovieOrder movieOrder$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        // getKey returns -1 for an order not yet in this parcel; a repeated order writes only its
        // number and none of its fields.
        int identity$$0 = identityMap$$0 .getKey(movieOrder$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            parcel$$1 .writeInt(identityMap$$0 .put(movieOrder$$1));
            // The list length doubles as a null marker: null writes -1, otherwise the size comes
            // before the entries. Example: two details write 2 and then each detail. An empty list
            // writes 0 and reads back as an empty list, not null.
            if (movieOrder$$1 .summary == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(movieOrder$$1 .summary.size());
                // Details go through MovieOrderDetail$$Parcelable with the shared map, so a detail
                // appearing twice is stored once.
                for (zalvotia.event.user.models.MovieModels.MovieOrderDetail movieOrderDetail : movieOrder$$1 .summary) {
                    MovieOrderDetail$$Parcelable .write(movieOrderDetail, parcel$$1, flags$$0, identityMap$$0);
                }
            }
            // quantity, userId and deliveryCost are primitive ints, read by reflection with
            // Integer.TYPE and written as-is with no null marker.
            parcel$$1 .writeInt(InjectionUtil.getField(java.lang.Integer.TYPE, zalvotia.event.user.models.MovieModels.MovieOrder.class, movieOrder$$1, "quantity" ));
            // The boolean becomes 1 or 0; read treats only 1 as true.
            parcel$$1 .writeInt(((InjectionUtil.getField(java.lang.Boolean.TYPE, zalvotia.event.user.models.MovieModels.MovieOrder.class, movieOrder$$1, "isUpComing" ))? 1 : 0));
            parcel$$1 .writeInt(InjectionUtil.getField(java.lang.Integer.TYPE, zalvotia.event.user.models.MovieModels.MovieOrder.class, movieOrder$$1, "userId" ));
            parcel$$1 .writeInt(InjectionUtil.getField(java.lang.Integer.TYPE, zalvotia.event.user.models.MovieModels.MovieOrder.class, movieOrder$$1, "deliveryCost" ));
            // Inherited DataOrder values are fetched through DataOrder$$PackageHelper. The movie
            // goes to its own wrapper with the shared map, so a movie also referenced elsewhere in
            // the parcel is written once.
            Movie$$Parcelable.write(DataOrder$$PackageHelper.accessDataOrder$FG$movie(movieOrder$$1), parcel$$1, flags$$0, identityMap$$0);
            // writeString accepts null, so the string fields need no separate marker.
            parcel$$1 .writeString(DataOrder$$PackageHelper.accessDataOrder$FG$externalBookingId(movieOrder$$1));
            parcel$$1 .writeString(DataOrder$$PackageHelper.accessDataOrder$FG$userNote(movieOrder$$1));
            parcel$$1 .writeString(DataOrder$$PackageHelper.accessDataOrder$FG$orderNote(movieOrder$$1));
            parcel$$1 .writeString(DataOrder$$PackageHelper.accessDataOrder$FG$description(movieOrder$$1));
            parcel$$1 .writeString(DataOrder$$PackageHelper.accessDataOrder$FG$failUrl(movieOrder$$1));
            parcel$$1 .writeString(DataOrder$$PackageHelper.accessDataOrder$FG$transactionID(movieOrder$$1));
            parcel$$1 .writeString(DataOrder$$PackageHelper.accessDataOrder$FG$checkInCode(movieOrder$$1));
            parcel$$1 .writeString(DataOrder$$PackageHelper.accessDataOrder$FG$bookingStatus(movieOrder$$1));
            parcel$$1 .writeString(DataOrder$$PackageHelper.accessDataOrder$FG$id(movieOrder$$1));
            parcel$$1 .writeString(DataOrder$$PackageHelper.accessDataOrder$FG$paymentStatus(movieOrder$$1));
            parcel$$1 .writeString(DataOrder$$PackageHelper.accessDataOrder$FG$email(movieOrder$$1));
            // grandTotal is a boxed number that may be null. Null writes only -1, while a value
            // writes 1 and then the double. Example: 12.5 writes 1 then 12.5, and unboxing happens
            // only in that branch.
            if (DataOrder$$PackageHelper.accessDataOrder$FG$grandTotal(movieOrder$$1) == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(1);
                parcel$$1 .writeDouble(DataOrder$$PackageHelper.accessDataOrder$FG$grandTotal(movieOrder$$1));
            }
            parcel$$1 .writeString(DataOrder$$PackageHelper.accessDataOrder$FG$successUrl(movieOrder$$1));
            parcel$$1 .writeString(DataOrder$$PackageHelper.accessDataOrder$FG$paymentUrl(movieOrder$$1));
            parcel$$1 .writeString(DataOrder$$PackageHelper.accessDataOrder$FG$adminNote(movieOrder$$1));
            parcel$$1 .writeString(DataOrder$$PackageHelper.accessDataOrder$FG$scanCode(movieOrder$$1));
            parcel$$1 .writeString(DataOrder$$PackageHelper.accessDataOrder$FG$phone(movieOrder$$1));
            // Payment method and metadata go to their own wrappers and share the map, so objects
            // they hold in common with other parts of the order stay as one instance.
            PaymentMethod$$Parcelable.write(DataOrder$$PackageHelper.accessDataOrder$FG$paymentMethod(movieOrder$$1), parcel$$1, flags$$0, identityMap$$0);
            DataOrder$PaymentMetadata$$Parcelable.write(DataOrder$$PackageHelper.accessDataOrder$FG$paymentMetadata(movieOrder$$1), parcel$$1, flags$$0, identityMap$$0);
            parcel$$1 .writeString(DataOrder$$PackageHelper.accessDataOrder$FG$orderCode(movieOrder$$1));
            parcel$$1 .writeString(DataOrder$$PackageHelper.accessDataOrder$FG$scanType(movieOrder$$1));
            // externalStatus is read by reflection on DataOrder.class instead of through the
            // helper, and read sets it the same way.
            parcel$$1 .writeString(InjectionUtil.getField(java.lang.String.class, DataOrder.class, movieOrder$$1, "externalStatus" ));
            // The showing comes just before status; read expects it at the same position.
            MovieShowing$$Parcelable.write(DataOrder$$PackageHelper.accessDataOrder$FG$showing(movieOrder$$1), parcel$$1, flags$$0, identityMap$$0);
            parcel$$1 .writeString(DataOrder$$PackageHelper.accessDataOrder$FG$status(movieOrder$$1));
        }
    }

    @Override
    public zalvotia.event.user.models.MovieModels.MovieOrder getParcel() {
        return movieOrder$$0;
    }

    public static zalvotia.event.user.models.MovieModels.MovieOrder read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3 .readInt();
        // A known identity returns the existing order. A slot that is reserved but not yet filled
        // signals a loop and stops reading with ParcelerRuntimeException.
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((zalvotia.event.user.models.MovieModels.MovieOrder) identityMap$$1 .get(identity$$1));
        } else {
            // The empty order is registered under a reservation before any nested read, so a
            // nested object that refers back to this order receives this instance.
            int reservation$$0 = identityMap$$1 .reserve();
            zalvotia.event.user.models.MovieModels.MovieOrder movieOrder$$3 = new zalvotia.event.user.models.MovieModels.MovieOrder();
            identityMap$$1 .put(reservation$$0, movieOrder$$3);
            java.util.List<zalvotia.event.user.models.MovieModels.MovieOrderDetail> list$$0;
            // A negative count restores null. Otherwise an ArrayList sized to the count is filled
            // by exactly that many detail reads.
            int int$$0 = parcel$$3 .readInt();
            if (int$$0 < 0) {
                list$$0 = null;
            } else {
                list$$0 = new ArrayList<zalvotia.event.user.models.MovieModels.MovieOrderDetail>(int$$0);
                for (int int$$1 = 0; int$$1 < int$$0; int$$1++) {
                    list$$0 .add(MovieOrderDetail$$Parcelable.read(parcel$$3, identityMap$$1));
                }
            }
            // summary is assigned directly, matching how write reads it without reflection.
            movieOrder$$3 .summary = list$$0;
            InjectionUtil.setField(zalvotia.event.user.models.MovieModels.MovieOrder.class, movieOrder$$3, "quantity" , parcel$$3 .readInt());
            // Only 1 maps back to true, matching the 1 or 0 that write produces.
            InjectionUtil.setField(zalvotia.event.user.models.MovieModels.MovieOrder.class, movieOrder$$3, "isUpComing" , (parcel$$3 .readInt()==1));
            InjectionUtil.setField(zalvotia.event.user.models.MovieModels.MovieOrder.class, movieOrder$$3, "userId" , parcel$$3 .readInt());
            InjectionUtil.setField(zalvotia.event.user.models.MovieModels.MovieOrder.class, movieOrder$$3, "deliveryCost" , parcel$$3 .readInt());
            DataOrder$$PackageHelper.accessDataOrder$FS$movie(movieOrder$$3, Movie$$Parcelable.read(parcel$$3, identityMap$$1));
            DataOrder$$PackageHelper.accessDataOrder$FS$externalBookingId(movieOrder$$3, parcel$$3 .readString());
            DataOrder$$PackageHelper.accessDataOrder$FS$userNote(movieOrder$$3, parcel$$3 .readString());
            DataOrder$$PackageHelper.accessDataOrder$FS$orderNote(movieOrder$$3, parcel$$3 .readString());
            DataOrder$$PackageHelper.accessDataOrder$FS$description(movieOrder$$3, parcel$$3 .readString());
            DataOrder$$PackageHelper.accessDataOrder$FS$failUrl(movieOrder$$3, parcel$$3 .readString());
            DataOrder$$PackageHelper.accessDataOrder$FS$transactionID(movieOrder$$3, parcel$$3 .readString());
            DataOrder$$PackageHelper.accessDataOrder$FS$checkInCode(movieOrder$$3, parcel$$3 .readString());
            DataOrder$$PackageHelper.accessDataOrder$FS$bookingStatus(movieOrder$$3, parcel$$3 .readString());
            DataOrder$$PackageHelper.accessDataOrder$FS$id(movieOrder$$3, parcel$$3 .readString());
            DataOrder$$PackageHelper.accessDataOrder$FS$paymentStatus(movieOrder$$3, parcel$$3 .readString());
            DataOrder$$PackageHelper.accessDataOrder$FS$email(movieOrder$$3, parcel$$3 .readString());
            // The marker int is consumed first. A negative marker yields null and skips the
            // double; otherwise the following double is read, mirroring write's -1, or 1 then the
            // value.
            DataOrder$$PackageHelper.accessDataOrder$FS$grandTotal(movieOrder$$3, parcel$$3 .readInt()<0?null:parcel$$3 .readDouble());
            DataOrder$$PackageHelper.accessDataOrder$FS$successUrl(movieOrder$$3, parcel$$3 .readString());
            DataOrder$$PackageHelper.accessDataOrder$FS$paymentUrl(movieOrder$$3, parcel$$3 .readString());
            DataOrder$$PackageHelper.accessDataOrder$FS$adminNote(movieOrder$$3, parcel$$3 .readString());
            DataOrder$$PackageHelper.accessDataOrder$FS$scanCode(movieOrder$$3, parcel$$3 .readString());
            DataOrder$$PackageHelper.accessDataOrder$FS$phone(movieOrder$$3, parcel$$3 .readString());
            DataOrder$$PackageHelper.accessDataOrder$FS$paymentMethod(movieOrder$$3, PaymentMethod$$Parcelable.read(parcel$$3, identityMap$$1));
            DataOrder$$PackageHelper.accessDataOrder$FS$paymentMetadata(movieOrder$$3, DataOrder$PaymentMetadata$$Parcelable.read(parcel$$3, identityMap$$1));
            DataOrder$$PackageHelper.accessDataOrder$FS$orderCode(movieOrder$$3, parcel$$3 .readString());
            DataOrder$$PackageHelper.accessDataOrder$FS$scanType(movieOrder$$3, parcel$$3 .readString());
            InjectionUtil.setField(DataOrder.class, movieOrder$$3, "externalStatus" , parcel$$3 .readString());
            DataOrder$$PackageHelper.accessDataOrder$FS$showing(movieOrder$$3, MovieShowing$$Parcelable.read(parcel$$3, identityMap$$1));
            DataOrder$$PackageHelper.accessDataOrder$FS$status(movieOrder$$3, parcel$$3 .readString());
            // Once every field is set, the order is also stored under the identity read at the
            // start, so later references to that number return it.
            identityMap$$1 .put(identity$$1, movieOrder$$3);
            return movieOrder$$3;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final static Parcelable.Creator<MovieOrder$$Parcelable> CREATOR = new Creator<MovieOrder$$Parcelable>() {


        @Override
        public MovieOrder$$Parcelable[] newArray(int size) {
            return new MovieOrder$$Parcelable[size];
        }

        @Override
        public MovieOrder$$Parcelable createFromParcel(Parcel parcel$$2) {
            // A fresh IdentityCollection per call means identity numbers only connect objects
            // within one parcel.
            return new MovieOrder$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

    }
    ;

}
