/*
 * Event category read from JSON and stored in Realm, with a selection flag that lives only on the
 * client.
 */
package zalvotia.event.user.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class Category extends RealmObject {
    /**
     * The JSON key "id" maps to c_id.
     */
    @SerializedName("id")
    private int c_id;

    @SerializedName("name")
    private String name;

    /**
     * Has no SerializedName. It stays false after parsing unless the JSON has an "isCheck" key,
     * and Realm stores it with the other fields.
     */
    private boolean isCheck;

    public int getC_id() {
        return c_id;
    }

    public void setC_id(int c_id) {
        this.c_id = c_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }
}
