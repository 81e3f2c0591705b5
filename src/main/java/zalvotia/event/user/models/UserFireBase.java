/*
 * Record of email, registerId, siteId and os for Firebase Realtime Database, which ignores extra
 * stored keys when mapping into it.
 */
package zalvotia.event.user.models;

import com.google.firebase.database.IgnoreExtraProperties;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@IgnoreExtraProperties
@NoArgsConstructor
@AllArgsConstructor
public class UserFireBase {
  private String email;
  private String registerId;
  private String siteId;
  private String os;
}
