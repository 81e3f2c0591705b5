/*
 * Lets a MovieNewOrder travel in an Android Parcel as a countdown integer followed by its nested
 * MovieOrder. The static write and read pass their IdentityCollection on to
 * MovieOrder$$Parcelable. As a result, objects repeated anywhere inside the order are written once
 * and resolve to one instance when read. writeToParcel and the CREATOR each begin a new map per
 * top-level parcel, and read must consume values in exactly the order write produced them.
 */
package zalvotia.event.user.models.MovieModels;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class MovieNewOrder$$Parcelable
    implements Parcelable, ParcelWrapper<zalvotia.event.user.models.MovieModels.MovieNewOrder>
{

    private zalvotia.event.user.models.MovieModels.MovieNewOrder movieNewOrder$$0;

    public MovieNewOrder$$Parcelable(zalvotia.event.user.models.MovieModels.MovieNewOrder movieNewOrder$$2) {
        movieNewOrder$$0 = movieNewOrder$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(movieNewOrder$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(zalvotia.event.user.models.MovieModels.MovieNewOrder movieNewOrder$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        // An instance already in the map is written as its number only; otherwise it gets a new
        // number followed by its fields.
        int identity$$0 = identityMap$$0 .getKey(movieNewOrder$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            parcel$$1 .writeInt(identityMap$$0 .put(movieNewOrder$$1));
            // countDownTimer is a primitive int, fetched with Integer.TYPE and written directly,
            // so it carries no null marker.
            parcel$$1 .writeInt(InjectionUtil.getField(java.lang.Integer.TYPE, zalvotia.event.user.models.MovieModels.MovieNewOrder.class, movieNewOrder$$1, "countDownTimer" ));
            // The nested order shares this call's map and flags, so any object it shares with
            // other parts of the parcel is stored once.
            MovieOrder$$Parcelable.write(InjectionUtil.getField(zalvotia.event.user.models.MovieModels.MovieOrder.class, zalvotia.event.user.models.MovieModels.MovieNewOrder.class, movieNewOrder$$1, "movieOrder" ), parcel$$1, flags$$0, identityMap$$0);
        }
    }

    @Override
    public zalvotia.event.user.models.MovieModels.MovieNewOrder getParcel() {
        return movieNewOrder$$0;
    }

    public static zalvotia.event.user.models.MovieModels.MovieNewOrder read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3 .readInt();
        // A repeated identity returns the object already built. If its slot is only reserved,
        // construction is still in progress, and reading stops with ParcelerRuntimeException.
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((zalvotia.event.user.models.MovieModels.MovieNewOrder) identityMap$$1 .get(identity$$1));
        } else {
            // The empty instance is registered before the nested order is read, so anything inside
            // it that points back to this object resolves to it.
            int reservation$$0 = identityMap$$1 .reserve();
            zalvotia.event.user.models.MovieModels.MovieNewOrder movieNewOrder$$3 = new zalvotia.event.user.models.MovieModels.MovieNewOrder();
            identityMap$$1 .put(reservation$$0, movieNewOrder$$3);
            InjectionUtil.setField(zalvotia.event.user.models.MovieModels.MovieNewOrder.class, movieNewOrder$$3, "countDownTimer" , parcel$$3 .readInt());
            InjectionUtil.setField(zalvotia.event.user.models.MovieModels.MovieNewOrder.class, movieNewOrder$$3, "movieOrder" , MovieOrder$$Parcelable.read(parcel$$3, identityMap$$1));
            identityMap$$1 .put(identity$$1, movieNewOrder$$3);
            return movieNewOrder$$3;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final static Parcelable.Creator<MovieNewOrder$$Parcelable> CREATOR = new Creator<MovieNewOrder$$Parcelable>() {


        @Override
        public MovieNewOrder$$Parcelable[] newArray(int size) {
            return new MovieNewOrder$$Parcelable[size];
        }

        @Override
        public MovieNewOrder$$Parcelable createFromParcel(Parcel parcel$$2) {
            // Each top-level unparceling starts with an empty map, so identity numbers only link
            // objects within one parcel.
            return new MovieNewOrder$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

    }
    ;

}
