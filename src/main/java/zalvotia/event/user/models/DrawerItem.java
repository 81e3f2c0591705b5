/*
 * Navigation drawer entry pairing an Activity with its title and display flags.
 */
package zalvotia.event.user.models;

import android.app.Activity;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class DrawerItem {
    private Activity activity;
    private String title;
    private boolean marginBottom;
    private boolean redNotification;
}
