/*
 * Gson model of one JSON value, minimumVersion, kept as a string; a missing key leaves it null.
 */
package zalvotia.event.user.model;

import com.google.gson.annotations.SerializedName;

public class VersionApp {
    @SerializedName("minimumVersion")
    private String minimumVersion;

    public String getMinimumVersion() {
        return minimumVersion;
    }

    public void setMinimumVersion(String minimumVersion) {
        this.minimumVersion = minimumVersion;
    }
}
