/*
 * Lets an EventTicketTypes instance cross Android Parcel boundaries by wrapping it in a
 * Parcelable. writeToParcel hands the wrapped instance to the static write, which copies each
 * field into the Parcel in a fixed order. The CREATOR's createFromParcel calls the static read,
 * which pulls the values back in that same order and sets them on a new instance. Private fields
 * are read and set by name through InjectionUtil. An IdentityCollection shared across one write or
 * read pass maps each instance to an integer key, so an instance met again in that pass is sent as
 * just its key and comes back as the same object.
 */
package zalvotia.event.user.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Holds a single wrapped instance; getParcel returns it, whether it was passed in or rebuilt by
 * createFromParcel.
 */
public class EventTicketTypes$$Parcelable
    implements Parcelable, ParcelWrapper<zalvotia.event.user.models.EventTicketTypes>
{

    private zalvotia.event.user.models.EventTicketTypes eventTicketTypes$$0;

    public EventTicketTypes$$Parcelable(zalvotia.event.user.models.EventTicketTypes eventTicketTypes$$2)
    {
        eventTicketTypes$$0 = eventTicketTypes$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags)
    {
        // Each top-level write starts a new IdentityCollection, so identity keys are shared only
        // within this one call.
        write(eventTicketTypes$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(zalvotia.event.user.models.EventTicketTypes eventTicketTypes$$1, Parcel parcel$$1, int parcelableFlags, IdentityCollection identityMap$$0)
    {
        // getKey gives -1 when the instance is not yet recorded in this pass; any other value
        // means its fields were already written, so only the key goes out.
        int identity$$0 = identityMap$$0 .getKey(eventTicketTypes$$1);
        if (identity$$0 != (-1)) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            // put records the instance and returns its new key, which is written ahead of the
            // fields so read can map that number back to one object.
            parcel$$1 .writeInt(identityMap$$0 .put(eventTicketTypes$$1));
            // The order of these writes is the wire format: read consumes isAvailable,
            // originalPrice, saleEndDate and the rest in exactly this sequence, so adding,
            // removing or reordering a field in one method without the other misreads every value
            // after it. Booleans travel as int 1 or 0.
            parcel$$1 .writeInt(((((java.lang.Boolean)InjectionUtil.getField(java.lang.Boolean.TYPE, zalvotia.event.user.models.EventTicketTypes.class, eventTicketTypes$$1, "isAvailable"))).booleanValue() ? 1 : 0));
            // getField returns the primitive field boxed; the cast and unboxing recover the plain
            // double before writing.
            parcel$$1 .writeDouble(((((java.lang.Double)InjectionUtil.getField(java.lang.Double.TYPE, zalvotia.event.user.models.EventTicketTypes.class, eventTicketTypes$$1, "originalPrice"))).doubleValue()));
            // Strings go through writeString, which can carry null, so empty or missing text
            // fields survive the round trip.
            parcel$$1 .writeString(((java.lang.String)InjectionUtil.getField(java.lang.String.class, zalvotia.event.user.models.EventTicketTypes.class, eventTicketTypes$$1, "saleEndDate")));
            parcel$$1 .writeInt(((((java.lang.Integer)InjectionUtil.getField(java.lang.Integer.TYPE, zalvotia.event.user.models.EventTicketTypes.class, eventTicketTypes$$1, "displayOrder"))).intValue()));
            parcel$$1 .writeString(((java.lang.String)InjectionUtil.getField(java.lang.String.class, zalvotia.event.user.models.EventTicketTypes.class, eventTicketTypes$$1, "description")));
            parcel$$1 .writeString(((java.lang.String)InjectionUtil.getField(java.lang.String.class, zalvotia.event.user.models.EventTicketTypes.class, eventTicketTypes$$1, "saleStartDate")));
            parcel$$1 .writeDouble(((((java.lang.Double)InjectionUtil.getField(java.lang.Double.TYPE, zalvotia.event.user.models.EventTicketTypes.class, eventTicketTypes$$1, "currentPrice"))).doubleValue()));
            parcel$$1 .writeInt(((((java.lang.Integer)InjectionUtil.getField(java.lang.Integer.TYPE, zalvotia.event.user.models.EventTicketTypes.class, eventTicketTypes$$1, "maxQuantityPerOrder"))).intValue()));
            parcel$$1 .writeString(((java.lang.String)InjectionUtil.getField(java.lang.String.class, zalvotia.event.user.models.EventTicketTypes.class, eventTicketTypes$$1, "icolor")));
            parcel$$1 .writeInt(((((java.lang.Integer)InjectionUtil.getField(java.lang.Integer.TYPE, zalvotia.event.user.models.EventTicketTypes.class, eventTicketTypes$$1, "minQuantityPerOrder"))).intValue()));
            parcel$$1 .writeInt(((((java.lang.Boolean)InjectionUtil.getField(java.lang.Boolean.TYPE, zalvotia.event.user.models.EventTicketTypes.class, eventTicketTypes$$1, "isClosed"))).booleanValue() ? 1 : 0));
            parcel$$1 .writeString(((java.lang.String)InjectionUtil.getField(java.lang.String.class, zalvotia.event.user.models.EventTicketTypes.class, eventTicketTypes$$1, "imageUrl")));
            parcel$$1 .writeString(((java.lang.String)InjectionUtil.getField(java.lang.String.class, zalvotia.event.user.models.EventTicketTypes.class, eventTicketTypes$$1, "name")));
            parcel$$1 .writeInt(((((java.lang.Boolean)InjectionUtil.getField(java.lang.Boolean.TYPE, zalvotia.event.user.models.EventTicketTypes.class, eventTicketTypes$$1, "isSoldOut"))).booleanValue() ? 1 : 0));
            parcel$$1 .writeString(((java.lang.String)InjectionUtil.getField(java.lang.String.class, zalvotia.event.user.models.EventTicketTypes.class, eventTicketTypes$$1, "id")));
        }
    }

    /**
     * Returns the wrapped instance, which is the one rebuilt by read when this wrapper came from
     * createFromParcel.
     */
    public zalvotia.event.user.models.EventTicketTypes getParcel() {
        return eventTicketTypes$$0;
    }

    /**
     * Android finds the rebuilding factory through this public static final field named CREATOR.
     */
    public static final Creator<zalvotia.event.user.models.EventTicketTypes$$Parcelable> CREATOR = new Creator<zalvotia.event.user.models.EventTicketTypes$$Parcelable>() {


        public zalvotia.event.user.models.EventTicketTypes$$Parcelable createFromParcel(Parcel parcel$$2)
        {
            // A new IdentityCollection per top-level read mirrors writeToParcel, so keys from
            // separate parcels never mix.
            return new zalvotia.event.user.models.EventTicketTypes$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        public zalvotia.event.user.models.EventTicketTypes$$Parcelable[] newArray(int size)
        {
            // Only allocates an array of the requested size with null entries.
            return new zalvotia.event.user.models.EventTicketTypes$$Parcelable[size] ;
        }

    }
    ;

    public static zalvotia.event.user.models.EventTicketTypes read(Parcel parcel$$3, IdentityCollection identityMap$$1)
    {
        // The first int is the identity key that write put before the fields, or alone if the
        // instance was repeated.
        int identity$$1 = parcel$$3 .readInt();
        // A key already in the map means this instance was read earlier in the pass, so the stored
        // object is returned instead of reading fields.
        if (identityMap$$1 .containsKey(identity$$1)) {
            // A key that is known but only reserved points at an instance still being built, so
            // reading stops with ParcelerRuntimeException.
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((zalvotia.event.user.models.EventTicketTypes) identityMap$$1 .get(identity$$1));
        } else {
            // A slot is reserved and filled with the empty instance before any field is read; it
            // is registered under the parcel's own key only after every field is set.
            int key$$0 = identityMap$$1 .reserve();
            zalvotia.event.user.models.EventTicketTypes eventTicketTypes$$3 = new zalvotia.event.user.models.EventTicketTypes();
            identityMap$$1 .put(key$$0, eventTicketTypes$$3);
            // Only an int of exactly 1 becomes true; 0 or any other value reads as false.
            java.lang.Boolean isAvailable$$0 = ((java.lang.Boolean)((parcel$$3 .readInt() == 1)));
            InjectionUtil.setField(zalvotia.event.user.models.EventTicketTypes.class, eventTicketTypes$$3, "isAvailable", isAvailable$$0);
            // Each read must match the type and position of the corresponding write, or this and
            // every later field gets the wrong bytes.
            java.lang.Double originalPrice$$0 = ((java.lang.Double)parcel$$3 .readDouble());
            InjectionUtil.setField(zalvotia.event.user.models.EventTicketTypes.class, eventTicketTypes$$3, "originalPrice", originalPrice$$0);
            java.lang.String saleEndDate$$0 = ((java.lang.String)parcel$$3 .readString());
            InjectionUtil.setField(zalvotia.event.user.models.EventTicketTypes.class, eventTicketTypes$$3, "saleEndDate", saleEndDate$$0);
            java.lang.Integer displayOrder$$0 = ((java.lang.Integer)parcel$$3 .readInt());
            InjectionUtil.setField(zalvotia.event.user.models.EventTicketTypes.class, eventTicketTypes$$3, "displayOrder", displayOrder$$0);
            java.lang.String description$$0 = ((java.lang.String)parcel$$3 .readString());
            InjectionUtil.setField(zalvotia.event.user.models.EventTicketTypes.class, eventTicketTypes$$3, "description", description$$0);
            java.lang.String saleStartDate$$0 = ((java.lang.String)parcel$$3 .readString());
            InjectionUtil.setField(zalvotia.event.user.models.EventTicketTypes.class, eventTicketTypes$$3, "saleStartDate", saleStartDate$$0);
            java.lang.Double currentPrice$$0 = ((java.lang.Double)parcel$$3 .readDouble());
            InjectionUtil.setField(zalvotia.event.user.models.EventTicketTypes.class, eventTicketTypes$$3, "currentPrice", currentPrice$$0);
            java.lang.Integer maxQuantityPerOrder$$0 = ((java.lang.Integer)parcel$$3 .readInt());
            InjectionUtil.setField(zalvotia.event.user.models.EventTicketTypes.class, eventTicketTypes$$3, "maxQuantityPerOrder", maxQuantityPerOrder$$0);
            java.lang.String icolor$$0 = ((java.lang.String)parcel$$3 .readString());
            InjectionUtil.setField(zalvotia.event.user.models.EventTicketTypes.class, eventTicketTypes$$3, "icolor", icolor$$0);
            java.lang.Integer minQuantityPerOrder$$0 = ((java.lang.Integer)parcel$$3 .readInt());
            InjectionUtil.setField(zalvotia.event.user.models.EventTicketTypes.class, eventTicketTypes$$3, "minQuantityPerOrder", minQuantityPerOrder$$0);
            java.lang.Boolean isClosed$$0 = ((java.lang.Boolean)((parcel$$3 .readInt() == 1)));
            InjectionUtil.setField(zalvotia.event.user.models.EventTicketTypes.class, eventTicketTypes$$3, "isClosed", isClosed$$0);
            java.lang.String imageUrl$$0 = ((java.lang.String)parcel$$3 .readString());
            InjectionUtil.setField(zalvotia.event.user.models.EventTicketTypes.class, eventTicketTypes$$3, "imageUrl", imageUrl$$0);
            java.lang.String name$$0 = ((java.lang.String)parcel$$3 .readString());
            InjectionUtil.setField(zalvotia.event.user.models.EventTicketTypes.class, eventTicketTypes$$3, "name", name$$0);
            java.lang.Boolean isSoldOut$$0 = ((java.lang.Boolean)((parcel$$3 .readInt() == 1)));
            InjectionUtil.setField(zalvotia.event.user.models.EventTicketTypes.class, eventTicketTypes$$3, "isSoldOut", isSoldOut$$0);
            java.lang.String id$$0 = ((java.lang.String)parcel$$3 .readString());
            InjectionUtil.setField(zalvotia.event.user.models.EventTicketTypes.class, eventTicketTypes$$3, "id", id$$0);
            // Registering under the key from the parcel lets a later occurrence of that same key
            // resolve to this object.
            identityMap$$1 .put(identity$$1, eventTicketTypes$$3);
            return eventTicketTypes$$3;
        }
    }

    public int describeContents() {
        // Returns 0, declaring no special contents such as file descriptors in the parcel.
        return 0;
    }

}
