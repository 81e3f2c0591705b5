/*
 * Handles a refreshed Firebase instance-ID token. It fetches the new token, saves it in the
 * SharePref_ preference wrapper, then hands the same value to
 * FireBaseManagement.updateRefreshedToken, in that order, so the stored copy is written before the
 * update call runs.
 */
package zalvotia.event.user.firebaseUtils;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import zalvotia.event.user.utils.GeneralMethods;
import zalvotia.event.user.utils.FireBaseManagement;
import zalvotia.event.user.utils.SharePref_;

public class MyFirebaseInstanceIdService extends FirebaseInstanceIdService {
    private String TAG = MyFirebaseInstanceIdService.class.getSimpleName();

    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        new SharePref_(this).tokenFireBase().put(refreshedToken); // read as tokenFireBase by the device registration
        FireBaseManagement.updateRefreshedToken(refreshedToken);
    }
}
