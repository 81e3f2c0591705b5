/*
 * Shows the account screen: a logged-in or logged-out header, a help list built from a
 * remote-config JSON string, a version label, and buttons for language, profile editing, login, a
 * fan page and tickets. ProfileFragment_ binds the views and click handlers and then calls
 * afterViews. Each onResume picks the header from whether the stored access token is empty. For a
 * logged-in user, updateView checks the token and then getProfile fills the avatar and name; both
 * logout paths reset stored user data and call updateView(true). mContext is cast to BaseActivity
 * and MainActivity throughout, so the host activity must be both.
 */
package zalvotia.event.user.ui.profile;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

import zalvotia.event.user.R;
import zalvotia.event.user.ZalvoTiaApplication;
import zalvotia.event.user.api.corenewlogin.ApiClientLogin;
import zalvotia.event.user.api.corenewlogin.ApiLoginCallback;
import zalvotia.event.user.api.response.GetMyProfileResponse;
import zalvotia.event.user.models.HelpItemModel;
import zalvotia.event.user.models.UserProfile;
import zalvotia.event.user.singleton.RemoteConfigManager;
import zalvotia.event.user.ui.base.BaseActivity;
import zalvotia.event.user.ui.base.BaseFragment;
import zalvotia.event.user.ui.constain.GeneralMethods;
import zalvotia.event.user.ui.main.MainActivity;
import zalvotia.event.user.ui.profile.Adapter.HelpItemAdapter;
import zalvotia.event.user.ui.user.ChangeLanguageActivity_;
import zalvotia.event.user.ui.user.LoginByPhoneActivity_;
import zalvotia.event.user.ui.user.UpdateUserProfileActivity_;
import zalvotia.event.user.utils.FireBaseManagement;
import zalvotia.event.user.utils.SharePref_;
import zalvotia.event.user.utils.tracking.ga4.GA4EventTrack;

@EFragment(R.layout.fragment_profile_new)
public class ProfileFragment extends BaseFragment {

    /**
     * Set in onCreateView from the container; every click handler and callback casts it to
     * BaseActivity or MainActivity.
     */
    private Context mContext;
    @ViewById
    CircleImageView imgAvatar;

    @ViewById
    TextView tvUserName;

    @ViewById
    RelativeLayout rlNotLoginContainer, rlLoginContainer;

    @ViewById
    AppBarLayout appBar;

    @ViewById
    NestedScrollView mainScrollView;

    @ViewById
    RecyclerView recyclerHelpItem;

    @ViewById
    LinearLayout lnQuitContainer;

    @ViewById
    TextView tvVersion;

    @Pref
    SharePref_ mSharePref;

    private HelpItemAdapter helpItemAdapter;
    private LinearLayoutManager layoutManager;

    /**
     * Elapsed-realtime timestamp of the last accepted click. It is shared by changeLanguage and
     * editProfile, so an accepted click on one is also what GeneralMethods.isBlockClick judges a
     * quick click on the other against.
     */
    private long mLastClickTime;

    /**
     * Returns null, so no layout is inflated here; ProfileFragment_ inflates fragment_profile_new
     * when it gets null back. Only the context is captured.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = container.getContext();
        return null;
    }

    /**
     * Runs only after the views are bound, so tvVersion and recyclerHelpItem are set by the time
     * setupAppVersion and getHelpItem use them.
     */
    @AfterViews
    protected void afterViews() {
        FireBaseManagement.logFireBaseEvent(mContext, "more");
        getHelpItem();
        setupAppVersion();
    }

    /**
     * Appends the fixed text " 3.0.27" to the localized label, e.g. a label "Version" becomes
     * "Version 3.0.27"; nothing is read from the installed package.
     */
    private void setupAppVersion() {
        String text = getString(R.string.app_version);
        text += " 3.0.27";
        tvVersion.setText(text);
    }

    /**
     * Parses the remote-config string as a JSON array of HelpItemModel and shows it as a vertical
     * list. When the string is null or empty, no layout manager or adapter is set and the list
     * stays blank.
     */
    private void getHelpItem() {
        String jsonString = RemoteConfigManager.getInstance().getHelpItemJsonString();
        if (!TextUtils.isEmpty(jsonString)) {

            List<HelpItemModel> helpItems = new Gson().fromJson(jsonString, new TypeToken<ArrayList<HelpItemModel>>() {
            }.getType());

            // The cast holds because the TypeToken asks Gson for an ArrayList.
            helpItemAdapter = new HelpItemAdapter(mContext, (ArrayList<HelpItemModel>) helpItems, mSharePref);
            layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerHelpItem.setLayoutManager(layoutManager);
            recyclerHelpItem.setAdapter(helpItemAdapter);
        }
    }

    /**
     * A missing or empty access token counts as logged out. Because this runs on every return to
     * the screen, the header follows a login or logout done in another screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateView(mSharePref.tboxAccessToken().getOr("").isEmpty());
    }

    /**
     * Returns early while any of the four views is null, as after ProfileFragment_.onDestroyView
     * clears them, e.g. when a dialog button calls this late.
     */
    public void updateView(boolean isLogout) {
        if (lnQuitContainer == null || rlNotLoginContainer == null || rlLoginContainer == null || imgAvatar == null)
            return;

        if (isLogout) {
            lnQuitContainer.setVisibility(View.GONE);
            rlNotLoginContainer.setVisibility(View.VISIBLE);
            rlLoginContainer.setVisibility(View.GONE);
            Glide.with(this).load(R.drawable.subicha_default_avatar)
                    .into(imgAvatar);
        } else {
            lnQuitContainer.setVisibility(View.VISIBLE);
            rlNotLoginContainer.setVisibility(View.GONE);
            rlLoginContainer.setVisibility(View.VISIBLE);
            // The profile request is sent only from callApi, after the token check passes. If the
            // refresh fails, the error dialog's button logs the user out locally.
            ApiClientLogin.checkRefreshTokenAndCallApi(new ApiClientLogin.RefreshTokenListener() {
                @Override
                public void callApi() {
                    getProfile();
                }

                @Override
                public void onRefreshFail(List<String> error) {
                    dismissLoadingDialog();
                    // The isAdded check keeps getString and the activity cast from running on a
                    // detached fragment.
                    if (!isAdded() || mContext == null)
                        return;
                    ((BaseActivity) mContext).showDialogError(getString(R.string.movie_notification), false, error, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clears stored user data and the email, reinstalls Firebase with the
                            // reset preferences, then shows the logged-out header and refreshes
                            // the ticket screen.
                            GeneralMethods.resetUserData(mSharePref);
                            ZalvoTiaApplication.setEmailUser("");
                            FireBaseManagement.installFireBase(FirebaseAuth.getInstance(),
                                    FirebaseDatabase.getInstance().getReference(), mSharePref);
                            updateView(true);
                            ((MainActivity) mContext).updateTicketScreen();
                        }
                    });
                }
            }, mContext, mSharePref);
        }
    }

    /**
     * The back-to-app button has an empty handler; only the OK button logs out.
     */
    private void showDialogConfirmLogOut() {
        ((BaseActivity) mContext).showDialog(mContext.getString(R.string.dialog_auth_title),
                mContext.getString(R.string.dialog_logout_Desc), Gravity.CENTER, mContext.getString(R.string.dialog_btn_back_to_app),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                },
                mContext.getString(R.string.dialog_btn_ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // User data is reset before installFireBase receives mSharePref. The
                        // header then switches to logged out, the GA4 user id is updated and the
                        // ticket screen refreshed.
                        GeneralMethods.resetUserData(mSharePref);
                        ZalvoTiaApplication.setEmailUser("");
                        FireBaseManagement.installFireBase(FirebaseAuth.getInstance(),
                                FirebaseDatabase.getInstance().getReference(), mSharePref);
                        updateView(true);
                        GA4EventTrack.updateUserId();
                        ((MainActivity) mContext).updateTicketScreen();
                    }
                });
    }

    @Click(R.id.lnQuitContainer)
    void logOut() {
        showDialogConfirmLogOut();
    }

    @Click(R.id.tvLanguage)
    void changeLanguage() {
        // isBlockClick judges the click from the last accepted time; the timestamp moves only when
        // a click gets through.
        if (GeneralMethods.isBlockClick(mLastClickTime))
            return;
        mLastClickTime = SystemClock.elapsedRealtime();
        ChangeLanguageActivity_.intent(this)
                .start();
        ((MainActivity) mContext).overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }

    @Click(R.id.btnEditProfile)
    void editProfile() {
        if (GeneralMethods.isBlockClick(mLastClickTime))
            return;
        mLastClickTime = SystemClock.elapsedRealtime();
        UpdateUserProfileActivity_.intent(this)
                .flags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .isCanGoBack(true)
                .start();
        ((MainActivity) mContext).overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }

    @Click(R.id.btnLoginSignUp)
    void login() {
        // Sets the application-wide authentication flag before opening phone login. NEW_TASK is
        // added because the intent is started from mContext rather than from the fragment.
        ZalvoTiaApplication.setAuthentication(true);
        LoginByPhoneActivity_.intent(mContext)
                .flags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .isFromAuthScreen(true)
                .isVerifyPhoneAfterLogin(false)
                .start();
    }

    @Click(R.id.btnOpenFacebook)
    void onOpenFanpageFBPressed() {
        Intent browserIntent;
        try {
            // getPackageInfo throws when the Facebook app package is not installed. Found: the
            // app-scheme link from remote config is used. Thrown: the catch falls back to the web
            // fan page URL.
            mContext.getPackageManager().getPackageInfo("com.facebook.katana", 0);
            browserIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(RemoteConfigManager.getInstance().getFacebookSettings().getFanpageSchemeAndroid()));
        } catch (Exception e) {
            browserIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(RemoteConfigManager.getInstance().getFacebookSettings().getFanpageUrl()));
        }

        try {
            // Only SecurityException is caught and logged; the slide transition is applied after a
            // successful start.
            startActivity(browserIntent);
            ((MainActivity) mContext).overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
        } catch (SecurityException e) {
            Log.e("ProfileFragment.onOpenFanpageFBPressed", e.getMessage());
        }
    }

    @Click(R.id.tvMyTicket)
    void onViewTickerButtonPress() {
        ZalvoTiaApplication.getInstance().gotoMyTicket(mContext);
    }

    /**
     * A response with no data or no profile changes nothing. Otherwise the avatar is loaded only
     * for a non-empty image URL, and a null name is shown as an empty string.
     */
    private void getProfile() {
        ApiClientLogin.getService().getMyProfile()
                .enqueue(new ApiLoginCallback<GetMyProfileResponse>(mContext) {
                    @Override
                    public void success(GetMyProfileResponse response) {

                        if (null == response.getData() || null == response.getData().getProfile()) {
                            return;
                        }

                        UserProfile mUser = response.getData().getProfile();

                        //load image
                        if (!TextUtils.isEmpty(mUser.getImageUrl()) && imgAvatar != null) {
                            // Glide is given the application context, not the fragment. The null
                            // checks on imgAvatar and tvUserName cover a response that arrives
                            // after the view is destroyed.
                            Glide.with(ZalvoTiaApplication.getInstance().getApplicationContext())
                                    .load(mUser.getImageUrl())
                                    .into(imgAvatar);
                        }

                        //show name
                        if (tvUserName != null) {
                            String name = mUser.getName() == null ? "" : mUser.getName();
                            tvUserName.setText(name);
                        }
                    }

                    @Override
                    public void failure(List<String> error) {
                        dismissLoadingDialog();
                        if (!isAdded() || mContext == null)
                            return;
                        ((BaseActivity) mContext).showDialogError(getString(R.string.movie_notification), false,
                                error, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The button re-reads the token and redraws. If a token is
                                        // still stored, this runs the token check and the profile
                                        // request again.
                                        String accessToken = mSharePref.tboxAccessToken().getOr("");
                                        updateView(accessToken.isEmpty());
                                    }
                                });
                    }
                });
    }

    /**
     * Expands the app bar and smooth-scrolls to the top. The view must be bound, because both
     * fields are null after onDestroyView.
     */
    public void scrollToTop() {
        appBar.setExpanded(true);
        mainScrollView.smoothScrollTo(0, 0);
    }

}
