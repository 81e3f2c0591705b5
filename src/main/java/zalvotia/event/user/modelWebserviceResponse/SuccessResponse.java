package zalvotia.event.user.modelWebserviceResponse;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for a reply read only for its success flag; a missing key leaves it false.
 */
public class SuccessResponse {
    @SerializedName("success")
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
