/*
 * Describes one seat as a Realm object that Gson also fills from JSON. The seat number, row and
 * section are all strings, so values such as a lettered row are kept exactly as given. The JSON
 * keys id and row map to the fields s_id and seat_row.
 */
package zalvotia.event.user.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class Seat extends RealmObject {
    /**
     * Has no PrimaryKey annotation, unlike PushModel.id, so Realm accepts several stored seats
     * with the same s_id.
     */
    @SerializedName("id")
    private int s_id;

    @SerializedName("number")
    private String number;

    @SerializedName("row")
    private String seat_row;

    @SerializedName("section")
    private String section;

    public Seat() {
    }

    /**
     * Stores the four values as given; Realm still needs the separate no-argument constructor
     * above.
     */
    public Seat(int s_id, String number, String seat_row, String section) {
        this.s_id = s_id;
        this.number = number;
        this.seat_row = seat_row;
        this.section = section;
    }

    public int getS_id() {
        return s_id;
    }

    public void setS_id(int s_id) {
        this.s_id = s_id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getSeat_row() {
        return seat_row;
    }

    public void setSeat_row(String seat_row) {
        this.seat_row = seat_row;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }
}
