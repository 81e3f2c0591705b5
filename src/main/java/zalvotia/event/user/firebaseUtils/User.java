/*
 * Holds a user's email, register id and site id as public strings, with an empty constructor and
 * one that sets all three.
 */
package zalvotia.event.user.firebaseUtils;

public class User {

    public String email;
    public String registerId;
    public String siteId;

    public User() {
    }

    public User(String email, String registerId, String siteId) {
        this.email = email;
        this.registerId = registerId;
        this.siteId = siteId;
    }
}
