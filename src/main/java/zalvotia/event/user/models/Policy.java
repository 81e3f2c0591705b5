package zalvotia.event.user.models;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The terms of use and privacy policy documents, from the remote config "policy"
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class Policy {
    @SerializedName("customer_terms_url")
    private String customerTermsUrl;

    @SerializedName("customer_terms_title")
    private String customerTermsTitle;

    @SerializedName("privacy_policy_url")
    private String privacyPolicyUrl;

    @SerializedName("privacy_policy_title")
    private String privacyPolicyTitle;
}
