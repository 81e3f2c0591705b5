package zalvotia.event.user.ui.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import zalvotia.event.user.R;

/**
 * A tab's host: a stack of child fragments shown in {@code R.id.container_framelayout} of its layout. The first
 * fragment is the tab's root and stays when the stack is popped.
 */
public abstract class BaseContainerFragment extends Fragment {

    /**
     * Called once the container's view is ready (from the generated subclass); puts the root fragment in.
     */
    protected abstract void afterViews();

    /**
     * Replaces the fragment on top by {@code fragment}, kept on the back stack when {@code addToBackStack},
     * sliding in when {@code animate}.
     */
    public void replaceFragment(Fragment fragment, boolean addToBackStack, boolean animate) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (animate) {
            setSlideAnimations(transaction);
        }
        transaction.replace(R.id.container_framelayout, fragment, fragment.getClass().getSimpleName());
        if (addToBackStack) {
            transaction.addToBackStack(fragment.getClass().getSimpleName());
        }
        transaction.commitAllowingStateLoss();
        getChildFragmentManager().executePendingTransactions();
    }

    /**
     * Puts {@code fragment} on top of the current one (which stays underneath).
     */
    public void addFragment(Fragment fragment, boolean addToBackStack, boolean animate) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (animate) {
            setSlideAnimations(transaction);
        }
        transaction.add(R.id.container_framelayout, fragment, fragment.getClass().getSimpleName());
        if (addToBackStack) {
            transaction.addToBackStack(fragment.getClass().getSimpleName());
        }
        transaction.commitAllowingStateLoss();
        getChildFragmentManager().executePendingTransactions();
    }

    /**
     * Pops the top fragment unless it is the root; returns whether one was popped.
     */
    public boolean popFragment() {
        FragmentManager manager = getChildFragmentManager();
        if (manager.getBackStackEntryCount() > 1) {
            manager.popBackStackImmediate();
            return true;
        }
        return false;
    }

    /**
     * Pops every fragment above the root.
     */
    public void popAllFragment() {
        FragmentManager manager = getChildFragmentManager();
        if (manager.getBackStackEntryCount() > 1) {
            FragmentManager.BackStackEntry root = manager.getBackStackEntryAt(0);
            manager.popBackStackImmediate(root.getId(), 0);
        }
    }

    /**
     * The fragment shown on top of the stack, or null.
     */
    public Fragment getCurrentFragment() {
        if (!isAdded()) {
            return null;
        }
        return getChildFragmentManager().findFragmentById(R.id.container_framelayout);
    }

    private static void setSlideAnimations(FragmentTransaction transaction) {
        transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_left,
                R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }
}
