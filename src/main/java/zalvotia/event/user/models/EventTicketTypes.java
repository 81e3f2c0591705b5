/*
 * Holds one ticket type as fifteen private fields, filled from JSON by Gson through the
 * @SerializedName keys and moved between Android components by the Parcelable wrapper, which reads
 * and writes these fields by name. Lombok's @Data supplies getters, setters, equals, hashCode and
 * toString.
 */
package zalvotia.event.user.models;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import lombok.Data;

/**
 * The wrapper's read builds this class through its no-argument constructor and then sets each
 * field one by one.
 */
@Parcel
@Data
public class EventTicketTypes {
    @SerializedName("id") private String id;
    @SerializedName("name") private String name;
    @SerializedName("description") private String description;
    @SerializedName("minQuantityPerOrder") private int minQuantityPerOrder;
    @SerializedName("maxQuantityPerOrder") private int maxQuantityPerOrder;
    @SerializedName("saleStartDate") private String saleStartDate;
    @SerializedName("saleEndDate") private String saleEndDate;
    @SerializedName("isAvailable") private boolean isAvailable;
    @SerializedName("isClosed") private boolean isClosed;
    @SerializedName("isSoldOut") private boolean isSoldOut;
    /**
     * The JSON key is "color" but the field is icolor; the wrapper names the field icolor, so
     * renaming it means changing the name strings there as well.
     */
    @SerializedName("color") private String icolor;
    @SerializedName("originalPrice") private double originalPrice;
    @SerializedName("currentPrice") private double currentPrice;
    @SerializedName("displayOrder") private int displayOrder;
    @SerializedName("imageUrl") private String imageUrl;

    public EventTicketTypes() {
    }

    /**
     * Assigns every argument straight to its field with no checks, so nulls or out-of-range
     * quantities and prices are stored as given.
     */
    public EventTicketTypes(String id, String name, String description, int minQuantityPerOrder, int maxQuantityPerOrder, String saleStartDate, String saleEndDate, boolean isAvailable, boolean isClosed, boolean isSoldOut, String icolor, double originalPrice, double currentPrice, int displayOrder, String imageUrl) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.minQuantityPerOrder = minQuantityPerOrder;
        this.maxQuantityPerOrder = maxQuantityPerOrder;
        this.saleStartDate = saleStartDate;
        this.saleEndDate = saleEndDate;
        this.isAvailable = isAvailable;
        this.isClosed = isClosed;
        this.isSoldOut = isSoldOut;
        this.icolor = icolor;
        this.originalPrice = originalPrice;
        this.currentPrice = currentPrice;
        this.displayOrder = displayOrder;
        this.imageUrl = imageUrl;
    }
}
