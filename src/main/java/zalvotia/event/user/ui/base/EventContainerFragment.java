/*
 * Container fragment that, once its views exist, places a new EventFragment_ inside itself through
 * replaceFragment.
 */
package zalvotia.event.user.ui.base;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;

import zalvotia.event.user.ui.event.EventFragment_;

@EFragment
public class EventContainerFragment extends BaseContainerFragment {

    @AfterViews
    @Override
    protected void afterViews() {
        replaceFragment(EventFragment_.builder().build(), true, false);
    }

}
