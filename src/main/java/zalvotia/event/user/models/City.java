package zalvotia.event.user.models;

import org.parceler.Parcel;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A city of the event delivery address; its districts are {@link District}.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Parcel
public class City {
    private int id;
    private String name;
}
