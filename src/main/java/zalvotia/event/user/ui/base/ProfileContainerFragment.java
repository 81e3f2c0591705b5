/*
 * Once its views exist, puts a freshly built profile screen into this tab's stack, kept on the
 * back stack, without animation.
 */
package zalvotia.event.user.ui.base;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;

import zalvotia.event.user.ui.profile.ProfileFragment_;

@EFragment
public class ProfileContainerFragment extends BaseContainerFragment {

    @AfterViews
    @Override
    protected void afterViews() {
        replaceFragment(ProfileFragment_.builder().build(), true, false);
    }

}
