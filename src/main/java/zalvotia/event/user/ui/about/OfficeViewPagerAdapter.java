/*
 * Feeds a view pager one OfficeFragment page for each office in the given list.
 */
package zalvotia.event.user.ui.about;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import lombok.NonNull;
import zalvotia.event.user.models.Office;
import zalvotia.event.user.ui.main.SmartFragmentStatePagerAdapter;

public class OfficeViewPagerAdapter extends SmartFragmentStatePagerAdapter<Fragment> {
    private List<Office> offices;

    public OfficeViewPagerAdapter(FragmentManager fragmentManager, List<Office> offices) {
        super(fragmentManager);

        this.offices = offices;
    }


    @Override
    public Fragment getItem(int position) {
        // Builds a new fragment for each requested position, carrying that position's office as an
        // argument.
        return OfficeFragment_
                .builder()
                .office(offices.get(position))
                .build();
    }

    @Override
    public int getCount() {
        return offices.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager treat every existing page as gone when the data changes,
        // so all pages are rebuilt from the current list.
        return POSITION_NONE;
    }
}
