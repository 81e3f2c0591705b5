/*
 * Holds a parsed backend settings response. Gson fills data with a list of name/value pairs under
 * get_parameters, and getSettings turns that list into a lookup map the first time it is called,
 * then keeps returning that same map.
 */
package zalvotia.event.user.models;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@AllArgsConstructor
public class BackendConfigResponse {

    @SerializedName("data")
    @Getter
    private BackendConfigData data;

    @NoArgsConstructor
    @AllArgsConstructor
    public class BackendConfigData {
        @SerializedName("get_parameters")
        @Getter
        private List<BackendConfig> getParameters;

        /**
         * Cache for getSettings; it stays null until the first call builds it.
         */
        private Map<String, String> configs;

        public Map<String, String> getSettings() {
            if (configs != null) {
                return configs;
            }
            configs = new HashMap<>();
            if (getParameters == null) {
                return configs;
            }
            for (BackendConfig backendConfig : getParameters) {
                if (backendConfig == null) {
                    break;
                }
                // Entries with a null or empty name are left out. If two entries share a name, the
                // later value replaces the earlier one.
                if (!TextUtils.isEmpty(backendConfig.getName())) {
                    configs.put(backendConfig.getName(), backendConfig.getValue());
                }
            }
            return configs;
        }
    }

}
