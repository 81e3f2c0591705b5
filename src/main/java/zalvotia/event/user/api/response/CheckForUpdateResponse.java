/*
 * Wraps the update-check reply. Gson reads "data" into CheckForUpdateData, whose
 * "check_for_update" object becomes a CheckForUpdateInfo, reached through
 * getData().getCheckForUpdateInfo().
 */
package zalvotia.event.user.api.response;

import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.EqualsAndHashCode;
import zalvotia.event.user.models.CheckForUpdateInfo;

@EqualsAndHashCode(callSuper = true)
@Data
public class CheckForUpdateResponse extends MovieBaseResponse {
    @SerializedName("data")
    private CheckForUpdateData data;

    public CheckForUpdateResponse() {
    }

    public CheckForUpdateResponse(CheckForUpdateData data) {
        this.data = data;
    }

    public CheckForUpdateData getData() {
        return data;
    }

    /**
     * Inner, not static, so code building one by hand needs an outer CheckForUpdateResponse. Its
     * Lombok equals and hashCode cover only checkForUpdateInfo.
     */
    @Data
    public class CheckForUpdateData {
        @SerializedName("check_for_update")
        private CheckForUpdateInfo checkForUpdateInfo;

        public CheckForUpdateData() {
        }

        public CheckForUpdateData(CheckForUpdateInfo checkForUpdateInfo) {
            this.checkForUpdateInfo = checkForUpdateInfo;
        }

        public CheckForUpdateInfo getCheckForUpdateInfo() {
            return checkForUpdateInfo;
        }
    }

}
