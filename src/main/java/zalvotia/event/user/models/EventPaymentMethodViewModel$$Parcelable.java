/*
 * Lets an EventPaymentMethodViewModel travel through an Android Parcel by reading and writing its
 * private fields by name, in one fixed order. write gives each new instance a key from an
 * IdentityCollection and writes only that key for an instance already written. read mirrors this
 * and hands back the object already built for a repeated key. Nested City, District and Office
 * values go through their own wrappers, which share the same collection. The read order must match
 * the write order field for field, or every later value is misread.
 */
package zalvotia.event.user.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class EventPaymentMethodViewModel$$Parcelable
        implements Parcelable, ParcelWrapper<EventPaymentMethodViewModel> {

    /**
     * The wrapped model, kept by reference and returned as is from getParcel.
     */
    private EventPaymentMethodViewModel eventPaymentMethodViewModel$$0;

    public static final Parcelable.Creator<EventPaymentMethodViewModel$$Parcelable> CREATOR
            = new Parcelable.Creator<EventPaymentMethodViewModel$$Parcelable>() {
        @Override
        public EventPaymentMethodViewModel$$Parcelable createFromParcel(Parcel parcel) {
            // A fresh IdentityCollection per top-level unparcel, so shared instances are only
            // recognised within this one parcel.
            return new EventPaymentMethodViewModel$$Parcelable(
                    EventPaymentMethodViewModel$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public EventPaymentMethodViewModel$$Parcelable[] newArray(int size) {
            return new EventPaymentMethodViewModel$$Parcelable[size];
        }
    };

    public EventPaymentMethodViewModel$$Parcelable(EventPaymentMethodViewModel model) {
        eventPaymentMethodViewModel$$0 = model;
    }

    public static EventPaymentMethodViewModel read(Parcel parcel, IdentityCollection identityCollection) {
        int key = parcel.readInt();
        // A key already in the collection means this instance appeared earlier in the stream, so
        // the existing object is returned instead of reading fields again.
        if (identityCollection.containsKey(key)) {
            if (identityCollection.isReserved(key)) {
                throw new ParcelerRuntimeException(
                        "An instance loop was detected whild building Parcelable and deseralization "
                                + "cannot continue.  This error is most likely due to using "
                                + "@ParcelConstructor or @ParcelFactory.");
            }
            return (EventPaymentMethodViewModel) identityCollection.get(key);
        }
        // The empty model is registered before its fields are read, so a nested value that points
        // back to it resolves to this same object.
        int totalIndex = identityCollection.reserve();
        EventPaymentMethodViewModel model = new EventPaymentMethodViewModel();
        identityCollection.put(totalIndex, model);
        InjectionUtil.setField(EventPaymentMethodViewModel.class,
                model, "note", parcel.readString());
        InjectionUtil.setField(EventPaymentMethodViewModel.class, model,
                "address", parcel.readString());
        InjectionUtil.setField(EventPaymentMethodViewModel.class, model,
                "shippingFree", (Double) parcel.readDouble());
        InjectionUtil.setField(EventPaymentMethodViewModel.class, model, "city",
                City$$Parcelable.read(parcel, identityCollection));
        InjectionUtil.setField(EventPaymentMethodViewModel.class,
                model, "paymentMode", (Integer) parcel.readInt());
        InjectionUtil.setField(EventPaymentMethodViewModel.class, model,
                "district", District$$Parcelable.read(parcel, identityCollection));
        InjectionUtil.setField(EventPaymentMethodViewModel.class, model,
                "isHasPhysicalTicket", (Boolean) (parcel.readInt() == 1));
        int size = parcel.readInt();
        List<Office> list;
        // A negative size marks a null list
        if (size < 0) {
            list = null;
        } else {
            list = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                // Each Office shares the collection, so an office listed twice comes back as one
                // object.
                list.add(Office$$Parcelable.read(parcel, identityCollection));
            }
        }
        InjectionUtil.setField(EventPaymentMethodViewModel.class, model,
                "lstOffice", list);
        // Also stored under the key from the stream, so later occurrences of that key in this
        // parcel return this model.
        identityCollection.put(key, model);
        return model;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Uses a new collection each time, matching the one createFromParcel starts with.
        write(eventPaymentMethodViewModel$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(EventPaymentMethodViewModel model,
            Parcel parcel, int flags, IdentityCollection identityCollection) {
        int key = identityCollection.getKey(model);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            // put assigns a new key, and the reader uses it to spot repeats. It is written before
            // the fields so the layout is key first, then data.
            parcel.writeInt(identityCollection.put(model));
            parcel.writeString(InjectionUtil.getField(String.class,
                    EventPaymentMethodViewModel.class, model, "note"));
            parcel.writeString(InjectionUtil.getField(String.class,
                    EventPaymentMethodViewModel.class, model, "address"));
            // Primitive double and int fields are read through Double.TYPE and Integer.TYPE, then
            // unboxed by the write calls.
            parcel.writeDouble(InjectionUtil.getField(Double.TYPE,
                    EventPaymentMethodViewModel.class,
                    model, "shippingFree"));
            City$$Parcelable.write(InjectionUtil.getField(City.class,
                    EventPaymentMethodViewModel.class, model, "city"),
                    parcel, flags, identityCollection);
            parcel.writeInt(InjectionUtil.getField(Integer.TYPE, EventPaymentMethodViewModel.class,
                    model, "paymentMode"));
            District$$Parcelable.write(InjectionUtil.getField(District.class,
                    EventPaymentMethodViewModel.class, model, "district"),
                    parcel, flags, identityCollection);
            parcel.writeInt(InjectionUtil.getField(Boolean.TYPE, EventPaymentMethodViewModel.class,
                    model, "isHasPhysicalTicket") ? 1 : 0);
            if (InjectionUtil.getField(new InjectionUtil.GenericType<List<Office>>(),
                    EventPaymentMethodViewModel.class, model, "lstOffice")
                    == null) {
                // A null list is written as size -1. An empty list writes 0 and reads back as an
                // empty ArrayList, not null.
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<List<Office>>(),
                        EventPaymentMethodViewModel.class,
                        model, "lstOffice").size());
                for (Office office : InjectionUtil.getField(new InjectionUtil.GenericType<List<Office>>(),
                        EventPaymentMethodViewModel.class,
                        model, "lstOffice")) {
                    Office$$Parcelable.write(office, parcel, flags, identityCollection);
                }
            }
        }
    }

    @Override
    public EventPaymentMethodViewModel getParcel() {
        return eventPaymentMethodViewModel$$0;
    }
}
