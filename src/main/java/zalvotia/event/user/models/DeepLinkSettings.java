/*
 * Settings for deep links: a list of allowed web addresses, a default web URL, and a flag
 * controlling whether the whitelist is checked. Gson maps the snake_case JSON keys onto the fields
 * through @SerializedName. @Parcel lets DeepLinkSettings$$Parcelable carry instances across
 * Android parcels using the public no-argument constructor. equals, hashCode and toString compare
 * and print the three fields through their getters.
 */
package zalvotia.event.user.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class DeepLinkSettings {
    @SerializedName("web_whitelist")
    private List<String> webWhitelist;
    @SerializedName("default_web_url")
    private String defaultWebUrl;
    @SerializedName("enable_check_whitelist")
    private boolean enableCheckWhitelist;

    /**
     * Lets a subclass refuse equality with a plain DeepLinkSettings, so equals stays symmetric
     * across the class hierarchy.
     */
    protected boolean canEqual(Object other) {
        return other instanceof DeepLinkSettings;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof DeepLinkSettings)) return false;
        DeepLinkSettings other = (DeepLinkSettings)o;
        // Asks the other object too, so both sides must accept the comparison.
        if (!other.canEqual((Object)this)) return false;
        java.util.List<String> this$webWhitelist = this.getWebWhitelist();
        java.util.List<String> other$webWhitelist = other.getWebWhitelist();
        // Two null lists count as equal; otherwise the lists are compared element by element with
        // List.equals.
        if (this$webWhitelist == null ? other$webWhitelist != null : !this$webWhitelist.equals(other$webWhitelist)) return false;
        String this$defaultWebUrl = this.getDefaultWebUrl();
        String other$defaultWebUrl = other.getDefaultWebUrl();
        if (this$defaultWebUrl == null ? other$defaultWebUrl != null : !this$defaultWebUrl.equals(other$defaultWebUrl)) return false;
        if (this.isEnableCheckWhitelist() != other.isEnableCheckWhitelist()) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        java.util.List<String> $webWhitelist = this.getWebWhitelist();
        // Each field is folded in with multiplier 59, and null counts as 43; with all fields null
        // and the flag false, the result goes 1, then 102, then 6061, then 357696.
        result = result * 59 + ($webWhitelist == null ? 43 : $webWhitelist.hashCode());
        String $defaultWebUrl = this.getDefaultWebUrl();
        result = result * 59 + ($defaultWebUrl == null ? 43 : $defaultWebUrl.hashCode());
        // 79 and 97 stand in for true and false, so the flag changes the hash.
        result = result * 59 + (this.isEnableCheckWhitelist() ? 79 : 97);
        return result;
    }

    public void setDefaultWebUrl(String defaultWebUrl) {
        this.defaultWebUrl = defaultWebUrl;
    }

    public void setEnableCheckWhitelist(boolean enableCheckWhitelist) {
        this.enableCheckWhitelist = enableCheckWhitelist;
    }

    public void setWebWhitelist(List<String> webWhitelist) {
        this.webWhitelist = webWhitelist;
    }

    @Override
    public String toString() {
        return "DeepLinkSettings(webWhitelist=" + this.getWebWhitelist() + ", defaultWebUrl=" + this.getDefaultWebUrl() + ", enableCheckWhitelist=" + this.isEnableCheckWhitelist() + ")";
    }

    public DeepLinkSettings() {
    }

    public DeepLinkSettings(List<String> webWhitelist, String defaultWebUrl, boolean enableCheckWhitelist) {
        this.webWhitelist = webWhitelist;
        this.defaultWebUrl = defaultWebUrl;
        this.enableCheckWhitelist = enableCheckWhitelist;
    }

    public List<String> getWebWhitelist() {
        return this.webWhitelist;
    }

    public String getDefaultWebUrl() {
        return this.defaultWebUrl;
    }

    public boolean isEnableCheckWhitelist() {
        return this.enableCheckWhitelist;
    }
}
