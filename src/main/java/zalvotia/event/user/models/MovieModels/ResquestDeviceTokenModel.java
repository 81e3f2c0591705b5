/*
 * Carries the device ID, push token, API key, request time and signature for a device token
 * request. The JSON keys come from SerializedName, and Lombok supplies accessors and the
 * no-argument and all-argument constructors.
 */
package zalvotia.event.user.models.MovieModels;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * data container for RequestDevicetoken
 */
@Data
@Parcel
@AllArgsConstructor
@NoArgsConstructor
public class ResquestDeviceTokenModel {
    @SerializedName("device_id")
    private String deviceId;

    @SerializedName("signature")
    private String signature;

    @SerializedName("api_key")
    private String apiKey;

    @SerializedName("requested_at")
    private String requestedAt;

    @SerializedName("push_token")
    private String pushToken;
}
