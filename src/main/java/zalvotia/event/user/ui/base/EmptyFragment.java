/*
 * Container fragment whose only content, once its views exist, is a bare Fragment placed through
 * replaceFragment.
 */
package zalvotia.event.user.ui.base;

import androidx.fragment.app.Fragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;

@EFragment
public class EmptyFragment extends BaseContainerFragment {

    @AfterViews
    @Override
    protected void afterViews() {
        replaceFragment(new Fragment(), true, false);
    }
}
