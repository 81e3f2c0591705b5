/*
 * Profile of the logged-in user as Gson reads it: id, names, email, avatar, culture, and three
 * account flags. It has no Realm storage and no logic.
 */
package zalvotia.event.user.model;

import com.google.gson.annotations.SerializedName;

public class Me {
    @SerializedName("id")
    private int id;

    @SerializedName("firstName")
    private String firstName;

    @SerializedName("lastName")
    private String lastName;

    @SerializedName("email")
    private String email;

    @SerializedName("avatar")
    private String avatar;

    /**
     * The culture string is kept as the server sends it.
     */
    @SerializedName("culture")
    private String culture;

    /**
     * The three account flags stay false when their keys are missing, so a missing key reads the
     * same as false.
     */
    @SerializedName("connectedWithFacebook")
    private boolean connectedWithFacebook;

    @SerializedName("emailVerified")
    private boolean emailVerified;

    @SerializedName("passwordSet")
    private boolean passwordSet;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCulture() {
        return culture;
    }

    public void setCulture(String culture) {
        this.culture = culture;
    }

    public boolean isConnectedWithFacebook() {
        return connectedWithFacebook;
    }

    public void setConnectedWithFacebook(boolean connectedWithFacebook) {
        this.connectedWithFacebook = connectedWithFacebook;
    }

    public boolean isEmailVerified() {
        return emailVerified;
    }

    public void setEmailVerified(boolean emailVerified) {
        this.emailVerified = emailVerified;
    }

    public boolean isPasswordSet() {
        return passwordSet;
    }

    public void setPasswordSet(boolean passwordSet) {
        this.passwordSet = passwordSet;
    }
}
