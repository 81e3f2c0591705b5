/*
 * Gives ProfileFragment its layout, preferences and view bindings. onCreate builds SharePref_ and
 * registers this fragment on its own notifier. onCreateView inflates fragment_profile_new when the
 * parent returns null. onViewCreated fires the notifier, which calls onViewChanged to look up
 * views, attach the click handlers and then run afterViews. onDestroyView clears every view field,
 * so the parent's null checks skip late callbacks. FragmentBuilder_ creates instances with
 * arguments attached.
 */
package zalvotia.event.user.ui.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import zalvotia.event.user.R;
import zalvotia.event.user.utils.SharePref_;

public final class ProfileFragment_
    extends ProfileFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; its listener is this fragment, registered in init_.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so that init_'s registerOnViewChangedListener attaches
        // to it. The previous notifier is put back afterwards, so registrations made elsewhere go
        // to their own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T
        extends View > T internalFindViewById(int id) {
        // contentView_ is null before onCreateView and after onDestroyView, so lookups then yield
        // null.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent returns null, so the layout is inflated here with attachToRoot false and
        // returned for the fragment to host.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_profile_new, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these lets the null checks in updateView and getProfile's success handler
        // return early instead of touching views of a destroyed layout.
        contentView_ = null;
        imgAvatar = null;
        tvUserName = null;
        rlNotLoginContainer = null;
        rlLoginContainer = null;
        appBar = null;
        mainScrollView = null;
        recyclerHelpItem = null;
        lnQuitContainer = null;
        tvVersion = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Preferences are built in onCreate, so mSharePref is ready before onResume reads the
        // token.
        mSharePref = new SharePref_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding starts only after super.onViewCreated and leads to onViewChanged below.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ProfileFragment_ .FragmentBuilder_ builder() {
        return new ProfileFragment_ .FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Unchecked cast; a class never passed to putBean gives null.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    /**
     * A view missing from the layout stays null and gets no click listener. afterViews runs last,
     * so setupAppVersion and getHelpItem see the views bound here.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        imgAvatar = ((CircleImageView) hasViews.internalFindViewById(R.id.imgAvatar));
        tvUserName = ((TextView) hasViews.internalFindViewById(R.id.tvUserName));
        rlNotLoginContainer = ((RelativeLayout) hasViews.internalFindViewById(R.id.rlNotLoginContainer));
        rlLoginContainer = ((RelativeLayout) hasViews.internalFindViewById(R.id.rlLoginContainer));
        appBar = ((AppBarLayout) hasViews.internalFindViewById(R.id.appBar));
        mainScrollView = ((NestedScrollView) hasViews.internalFindViewById(R.id.mainScrollView));
        recyclerHelpItem = ((RecyclerView) hasViews.internalFindViewById(R.id.recyclerHelpItem));
        lnQuitContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.lnQuitContainer));
        tvVersion = ((TextView) hasViews.internalFindViewById(R.id.tvVersion));
        // Views used only for clicks stay local; no field keeps them.
        View languageView = hasViews.internalFindViewById(R.id.tvLanguage);
        View editProfileView = hasViews.internalFindViewById(R.id.btnEditProfile);
        View loginSignUpView = hasViews.internalFindViewById(R.id.btnLoginSignUp);
        View openFacebookView = hasViews.internalFindViewById(R.id.btnOpenFacebook);
        View myTicketView = hasViews.internalFindViewById(R.id.tvMyTicket);
        {
            if (lnQuitContainer!= null) {
                lnQuitContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ProfileFragment_.this.logOut();
                    }
                });
            }
        }
        {
            if (languageView!= null) {
                languageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ProfileFragment_.this.changeLanguage();
                    }
                });
            }
        }
        {
            if (editProfileView!= null) {
                editProfileView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ProfileFragment_.this.editProfile();
                    }
                });
            }
        }
        {
            if (loginSignUpView!= null) {
                loginSignUpView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ProfileFragment_.this.login();
                    }
                });
            }
        }
        {
            if (openFacebookView!= null) {
                openFacebookView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ProfileFragment_.this.onOpenFanpageFBPressed();
                    }
                });
            }
        }
        {
            if (myTicketView!= null) {
                myTicketView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ProfileFragment_.this.onViewTickerButtonPress();
                    }
                });
            }
        }
        afterViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<ProfileFragment_ .FragmentBuilder_, ProfileFragment>
    {


        /**
         * Attaches the builder's argument bundle to a fresh instance.
         */
        @Override
        public ProfileFragment build() {
            ProfileFragment_ fragment_ = new ProfileFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
