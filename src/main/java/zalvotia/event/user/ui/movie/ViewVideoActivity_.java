/*
 * Shows a video screen by wiring intent extras, a shared-preferences helper and the layout's views
 * into the ViewVideoActivity base class, then handing off to its afterViews and back methods.
 * onCreate installs this activity's own OnViewChangedNotifier while init_ registers the activity
 * as a listener and copies the videoId and isViewAccount extras into inherited fields, then it
 * restores the previous notifier. Setting the content view fires that notifier, which calls
 * onViewChanged to look up the player view, attach the back button and run afterViews.
 * IntentBuilder_ builds the matching intent and picks the component that starts it.
 */
package zalvotia.event.user.ui.movie;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import zalvotia.event.user.R;
import zalvotia.event.user.utils.SharePref_;

public final class ViewVideoActivity_
    extends ViewVideoActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * These extra keys are shared by IntentBuilder_, which writes them, and injectExtras_, which
     * reads them, so renaming only one side would leave the field unset.
     */
    public final static String VIDEO_ID_EXTRA = "videoId";
    public final static String IS_VIEW_ACCOUNT_EXTRA = "isViewAccount";
    /**
     * This notifier belongs to this activity, and every setContentView overload fires it, so
     * onViewChanged binds views again after each content change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans are keyed by their class, so there is one instance per class and a second putBean for
     * the same class replaces the first.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap must surround init_ because registerOnViewChangedListener attaches to
        // whichever notifier is current; this keeps the listener on this activity's notifier, and
        // the previous notifier is put back right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This runs after the notifier is restored, and the overridden setContentView fires
        // onViewChanged, so views are bound and afterViews runs only once the layout exists.
        setContentView(R.layout.activity_movie_view_video);
    }

    /**
     * The cast is unchecked and the caller's target type decides T, so a mismatched view type
     * fails with ClassCastException where the result is assigned, not here.
     */
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        // mSharePref is assigned before super.onCreate runs, so it is already set during the base
        // class's onCreate.
        mSharePref = new SharePref_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    public static IntentBuilder_ intent(android.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @SuppressWarnings("unchecked")
    public<T> T getBean(Class<T> clazz) {
        // Returns null when no bean was stored for that class.
        return ((T) beans_.get(clazz));
    }

    public<T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    /**
     * Runs once for each setContentView call, and each run looks the views up again and calls
     * afterViews again.
     */
    public void onViewChanged(HasViews hasViews) {
        youtubePlayerView = hasViews.internalFindViewById(R.id.youtube_player_view);
        View view_btnBack = hasViews.internalFindViewById(R.id.btnBack);
        // The back button is optional in the layout: without it no click listener is set, but
        // afterViews still runs.
        if (view_btnBack!= null) {
            view_btnBack.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    back();
                }

            }
            );
        }
        afterViews();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // Only keys present in the bundle overwrite the fields, so a missing key keeps the field's
        // earlier value and a null bundle changes nothing.
        if (extras_!= null) {
            if (extras_.containsKey(IS_VIEW_ACCOUNT_EXTRA)) {
                isViewAccount = extras_.getBoolean(IS_VIEW_ACCOUNT_EXTRA);
            }
            if (extras_.containsKey(VIDEO_ID_EXTRA)) {
                videoId = extras_.getString(VIDEO_ID_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reads the extras again from the new intent so videoId and isViewAccount follow it; views
        // are not looked up again and afterViews does not run here.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private android.app.Fragment fragment;
        private androidx.fragment.app.Fragment fragmentSupport;

        public IntentBuilder_(Context context) {
            super(context, ViewVideoActivity_.class);
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            // The fragment's host activity serves as the context, and the fragment is kept so
            // startForResult can route the result to it.
            super(fragment.getActivity(), ViewVideoActivity_.class);
            this.fragmentSupport = fragment;
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), ViewVideoActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport!= null) {
                fragmentSupport.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        public IntentBuilder_ isViewAccount(boolean isViewAccount) {
            return super.extra(IS_VIEW_ACCOUNT_EXTRA, isViewAccount);
        }

        public IntentBuilder_ videoId(String videoId) {
            return super.extra(VIDEO_ID_EXTRA, videoId);
        }

    }

}
