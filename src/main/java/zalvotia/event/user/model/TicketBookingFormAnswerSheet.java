/*
 * Holds one participant's answers from a ticket booking form, read from and written to JSON by
 * Gson through the @SerializedName keys: a ticket type id, fixed contact fields and a list of
 * further answers. Each field is private and is reached only through a plain getter and setter
 * with no checks, so null or empty values pass straight through.
 */
package zalvotia.event.user.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TicketBookingFormAnswerSheet {
    /**
     * Integer rather than int, so a JSON reply without this key leaves it null instead of 0.
     */
    @SerializedName("ticketTypeId")
    private Integer ticketTypeId;

    /**
     * A primitive boolean, so a missing key leaves it false.
     */
    @SerializedName("isCommonForOrder")
    private boolean isCommonForOrder;

    @SerializedName("firstName")
    private String firstName;

    @SerializedName("lastName")
    private String lastName;

    @SerializedName("email")
    private String email;

    @SerializedName("phoneNumber")
    private String phoneNumber;

    @SerializedName("website")
    private String website;

    @SerializedName("jobTitle")
    private String jobTitle;

    @SerializedName("company")
    private String company;

    /**
     * Stays null when the JSON has no formAnswers key, so callers that loop over it need a null
     * check.
     */
    @SerializedName("formAnswers")
    private List<FormAnswers> formAnswers;

    public Integer getTicketTypeId() {
        return ticketTypeId;
    }

    public void setTicketTypeId(Integer ticketTypeId) {
        this.ticketTypeId = ticketTypeId;
    }

    public boolean isCommonForOrder() {
        return isCommonForOrder;
    }

    public void setIsCommonForOrder(boolean isCommonForOrder) {
        this.isCommonForOrder = isCommonForOrder;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public List<FormAnswers> getFormAnswers() {
        return formAnswers;
    }

    public void setFormAnswers(List<FormAnswers> formAnswers) {
        this.formAnswers = formAnswers;
    }
}
