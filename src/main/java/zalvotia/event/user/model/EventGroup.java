/*
 * Realm-persisted group that pairs an id with an Organizer and a RealmList of Event, filled from
 * JSON through Gson's SerializedName keys and exposed through plain accessors.
 */
package zalvotia.event.user.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

public class EventGroup extends RealmObject {
    /**
     * The JSON key id is stored in the field e_id, so the key and the field name differ.
     */
    @SerializedName("id")
    private int e_id;

    @SerializedName("organizer")
    private Organizer organizer;

    @SerializedName("events")
    private RealmList<Event> events;

    public int getE_id() {
        return e_id;
    }

    public void setE_id(int e_id) {
        this.e_id = e_id;
    }

    public Organizer getOrganizer() {
        return organizer;
    }

    public void setOrganizer(Organizer organizer) {
        this.organizer = organizer;
    }

    public RealmList<Event> getEvents() {
        return events;
    }

    public void setEvents(RealmList<Event> events) {
        this.events = events;
    }
}
