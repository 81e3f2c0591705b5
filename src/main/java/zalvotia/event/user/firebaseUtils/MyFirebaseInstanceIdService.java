package zalvotia.event.user.firebaseUtils;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import zalvotia.event.user.utils.GeneralMethods;
import zalvotia.event.user.utils.FireBaseManagement;

public class MyFirebaseInstanceIdService extends FirebaseInstanceIdService {
    private String TAG = MyFirebaseInstanceIdService.class.getSimpleName();

    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        GeneralMethods.saveSharedPreference(this, "refreshedToken", refreshedToken);
        FireBaseManagement.updateRefreshedToken(refreshedToken);
    }
}
