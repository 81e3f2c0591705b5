/*
 * Copies an EventTicket into an Android Parcel and rebuilds it from one, so a ticket can be passed
 * between components. For each ticket, write first emits an identity key and then, only if the
 * shared IdentityCollection has not seen that ticket yet, its fields in a fixed order; read
 * consumes the same sequence and, for a key it already knows, returns the instance it built
 * before. Nested Buyer, Event, ShowingEventTicket, EventTickets and OrderDetails values are passed
 * to their own write and read methods with the same collection, so a repeated reference becomes a
 * key rather than a second copy. Each top-level writeToParcel or createFromParcel call starts with
 * a fresh collection.
 */
package zalvotia.event.user.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class EventTicket$$Parcelable implements Parcelable, ParcelWrapper<zalvotia.event.user.models.EventTicket> {

	/**
	 * The wrapped ticket, set only by the constructor and handed back by getParcel.
	 */
	private zalvotia.event.user.models.EventTicket eventTicket$$0;
	/**
	 * Entry point Android uses to unmarshal; a new IdentityCollection per parcel keeps keys from
	 * one parcel from resolving against another.
	 */
	public static final Parcelable.Creator<EventTicket$$Parcelable> CREATOR = new Creator<EventTicket$$Parcelable>() {


		public EventTicket$$Parcelable createFromParcel(Parcel parcel) {
			return new EventTicket$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
		}

		
		public EventTicket$$Parcelable[] newArray(int size) {
			return new EventTicket$$Parcelable[size];
		}

	};

	public EventTicket$$Parcelable(zalvotia.event.user.models.EventTicket eventTicket$$2) {
		eventTicket$$0 = eventTicket$$2;
	}

	
	/**
	 * The flags value is handed down to every nested writer unchanged.
	 */
	public void writeToParcel(Parcel parcel, int flags) {
		write(eventTicket$$0, parcel, flags, new org.parceler.IdentityCollection());
	}

	/**
	 * The order of writes is the wire format: key, amount, tickets, orderStatus, buyer,
	 * orderDetails, createdDate, isUpComing, orderCode, id, isOccurring, event, showing,
	 * paymentStatus. read must consume exactly this sequence, so a field added or moved here must
	 * change there too.
	 */
	public static void write(zalvotia.event.user.models.EventTicket eventTicket$$2, Parcel parcel, int flags, org.parceler.IdentityCollection identity) {
		int identityHash$$1 = identity.getKey(eventTicket$$2);
		// An already-registered ticket is written as its key alone, which also stops endless
		// recursion when nested objects point back to it.
		if (identityHash$$1 != -1) {
			parcel.writeInt(identityHash$$1);
		} else {
			// The ticket is registered before its fields are written, so a nested object referring
			// back to it emits only this key.
			int shouldBePutHash$$1 = identity.put(eventTicket$$2);
			parcel.writeInt(shouldBePutHash$$1);
			// Private fields are reached reflectively by their name string, so renaming a field in
			// EventTicket fails at runtime rather than at compile time.
			parcel.writeDouble((java.lang.Double) org.parceler.InjectionUtil.getField(double.class, zalvotia.event.user.models.EventTicket.class, eventTicket$$2, "amount"));
			// Lists carry a length prefix: -1 marks null, 0 an empty list; two tickets write 2
			// followed by each ticket's own record.
			if (org.parceler.InjectionUtil.getField(new org.parceler.InjectionUtil.GenericType<java.util.List<zalvotia.event.user.models.EventTickets>>(), zalvotia.event.user.models.EventTicket.class, eventTicket$$2, "tickets") == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(org.parceler.InjectionUtil.getField(new org.parceler.InjectionUtil.GenericType<java.util.List<zalvotia.event.user.models.EventTickets>>(), zalvotia.event.user.models.EventTicket.class, eventTicket$$2, "tickets").size());
				for (zalvotia.event.user.models.EventTickets EventTickets1 : (java.util.List<zalvotia.event.user.models.EventTickets>) org.parceler.InjectionUtil.getField(new org.parceler.InjectionUtil.GenericType<java.util.List<zalvotia.event.user.models.EventTickets>>(), zalvotia.event.user.models.EventTicket.class, eventTicket$$2, "tickets")) {
					EventTickets$$Parcelable.write(EventTickets1, parcel, flags, identity);
				}
			}
			// orderStatus and createdDate are public, so they are read directly instead of through
			// reflection.
			parcel.writeInt(eventTicket$$2.orderStatus);
			zalvotia.event.user.models.Buyer$$Parcelable.write((zalvotia.event.user.models.Buyer) org.parceler.InjectionUtil.getField(zalvotia.event.user.models.Buyer.class, zalvotia.event.user.models.EventTicket.class, eventTicket$$2, "buyer"), parcel, flags, identity);
			if (org.parceler.InjectionUtil.getField(new org.parceler.InjectionUtil.GenericType<java.util.List<zalvotia.event.user.models.OrderDetails>>(), zalvotia.event.user.models.EventTicket.class, eventTicket$$2, "orderDetails") == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(org.parceler.InjectionUtil.getField(new org.parceler.InjectionUtil.GenericType<java.util.List<zalvotia.event.user.models.OrderDetails>>(), zalvotia.event.user.models.EventTicket.class, eventTicket$$2, "orderDetails").size());
				for (zalvotia.event.user.models.OrderDetails OrderDetails1 : (java.util.List<zalvotia.event.user.models.OrderDetails>) org.parceler.InjectionUtil.getField(new org.parceler.InjectionUtil.GenericType<java.util.List<zalvotia.event.user.models.OrderDetails>>(), zalvotia.event.user.models.EventTicket.class, eventTicket$$2, "orderDetails")) {
					OrderDetails$$Parcelable.write(OrderDetails1, parcel, flags, identity);
				}
			}
			parcel.writeString(eventTicket$$2.createdDate);
			// Booleans go out as 1 or 0.
			parcel.writeInt((java.lang.Boolean) org.parceler.InjectionUtil.getField(boolean.class, zalvotia.event.user.models.EventTicket.class, eventTicket$$2, "isUpComing") ? 1 : 0);
			parcel.writeString((java.lang.String) org.parceler.InjectionUtil.getField(java.lang.String.class, zalvotia.event.user.models.EventTicket.class, eventTicket$$2, "orderCode"));
			parcel.writeString((java.lang.String) org.parceler.InjectionUtil.getField(java.lang.String.class, zalvotia.event.user.models.EventTicket.class, eventTicket$$2, "id"));
			parcel.writeInt((java.lang.Boolean) org.parceler.InjectionUtil.getField(boolean.class, zalvotia.event.user.models.EventTicket.class, eventTicket$$2, "isOccurring") ? 1 : 0);
			zalvotia.event.user.models.Event$$Parcelable.write((zalvotia.event.user.models.Event) org.parceler.InjectionUtil.getField(zalvotia.event.user.models.Event.class, zalvotia.event.user.models.EventTicket.class, eventTicket$$2, "event"), parcel, flags, identity);
			zalvotia.event.user.models.ShowingEventTicket$$Parcelable.write((zalvotia.event.user.models.ShowingEventTicket) org.parceler.InjectionUtil.getField(zalvotia.event.user.models.ShowingEventTicket.class, zalvotia.event.user.models.EventTicket.class, eventTicket$$2, "showing"), parcel, flags, identity);
			parcel.writeInt((java.lang.Integer) org.parceler.InjectionUtil.getField(int.class, zalvotia.event.user.models.EventTicket.class, eventTicket$$2, "paymentStatus"));
		}
	}

	/**
	 * Returns the wrapped ticket as ParcelWrapper requires.
	 */
	public zalvotia.event.user.models.EventTicket getParcel() {
		return eventTicket$$0;
	}

	/**
	 * The first int is the identity key that write emitted for this ticket.
	 */
	public static zalvotia.event.user.models.EventTicket read(Parcel parcel, org.parceler.IdentityCollection identity) {
		int identity$$1 = parcel.readInt();
		// A known key means this ticket was already seen in this parcel; the stored instance is
		// returned and no fields are read.
		if (identity.containsKey(identity$$1)) {
			// A key that is still only reserved leads to a ParcelerRuntimeException rather than
			// the return of that entry.
			if (identity.isReserved(identity$$1)) {
				throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (zalvotia.event.user.models.EventTicket) identity.get(identity$$1);
		} else {
			// A slot is reserved and the empty ticket stored in it before any field is read, so
			// nested reads that refer back find this same instance.
			int reservation$$1 = identity.reserve();
			zalvotia.event.user.models.EventTicket eventTicket$$1 = new zalvotia.event.user.models.EventTicket();
			identity.put(reservation$$1, eventTicket$$1);
			org.parceler.InjectionUtil.setField(zalvotia.event.user.models.EventTicket.class, eventTicket$$1, "amount", parcel.readDouble());
			int tickets$$1$$1$$1 = parcel.readInt();
			// A negative count restores null; otherwise the list is presized, and a count of 0
			// gives an empty list.
			java.util.ArrayList EventTicket_tickets$$1$$2$$1 = tickets$$1$$1$$1 < 0 ? null : new java.util.ArrayList<zalvotia.event.user.models.EventTickets>(tickets$$1$$1$$1);
			if (EventTicket_tickets$$1$$2$$1 != null) {
				for (int tickets$$1$$2 = 0; tickets$$1$$2 < tickets$$1$$1$$1; tickets$$1$$2++) {
					EventTicket_tickets$$1$$2$$1.add(EventTickets$$Parcelable.read(parcel, identity));
				}
			}
			org.parceler.InjectionUtil.setField(zalvotia.event.user.models.EventTicket.class, eventTicket$$1, "tickets", (java.util.List<zalvotia.event.user.models.EventTickets>) EventTicket_tickets$$1$$2$$1);
			// Pairs with the writeInt of orderStatus; any shift in order here misreads every later
			// field.
			eventTicket$$1.orderStatus = parcel.readInt();
			org.parceler.InjectionUtil.setField(zalvotia.event.user.models.EventTicket.class, eventTicket$$1, "buyer", zalvotia.event.user.models.Buyer$$Parcelable.read(parcel, identity));
			int orderDetails$$1$$1$$1 = parcel.readInt();
			java.util.ArrayList EventTicket_orderDetails$$1$$2$$1 = orderDetails$$1$$1$$1 < 0 ? null : new java.util.ArrayList<zalvotia.event.user.models.OrderDetails>(orderDetails$$1$$1$$1);
			if (EventTicket_orderDetails$$1$$2$$1 != null) {
				for (int orderDetails$$1$$2 = 0; orderDetails$$1$$2 < orderDetails$$1$$1$$1; orderDetails$$1$$2++) {
					EventTicket_orderDetails$$1$$2$$1.add(OrderDetails$$Parcelable.read(parcel, identity));
				}
			}
			org.parceler.InjectionUtil.setField(zalvotia.event.user.models.EventTicket.class, eventTicket$$1, "orderDetails", (java.util.List<zalvotia.event.user.models.OrderDetails>) EventTicket_orderDetails$$1$$2$$1);
			eventTicket$$1.createdDate = parcel.readString();
			// Any stored value other than 1 reads back as false.
			org.parceler.InjectionUtil.setField(zalvotia.event.user.models.EventTicket.class, eventTicket$$1, "isUpComing", parcel.readInt() == 1);
			org.parceler.InjectionUtil.setField(zalvotia.event.user.models.EventTicket.class, eventTicket$$1, "orderCode", parcel.readString());
			org.parceler.InjectionUtil.setField(zalvotia.event.user.models.EventTicket.class, eventTicket$$1, "id", parcel.readString());
			org.parceler.InjectionUtil.setField(zalvotia.event.user.models.EventTicket.class, eventTicket$$1, "isOccurring", parcel.readInt() == 1);
			org.parceler.InjectionUtil.setField(zalvotia.event.user.models.EventTicket.class, eventTicket$$1, "event", zalvotia.event.user.models.Event$$Parcelable.read(parcel, identity));
			org.parceler.InjectionUtil.setField(zalvotia.event.user.models.EventTicket.class, eventTicket$$1, "showing", zalvotia.event.user.models.ShowingEventTicket$$Parcelable.read(parcel, identity));
			org.parceler.InjectionUtil.setField(zalvotia.event.user.models.EventTicket.class, eventTicket$$1, "paymentStatus", (java.lang.Integer) parcel.readInt());
			// The instance is also stored under the key from the parcel, so later references
			// carrying that key return it.
			identity.put(identity$$1, eventTicket$$1);
			return eventTicket$$1;
		}
	}

	
	/**
	 * Returns 0: no special contents such as file descriptors are flagged.
	 */
	public int describeContents() {
		return 0;
	}

}
