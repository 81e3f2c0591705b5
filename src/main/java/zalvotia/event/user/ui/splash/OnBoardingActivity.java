/*
 * Onboarding screen that marks first use as done and asks for location permission if it is
 * missing. After a short delay it hands off to the home screen and closes itself. Both the
 * already-granted path and the permission callback end in handleNextScreen.
 */
package zalvotia.event.user.ui.splash;

import android.os.Handler;

import zalvotia.event.user.R;
import zalvotia.event.user.ZalvoTiaApplication;
import zalvotia.event.user.flutter.TkbFlutterHelperKt;
import zalvotia.event.user.ui.base.BaseActivity;
import zalvotia.event.user.ui.constain.GeneralMethods;
import zalvotia.event.user.utils.FireBaseManagement;

public class OnBoardingActivity extends BaseActivity {

    @Override
    protected void afterViews() {
        // Written once the views are bound, so the stored first-use flag reads false from then on.
        mSharePref.isFirstTimeUse().put(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        FireBaseManagement.logFireBaseEvent(this, "askpermission");
    }

    void onContinueButtonPressed() {
        if(!GeneralMethods.isEnableLocationPermission(this)) {
            GeneralMethods.requestLocationPermission(this);
        } else {
            handleNextScreen();
        }
    }

    private void handleNextScreen() {
        // A missing token reads as "". It is captured before the delay, so a change within the
        // next 500 ms is not seen.
        String token = mSharePref.tboxAccessToken().getOr("");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // An empty token opens home with "onboarding_page"; any stored token passes "".
                if (token.isEmpty()) {
                    TkbFlutterHelperKt.openHomeNew(OnBoardingActivity.this, "onboarding_page");
                } else {
                    TkbFlutterHelperKt.openHomeNew(OnBoardingActivity.this, "");
                }
                overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                finish();
            }
        }, 500);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1007 is handled, and grantResults is not inspected, so the flow moves
        // on whether or not permission was granted.
        if (requestCode == 1007) {
            ZalvoTiaApplication.getInstance().setupLocationPermission();
            handleNextScreen();
        }
    }
}
