/*
 * Holds one order item for tracking as strings, filled by Gson or the full constructor, and
 * carried between Android components as a Parcelable. writeToParcel and the private Parcel
 * constructor must keep the same field order, because a Parcel is read back strictly in sequence.
 * convertToBundle turns the item into a Bundle with typed price and quantity and a fixed "VND"
 * currency.
 */
package zalvotia.event.user.models.tracking;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class MovieOrderTrack  implements Parcelable {
    @SerializedName("item_category")
    private String item_category;
    @SerializedName("item_name")
    private String item_name;
    @SerializedName("item_id")
    private String itemId;
    @SerializedName("price")
    private String price;
    @SerializedName("brand")
    private String brand;
    @SerializedName("quantity")
    private String quantity;
    @SerializedName("variant ")
    private String variant;

    /**
     * No-arg constructor leaves every field null, so convertToBundle fails on such an instance
     * until price and quantity are set.
     */
    public MovieOrderTrack(){

    }

    public MovieOrderTrack(String item_category, String item_name, String itemId, String price, String brand, String quantity, String variant) {
        this.item_category = item_category;
        this.item_name = item_name;
        this.itemId = itemId;
        this.price = price;
        this.brand = brand;
        this.quantity = quantity;
        this.variant = variant;
    }

    public static final Creator<MovieOrderTrack> CREATOR = new Creator<MovieOrderTrack>() {
        @Override
        public MovieOrderTrack createFromParcel(Parcel in) {
            return new MovieOrderTrack(in);
        }

        @Override
        public MovieOrderTrack[] newArray(int size) {
            return new MovieOrderTrack[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        parcel.writeString(item_category);
        parcel.writeString(item_name);
        parcel.writeString(price);
        parcel.writeString(brand);
        parcel.writeString(quantity);
        parcel.writeString(variant);
        parcel.writeString(itemId);
    }

    private MovieOrderTrack(@NonNull Parcel parcel) {
        this.item_category = parcel.readString();
        this.item_name = parcel.readString();
        this.price = parcel.readString();
        this.brand = parcel.readString();
        this.quantity = parcel.readString();
        this.variant = parcel.readString();
        this.itemId = parcel.readString();
    }

    /**
     * Parses price with Double.valueOf and quantity with Long.valueOf, so a null or non-numeric
     * price or quantity throws before the Bundle is returned; for example price "75000" and
     * quantity "2" become 75000.0 and 2L. Brand and variant go out under the keys "item_brand" and
     * "item_variant", not their field names.
     */
    public Bundle convertToBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("item_category", item_category);
        bundle.putString("item_name", item_name);
        bundle.putDouble("price", Double.valueOf(price));
        bundle.putString("item_brand", brand);
        bundle.putLong("quantity", Long.valueOf(quantity));
        bundle.putString("item_variant", variant);
        bundle.putString("item_id", itemId);
        bundle.putString("currency", "VND");
        return bundle;
    }
}
