/*
 * Concrete activity that reads intent extras into ArticleWebViewActivity's fields, inflates
 * activity_article_webview, binds views and click handlers, then calls afterViews. onCreate swaps
 * in this activity's OnViewChangedNotifier, and init_ then creates mSharePref, registers for view
 * changes and injects extras. Next the base onCreate runs and the previous notifier is restored.
 * Finally setContentView notifies, which leads to onViewChanged. IntentBuilder_ serves callers,
 * writing the same extra keys that injectExtras_ reads.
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

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.parceler.Parcels;

import zalvotia.event.user.R;
import zalvotia.event.user.models.Event;
import zalvotia.event.user.models.MovieModels.MoviePost;
import zalvotia.event.user.utils.SharePref_;

public final class ArticleWebViewActivity_ extends ArticleWebViewActivity implements BeanHolder, HasViews, OnViewChangedListener {

  /**
   * These extra keys are used by both IntentBuilder_ and injectExtras_, so the writing and reading
   * sides stay matched.
   */
  public static final String EVENT_EXTRA = "event";

  public static final String IS_VIEW_ACCOUNT_EXTRA = "isViewAccount";

  public static final String MOVIE_NAME_EXTRA = "movieName";

  public static final String MOVIE_POST_EXTRA = "moviePost";

  public static final String URL_EXTRA = "url";

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  /**
   * Per-activity instances keyed by class, reached through getBean and putBean.
   */
  private final Map<Class<?>, Object> beans_ = new HashMap<>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Any listener that registers while the base onCreate runs goes to this activity's notifier;
    // the previous notifier is restored before the layout is set.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // Extras and mSharePref are ready before the base onCreate, so the base setup can already use
    // them.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(R.layout.activity_article_webview);
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  private void init_(Bundle savedInstanceState) {
    mSharePref = new SharePref_(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    injectExtras_();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // All three setContentView variants notify, so replacing the layout rebinds every view and
    // runs afterViews again.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static ArticleWebViewActivity_.IntentBuilder_ intent(Context context) {
    return new ArticleWebViewActivity_.IntentBuilder_(context);
  }

  public static ArticleWebViewActivity_.IntentBuilder_ intent(Fragment supportFragment) {
    return new ArticleWebViewActivity_.IntentBuilder_(supportFragment);
  }

  public static ArticleWebViewActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
    return new ArticleWebViewActivity_.IntentBuilder_(fragment);
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T_A> T_A getBean(Class<T_A> clazz) {
    // Returns null for a class that was never put.
    return (T_A) beans_.get(clazz);
  }

  @Override
  public <T_Bea> void putBean(Class<T_Bea> clazz, T_Bea bean) {
    beans_.put(clazz, bean);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Each lookup may return null when the layout lacks that id. Click listeners are attached only
    // to the views that were found.
    webView = hasViews.internalFindViewById(R.id.webView);
    ivBack = hasViews.internalFindViewById(R.id.ivBack);
    ivNext = hasViews.internalFindViewById(R.id.ivNext);
    tvTitle = hasViews.internalFindViewById(R.id.tvTitle);
    progressBar = hasViews.internalFindViewById(R.id.progressBar);
    ivMore = hasViews.internalFindViewById(R.id.ivMore);
    View view_ivClose = hasViews.internalFindViewById(R.id.ivClose);
    View view_btnBuyTicket = hasViews.internalFindViewById(R.id.btnBuyTicket);
    if (ivBack != null) {
      ivBack.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          ArticleWebViewActivity_.this.backButtonClicked();
        }
      });
    }
    if (ivNext != null) {
      ivNext.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          ArticleWebViewActivity_.this.nextButtonClicked();
        }
      });
    }
    if (view_ivClose != null) {
      view_ivClose.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          ArticleWebViewActivity_.this.closeButtonClicked();
        }
      });
    }
    if (ivMore != null) {
      ivMore.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          ArticleWebViewActivity_.this.moreButtonClicked();
        }
      });
    }
    if (view_btnBuyTicket != null) {
      view_btnBuyTicket.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          ArticleWebViewActivity_.this.onBuyTicketButtonClicked();
        }
      });
    }
    // Called last so afterViews sees webView, tvTitle and the other bound fields.
    afterViews();
  }

  private void injectExtras_() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      // A field is overwritten only when its key is present; an absent key leaves the field at its
      // current value.
      if (extras_.containsKey(IS_VIEW_ACCOUNT_EXTRA)) {
        isViewAccount = extras_.getBoolean(IS_VIEW_ACCOUNT_EXTRA);
      }
      if (extras_.containsKey(URL_EXTRA)) {
        url = extras_.getString(URL_EXTRA);
      }
      if (extras_.containsKey(EVENT_EXTRA)) {
        // Event and MoviePost travel wrapped by Parceler and are unwrapped back into model objects
        // here.
        event = Parcels.unwrap(extras_.getParcelable(EVENT_EXTRA));
      }
      if (extras_.containsKey(MOVIE_POST_EXTRA)) {
        moviePost = Parcels.unwrap(extras_.getParcelable(MOVIE_POST_EXTRA));
      }
      if (extras_.containsKey(MOVIE_NAME_EXTRA)) {
        movieName = extras_.getString(MOVIE_NAME_EXTRA);
      }
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // A new intent re-reads the extras into the fields but does not rerun afterViews, so content
    // already loaded stays as it is.
    injectExtras_();
  }

  public static class IntentBuilder_ extends ActivityIntentBuilder<ArticleWebViewActivity_.IntentBuilder_> {

    private Fragment fragment_;

    private androidx.fragment.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, ArticleWebViewActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      // The fragment's host activity serves as the context for building the intent.
      super(fragment.getActivity(), ArticleWebViewActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
      super(fragment.getActivity(), ArticleWebViewActivity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Launch priority is a support fragment first, then a platform fragment, then the context if
      // it is an Activity. The result goes back to whichever of these launched it.
      if (fragmentSupport_ != null) {
        // No launch options are passed on the support-fragment path.
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else {
        if (fragment_ != null) {
          fragment_.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
          } else {
            // A context that is not an Activity cannot receive results, so the intent is started
            // plainly and requestCode is dropped.
            context.startActivity(intent, lastOptions);
          }
        }
      }
      return new PostActivityStarter(context);
    }

    public ArticleWebViewActivity_.IntentBuilder_ isViewAccount(boolean isViewAccount) {
      return super.extra(IS_VIEW_ACCOUNT_EXTRA, isViewAccount);
    }

    public ArticleWebViewActivity_.IntentBuilder_ url(String url) {
      return super.extra(URL_EXTRA, url);
    }

    public ArticleWebViewActivity_.IntentBuilder_ event(Event event) {
      // Wrapped with Parceler so the model can be stored as a Parcelable extra.
      return super.extra(EVENT_EXTRA, Parcels.wrap(event));
    }

    public ArticleWebViewActivity_.IntentBuilder_ moviePost(MoviePost moviePost) {
      return super.extra(MOVIE_POST_EXTRA, Parcels.wrap(moviePost));
    }

    public ArticleWebViewActivity_.IntentBuilder_ movieName(String movieName) {
      return super.extra(MOVIE_NAME_EXTRA, movieName);
    }
  }
}
