package zalvotia.event.user.ui.main;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import lombok.NonNull;

/**
 *  Extension of FragmentStatePagerAdapter which keeps track of
 *  instantiated fragments and provides access to them.
 *
 */
public abstract class SmartFragmentStatePagerAdapter<T> extends FragmentStatePagerAdapter {
	 // Sparse array to keep track of registered fragments in memory
	 private SparseArray registeredFragments = new SparseArray();
	 
	 public SmartFragmentStatePagerAdapter(FragmentManager fragmentManager) {
		 super(fragmentManager);
	 }

	 // Register the fragment when the item is instantiated
	 @Override
	 public Object instantiateItem(@NonNull ViewGroup container, int position) {
		 registeredFragments.put(position, super.instantiateItem(container, position));
		 return super.instantiateItem(container, position);
	 }
	 
	 // Unregister when the item is inactive
	 @Override
	 public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
		 // The entry is removed before the fragment is destroyed, so lookups return null for
		 // positions that are not currently instantiated.
		 registeredFragments.remove(position);
		 super.destroyItem(container, position, object);
	 }
	 
	 // Returns the fragment for the position (if instantiated)
	 public T getRegisteredFragment(int position) {
		 // Returns null for positions never instantiated or already destroyed. The cast to T is
		 // unchecked.
		 return (T) registeredFragments.get(position);
	 }

	/**
	 * Returns the live array, so changes made by a caller alter the adapter's own tracking.
	 */
	public SparseArray getRegisteredFragments() {
		return registeredFragments;
	}
}
