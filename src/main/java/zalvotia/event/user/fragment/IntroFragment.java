/*
 * Builds one intro pager page showing an image, a title and a description picked by the page index
 * stored in the fragment arguments. The index selects the same position in the drawable array and
 * in the two string arrays loaded from resources in onCreate.
 */
package zalvotia.event.user.fragment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import zalvotia.event.user.R;
import zalvotia.event.user.customView.TextView_Roboto_Medium_TK;
import zalvotia.event.user.customView.TextView_Roboto_Regular_TK;

/**
 * Used to add fragment intro into view pager
 */
public class IntroFragment extends Fragment {
    public static String ARG_PAGE = "page";
    /**
     * Three images only, so the page index must be 0 to 2, and both string arrays need at least as
     * many entries; any other index raises ArrayIndexOutOfBoundsException.
     */
    private int[] imageSource = {R.drawable.intro_1,R.drawable.intro_2,R.drawable.intro_3};
    private String[] descriptions;
    private String[] titles;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded in onCreate, which runs before onCreateView reads them.
        descriptions = getResources().getStringArray(R.array.intro_array);
        titles = getResources().getStringArray(R.array.intro_title_array);
    }

    /**
     * Create instance of intro fragment
     *
     * @param page index page
     * @return intro fragment
     */
    public static IntroFragment create(int page) {
        IntroFragment fragment = new IntroFragment();
        Bundle args = new Bundle();
        // The index goes in the arguments bundle so it is still there if the framework recreates
        // the fragment.
        args.putInt(ARG_PAGE, page);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_intro, container, false);

        ImageView imgScreen = (ImageView) rootView.findViewById(R.id.imgIntro);
        TextView_Roboto_Medium_TK txtTitle = (TextView_Roboto_Medium_TK) rootView.findViewById(R.id.txtTitle);
        TextView_Roboto_Regular_TK txtDescription = (TextView_Roboto_Regular_TK) rootView.findViewById(R.id.txtDescription);
        int page = getArguments().getInt(ARG_PAGE);
        imgScreen.setImageResource(imageSource[page]);
        txtTitle.setText(titles[page]);
        txtDescription.setText(descriptions[page]);

        return rootView;
    }

}
