/*
 * Shared base for the app's screens. It makes sure mSharePref exists and that afterViews runs
 * once, and it offers helpers that screens call directly. One loading dialog at a time is tracked
 * in mLoadingDialog, whether it is the plain one or the Subicha one, so either dismiss method
 * closes whichever is showing. Alert and confirm dialogs wrap each button listener so the dialog
 * closes first, and error dialogs go through the fragment manager. It also routes the user after a
 * login and starts or stops the countdown service.
 */
package zalvotia.event.user.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import org.androidannotations.api.view.HasViews;

import java.util.ArrayList;
import java.util.List;

import zalvotia.event.user.R;
import zalvotia.event.user.ZalvoTiaApplication;
import zalvotia.event.user.api.response.LoginSuccessResponse;
import zalvotia.event.user.flutter.TkbFlutterHelperKt;
import zalvotia.event.user.service.CountDownService;
import zalvotia.event.user.singleton.RemoteConfigManager;
import zalvotia.event.user.ui.constain.GeneralMethods;
import zalvotia.event.user.ui.dialogs.ErrorDialog;
import zalvotia.event.user.ui.dialogs.SubichaRunDialog;
import zalvotia.event.user.ui.user.LoginByPhoneActivity_;
import zalvotia.event.user.ui.user.UpdateUserProfileActivity_;
import zalvotia.event.user.utils.SharePref_;
import zalvotia.event.user.utils.tracking.ga4.GA4EventTrack;

/**
 * Base of every screen of the app. The AndroidAnnotations subclasses ({@code X_}) inject {@link #mSharePref} and
 * the {@code isViewAccount} extra before {@code super.onCreate} and call {@link #afterViews()} once the layout is
 * set; a screen without a generated subclass gets both from here.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Set by an AndroidAnnotations subclass before onCreate, or by onCreate here when still null.
     * Subclasses can rely on it from afterViews onward.
     */
    public SharePref_ mSharePref;

    /**
     * Filled from the isViewAccount extra by the subclasses that inject extras. This class itself
     * never reads it.
     */
    public boolean isViewAccount;

    /**
     * The only loading dialog this screen tracks. Both show methods do nothing while it is
     * showing, and dismissal clears it.
     */
    private Dialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A subclass may already have injected it before calling super.onCreate, so one is created
        // only if none exists.
        if (mSharePref == null) {
            mSharePref = new SharePref_(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Generated subclasses call afterViews() from setContentView; the others get it here, once.
        if (!(this instanceof HasViews)) {
            afterViews();
        }
    }

    /**
     * Called once the screen's views are ready.
     */
    protected void afterViews() {
    }

    // region loading dialogs

    public void showLoadingDialog() {
        // No dialog is shown on a screen that is finishing or already destroyed.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // A second call while a dialog is showing is ignored, and calls are not counted. Two
        // overlapping loads share one dialog, and the first dismiss closes it for both.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            return;
        }
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        FrameLayout frame = new FrameLayout(this);
        // 24 dp converted to pixels. For example, a density of 2.0 gives 48 px of padding on each
        // side.
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        frame.setPadding(padding, padding, padding, padding);
        frame.addView(new ProgressBar(this), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(frame);
        // Not cancelable, so the back key cannot close it; only a dismiss call can.
        dialog.setCancelable(false);
        mLoadingDialog = dialog;
        dialog.show();
    }

    /**
     * Closes whichever loading dialog is current, plain or Subicha, the same as
     * dismissSubichaLoadingDialog.
     */
    public void dismissLoadingDialog() {
        dismissCurrentLoadingDialog();
    }

    public void showSubichaLoadingDialog() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            return;
        }
        SubichaRunDialog dialog = new SubichaRunDialog(this);
        // Stored as the current dialog before it shows, so the same guard and the same dismiss
        // apply to it.
        mLoadingDialog = dialog;
        dialog.showDialog();
    }

    public void dismissSubichaLoadingDialog() {
        dismissCurrentLoadingDialog();
    }

    /**
     * The loading dialog shown now (a {@link SubichaRunDialog} or the plain one), or null.
     */
    public Dialog getCurrentLoadingDialogShowing() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            return mLoadingDialog;
        }
        return null;
    }

    private void dismissCurrentLoadingDialog() {
        Dialog dialog = mLoadingDialog;
        // The field is cleared before dismissing, so calling again does nothing and the next show
        // builds a fresh dialog.
        mLoadingDialog = null;
        // Skipped once the activity is destroyed. A dismiss that fails because the window is
        // detached is ignored.
        if (dialog != null && dialog.isShowing() && !isDestroyed()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // the window was already gone
            }
        }
    }

    // endregion

    // region toasts and dialogs

    public void showMessageToast(Context context, String message) {
        // Uses the given context rather than this activity.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public void showErrorToast(String message) {
        // A null or empty message shows no toast.
        if (message == null || message.isEmpty()) {
            return;
        }
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    public void networkUnavailable() {
        // Any loading dialog is closed first so the screen is not left blocked behind it.
        dismissCurrentLoadingDialog();
        showErrorToast(getString(R.string.no_internet_warning));
    }

    /**
     * A one-button alert; the button closes it and then calls {@code listener}.
     */
    public void showAlert(String title, String message, String buttonLabel, View.OnClickListener listener) {
        showAlert(title, message, buttonLabel, listener, false);
    }

    /**
     * The button is built with a null listener and bound only after show(), because getButton
     * returns the buttons only once the dialog is shown.
     */
    public void showAlert(String title, String message, String buttonLabel, View.OnClickListener listener, boolean isCancelable) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setMessage(message)
                .setCancelable(isCancelable)
                .setPositiveButton(buttonLabel, null);
        // A null or empty title leaves the dialog with no title at all.
        if (title != null && !title.isEmpty()) {
            builder.setTitle(title);
        }
        AlertDialog dialog = builder.create();
        dialog.show();
        bindButton(dialog, AlertDialog.BUTTON_POSITIVE, listener);
    }

    /**
     * A two-button confirmation: the left button is the negative one, the right button the positive one.
     */
    public void showDialog(String title, String message, int messageGravity,
                           String leftLabel, View.OnClickListener leftListener,
                           String rightLabel, View.OnClickListener rightListener) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton(leftLabel, null)
                .setPositiveButton(rightLabel, null)
                .create();
        dialog.show();
        // The message view exists only after show(). If it is not found, the message keeps its
        // default alignment.
        TextView messageView = dialog.findViewById(android.R.id.message);
        if (messageView != null) {
            messageView.setGravity(messageGravity);
        }
        bindButton(dialog, AlertDialog.BUTTON_NEGATIVE, leftListener);
        bindButton(dialog, AlertDialog.BUTTON_POSITIVE, rightListener);
    }

    /**
     * Setting a click listener on the button replaces the dialog's own closing behaviour, so the
     * wrapper dismisses the dialog before calling listener. A null listener only closes it, and a
     * missing button is skipped.
     */
    private static void bindButton(final AlertDialog dialog, int which, final View.OnClickListener listener) {
        Button button = dialog.getButton(which);
        if (button == null) {
            return;
        }
        button.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
    }

    /**
     * The error dialog with the list of messages; {@code showTitleImage} shows the seat picture instead of the title.
     */
    public void showDialogError(String title, boolean showTitleImage, List<String> messages, View.OnClickListener listener) {
        showErrorDialog(title, showTitleImage, messages, null, true, listener);
    }

    /**
     * The error dialog offering to try again: it can't be dismissed without pressing its button.
     */
    public void showDialogErrorNew(String title, boolean showTitleImage, List<String> messages, View.OnClickListener listener) {
        showErrorDialog(title, showTitleImage, messages, getString(R.string.movie_try_again), false, listener);
    }

    private void showErrorDialog(String title, boolean showTitleImage, List<String> messages, String buttonLabel,
                                 boolean cancelable, View.OnClickListener listener) {
        // Also skipped once the fragment manager has saved its state, because showing a
        // DialogFragment then throws an IllegalStateException.
        if (isFinishing() || isDestroyed() || getSupportFragmentManager().isStateSaved()) {
            return;
        }
        // A null message list becomes an empty one. Without a button label, the dialog keeps its
        // own default button text.
        ErrorDialog dialog = new ErrorDialog()
                .setTitle(title)
                .shownTitleImage(showTitleImage)
                .listErrorMessage(messages != null ? messages : new ArrayList<>())
                .listener(listener);
        if (buttonLabel != null) {
            dialog.setButtonLabel(buttonLabel);
        }
        // showDialogError passes true and showDialogErrorNew passes false, so only the try-again
        // version forces a button press.
        dialog.setCancelable(cancelable);
        dialog.show(getSupportFragmentManager(), ErrorDialog.class.getSimpleName());
    }

    // endregion

    // region navigation

    public void setStatusBarColor(int colorRes) {
        Window window = getWindow();
        // colorRes is a color resource id and is resolved to a color here; it is not a color
        // value.
        window.setStatusBarColor(ContextCompat.getColor(this, colorRes));
    }

    public void startActivityWithPushAnimation(Intent intent) {
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }

    /**
     * Shows {@code fragment} in the container {@code containerId} of this screen, sliding in when {@code animate}.
     */
    public void replaceFragment(Fragment fragment, int containerId, boolean animate) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (animate) {
            transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_left,
                    R.anim.slide_in_from_left, R.anim.slide_out_to_right);
        }
        // The fragment is tagged with its simple class name, so two instances of the same class
        // share a tag.
        transaction.replace(containerId, fragment, fragment.getClass().getSimpleName());
        // Committing allowing state loss lets this run after the state is saved, but the change is
        // lost if the activity is then recreated.
        transaction.commitAllowingStateLoss();
    }

    /**
     * After a login: stores the session, then goes on as the server's next step says: profile completion, phone
     * verification, or (when {@code redirectToHome}) the home page.
     */
    public void handleLoginSuccess(Context context, SharePref_ sharePref, LoginSuccessResponse response, boolean redirectToHome) {
        // Without response data, nothing is stored, nothing is started and the calling screen
        // stays open.
        if (response == null || response.getData() == null) {
            return;
        }
        // The session is saved and authentication flagged before any next screen starts, so that
        // screen already sees a logged-in user. The GA4 user id is updated after the save.
        GeneralMethods.saveDataUserNewLoginFlow(response, sharePref);
        ZalvoTiaApplication.setAuthentication(true);
        GA4EventTrack.updateUserId();

        String nextStep = response.getData().getNextStep();
        // For a profile update, going back is turned off only when remote config forces the
        // update. A missing profile setting counts as not forced.
        if ("to_profile_update".equals(nextStep)) {
            boolean forceUpdateProfile = RemoteConfigManager.getInstance().getRemoteProfileSetting() != null
                    && RemoteConfigManager.getInstance().getRemoteProfileSetting().isForceUpdateProfile();
            UpdateUserProfileActivity_.intent(context)
                    .isCanGoBack(!forceUpdateProfile)
                    .flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .start();
        } else if ("to_otp_login".equals(nextStep)) {
            // isFromAuthScreen is the opposite of redirectToHome, and the social login type and id
            // from the response are passed on.
            LoginByPhoneActivity_.intent(context)
                    .isFromAuthScreen(!redirectToHome)
                    .isVerifyPhoneAfterLogin(true)
                    .typeSocial(response.getData().getType())
                    .socialId(response.getData().getSocialId())
                    .start();
        } else if (redirectToHome) {
            // With no known next step and redirectToHome false, no screen is started; the caller
            // is only finished below.
            TkbFlutterHelperKt.openHomeNew(context, "handleLoginSuccess");
        }
        // In every branch past the null check, the calling screen is closed with RESULT_OK if it
        // is a BaseActivity that is not already finishing.
        if (context instanceof BaseActivity && !((BaseActivity) context).isFinishing()) {
            ((BaseActivity) context).setResult(RESULT_OK);
            ((BaseActivity) context).finish();
        }
    }

    // endregion

    // region payment hold countdown

    /**
     * Starts the countdown of the seat/payment hold, {@code seconds} long; {@link CountDownService} broadcasts
     * the seconds left as {@link CountDownService#TIMER_RECEIVER}.
     */
    public void startTimerCountdownService(int seconds) {
        // The length goes in as the TIMER_INPUT extra. Calling this again sends the service
        // another start command with the new value.
        Intent intent = new Intent(this, CountDownService.class);
        intent.putExtra(CountDownService.TIMER_INPUT, seconds);
        startService(intent);
    }

    public void stopTimerCountdownService() {
        // Stops the service whether or not it is running; stopping one that is not running has no
        // effect.
        stopService(new Intent(this, CountDownService.class));
    }

    // endregion
}
