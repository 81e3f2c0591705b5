/*
 * Subclass that inflates layout_tabbar into itself once, binds bottomNavigation and then runs
 * afterViews. Each constructor registers the instance as a listener on its own
 * OnViewChangedNotifier. onFinishInflate inflates the layout and notifies, which calls
 * onViewChanged. The build factories call onFinishInflate themselves for views created in code.
 */
package zalvotia.event.user.ui.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import zalvotia.event.user.R;

public final class TabBarView_ extends TabBarView implements HasViews, OnViewChangedListener {

  /**
   * Guards against a second inflation if onFinishInflate runs again.
   */
  private boolean alreadyInflated_ = false;

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public TabBarView_(Context context) {
    super(context);
    init_();
  }

  public TabBarView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init_();
  }

  public TabBarView_(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init_();
  }

  public static TabBarView build(Context context) {
    TabBarView_ instance = new TabBarView_(context);
    // A view created in code gets no onFinishInflate from a layout inflater, so it is called here
    // to inflate and bind.
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public void onFinishInflate() {
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      inflate(getContext(), R.layout.layout_tabbar, this);
      onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  private void init_() {
    // The static current notifier is swapped only for the registration, so this view registers on
    // its own notifier; the previous one is then restored.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  public static TabBarView build(Context context, AttributeSet attrs) {
    TabBarView_ instance = new TabBarView_(context, attrs);
    instance.onFinishInflate();
    return instance;
  }

  public static TabBarView build(Context context, AttributeSet attrs, int defStyleAttr) {
    TabBarView_ instance = new TabBarView_(context, attrs, defStyleAttr);
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    bottomNavigationView = hasViews.internalFindViewById(R.id.bottomNavigation);
    // afterViews runs only after bottomNavigationView is bound, since it configures it.
    afterViews();
  }
}
