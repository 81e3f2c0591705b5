/*
 * Describes one ticket type of an event: its name, per-order quantity limits, sale window, state
 * flags, prices, display order, and description and image text. Gson reads it from JSON. Because
 * it extends RealmObject, Realm can also store it locally. It holds data only and does not check
 * that the values agree with each other.
 */
package zalvotia.event.user.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class TicketType extends RealmObject {
    /**
     * The JSON key "id" is read into tt_id, so the Java name and the wire name differ.
     */
    @SerializedName("id")
    private int tt_id;
    @SerializedName("name")
    private String name;
    /**
     * Nothing here makes the minimum no greater than the maximum; a caller that uses these values
     * must handle min > max itself.
     */
    @SerializedName("minQuantityPerOrder")
    private int minQuantityPerOrder;
    @SerializedName("maxQuantityPerOrder")
    private int maxQuantityPerOrder;
    /**
     * The sale dates stay as strings, and no parsing or time-zone handling happens in this class.
     */
    @SerializedName("saleStartDate")
    private String saleStartDate;
    @SerializedName("saleEndDate")
    private String saleEndDate;
    /**
     * These three flags are independent, so any combination can arrive from the server, such as
     * available and sold out both true.
     */
    @SerializedName("isAvailable")
    private boolean isAvailable;
    @SerializedName("isClosed")
    private boolean isClosed;
    @SerializedName("isSoldOut")
    private boolean isSoldOut;
    @SerializedName("color")
    private String color;
    /**
     * The original price and current price are stored separately, and nothing here compares them
     * or computes a discount.
     */
    @SerializedName("originalPrice")
    private double originalPrice;
    @SerializedName("currentPrice")
    private double currentPrice;
    @SerializedName("displayOrder")
    private int displayOrder;
    @SerializedName("description")
    private String description;
    @SerializedName("ticketDescription")
    private String ticketDescription;
    @SerializedName("imageUrl")
    private String imageUrl;

    /**
     * Realm needs a public no-argument constructor to build instances of a RealmObject subclass,
     * so this constructor must stay.
     */
    public TicketType() {
    }

    /**
     * This constructor does not set description, ticketDescription or imageUrl, so those fields
     * stay null until their setters are called.
     */
    public TicketType(int tt_id, String name, int minQuantityPerOrder, int maxQuantityPerOrder, String saleStartDate, String saleEndDate, boolean isAvailable, boolean isClosed, boolean isSoldOut, String color, double originalPrice, double currentPrice, int displayOrder) {
        this.tt_id = tt_id;
        this.name = name;
        this.minQuantityPerOrder = minQuantityPerOrder;
        this.maxQuantityPerOrder = maxQuantityPerOrder;
        this.saleStartDate = saleStartDate;
        this.saleEndDate = saleEndDate;
        this.isAvailable = isAvailable;
        this.isClosed = isClosed;
        this.isSoldOut = isSoldOut;
        this.color = color;
        this.originalPrice = originalPrice;
        this.currentPrice = currentPrice;
        this.displayOrder = displayOrder;
    }

    // region ==Getter Setter==

    public int getTt_id() {
        // A managed Realm instance is read and written through these accessors, so keep new state
        // in fields with getters and setters.
        return tt_id;
    }

    public void setTt_id(int tt_id) {
        this.tt_id = tt_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMinQuantityPerOrder() {
        return minQuantityPerOrder;
    }

    public void setMinQuantityPerOrder(int minQuantityPerOrder) {
        this.minQuantityPerOrder = minQuantityPerOrder;
    }

    public int getMaxQuantityPerOrder() {
        return maxQuantityPerOrder;
    }

    public void setMaxQuantityPerOrder(int maxQuantityPerOrder) {
        this.maxQuantityPerOrder = maxQuantityPerOrder;
    }

    public String getSaleStartDate() {
        return saleStartDate;
    }

    public void setSaleStartDate(String saleStartDate) {
        this.saleStartDate = saleStartDate;
    }

    public String getSaleEndDate() {
        return saleEndDate;
    }

    public void setSaleEndDate(String saleEndDate) {
        this.saleEndDate = saleEndDate;
    }

    public boolean isAvailable() {
        return isAvailable;
    }

    /**
     * The setters use the setIs... naming, while the matching getters are isAvailable(),
     * isClosed() and isSoldOut().
     */
    public void setIsAvailable(boolean isAvailable) {
        this.isAvailable = isAvailable;
    }

    public boolean isClosed() {
        return isClosed;
    }

    public void setIsClosed(boolean isClosed) {
        this.isClosed = isClosed;
    }

    public boolean isSoldOut() {
        return isSoldOut;
    }

    public void setIsSoldOut(boolean isSoldOut) {
        this.isSoldOut = isSoldOut;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public double getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(double currentPrice) {
        this.currentPrice = currentPrice;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTicketDescription() {
        return ticketDescription;
    }

    public void setTicketDescription(String ticketDescription) {
        this.ticketDescription = ticketDescription;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    // endregion
}
