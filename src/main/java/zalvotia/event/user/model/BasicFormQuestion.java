/*
 * Gson-mapped set of twelve boolean flags, one Required and one Enabled flag for each of six basic
 * form fields: name, email, phone, website, company and job title. Gson fills the fields straight
 * from the JSON keys, and plain getters and setters expose them. Nothing here validates or
 * combines the flags; callers read each one on its own.
 */
package zalvotia.event.user.model;

import com.google.gson.annotations.SerializedName;

public class BasicFormQuestion {
    /**
     * Each JSON key matches its field name. A key missing from the payload leaves its flag at the
     * Java default of false, so an absent field reads as neither enabled nor required.
     */
    @SerializedName("nameRequired")
    private boolean nameRequired;
    /**
     * Required and Enabled are stored independently, and nothing here links them, so a combination
     * such as required true with enabled false is kept exactly as received.
     */
    @SerializedName("nameEnabled")
    private boolean nameEnabled;
    @SerializedName("emailRequired")
    private boolean emailRequired;
    @SerializedName("emailEnabled")
    private boolean emailEnabled;
    @SerializedName("phoneRequired")
    private boolean phoneRequired;
    @SerializedName("phoneEnabled")
    private boolean phoneEnabled;
    @SerializedName("websiteRequired")
    private boolean websiteRequired;
    @SerializedName("websiteEnabled")
    private boolean websiteEnabled;
    @SerializedName("companyRequired")
    private boolean companyRequired;
    @SerializedName("companyEnabled")
    private boolean companyEnabled;
    @SerializedName("jobTitleRequired")
    private boolean jobTitleRequired;
    @SerializedName("jobTitleEnabled")
    private boolean jobTitleEnabled;

    /**
     * Boolean getters use the is prefix. Gson reads and writes the fields themselves, so these
     * accessor names do not affect the JSON mapping.
     */
    public boolean isNameRequired() {
        return nameRequired;
    }

    public void setNameRequired(boolean nameRequired) {
        this.nameRequired = nameRequired;
    }

    public boolean isNameEnabled() {
        return nameEnabled;
    }

    public void setNameEnabled(boolean nameEnabled) {
        this.nameEnabled = nameEnabled;
    }

    public boolean isEmailRequired() {
        return emailRequired;
    }

    public void setEmailRequired(boolean emailRequired) {
        this.emailRequired = emailRequired;
    }

    public boolean isEmailEnabled() {
        return emailEnabled;
    }

    public void setEmailEnabled(boolean emailEnabled) {
        this.emailEnabled = emailEnabled;
    }

    public boolean isPhoneRequired() {
        return phoneRequired;
    }

    public void setPhoneRequired(boolean phoneRequired) {
        this.phoneRequired = phoneRequired;
    }

    public boolean isPhoneEnabled() {
        return phoneEnabled;
    }

    public void setPhoneEnabled(boolean phoneEnabled) {
        this.phoneEnabled = phoneEnabled;
    }

    public boolean isWebsiteRequired() {
        return websiteRequired;
    }

    public void setWebsiteRequired(boolean websiteRequired) {
        this.websiteRequired = websiteRequired;
    }

    public boolean isWebsiteEnabled() {
        return websiteEnabled;
    }

    public void setWebsiteEnabled(boolean websiteEnabled) {
        this.websiteEnabled = websiteEnabled;
    }

    public boolean isCompanyRequired() {
        return companyRequired;
    }

    public void setCompanyRequired(boolean companyRequired) {
        this.companyRequired = companyRequired;
    }

    public boolean isCompanyEnabled() {
        return companyEnabled;
    }

    public void setCompanyEnabled(boolean companyEnabled) {
        this.companyEnabled = companyEnabled;
    }

    public boolean isJobTitleRequired() {
        return jobTitleRequired;
    }

    public void setJobTitleRequired(boolean jobTitleRequired) {
        this.jobTitleRequired = jobTitleRequired;
    }

    public boolean isJobTitleEnabled() {
        return jobTitleEnabled;
    }

    public void setJobTitleEnabled(boolean jobTitleEnabled) {
        this.jobTitleEnabled = jobTitleEnabled;
    }
}
