/*
 * Maps a profile reply whose data object carries the user profile and a next_step string.
 */
package zalvotia.event.user.api.response;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import zalvotia.event.user.models.UserProfile;

/**
 * With callSuper false, equals and hashCode ignore the inherited LoginBaseResponse fields and
 * compare only data.
 */
@EqualsAndHashCode(callSuper = false)
@Data
@NoArgsConstructor

public class GetMyProfileResponse extends LoginBaseResponse {

    @AllArgsConstructor
    @NoArgsConstructor
    @Data
    public static class GetMyProfileData {

        /**
         * Package-private, unlike the other fields here, yet Lombok still generates its accessors.
         */
        @SerializedName("next_step")
        String nextStep;
        @SerializedName("profile")
        UserProfile profile;
    }

    @SerializedName("data")
    private GetMyProfileData data;

    public GetMyProfileResponse(GetMyProfileData data) {
        this.data = data;
    }
}
