/*
 * Office pickup information holding a deadline, kept as an unparsed string.
 */
package zalvotia.event.user.model;

import com.google.gson.annotations.SerializedName;

public class OfficePickupInfo {
    @SerializedName("deadline")
    private String deadline;

    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }
}
