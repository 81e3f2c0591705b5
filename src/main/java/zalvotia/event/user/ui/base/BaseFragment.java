package zalvotia.event.user.ui.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import zalvotia.event.user.R;
import zalvotia.event.user.ui.constain.GeneralMethods;

/**
 * Base of the app's screens that are fragments. Inside a tab they live in a {@link BaseContainerFragment}, which
 * keeps their stack; the dialogs and toasts are the host {@link BaseActivity}'s.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * The requests this screen started; cancelled when the screen goes away.
     */
    protected final List<Call<?>> apiCalls = new ArrayList<>();

    private boolean isKeyboardShown;
    private int keyboardHeight;

    /**
     * Called once the fragment's views are ready (from the generated subclass).
     */
    protected void afterViews() {
    }

    @Override
    public void onDestroy() {
        for (Call<?> call : apiCalls) {
            if (call != null && !call.isCanceled()) {
                call.cancel();
            }
        }
        apiCalls.clear();
        super.onDestroy();
    }

    // region stack

    /**
     * Puts {@code fragment} on top of this one, in the tab's stack when in a tab, else in this fragment's container.
     */
    public void addFragment(Fragment fragment, boolean addToBackStack, boolean animate) {
        BaseContainerFragment container = findContainer(this);
        if (container != null) {
            container.addFragment(fragment, addToBackStack, animate);
            return;
        }
        showInSameContainer(this, fragment, addToBackStack, animate, false);
    }

    /**
     * Like {@link #addFragment}, from a page of a view pager: the fragment goes in the stack of the tab holding the pager.
     */
    public void addFragmentFromViewPager(Fragment fragment, boolean addToBackStack, boolean animate) {
        BaseContainerFragment container = findContainer(this);
        if (container != null) {
            container.addFragment(fragment, addToBackStack, animate);
            return;
        }
        showInSameContainer(topFragment(this), fragment, addToBackStack, animate, false);
    }

    /**
     * Replaces the pager's host by {@code fragment} in the stack of the tab holding the pager.
     */
    public void replaceFragmentFromViewPager(Fragment fragment, boolean addToBackStack, boolean animate) {
        BaseContainerFragment container = findContainer(this);
        if (container != null) {
            container.replaceFragment(fragment, addToBackStack, animate);
            return;
        }
        showInSameContainer(topFragment(this), fragment, addToBackStack, animate, true);
    }

    /**
     * Whether pressing back on this screen, at the root of its tab, may leave the app.
     */
    public boolean canPopBack() {
        return true;
    }

    private static BaseContainerFragment findContainer(Fragment fragment) {
        Fragment parent = fragment.getParentFragment();
        while (parent != null) {
            if (parent instanceof BaseContainerFragment) {
                return (BaseContainerFragment) parent;
            }
            parent = parent.getParentFragment();
        }
        return null;
    }

    private static Fragment topFragment(Fragment fragment) {
        Fragment top = fragment;
        while (top.getParentFragment() != null) {
            top = top.getParentFragment();
        }
        return top;
    }

    private static void showInSameContainer(Fragment anchor, Fragment fragment, boolean addToBackStack,
                                            boolean animate, boolean replace) {
        View view = anchor.getView();
        if (view == null || !(view.getParent() instanceof ViewGroup)) {
            return;
        }
        int containerId = ((ViewGroup) view.getParent()).getId();
        FragmentTransaction transaction = anchor.getParentFragmentManager().beginTransaction();
        if (animate) {
            transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_left,
                    R.anim.slide_in_from_left, R.anim.slide_out_to_right);
        }
        if (replace) {
            transaction.replace(containerId, fragment, fragment.getClass().getSimpleName());
        } else {
            transaction.add(containerId, fragment, fragment.getClass().getSimpleName());
        }
        if (addToBackStack) {
            transaction.addToBackStack(fragment.getClass().getSimpleName());
        }
        transaction.commitAllowingStateLoss();
    }

    // endregion

    // region keyboard

    /**
     * Told by the host when the soft keyboard shows or hides.
     */
    public void setKeyboardShown(boolean isShown, int keyboardHeight) {
        this.isKeyboardShown = isShown;
        this.keyboardHeight = keyboardHeight;
    }

    public boolean isKeyboardShown() {
        return isKeyboardShown;
    }

    public int getKeyboardHeight() {
        return keyboardHeight;
    }

    // endregion

    // region dialogs and toasts

    public boolean isInternetAvailable() {
        return getContext() != null && GeneralMethods.isNetworkConnected(getContext());
    }

    public void showLoadingDialog() {
        BaseActivity activity = baseActivity();
        if (activity != null) {
            activity.showLoadingDialog();
        }
    }

    public void dismissLoadingDialog() {
        BaseActivity activity = baseActivity();
        if (activity != null) {
            activity.dismissLoadingDialog();
        }
    }

    public void showSubichaLoadingDialog() {
        BaseActivity activity = baseActivity();
        if (activity != null) {
            activity.showSubichaLoadingDialog();
        }
    }

    public void dismissSubichaLoadingDialog() {
        BaseActivity activity = baseActivity();
        if (activity != null) {
            activity.dismissSubichaLoadingDialog();
        }
    }

    public void showErrorToast(String message) {
        if (getContext() == null || message == null || message.isEmpty()) {
            return;
        }
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }

    public void showAlert(String title, String message, String buttonLabel, View.OnClickListener listener) {
        BaseActivity activity = baseActivity();
        if (activity != null) {
            activity.showAlert(title, message, buttonLabel, listener);
            return;
        }
        FragmentActivity host = getActivity();
        if (host == null) {
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(host)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(buttonLabel, (d, which) -> {
                    if (listener != null) {
                        listener.onClick(null);
                    }
                })
                .create();
        dialog.show();
    }

    private BaseActivity baseActivity() {
        FragmentActivity activity = getActivity();
        return activity instanceof BaseActivity ? (BaseActivity) activity : null;
    }

    // endregion
}
