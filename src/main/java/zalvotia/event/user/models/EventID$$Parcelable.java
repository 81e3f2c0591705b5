/*
 * Wraps an EventID so Android can pass it through a Parcel, writing and reading its eventId and
 * platform fields by reflection through InjectionUtil. An IdentityCollection tracks the instances
 * already handled in one pass, so a repeated instance is stored as just its key and restored as
 * the same object. read must consume values in the order write produces them: key, then the int,
 * then the string.
 */
package zalvotia.event.user.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class EventID$$Parcelable
    implements Parcelable, ParcelWrapper<EventID>
{

    private EventID eventID$$0;
    public static final Creator<EventID$$Parcelable> CREATOR = new Creator<EventID$$Parcelable>() {


        public EventID$$Parcelable createFromParcel(Parcel parcel)
        {
            // Each top-level unparcel starts a fresh collection, so instance sharing spans only a
            // single read.
            return new EventID$$Parcelable(EventID$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public EventID$$Parcelable[] newArray(int i)
        {
            return new EventID$$Parcelable[i];
        }

    }
;

    public EventID$$Parcelable(EventID eventID)
    {
        eventID$$0 = eventID;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        write(eventID$$0, parcel, i, new IdentityCollection());
    }

    public static void write(EventID eventid, Parcel parcel, int i, IdentityCollection identitycollection)
    {
        int key = identitycollection.getKey(eventid);
        // A key other than -1 means this instance was already written in this pass, so only its
        // key is emitted.
        if(key != -1)
        {
            parcel.writeInt(key);
        } else
        {
            parcel.writeInt(identitycollection.put(eventid));
            parcel.writeInt(InjectionUtil.getField(int.class, zalvotia.event.user.models.EventID.class, eventid, "eventId").intValue());
            parcel.writeString(InjectionUtil.getField(String.class, zalvotia.event.user.models.EventID.class, eventid, "platform"));
        }
    }

    public EventID getParcel()
    {
        return eventID$$0;
    }

    public static EventID read(Parcel parcel, IdentityCollection identitycollection)
    {
        int key = parcel.readInt();
        if(identitycollection.containsKey(key))
        {
            if(identitycollection.isReserved(key))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (EventID)identitycollection.get(key);
        } else
        {
            // Reserving the slot before filling fields lets a nested read that meets this key
            // while it is still reserved throw instead of looping.
            int reserved = identitycollection.reserve();
            EventID eventid = new EventID();
            identitycollection.put(reserved, eventid);
            InjectionUtil.setField(zalvotia.event.user.models.EventID.class, eventid, "eventId", parcel.readInt());
            InjectionUtil.setField(zalvotia.event.user.models.EventID.class, eventid, "platform", parcel.readString());
            // Maps the writer's key to the new instance, so later occurrences of that key return
            // this same object.
            identitycollection.put(key, eventid);
            return eventid;
        }
    }

    public int describeContents()
    {
        return 0;
    }

}
