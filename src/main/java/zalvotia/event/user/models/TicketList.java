/*
 * Pairs a list of tickets of any type T with a title, an image id and a hasInternet flag. The
 * fields are protected so subclasses can reach them directly, and Lombok adds setters and
 * constructors.
 */
package zalvotia.event.user.models;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class TicketList<T> {
    protected int imageId;
    protected boolean hasInternet;
    protected String title;
    protected List<T> tickets;

    public int getImageId() {
        return imageId;
    }

    /**
     * The name follows the bean "is" form for a boolean field called hasInternet.
     */
    public boolean isHasInternet() {
        return hasInternet;
    }

    public String getTitle() {
        return title;
    }

    public List<T> getTickets() {
        return tickets;
    }
}
