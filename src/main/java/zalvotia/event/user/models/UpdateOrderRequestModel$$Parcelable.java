/*
 * Converts an UpdateOrderRequestModel to and from an Android Parcel for Parceler. writeToParcel
 * and CREATOR.createFromParcel each open a fresh IdentityCollection for the static write and read.
 * The record is an identity int followed by the paymentMethodID string, which is reached by
 * reflection through InjectionUtil.
 */
package zalvotia.event.user.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UpdateOrderRequestModel$$Parcelable
    implements Parcelable, ParcelWrapper<UpdateOrderRequestModel>
{

    private UpdateOrderRequestModel updateOrderRequestModel$$0;
    public static final android.os.Parcelable.Creator<UpdateOrderRequestModel$$Parcelable> CREATOR = new Creator<UpdateOrderRequestModel$$Parcelable>() {


        public UpdateOrderRequestModel$$Parcelable createFromParcel(Parcel parcel)
        {
            return new UpdateOrderRequestModel$$Parcelable(UpdateOrderRequestModel$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public UpdateOrderRequestModel$$Parcelable[] newArray(int size)
        {
            return new UpdateOrderRequestModel$$Parcelable[size];
        }

    }
;

    public UpdateOrderRequestModel$$Parcelable(UpdateOrderRequestModel updateOrderRequestModel)
    {
        updateOrderRequestModel$$0 = updateOrderRequestModel;
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(updateOrderRequestModel$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * When the model is already in the collection, only its key is written. Otherwise put assigns
     * a new key, which is written first, and then the id string follows. That string may be null,
     * because Parcel.writeString accepts null.
     */
    public static void write(UpdateOrderRequestModel updateOrderRequestModel, Parcel parcel, int flags, IdentityCollection identityCollection)
    {
        int identity = identityCollection.getKey(updateOrderRequestModel);
        if (identity != -1)
        {
            parcel.writeInt(identity);
        } else
        {
            parcel.writeInt(identityCollection.put(updateOrderRequestModel));
            parcel.writeString((String)InjectionUtil.getField(java.lang.String.class, zalvotia.event.user.models.UpdateOrderRequestModel.class, updateOrderRequestModel, "paymentMethodID"));
        }
    }

    public UpdateOrderRequestModel getParcel()
    {
        return updateOrderRequestModel$$0;
    }

    /**
     * Reads the key first. A finished key returns the earlier instance and a reserved one throws
     * ParcelerRuntimeException. Otherwise a new model is built from the single string that
     * follows.
     */
    public static UpdateOrderRequestModel read(Parcel parcel, IdentityCollection identityCollection)
    {
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity))
        {
            if (identityCollection.isReserved(identity))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                return (UpdateOrderRequestModel)identityCollection.get(identity);
            }
        }
        // The model is placed in the collection before its field is read, and again under the
        // parcel's key afterwards, in the same registration order the other wrappers use.
        int reservedKey = identityCollection.reserve();
        UpdateOrderRequestModel updateOrderRequestModel = new UpdateOrderRequestModel();
        identityCollection.put(reservedKey, updateOrderRequestModel);
        InjectionUtil.setField(zalvotia.event.user.models.UpdateOrderRequestModel.class, updateOrderRequestModel, "paymentMethodID", parcel.readString());
        identityCollection.put(identity, updateOrderRequestModel);
        return updateOrderRequestModel;
    }

}
