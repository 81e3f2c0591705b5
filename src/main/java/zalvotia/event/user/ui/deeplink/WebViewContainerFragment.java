/*
 * Hosts the web tab: once its views exist, it puts a WebViewFragment, built with this fragment's
 * own url argument, into the container through replaceFragment.
 */
package zalvotia.event.user.ui.deeplink;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;

import zalvotia.event.user.ui.base.BaseContainerFragment;

@EFragment
public class WebViewContainerFragment extends BaseContainerFragment {

    @FragmentArg
    String url;

    @AfterViews
    @Override
    protected void afterViews() {
        replaceFragment(WebViewFragment_.builder().url(url).build(), true, false);
    }

}
