/*
 * Shows a check next to the language now in use. A tap on the other language stores and applies
 * it, then restarts from the splash screen.
 */
package zalvotia.event.user.ui.user;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import zalvotia.event.user.R;
import zalvotia.event.user.ui.base.BaseActivity;
import zalvotia.event.user.ui.constain.GeneralMethods;
import zalvotia.event.user.ui.splash.SplashActivity_;

/**
 * Chooses the app's language (Vietnamese or English); a new choice restarts the app from the splash screen
 */
@EActivity(R.layout.activity_change_language)
public class ChangeLanguageActivity extends BaseActivity {

    @ViewById
    TextView tvTitle;

    @ViewById
    ImageView ivCheckVietnamese;

    @ViewById
    ImageView ivCheckEnglish;

    @Override
    protected void afterViews() {
        tvTitle.setText(getString(R.string.change_language));
        // Any stored code other than "vi" is shown as English.
        boolean isVietnamese = GeneralMethods.getLanguageCode(mSharePref).equals("vi");
        ivCheckVietnamese.setVisibility(isVietnamese ? View.VISIBLE : View.INVISIBLE);
        ivCheckEnglish.setVisibility(isVietnamese ? View.INVISIBLE : View.VISIBLE);
    }

    @Click(R.id.rlVietnamese)
    void onVietnameseButtonPressed() {
        changeLanguage("vi");
    }

    @Click(R.id.rlEnglish)
    void onEnglishButtonPressed() {
        changeLanguage("en");
    }

    private void changeLanguage(String languageCode) {
        // Tapping the language already in use just closes the screen, with no restart.
        if (GeneralMethods.getLanguageCode(mSharePref).equals(languageCode)) {
            finish();
            return;
        }
        // Saved before the restart so the choice outlives this task, and applied to the
        // application context for resources loaded from now on.
        mSharePref.languageCode().put(languageCode);
        GeneralMethods.changeLanguage(getApplicationContext(), languageCode);
        // NEW_TASK with CLEAR_TASK drops every activity of the task, so no screen stays in the old
        // language.
        SplashActivity_.intent(this)
                .flags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK).start();
        finish();
    }

    @Click(R.id.imgBackButton)
    void onBackButtonPressed() {
        onBackPressed();
    }
}
