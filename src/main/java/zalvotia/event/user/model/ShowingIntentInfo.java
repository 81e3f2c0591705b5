/*
 * Packs the details of one showing and its event into a Parcelable so they can be passed between
 * Android components. It can be built from raw values, from a Showing plus an Event, or from a
 * Parcel. writeToParcel and the Parcel constructor must handle the same sixteen fields in the same
 * order, because Parcel data carries no field names. eventDate and eventAddress are set by neither
 * value constructor; they come only from their setters or from a parcel.
 */
package zalvotia.event.user.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ShowingIntentInfo implements Parcelable {

    private String endTime;
    private boolean isAvailable;
    private boolean isClosed;
    private boolean isSoldOut;
    private String ticketBookingUrl;
    private int showingId;
    private int eventId;
    private boolean isSaved;
    /**
     * Both prices are doubles copied from the event, so a price such as 150000.0 travels as eight
     * bytes per value through writeDouble.
     */
    private double minPrice;
    private String currency;
    private double maxPrice;
    private String fullUrl;
    private String eventTitle;
    private boolean isHasSeatMap;

    /**
     * Filled only by setters or by the Parcel constructor, so they are null after either value
     * constructor.
     */
    private String eventDate;
    private String eventAddress;

    /**
     * Leaves showingId at 0 and currency, eventDate and eventAddress null. The fulURL parameter is
     * stored in fullUrl.
     */
    public ShowingIntentInfo(String endTime, boolean isAvailable, boolean isClosed, boolean isSoldOut, String ticketBookingUrl, int eventId, boolean isSaved, double minPrice, double maxPrice, String fulURL, String eventTitle, boolean isHasSeatMap) {
        this.endTime = endTime;
        this.isAvailable = isAvailable;
        this.isClosed = isClosed;
        this.isSoldOut = isSoldOut;
        this.ticketBookingUrl = ticketBookingUrl;
        this.eventId = eventId;
        this.isSaved = isSaved;
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
        this.fullUrl = fulURL;
        this.eventTitle = eventTitle;
        this.isHasSeatMap = isHasSeatMap;
    }

    /**
     * Takes the booking link from the showing's widget URL, while eventId, prices, currency,
     * fullUrl, title and saved state come from the event. Both arguments are dereferenced, so a
     * null for either one throws a NullPointerException.
     */
    public ShowingIntentInfo(Showing showing, Event event) {
        this.isAvailable = showing.isAvailable();
        this.isClosed = showing.isClosed();
        this.isSoldOut = showing.isSoldOut();
        this.ticketBookingUrl = showing.getTicketBookingWidgetUrl();
        this.eventId = event.getE_id();
        this.isSaved = event.isSaved();
        this.minPrice = event.getMinTicketPrice();
        this.maxPrice = event.getMaxTicketPrice();
        this.currency = event.getCurrency();
        this.fullUrl = event.getFullUrl();
        this.endTime = showing.getEndTime();
        this.eventTitle = event.getName();
        this.isHasSeatMap = showing.isHasSeatMap();
        this.showingId = showing.getS_id();
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public boolean isAvailable() {
        return isAvailable;
    }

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

    public String getTicketBookingUrl() {
        return ticketBookingUrl;
    }

    public void setTicketBookingUrl(String ticketBookingUrl) {
        this.ticketBookingUrl = ticketBookingUrl;
    }

    public boolean isSaved() {
        return isSaved;
    }

    public void setIsSaved(boolean isSaved) {
        this.isSaved = isSaved;
    }

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(double minPrice) {
        this.minPrice = minPrice;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public double getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(double maxPrice) {
        this.maxPrice = maxPrice;
    }

    public String getFullUrl() {
        return fullUrl;
    }

    public void setFullUrl(String fullUrl) {
        this.fullUrl = fullUrl;
    }

    public String getEventTitle() {
        return eventTitle;
    }

    public void setEventTitle(String eventTitle) {
        this.eventTitle = eventTitle;
    }

    public int getShowingId() {
        return showingId;
    }

    public void setShowingId(int showingId) {
        this.showingId = showingId;
    }

    public boolean isHasSeatMap() {
        return isHasSeatMap;
    }

    public void setHasSeatMap(boolean hasSeatMap) {
        isHasSeatMap = hasSeatMap;
    }

    public String getEventDate() {
        return eventDate;
    }

    public void setEventDate(String eventDate) {
        this.eventDate = eventDate;
    }

    public String getEventAddress() {
        return eventAddress;
    }

    public void setEventAddress(String eventAddress) {
        this.eventAddress = eventAddress;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(endTime);
        dest.writeByte((byte)(isAvailable ? 1 : 0));
        dest.writeByte((byte)(isClosed ? 1 : 0));
        dest.writeByte((byte)(isSoldOut ? 1 : 0));
        dest.writeString(ticketBookingUrl);
        dest.writeInt(eventId);
        dest.writeByte((byte)(isSaved ? 1 : 0));
        dest.writeDouble(minPrice);
        dest.writeDouble(maxPrice);
        dest.writeString(currency);
        dest.writeString(fullUrl);
        dest.writeString(eventTitle);
        dest.writeByte((byte)(isHasSeatMap ? 1 : 0));
        dest.writeInt(showingId);
        dest.writeString(eventAddress);
        dest.writeString(eventDate);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. A new field must go in at
     * the same position in both methods; otherwise every later value is read from the wrong bytes,
     * for instance showingId would pick up half of a string.
     */
    public ShowingIntentInfo(Parcel in){
        this.endTime = in.readString();
        // Any nonzero byte counts as true, which matches the 1/0 encoding written above.
        this.isAvailable = in.readByte() != 0;
        this.isClosed = in.readByte() != 0;
        this.isSoldOut = in.readByte() != 0;
        this.ticketBookingUrl = in.readString();
        this.eventId = in.readInt();
        this.isSaved = in.readByte() != 0;
        this.minPrice = in.readDouble();
        this.maxPrice = in.readDouble();
        this.currency = in.readString();
        this.fullUrl = in.readString();
        this.eventTitle = in.readString();
        this.isHasSeatMap = in.readByte() != 0;
        this.showingId = in.readInt();
        this.eventAddress = in.readString();
        this.eventDate = in.readString();
    }

    /**
     * Parcelable expects a static field named CREATOR; Android calls it to rebuild instances from
     * a Parcel and to allocate arrays during unparceling.
     */
    public static final Creator CREATOR = new Creator() {
        public ShowingIntentInfo createFromParcel(Parcel in) {
            return new ShowingIntentInfo(in);
        }

        // Returns an array of the requested size whose slots are all null until filled.
        public ShowingIntentInfo[] newArray(int size) {
            return new ShowingIntentInfo[size];
        }
    };
}
