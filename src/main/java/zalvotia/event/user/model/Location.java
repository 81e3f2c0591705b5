/*
 * Location as Gson reads it and Realm stores it: an id, name, image, slug and site id, plus a
 * selection flag that lives only on the client.
 */
package zalvotia.event.user.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class Location extends RealmObject {
    /**
     * The JSON key "id" maps to l_id.
     */
    @SerializedName("id")
    private int l_id;

    @SerializedName("name")
    private String name;

    @SerializedName("image")
    private String image;

    @SerializedName("slug")
    private String slug;

    @SerializedName("siteId")
    private int siteId;

    /**
     * Has no SerializedName. It stays false after parsing unless the JSON has an "isCheck" key.
     */
    private boolean isCheck;

    /**
     * Realm requires a public no-argument constructor.
     */
    public Location() {
    }

    /**
     * siteId is not set here and stays 0.
     */
    public Location(int l_id, String name, String image, String slug, boolean isCheck) {
        this.l_id = l_id;
        this.name = name;
        this.image = image;
        this.slug = slug;
        this.isCheck = isCheck;
    }

    public int getL_id() {
        return l_id;
    }

    public void setL_id(int l_id) {
        this.l_id = l_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }
}
