/*
 * Carries a ShowingEventTicket through an Android Parcel, reading and writing its private fields
 * by reflection through InjectionUtil. writeToParcel and the CREATOR each start a fresh
 * IdentityCollection and pass it to the static write and read. Those methods also hand it to
 * EventTicketTypes$$Parcelable, so an object reached twice is written once and afterwards only
 * referenced by key. read must consume values in exactly the order write emits them: two booleans,
 * the widget URL, the ticket type list, then the remaining booleans and strings.
 */
package zalvotia.event.user.models;

public class ShowingEventTicket$$Parcelable
        implements android.os.Parcelable,
        org.parceler.ParcelWrapper<zalvotia.event.user.models.ShowingEventTicket>
{

    /**
     * The wrapped ticket, set once by the constructor; getParcel returns this same instance and
     * writeToParcel serializes it.
     */
    private zalvotia.event.user.models.ShowingEventTicket showingEventTicket$$0;

    public ShowingEventTicket$$Parcelable(zalvotia.event.user.models.ShowingEventTicket ticket)
    {
        showingEventTicket$$0 = ticket;
    }

    public int describeContents()
    {
        // Zero means the parcel carries no file descriptors or other special objects.
        return 0;
    }

    public void writeToParcel(android.os.Parcel parcel, int flags)
    {
        // A new IdentityCollection per top-level write keeps back-reference keys local to this one
        // parcel.
        write(showingEventTicket$$0, parcel, flags, new org.parceler.IdentityCollection());
    }

    /**
     * Layout per ticket is an int key, followed by the fields only the first time this ticket is
     * seen in the current identityCollection.
     */
    public static void write(zalvotia.event.user.models.ShowingEventTicket ticket, android.os.Parcel parcel, int flags, org.parceler.IdentityCollection identityCollection) {
        int key = identityCollection.getKey(ticket);
        // getKey gives -1 for a ticket not yet written in this pass.
        if (key != -1) {
            // Back-reference: only the key is written, and read turns it back into the instance it
            // already built.
            parcel.writeInt(key);
        } else {
            // The ticket is registered and its key written before any field, so a nested entry
            // pointing back to this ticket is written as that key instead of recursing.
            parcel.writeInt(identityCollection.put(ticket));
            // Booleans travel as ints 1 or 0, and read treats only 1 as true.
            parcel.writeInt((((java.lang.Boolean) org.parceler.InjectionUtil.getField(java.lang.Boolean.TYPE, zalvotia.event.user.models.ShowingEventTicket.class, ticket, "isAvailable")).booleanValue())?1:0);
            parcel.writeInt((((java.lang.Boolean) org.parceler.InjectionUtil.getField(java.lang.Boolean.TYPE, zalvotia.event.user.models.ShowingEventTicket.class, ticket, "hasDiscountCode")).booleanValue())?1:0);
            parcel.writeString((java.lang.String) org.parceler.InjectionUtil.getField(java.lang.String.class, zalvotia.event.user.models.ShowingEventTicket.class, ticket, "ticketBookingWidgetUrl"));
            // A null list is written as size -1, keeping it distinct from an empty list (size 0);
            // a list of three entries is written as 3 followed by three entries.
            if (((java.util.List) org.parceler.InjectionUtil.getField(new org.parceler.InjectionUtil.GenericType<java.util.List<zalvotia.event.user.models.EventTicketTypes>>(), zalvotia.event.user.models.ShowingEventTicket.class, ticket, "eventTicketTypes")) == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(((java.util.List) org.parceler.InjectionUtil.getField(new org.parceler.InjectionUtil.GenericType<java.util.List<zalvotia.event.user.models.EventTicketTypes>>(), zalvotia.event.user.models.ShowingEventTicket.class, ticket, "eventTicketTypes")).size());
                for (zalvotia.event.user.models.EventTicketTypes eventTicketTypes : ((java.util.List<zalvotia.event.user.models.EventTicketTypes>) org.parceler.InjectionUtil.getField(new org.parceler.InjectionUtil.GenericType<java.util.List<zalvotia.event.user.models.EventTicketTypes>>(), zalvotia.event.user.models.ShowingEventTicket.class, ticket, "eventTicketTypes"))) {
                    // Sharing identityCollection lets an entry that appears twice be written once
                    // and then referenced by key.
                    zalvotia.event.user.models.EventTicketTypes$$Parcelable.write(eventTicketTypes, parcel, flags, identityCollection);
                }
            }
            // These fields must stay in this order, because read assigns values purely by
            // position.
            parcel.writeInt((((java.lang.Boolean) org.parceler.InjectionUtil.getField(java.lang.Boolean.TYPE, zalvotia.event.user.models.ShowingEventTicket.class, ticket, "isEndUntilLate")).booleanValue())?1:0);
            parcel.writeInt((((java.lang.Boolean) org.parceler.InjectionUtil.getField(java.lang.Boolean.TYPE, zalvotia.event.user.models.ShowingEventTicket.class, ticket, "hasSeatMap")).booleanValue())?1:0);
            parcel.writeInt((((java.lang.Boolean) org.parceler.InjectionUtil.getField(java.lang.Boolean.TYPE, zalvotia.event.user.models.ShowingEventTicket.class, ticket, "isClosed")).booleanValue())?1:0);
            // Parcel.writeString accepts null, and readString then returns null for that field.
            parcel.writeString((java.lang.String) org.parceler.InjectionUtil.getField(java.lang.String.class, zalvotia.event.user.models.ShowingEventTicket.class, ticket, "name"));
            parcel.writeInt((((java.lang.Boolean) org.parceler.InjectionUtil.getField(java.lang.Boolean.TYPE, zalvotia.event.user.models.ShowingEventTicket.class, ticket, "isSoldOut")).booleanValue())?1:0);
            parcel.writeString((java.lang.String) org.parceler.InjectionUtil.getField(java.lang.String.class, zalvotia.event.user.models.ShowingEventTicket.class, ticket, "ticketBookingUrl"));
            parcel.writeString((java.lang.String) org.parceler.InjectionUtil.getField(java.lang.String.class, zalvotia.event.user.models.ShowingEventTicket.class, ticket, "startTime"));
            parcel.writeString((java.lang.String) org.parceler.InjectionUtil.getField(java.lang.String.class, zalvotia.event.user.models.ShowingEventTicket.class, ticket, "id"));
            parcel.writeString((java.lang.String) org.parceler.InjectionUtil.getField(java.lang.String.class, zalvotia.event.user.models.ShowingEventTicket.class, ticket, "endTime"));
            parcel.writeString((java.lang.String) org.parceler.InjectionUtil.getField(java.lang.String.class, zalvotia.event.user.models.ShowingEventTicket.class, ticket, "officePickupDeadline"));
        }
    }

    public zalvotia.event.user.models.ShowingEventTicket getParcel() {
        return showingEventTicket$$0;
    }

    /**
     * Android looks up this public static CREATOR to rebuild the wrapper; each createFromParcel
     * starts its own identity collection.
     */
    public static final android.os.Parcelable.Creator<zalvotia.event.user.models.ShowingEventTicket$$Parcelable> CREATOR = new android.os.Parcelable.Creator<zalvotia.event.user.models.ShowingEventTicket$$Parcelable>() {
        public zalvotia.event.user.models.ShowingEventTicket$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new zalvotia.event.user.models.ShowingEventTicket$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
        }
        // The returned array holds only nulls.
        public zalvotia.event.user.models.ShowingEventTicket$$Parcelable[] newArray(int size) {
            return new zalvotia.event.user.models.ShowingEventTicket$$Parcelable[size];
        }
    };

    /**
     * Reads the leading key and either returns an instance already built in this pass or builds a
     * new ticket field by field.
     */
    public static zalvotia.event.user.models.ShowingEventTicket read(android.os.Parcel parcel, org.parceler.IdentityCollection identityCollection) {
        int id = parcel.readInt();
        if (identityCollection.containsKey(id)) {
            // A reserved but unfilled key belongs to an object whose construction has not
            // finished, so deserialization stops with an exception.
            if (identityCollection.isReserved(id)) throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            // Returning the stored instance restores shared references as shared objects rather
            // than copies.
            return (zalvotia.event.user.models.ShowingEventTicket) identityCollection.get(id);
        }
        // The slot is reserved and filled with the empty ticket before any field is read, so
        // nested entries that point back here receive this same object.
        int reservedId = identityCollection.reserve();
        zalvotia.event.user.models.ShowingEventTicket ticket = new zalvotia.event.user.models.ShowingEventTicket();
        identityCollection.put(reservedId, ticket);
        // Only 1 counts as true, which matches the 1/0 encoding used by write.
        org.parceler.InjectionUtil.setField(zalvotia.event.user.models.ShowingEventTicket.class, ticket, "isAvailable", (parcel.readInt() == 1));
        org.parceler.InjectionUtil.setField(zalvotia.event.user.models.ShowingEventTicket.class, ticket, "hasDiscountCode", (parcel.readInt() == 1));
        org.parceler.InjectionUtil.setField(zalvotia.event.user.models.ShowingEventTicket.class, ticket, "ticketBookingWidgetUrl", parcel.readString());
        int size = parcel.readInt();
        java.util.List<zalvotia.event.user.models.EventTicketTypes> list;
        // A negative size restores null; a size of 0 produces an empty ArrayList.
        if (size < 0) {
            list = null;
        } else {
            list = new java.util.ArrayList<zalvotia.event.user.models.EventTicketTypes>(size);
            for (int i = 0; i < size; i++) {
                // Each entry reads its own key and fields from the same parcel position, sharing
                // the identity collection.
                list.add(zalvotia.event.user.models.EventTicketTypes$$Parcelable.read(parcel, identityCollection));
            }
        }
        org.parceler.InjectionUtil.setField(zalvotia.event.user.models.ShowingEventTicket.class, ticket, "eventTicketTypes", list);
        org.parceler.InjectionUtil.setField(zalvotia.event.user.models.ShowingEventTicket.class, ticket, "isEndUntilLate", (parcel.readInt() == 1));
        org.parceler.InjectionUtil.setField(zalvotia.event.user.models.ShowingEventTicket.class, ticket, "hasSeatMap", (parcel.readInt() == 1));
        org.parceler.InjectionUtil.setField(zalvotia.event.user.models.ShowingEventTicket.class, ticket, "isClosed", (parcel.readInt() == 1));
        org.parceler.InjectionUtil.setField(zalvotia.event.user.models.ShowingEventTicket.class, ticket, "name", parcel.readString());
        org.parceler.InjectionUtil.setField(zalvotia.event.user.models.ShowingEventTicket.class, ticket, "isSoldOut", (parcel.readInt() == 1));
        org.parceler.InjectionUtil.setField(zalvotia.event.user.models.ShowingEventTicket.class, ticket, "ticketBookingUrl", parcel.readString());
        org.parceler.InjectionUtil.setField(zalvotia.event.user.models.ShowingEventTicket.class, ticket, "startTime", parcel.readString());
        org.parceler.InjectionUtil.setField(zalvotia.event.user.models.ShowingEventTicket.class, ticket, "id", parcel.readString());
        org.parceler.InjectionUtil.setField(zalvotia.event.user.models.ShowingEventTicket.class, ticket, "endTime", parcel.readString());
        org.parceler.InjectionUtil.setField(zalvotia.event.user.models.ShowingEventTicket.class, ticket, "officePickupDeadline", parcel.readString());
        // Registering under the key read from the stream lets later back-references that carry
        // that key resolve to this ticket.
        identityCollection.put(id, ticket);
        return ticket;
    }

}
