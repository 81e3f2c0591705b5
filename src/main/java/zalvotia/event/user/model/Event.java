/*
 * Event as Gson reads it and Realm stores it. It holds the ids, name, cover image, time zone, the
 * two page addresses, the ticket price range with its currency, three flags, the venue, and lists
 * of categories and showings. It is a plain data holder; a managed Realm instance reads and writes
 * the database through these accessors.
 */
package zalvotia.event.user.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

import zalvotia.event.user.models.Venue;

public class Event extends RealmObject {
    /**
     * The JSON key "id" maps to e_id.
     */
    @SerializedName("id")
    private int e_id;

    /**
     * A group id separate from the event's own id.
     */
    @SerializedName("eventGroupId")
    private int eventGroupId;

    @SerializedName("name")
    private String name;

    @SerializedName("cover")
    private String cover;

    /**
     * The time zone is kept as the string the server sends and not parsed here.
     */
    @SerializedName("timeZone")
    private String timeZone;

    @SerializedName("fullUrl")
    private String fullUrl;

    @SerializedName("landingPageUrl")
    private String landingPageUrl;

    /**
     * The minimum and maximum ticket prices are doubles in the currency field's unit.
     */
    @SerializedName("minTicketPrice")
    private double minTicketPrice;

    @SerializedName("maxTicketPrice")
    private double maxTicketPrice;

    @SerializedName("currency")
    private String currency;

    /**
     * The recommended, hot and saved flags stay false when their keys are missing.
     */
    @SerializedName("recommended")
    private boolean recommended;

    @SerializedName("hot")
    private boolean hot;

    @SerializedName("saved")
    private boolean saved;

    /**
     * Venue comes from the zalvotia.event.user.models package, not from this model package.
     */
    @SerializedName("venue")
    private Venue venue;

    /**
     * The "categories" and "showings" keys map to lstCategory and lstShowing; each is null when
     * its key is missing.
     */
    @SerializedName("categories")
    private RealmList<Category> lstCategory;

    @SerializedName("showings")
    private RealmList<Showing> lstShowing;

    public int getE_id() {
        return e_id;
    }

    public void setE_id(int e_id) {
        this.e_id = e_id;
    }

    public int getEventGroupId() {
        return eventGroupId;
    }

    public void setEventGroupId(int eventGroupId) {
        this.eventGroupId = eventGroupId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getFullUrl() {
        return fullUrl;
    }

    public void setFullUrl(String fullUrl) {
        this.fullUrl = fullUrl;
    }

    public String getLandingPageUrl() {
        return landingPageUrl;
    }

    public void setLandingPageUrl(String landingPageUrl) {
        this.landingPageUrl = landingPageUrl;
    }

    public double getMinTicketPrice() {
        return minTicketPrice;
    }

    public void setMinTicketPrice(double minTicketPrice) {
        this.minTicketPrice = minTicketPrice;
    }

    public double getMaxTicketPrice() {
        return maxTicketPrice;
    }

    public void setMaxTicketPrice(double maxTicketPrice) {
        this.maxTicketPrice = maxTicketPrice;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public boolean isRecommended() {
        return recommended;
    }

    public void setRecommended(boolean recommended) {
        this.recommended = recommended;
    }

    public boolean isHot() {
        return hot;
    }

    public void setHot(boolean hot) {
        this.hot = hot;
    }

    public boolean isSaved() {
        return saved;
    }

    public void setSaved(boolean saved) {
        this.saved = saved;
    }

    public Venue getVenue() {
        return venue;
    }

    public void setVenue(Venue venue) {
        this.venue = venue;
    }

    public RealmList<Category> getLstCategory() {
        return lstCategory;
    }

    public void setLstCategory(RealmList<Category> lstCategory) {
        this.lstCategory = lstCategory;
    }

    public RealmList<Showing> getLstShowing() {
        return lstShowing;
    }

    public void setLstShowing(RealmList<Showing> lstShowing) {
        this.lstShowing = lstShowing;
    }
}
