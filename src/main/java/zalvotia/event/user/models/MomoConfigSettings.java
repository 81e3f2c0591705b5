/*
 * Gson model for a settings payload whose momo object holds a single use_sdk flag.
 */
package zalvotia.event.user.models;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class MomoConfigSettings {
    @AllArgsConstructor
    @NoArgsConstructor
    @Data
    public class ConfigObject {
        /**
         * Boxed Boolean, so Gson leaves it null when use_sdk is absent instead of defaulting to
         * false.
         */
        @SerializedName("use_sdk")
        private Boolean useSdk;
    }

    @SerializedName("momo")
    private ConfigObject momo;
}
