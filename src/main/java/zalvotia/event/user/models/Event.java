/*
 * Holds one event's data as read from JSON by Gson and passed between Android components through
 * Parceler, with plain getters and setters for every field plus value-style equals, hashCode and
 * toString. The @SerializedName keys tie each field to a JSON key, while Event$$Parcelable reaches
 * the same private fields by their Java names through reflection, so a field's Java name and its
 * JSON key can change independently but each change has to be matched where it is used. equals,
 * hashCode and toString all read through the getters and cover every field, so two events equal
 * field for field also hash alike. Nothing is validated or copied: setters and constructors store
 * exactly what they are given.
 */
package zalvotia.event.user.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Event {

    /**
     * Most keys match the field names; the ones that differ are noted below and are the only
     * spellings Gson fills these fields from.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("eventGroupId")
    private String eventGroupId;

    @SerializedName("name")
    private String name;

    @SerializedName("cover")
    private String cover;

    @SerializedName("logo")
    private String logo;

    @SerializedName("timeZone")
    private String timeZone;

    @SerializedName("fullUrl")
    private String fullUrl;

    /**
     * Prices are primitive doubles, so an event built without them, or from JSON lacking the key,
     * holds 0.0 rather than null and cannot tell "free" from "unknown".
     */
    @SerializedName("minTicketPrice")
    private double minTicketPrice;

    @SerializedName("maxTicketPrice")
    private double maxTicketPrice;

    @SerializedName("currency")
    private String currency;

    @SerializedName("landingPageUrl")
    private String landingPageUrl;

    /**
     * The boolean flags likewise default to false when absent, since a primitive cannot be null.
     */
    @SerializedName("recommended")
    private boolean recommended;

    @SerializedName("hot")
    private boolean hot;

    @SerializedName("saved")
    private boolean saved;

    /**
     * The JSON key differs from the field name; only JSON uses this snake-case key, while the
     * getter, setter and Event$$Parcelable use the field name.
     */
    @SerializedName("is_physical_ticket")
    private boolean isPhysicalTicket;

    /**
     * The JSON key is longer than the field name and includes "flow_for"; a payload using any
     * other spelling leaves this flag false.
     */
    @SerializedName("is_use_pickup_flow_for_free_tickets")
    private boolean isUsePickupFreeTickets;

    @SerializedName("venue")
    private Venue venue;

    /**
     * Either list may be null when the key is absent; Event$$Parcelable keeps null apart from an
     * empty list.
     */
    @SerializedName("categories")
    private List<Category> categories;

    @SerializedName("showings")
    private List<Showing> showings;

    /**
     * Parcelled by constant name, so EventType constants must keep their names for previously
     * written parcels to read back.
     */
    @SerializedName("eventType")
    private EventType eventType;

    @SerializedName("shortDescription")
    private String shortDescription;

    @SerializedName("content")
    private String content;

    @SerializedName("allowComment")
    private boolean allowComment;

    /**
     * This key alone starts with a capital I; Gson matches keys case-sensitively, so a payload
     * with "isQueueTicketPerType" would not fill this field.
     */
    @SerializedName("IsQueueTicketPerType")
    private boolean isQueueTicketPerType;

    @SerializedName("isNewBookingFlow")
    private boolean isNewBookingFlow;

    /**
     * Sets only the name and the two ticket flags; every other field keeps its default: null for
     * references, 0.0 for prices and false for the other flags.
     */
    public Event(String name, boolean isPhysicalTicket, boolean isUsePickupFreeTickets) {
        this.name = name;
        this.isPhysicalTicket = isPhysicalTicket;
        this.isUsePickupFreeTickets = isUsePickupFreeTickets;
    }

    /**
     * Needed by Event$$Parcelable.read, which creates an empty Event and then fills each field by
     * reflection.
     */
    public Event() {
    }

    /**
     * Takes every field in declaration order; the venue and both lists are stored as the same
     * references the caller passed, so later changes by the caller show through here.
     */
    @java.lang.SuppressWarnings("all")
    public Event(final String id, final String eventGroupId, final String name, final String cover, final String logo, final String timeZone, final String fullUrl, final double minTicketPrice, final double maxTicketPrice, final String currency, final String landingPageUrl, final boolean recommended, final boolean hot, final boolean saved, final boolean isPhysicalTicket, final boolean isUsePickupFreeTickets, final Venue venue, final List<Category> categories, final List<Showing> showings, final EventType eventType, final String shortDescription, final String content, final boolean allowComment, final boolean isQueueTicketPerType, final boolean isNewBookingFlow) {
        this.id = id;
        this.eventGroupId = eventGroupId;
        this.name = name;
        this.cover = cover;
        this.logo = logo;
        this.timeZone = timeZone;
        this.fullUrl = fullUrl;
        this.minTicketPrice = minTicketPrice;
        this.maxTicketPrice = maxTicketPrice;
        this.currency = currency;
        this.landingPageUrl = landingPageUrl;
        this.recommended = recommended;
        this.hot = hot;
        this.saved = saved;
        this.isPhysicalTicket = isPhysicalTicket;
        this.isUsePickupFreeTickets = isUsePickupFreeTickets;
        this.venue = venue;
        this.categories = categories;
        this.showings = showings;
        this.eventType = eventType;
        this.shortDescription = shortDescription;
        this.content = content;
        this.allowComment = allowComment;
        this.isQueueTicketPerType = isQueueTicketPerType;
        this.isNewBookingFlow = isNewBookingFlow;
    }

    @java.lang.SuppressWarnings("all")
    public String getId() {
        return this.id;
    }

    @java.lang.SuppressWarnings("all")
    public String getEventGroupId() {
        return this.eventGroupId;
    }

    @java.lang.SuppressWarnings("all")
    public String getName() {
        return this.name;
    }

    @java.lang.SuppressWarnings("all")
    public String getCover() {
        return this.cover;
    }

    @java.lang.SuppressWarnings("all")
    public String getLogo() {
        return this.logo;
    }

    @java.lang.SuppressWarnings("all")
    public String getTimeZone() {
        return this.timeZone;
    }

    @java.lang.SuppressWarnings("all")
    public String getFullUrl() {
        return this.fullUrl;
    }

    @java.lang.SuppressWarnings("all")
    public double getMinTicketPrice() {
        return this.minTicketPrice;
    }

    @java.lang.SuppressWarnings("all")
    public double getMaxTicketPrice() {
        return this.maxTicketPrice;
    }

    @java.lang.SuppressWarnings("all")
    public String getCurrency() {
        return this.currency;
    }

    @java.lang.SuppressWarnings("all")
    public String getLandingPageUrl() {
        return this.landingPageUrl;
    }

    /**
     * Boolean getters use the is prefix; for fields already named isX the accessor keeps a single
     * prefix, as with isPhysicalTicket() below.
     */
    @java.lang.SuppressWarnings("all")
    public boolean isRecommended() {
        return this.recommended;
    }

    @java.lang.SuppressWarnings("all")
    public boolean isHot() {
        return this.hot;
    }

    @java.lang.SuppressWarnings("all")
    public boolean isSaved() {
        return this.saved;
    }

    @java.lang.SuppressWarnings("all")
    public boolean isPhysicalTicket() {
        return this.isPhysicalTicket;
    }

    @java.lang.SuppressWarnings("all")
    public boolean isUsePickupFreeTickets() {
        return this.isUsePickupFreeTickets;
    }

    /**
     * Returns the stored reference itself, so changing the returned venue or lists changes this
     * event and its hashCode.
     */
    @java.lang.SuppressWarnings("all")
    public Venue getVenue() {
        return this.venue;
    }

    @java.lang.SuppressWarnings("all")
    public List<Category> getCategories() {
        return this.categories;
    }

    @java.lang.SuppressWarnings("all")
    public List<Showing> getShowings() {
        return this.showings;
    }

    @java.lang.SuppressWarnings("all")
    public EventType getEventType() {
        return this.eventType;
    }

    @java.lang.SuppressWarnings("all")
    public String getShortDescription() {
        return this.shortDescription;
    }

    @java.lang.SuppressWarnings("all")
    public String getContent() {
        return this.content;
    }

    @java.lang.SuppressWarnings("all")
    public boolean isAllowComment() {
        return this.allowComment;
    }

    @java.lang.SuppressWarnings("all")
    public boolean isQueueTicketPerType() {
        return this.isQueueTicketPerType;
    }

    @java.lang.SuppressWarnings("all")
    public boolean isNewBookingFlow() {
        return this.isNewBookingFlow;
    }

    /**
     * Setters are plain assignments with no checks; null is accepted for every reference field.
     */
    @java.lang.SuppressWarnings("all")
    public void setId(final String id) {
        this.id = id;
    }

    @java.lang.SuppressWarnings("all")
    public void setEventGroupId(final String eventGroupId) {
        this.eventGroupId = eventGroupId;
    }

    @java.lang.SuppressWarnings("all")
    public void setName(final String name) {
        this.name = name;
    }

    @java.lang.SuppressWarnings("all")
    public void setCover(final String cover) {
        this.cover = cover;
    }

    @java.lang.SuppressWarnings("all")
    public void setLogo(final String logo) {
        this.logo = logo;
    }

    @java.lang.SuppressWarnings("all")
    public void setTimeZone(final String timeZone) {
        this.timeZone = timeZone;
    }

    @java.lang.SuppressWarnings("all")
    public void setFullUrl(final String fullUrl) {
        this.fullUrl = fullUrl;
    }

    @java.lang.SuppressWarnings("all")
    public void setMinTicketPrice(final double minTicketPrice) {
        this.minTicketPrice = minTicketPrice;
    }

    @java.lang.SuppressWarnings("all")
    public void setMaxTicketPrice(final double maxTicketPrice) {
        this.maxTicketPrice = maxTicketPrice;
    }

    @java.lang.SuppressWarnings("all")
    public void setCurrency(final String currency) {
        this.currency = currency;
    }

    @java.lang.SuppressWarnings("all")
    public void setLandingPageUrl(final String landingPageUrl) {
        this.landingPageUrl = landingPageUrl;
    }

    @java.lang.SuppressWarnings("all")
    public void setRecommended(final boolean recommended) {
        this.recommended = recommended;
    }

    @java.lang.SuppressWarnings("all")
    public void setHot(final boolean hot) {
        this.hot = hot;
    }

    @java.lang.SuppressWarnings("all")
    public void setSaved(final boolean saved) {
        this.saved = saved;
    }

    /**
     * Setter names for isX fields drop the prefix: setPhysicalTicket writes isPhysicalTicket.
     */
    @java.lang.SuppressWarnings("all")
    public void setPhysicalTicket(final boolean isPhysicalTicket) {
        this.isPhysicalTicket = isPhysicalTicket;
    }

    @java.lang.SuppressWarnings("all")
    public void setUsePickupFreeTickets(final boolean isUsePickupFreeTickets) {
        this.isUsePickupFreeTickets = isUsePickupFreeTickets;
    }

    @java.lang.SuppressWarnings("all")
    public void setVenue(final Venue venue) {
        this.venue = venue;
    }

    /**
     * Stores the caller's list as is, with no copy.
     */
    @java.lang.SuppressWarnings("all")
    public void setCategories(final List<Category> categories) {
        this.categories = categories;
    }

    @java.lang.SuppressWarnings("all")
    public void setShowings(final List<Showing> showings) {
        this.showings = showings;
    }

    @java.lang.SuppressWarnings("all")
    public void setEventType(final EventType eventType) {
        this.eventType = eventType;
    }

    @java.lang.SuppressWarnings("all")
    public void setShortDescription(final String shortDescription) {
        this.shortDescription = shortDescription;
    }

    @java.lang.SuppressWarnings("all")
    public void setContent(final String content) {
        this.content = content;
    }

    @java.lang.SuppressWarnings("all")
    public void setAllowComment(final boolean allowComment) {
        this.allowComment = allowComment;
    }

    @java.lang.SuppressWarnings("all")
    public void setQueueTicketPerType(final boolean isQueueTicketPerType) {
        this.isQueueTicketPerType = isQueueTicketPerType;
    }

    @java.lang.SuppressWarnings("all")
    public void setNewBookingFlow(final boolean isNewBookingFlow) {
        this.isNewBookingFlow = isNewBookingFlow;
    }

    /**
     * Checks identity, then type, then lets the other side refuse through canEqual, then compares
     * fields in declaration order and stops at the first difference.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("all")
    public boolean equals(final java.lang.Object o) {
        if (o == this) return true;
        if (!(o instanceof Event)) return false;
        final Event other = (Event) o;
        // Asking the other object as well keeps equals symmetric when a subclass overrides
        // canEqual to accept only its own kind.
        if (!other.canEqual((java.lang.Object) this)) return false;
        final java.lang.Object this$id = this.getId();
        final java.lang.Object other$id = other.getId();
        // Two nulls count as equal, one null against a value does not, and otherwise the field's
        // own equals decides.
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final java.lang.Object this$eventGroupId = this.getEventGroupId();
        final java.lang.Object other$eventGroupId = other.getEventGroupId();
        if (this$eventGroupId == null ? other$eventGroupId != null : !this$eventGroupId.equals(other$eventGroupId))
            return false;
        final java.lang.Object this$name = this.getName();
        final java.lang.Object other$name = other.getName();
        if (this$name == null ? other$name != null : !this$name.equals(other$name)) return false;
        final java.lang.Object this$cover = this.getCover();
        final java.lang.Object other$cover = other.getCover();
        if (this$cover == null ? other$cover != null : !this$cover.equals(other$cover)) return false;
        final java.lang.Object this$logo = this.getLogo();
        final java.lang.Object other$logo = other.getLogo();
        if (this$logo == null ? other$logo != null : !this$logo.equals(other$logo)) return false;
        final java.lang.Object this$timeZone = this.getTimeZone();
        final java.lang.Object other$timeZone = other.getTimeZone();
        if (this$timeZone == null ? other$timeZone != null : !this$timeZone.equals(other$timeZone)) return false;
        final java.lang.Object this$fullUrl = this.getFullUrl();
        final java.lang.Object other$fullUrl = other.getFullUrl();
        if (this$fullUrl == null ? other$fullUrl != null : !this$fullUrl.equals(other$fullUrl)) return false;
        // Double.compare rather than == makes NaN equal to NaN and 0.0 unequal to -0.0, matching
        // the doubleToLongBits values hashCode uses.
        if (java.lang.Double.compare(this.getMinTicketPrice(), other.getMinTicketPrice()) != 0) return false;
        if (java.lang.Double.compare(this.getMaxTicketPrice(), other.getMaxTicketPrice()) != 0) return false;
        final java.lang.Object this$currency = this.getCurrency();
        final java.lang.Object other$currency = other.getCurrency();
        if (this$currency == null ? other$currency != null : !this$currency.equals(other$currency)) return false;
        final java.lang.Object this$landingPageUrl = this.getLandingPageUrl();
        final java.lang.Object other$landingPageUrl = other.getLandingPageUrl();
        if (this$landingPageUrl == null ? other$landingPageUrl != null : !this$landingPageUrl.equals(other$landingPageUrl))
            return false;
        if (this.isRecommended() != other.isRecommended()) return false;
        if (this.isHot() != other.isHot()) return false;
        if (this.isSaved() != other.isSaved()) return false;
        if (this.isPhysicalTicket() != other.isPhysicalTicket()) return false;
        if (this.isUsePickupFreeTickets() != other.isUsePickupFreeTickets()) return false;
        final java.lang.Object this$venue = this.getVenue();
        final java.lang.Object other$venue = other.getVenue();
        // The venue is compared with Venue's own equals, so the result depends on that class.
        if (this$venue == null ? other$venue != null : !this$venue.equals(other$venue)) return false;
        final java.lang.Object this$categories = this.getCategories();
        final java.lang.Object other$categories = other.getCategories();
        // List.equals compares size and then elements pairwise in order, so the same categories in
        // a different order make two events unequal.
        if (this$categories == null ? other$categories != null : !this$categories.equals(other$categories))
            return false;
        final java.lang.Object this$showings = this.getShowings();
        final java.lang.Object other$showings = other.getShowings();
        if (this$showings == null ? other$showings != null : !this$showings.equals(other$showings)) return false;
        final java.lang.Object this$eventType = this.getEventType();
        final java.lang.Object other$eventType = other.getEventType();
        if (this$eventType == null ? other$eventType != null : !this$eventType.equals(other$eventType)) return false;
        final java.lang.Object this$shortDescription = this.getShortDescription();
        final java.lang.Object other$shortDescription = other.getShortDescription();
        if (this$shortDescription == null ? other$shortDescription != null : !this$shortDescription.equals(other$shortDescription))
            return false;
        final java.lang.Object this$content = this.getContent();
        final java.lang.Object other$content = other.getContent();
        if (this$content == null ? other$content != null : !this$content.equals(other$content)) return false;
        // Primitive flags compare directly; each flag added to the class needs its own line here
        // and in hashCode to keep the two consistent.
        if (this.isAllowComment() != other.isAllowComment()) return false;
        if (this.isQueueTicketPerType() != other.isQueueTicketPerType()) return false;
        if (this.isNewBookingFlow() != other.isNewBookingFlow()) return false;
        return true;
    }

    /**
     * Accepts any Event, subclasses included; a subclass that narrows this makes plain Events
     * unequal to its instances.
     */
    @java.lang.SuppressWarnings("all")
    protected boolean canEqual(final java.lang.Object other) {
        return other instanceof Event;
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("all")
    public int hashCode() {
        // Starts at 1 and for each field, in the same order as equals, multiplies by 59 and adds
        // the field's code; a null field adds 43, so null id and eventGroupId give 1*59+43 = 102,
        // then 102*59+43 = 6061, and int overflow simply wraps.
        final int PRIME = 59;
        int result = 1;
        final java.lang.Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final java.lang.Object $eventGroupId = this.getEventGroupId();
        result = result * PRIME + ($eventGroupId == null ? 43 : $eventGroupId.hashCode());
        final java.lang.Object $name = this.getName();
        result = result * PRIME + ($name == null ? 43 : $name.hashCode());
        final java.lang.Object $cover = this.getCover();
        result = result * PRIME + ($cover == null ? 43 : $cover.hashCode());
        final java.lang.Object $logo = this.getLogo();
        result = result * PRIME + ($logo == null ? 43 : $logo.hashCode());
        final java.lang.Object $timeZone = this.getTimeZone();
        result = result * PRIME + ($timeZone == null ? 43 : $timeZone.hashCode());
        final java.lang.Object $fullUrl = this.getFullUrl();
        result = result * PRIME + ($fullUrl == null ? 43 : $fullUrl.hashCode());
        final long $minTicketPrice = java.lang.Double.doubleToLongBits(this.getMinTicketPrice());
        // Folds the 64-bit pattern into 32 bits by XOR-ing the high half into the whole and
        // truncating; for 1.0 the bits are 0x3FF0000000000000, giving 0x3FF00000, which is
        // 1072693248.
        result = result * PRIME + (int) ($minTicketPrice >>> 32 ^ $minTicketPrice);
        final long $maxTicketPrice = java.lang.Double.doubleToLongBits(this.getMaxTicketPrice());
        result = result * PRIME + (int) ($maxTicketPrice >>> 32 ^ $maxTicketPrice);
        final java.lang.Object $currency = this.getCurrency();
        result = result * PRIME + ($currency == null ? 43 : $currency.hashCode());
        final java.lang.Object $landingPageUrl = this.getLandingPageUrl();
        result = result * PRIME + ($landingPageUrl == null ? 43 : $landingPageUrl.hashCode());
        // true adds 79 and false adds 97, so flipping any flag changes this term.
        result = result * PRIME + (this.isRecommended() ? 79 : 97);
        result = result * PRIME + (this.isHot() ? 79 : 97);
        result = result * PRIME + (this.isSaved() ? 79 : 97);
        result = result * PRIME + (this.isPhysicalTicket() ? 79 : 97);
        result = result * PRIME + (this.isUsePickupFreeTickets() ? 79 : 97);
        final java.lang.Object $venue = this.getVenue();
        result = result * PRIME + ($venue == null ? 43 : $venue.hashCode());
        final java.lang.Object $categories = this.getCategories();
        // List hashes derive from their elements, so mutating a list after storing the event in a
        // hash-based collection changes its hash and the stored entry is no longer found.
        result = result * PRIME + ($categories == null ? 43 : $categories.hashCode());
        final java.lang.Object $showings = this.getShowings();
        result = result * PRIME + ($showings == null ? 43 : $showings.hashCode());
        final java.lang.Object $eventType = this.getEventType();
        result = result * PRIME + ($eventType == null ? 43 : $eventType.hashCode());
        final java.lang.Object $shortDescription = this.getShortDescription();
        result = result * PRIME + ($shortDescription == null ? 43 : $shortDescription.hashCode());
        final java.lang.Object $content = this.getContent();
        result = result * PRIME + ($content == null ? 43 : $content.hashCode());
        result = result * PRIME + (this.isAllowComment() ? 79 : 97);
        result = result * PRIME + (this.isQueueTicketPerType() ? 79 : 97);
        // Every field equals compares has a term here, which keeps equal events hashing alike.
        result = result * PRIME + (this.isNewBookingFlow() ? 79 : 97);
        return result;
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("all")
    public java.lang.String toString() {
        // Concatenates every field in declaration order; a null prints as "null", the venue and
        // lists print through their own toString, and the content text appears in full, so the
        // result can be long.
        return "Event(id=" + this.getId() + ", eventGroupId=" + this.getEventGroupId() + ", name=" + this.getName() + ", cover=" + this.getCover() + ", logo=" + this.getLogo() + ", timeZone=" + this.getTimeZone() + ", fullUrl=" + this.getFullUrl() + ", minTicketPrice=" + this.getMinTicketPrice() + ", maxTicketPrice=" + this.getMaxTicketPrice() + ", currency=" + this.getCurrency() + ", landingPageUrl=" + this.getLandingPageUrl() + ", recommended=" + this.isRecommended() + ", hot=" + this.isHot() + ", saved=" + this.isSaved() + ", isPhysicalTicket=" + this.isPhysicalTicket() + ", isUsePickupFreeTickets=" + this.isUsePickupFreeTickets() + ", venue=" + this.getVenue() + ", categories=" + this.getCategories() + ", showings=" + this.getShowings() + ", eventType=" + this.getEventType() + ", shortDescription=" + this.getShortDescription() + ", content=" + this.getContent() + ", allowComment=" + this.isAllowComment() + ", isQueueTicketPerType=" + this.isQueueTicketPerType() + ", isNewBookingFlow=" + this.isNewBookingFlow() + ")";
    }
}
