/*
 * Extends VerifyOTPActivity with the wiring the AndroidAnnotations runtime expects. It reads
 * launch extras into the parent's fields, creates the shared-preferences helper, finds the
 * layout's views and routes their clicks, focus changes and text changes to the parent's handler
 * methods. onCreate runs init_ (helper, listener registration, extras) before the parent's
 * onCreate and only then sets the layout. Every setContentView overload fires the notifier, whose
 * onViewChanged binds views, attaches listeners and finally calls afterViews. IntentBuilder_
 * offers a typed way to build and start the launch intent, using the same extra keys that
 * injectExtras_ reads.
 */
package zalvotia.event.user.ui.user;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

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

public final class VerifyOTPActivity_
  extends VerifyOTPActivity
  implements BeanHolder, HasViews, OnViewChangedListener
{

  /**
   * Each key here matches a literal used in injectExtras_ and in an IntentBuilder_ setter, so
   * renaming a key means changing all three places.
   */
  public static final String IS_VERIFY_PHONE_AFTER_LOGIN_EXTRA = "isVerifyPhoneAfterLogin";
  public static final String IS_VIEW_ACCOUNT_EXTRA = "isViewAccount";
  public static final String PHONE_NUMBER_EXTRA = "phoneNumber";
  public static final String SHOULD_REDIRECT_TO_HOME_EXTRA = "shouldRedirectToHome";
  public static final String SOCIAL_ID_EXTRA = "socialId";
  public static final String TIME_TO_RESEND_EXTRA = "timeToResend";
  public static final String TYPE_SOCIAL_EXTRA = "typeSocial";
  /**
   * This activity's own notifier: init_ registers this activity on it, and each setContentView
   * overload fires it.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Beans are keyed by class and back getBean and putBean; asking for a class that was never put
   * returns null.
   */
  private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object> ();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // This notifier is swapped in only around init_ and the parent's onCreate, so the
    // registerOnViewChangedListener call in init_ attaches to onViewChangedNotifier_. The previous
    // notifier is restored before setContentView, which fires onViewChangedNotifier_ directly.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // init_ runs before super.onCreate, so the extras and mSharePref are already in place when the
    // parent's onCreate runs.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is set last, so onViewChanged binds views and runs afterViews only after the
    // parent's onCreate has finished.
    setContentView(zalvotia.event.user.R.layout.activity_verify_otp);
  }

  @Override
  public<T extends View> T internalFindViewById(int id) {
    // Lets onViewChanged look up views through the HasViews interface; an id that is absent from
    // the current layout yields null.
    return findViewById(id);
  }

  private void init_(Bundle savedInstanceState) {
    mSharePref = new SharePref_(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    injectExtras_();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Notifying after the content is set ensures the views looked up in onViewChanged exist.
    // Calling any setContentView again rebinds every field and listener and runs afterViews once
    // more.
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

  public static VerifyOTPActivity_ .IntentBuilder_ intent(Context context) {
    return new VerifyOTPActivity_ .IntentBuilder_(context);
  }

  public static VerifyOTPActivity_ .IntentBuilder_ intent(Fragment fragment) {
    return new VerifyOTPActivity_ .IntentBuilder_(fragment);
  }

  public static VerifyOTPActivity_ .IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
    return new VerifyOTPActivity_ .IntentBuilder_(fragment);
  }

  @SuppressWarnings("unchecked")
  public <T> T getBean(Class<T> beanClass) {
    return ((T) beans_.get(beanClass));
  }

  @SuppressWarnings("unchecked")
  public <T> void putBean(Class<T> beanClass, T bean) {
    beans_.put(beanClass, bean);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Every field is reassigned from the current layout. An id missing from it leaves the field
    // null, and the null checks below then skip attaching that view's listener.
    tvPhoneNumber = ((TextView) hasViews.internalFindViewById(zalvotia.event.user.R.id.tvPhoneNumber));
    editOTP1 = ((TextView) hasViews.internalFindViewById(zalvotia.event.user.R.id.editOTP1));
    editOTP2 = ((TextView) hasViews.internalFindViewById(zalvotia.event.user.R.id.editOTP2));
    editOTP3 = ((TextView) hasViews.internalFindViewById(zalvotia.event.user.R.id.editOTP3));
    editOTP4 = ((TextView) hasViews.internalFindViewById(zalvotia.event.user.R.id.editOTP4));
    tvWarningWrongOTP = ((TextView) hasViews.internalFindViewById(zalvotia.event.user.R.id.tvWarningWrongOTP));
    tvResendOTP = ((TextView) hasViews.internalFindViewById(zalvotia.event.user.R.id.tvResendOTP));
    imgBackButton = ((ImageView) hasViews.internalFindViewById(zalvotia.event.user.R.id.imgBackButton));
    lnContainer = ((LinearLayout) hasViews.internalFindViewById(zalvotia.event.user.R.id.lnContainer));
    editInvisibleEdit = ((EditText) hasViews.internalFindViewById(zalvotia.event.user.R.id.editInvisibleEdit));
    {
      if (editOTP1!= null) {
        editOTP1 .setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            VerifyOTPActivity_ .this.onOTPEdit1Pressed();
          }

        }
        );
      }
    }
    {
      if (editOTP2!= null) {
        editOTP2 .setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            VerifyOTPActivity_ .this.onOTPEdit2Pressed();
          }

        }
        );
      }
    }
    {
      if (editOTP3!= null) {
        editOTP3 .setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            VerifyOTPActivity_ .this.onOTPEdit3Pressed();
          }

        }
        );
      }
    }
    {
      if (editOTP4!= null) {
        editOTP4 .setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            VerifyOTPActivity_ .this.onOTPEdit4Pressed();
          }

        }
        );
      }
    }
    {
      if (imgBackButton!= null) {
        imgBackButton .setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            VerifyOTPActivity_ .this.onBackButtonPressed();
          }

        }
        );
      }
    }
    {
      if (lnContainer!= null) {
        lnContainer .setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            VerifyOTPActivity_ .this.onContainerClicked();
          }

        }
        );
      }
    }
    {
      if (tvResendOTP!= null) {
        tvResendOTP .setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            VerifyOTPActivity_ .this.onResendOPTButtonPressed();
          }

        }
        );
      }
    }
    {
      // The send button is not kept in a field; it is looked up only to attach its click handler.
      View view = hasViews.internalFindViewById(zalvotia.event.user.R.id.btnSendOTP);
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            VerifyOTPActivity_ .this.onSendOTPButtonPressed();
          }

        }
        );
      }
    }
    {
      if (editInvisibleEdit!= null) {
        // The handler runs on both gaining and losing focus, and hasFocus is not passed on, so
        // onFocusChanged is not told which of the two happened.
        editInvisibleEdit .setOnFocusChangeListener(new View.OnFocusChangeListener() {


          @Override
          public void onFocusChange(View view, boolean hasFocus) {
            VerifyOTPActivity_ .this.onFocusChanged();
          }

        }
        );
      }
    }
    {
      // The hidden EditText is looked up again as a TextView to attach the watcher. onEditOTP runs
      // from onTextChanged once per edit, before afterTextChanged is called.
      TextView view = ((TextView) hasViews.internalFindViewById(zalvotia.event.user.R.id.editInvisibleEdit));
      if (view!= null) {
        view.addTextChangedListener(new TextWatcher() {


          @Override
          public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
          }

          @Override
          public void afterTextChanged(Editable s) {
          }

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {
            VerifyOTPActivity_ .this.onEditOTP();
          }

        }
        );
      }
    }
    // afterViews runs only once every view field and listener above is in place.
    afterViews();
  }

  private void injectExtras_() {
    // Each extra is copied only when its key is present, so an absent key leaves the parent's
    // field at its current value. With no extras at all, nothing changes.
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey("isViewAccount")) {
        isViewAccount = extras_.getBoolean("isViewAccount");
      }
      if (extras_.containsKey("phoneNumber")) {
        phoneNumber = extras_.getString("phoneNumber");
      }
      if (extras_.containsKey("timeToResend")) {
        timeToResend = extras_.getInt("timeToResend");
      }
      if (extras_.containsKey("isVerifyPhoneAfterLogin")) {
        isVerifyPhoneAfterLogin = extras_.getBoolean("isVerifyPhoneAfterLogin");
      }
      if (extras_.containsKey("shouldRedirectToHome")) {
        shouldRedirectToHome = extras_.getBoolean("shouldRedirectToHome");
      }
      if (extras_.containsKey("typeSocial")) {
        typeSocial = extras_.getString("typeSocial");
      }
      if (extras_.containsKey("socialId")) {
        socialId = extras_.getString("socialId");
      }
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // Extras are read again here, so a new intent overwrites the fields it carries, while keys
    // missing from it keep their earlier values.
    injectExtras_();
  }

  /**
   * Fills the launch intent through the typed setters below and starts this activity from a
   * Context, a framework Fragment or a support Fragment.
   */
  public static class IntentBuilder_
      extends ActivityIntentBuilder<VerifyOTPActivity_ .IntentBuilder_>
  {

    private Fragment fragment_;
    private androidx.fragment.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, VerifyOTPActivity_ .class);
    }

    public IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), VerifyOTPActivity_ .class);
      fragment_ = fragment;
    }

    public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
      super(fragment.getActivity(), VerifyOTPActivity_ .class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // The start path follows where the builder came from: a support fragment first, then a
      // framework fragment, then an Activity context. This way the result returns to the caller
      // that built the intent. A non-Activity context starts the activity plainly, so no result
      // comes back.
      if (fragmentSupport_!= null) {
        fragmentSupport_.startActivityForResult(intent, requestCode);
       } else {
        if (fragment_!= null) {
          fragment_.startActivityForResult(intent, requestCode, lastOptions);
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

    /**
     * Each setter returns the builder for chaining. For example,
     * intent(ctx).timeToResend(60).startForResult(1) stores int 60 under "timeToResend", which
     * injectExtras_ reads back with getInt into timeToResend.
     */
    public VerifyOTPActivity_ .IntentBuilder_ isViewAccount(boolean isViewAccount) {
      return super.extra("isViewAccount", isViewAccount);
    }

    public VerifyOTPActivity_ .IntentBuilder_ phoneNumber(String phoneNumber) {
      return super.extra("phoneNumber", phoneNumber);
    }

    public VerifyOTPActivity_ .IntentBuilder_ timeToResend(int timeToResend) {
      return super.extra("timeToResend", timeToResend);
    }

    public VerifyOTPActivity_ .IntentBuilder_ isVerifyPhoneAfterLogin(boolean isVerifyPhoneAfterLogin) {
      return super.extra("isVerifyPhoneAfterLogin", isVerifyPhoneAfterLogin);
    }

    public VerifyOTPActivity_ .IntentBuilder_ shouldRedirectToHome(boolean shouldRedirectToHome) {
      return super.extra("shouldRedirectToHome", shouldRedirectToHome);
    }

    public VerifyOTPActivity_ .IntentBuilder_ typeSocial(String typeSocial) {
      return super.extra("typeSocial", typeSocial);
    }

    public VerifyOTPActivity_ .IntentBuilder_ socialId(String socialId) {
      return super.extra("socialId", socialId);
    }

  }

}
