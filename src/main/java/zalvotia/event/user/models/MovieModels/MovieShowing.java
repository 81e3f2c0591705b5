/*
 * Holds the data of one showing: merchant, cinema, movie, room, ticket types, seat rows, date and
 * time strings, format and type labels, an availability flag and a confirmation message. Gson maps
 * it from snake_case JSON keys through @SerializedName, and Lombok's @Data supplies the accessors.
 * @Parcel lets MovieShowing$$Parcelable copy its fields by name.
 */
package zalvotia.event.user.models.MovieModels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

import org.parceler.Parcel;

@Parcel
@Data
public class MovieShowing {
    @SerializedName("id")
    private String id;
    @SerializedName("merchant")
    private Merchant merchant;
    @SerializedName("cinema")
    private Cinema cinema;
    @SerializedName("movie")
    private Movie movie;
    @SerializedName("room")
    private String room;
    @SerializedName("ticket_types")
    private List<MovieTicketType> ticketTypes;
    @SerializedName("seat_rows")
    private List<MovieSeatRow> seatRows;
    @SerializedName("showing_date")
    private String showingDate;
    @SerializedName("start_time")
    private String startTime;
    @SerializedName("end_time")
    private String endTime;
    @SerializedName("format")
    private String format;
    @SerializedName("showing_type")
    private String showingType;
    /**
     * Because this is a primitive, a JSON document without is_available leaves it false, and the
     * parcel wrapper stores it as 1 or 0.
     */
    @SerializedName("is_available")
    private boolean isAvailable;
    @SerializedName("confirmation_message")
    private String confirmationMessage;

    /**
     * Assigns every field directly with no checks or copies, so the lists passed in are the same
     * objects the showing holds.
     */
    public MovieShowing(String id, Merchant merchant, Cinema cinema, Movie movie, String room, List<MovieTicketType> ticketTypes, List<MovieSeatRow> seatRows, String showingDate, String startTime, String endTime, String format, String showingType, boolean isAvailable, String confirmationMessage) {
        this.id = id;
        this.merchant = merchant;
        this.cinema = cinema;
        this.movie = movie;
        this.room = room;
        this.ticketTypes = ticketTypes;
        this.seatRows = seatRows;
        this.showingDate = showingDate;
        this.startTime = startTime;
        this.endTime = endTime;
        this.format = format;
        this.showingType = showingType;
        this.isAvailable = isAvailable;
        this.confirmationMessage = confirmationMessage;
    }

    /**
     * MovieShowing$$Parcelable.read starts from this constructor and then sets each field by name.
     */
    public MovieShowing() {
    }
}
