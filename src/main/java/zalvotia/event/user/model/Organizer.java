/*
 * Event organizer with an id and a name, read from JSON and stored in Realm.
 */
package zalvotia.event.user.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class Organizer extends RealmObject {
    /**
     * The JSON key "id" maps to o_id.
     */
    @SerializedName("id")
    private int o_id;

    @SerializedName("name")
    private String name;

    public int getO_id() {
        return o_id;
    }

    public void setO_id(int o_id) {
        this.o_id = o_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
