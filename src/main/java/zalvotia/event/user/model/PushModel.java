/*
 * Describes one push notification that serves both as a Gson target and as a Realm-persisted
 * object. The id field is its Realm primary key, so stored notifications must have distinct ids.
 * Most fields come from JSON under the listed keys. pushDate and markAsRead carry no
 * SerializedName, so under Gson's default naming they are filled only from keys spelled exactly
 * like the field names. Realm requires the public no-argument constructor to create managed
 * instances.
 */
package zalvotia.event.user.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class PushModel extends RealmObject {
    @SerializedName("id")
    @PrimaryKey
    private int id;

    @SerializedName("title")
    private String title;

    @SerializedName("shortDescription")
    private String shortDescription;

    @SerializedName("longDescription")
    private String longDescription;

    @SerializedName("actionType")
    private int actionType;

    @SerializedName("bigImageUrl")
    private String bigImageUrl;

    @SerializedName("smallImageUrl")
    private String smallImageUrl;

    @SerializedName("infoUrl")
    private String infoUrl;

    /**
     * Kept as a single String, not a list; nothing in this class splits it into separate ids.
     */
    @SerializedName("eventIds")
    private String eventIds;

    /**
     * Because the field is named isHighlighted, the getter is isHighlighted() and the setter is
     * setIsHighlighted.
     */
    @SerializedName("isHighlighted")
    private boolean isHighlighted;

    @SerializedName("shortNotification")
    private String shortNotification;

    /**
     * Has no JSON key annotation and is set by neither constructor, so it stays null unless
     * setPushDate is called or JSON carries a matching pushDate key.
     */
    private Date pushDate;

    /**
     * Starts false on every new object, since neither constructor assigns it.
     */
    private boolean markAsRead;

    @SerializedName("siteId")
    private int siteId;

    public PushModel() {
    }

    /**
     * Leaves pushDate null, markAsRead false and siteId 0. Any of these needed afterwards must be
     * set through their setters.
     */
    public PushModel(int id, String alert, String title, String shortDescription, String longDescription, int actionType, String bigImageUrl, String smallImageUrl, String infoUrl, String eventIds, boolean isHighlighted, String shortNotification) {
        this.id = id;
        this.title = title;
        this.shortDescription = shortDescription;
        this.longDescription = longDescription;
        this.actionType = actionType;
        this.bigImageUrl = bigImageUrl;
        this.smallImageUrl = smallImageUrl;
        this.infoUrl = infoUrl;
        this.eventIds = eventIds;
        this.isHighlighted = isHighlighted;
        this.shortNotification = shortNotification;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public String getLongDescription() {
        return longDescription;
    }

    public void setLongDescription(String longDescription) {
        this.longDescription = longDescription;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }

    public String getSmallImageUrl() {
        return smallImageUrl;
    }

    public void setSmallImageUrl(String smallImageUrl) {
        this.smallImageUrl = smallImageUrl;
    }

    public String getInfoUrl() {
        return infoUrl;
    }

    public void setInfoUrl(String infoUrl) {
        this.infoUrl = infoUrl;
    }

    public String getEventIds() {
        return eventIds;
    }

    public void setEventIds(String eventIds) {
        this.eventIds = eventIds;
    }

    public boolean isHighlighted() {
        return isHighlighted;
    }

    public void setIsHighlighted(boolean isHighlighted) {
        this.isHighlighted = isHighlighted;
    }

    public String getShortNotification() {
        return shortNotification;
    }

    public void setShortNotification(String shortNotification) {
        this.shortNotification = shortNotification;
    }

    public Date getPushDate() {
        return pushDate;
    }

    public void setPushDate(Date pushDate) {
        this.pushDate = pushDate;
    }

    public boolean isMarkAsRead() {
        return markAsRead;
    }

    public void setMarkAsRead(boolean markAsRead) {
        this.markAsRead = markAsRead;
    }

    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }
}
