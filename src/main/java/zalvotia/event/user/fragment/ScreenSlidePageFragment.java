/*
 * Shows one page of an image slider. create puts the page number and image address into the
 * fragment's arguments, which survive fragment recreation, and onCreateView loads that address
 * into the page's ImageView through Universal Image Loader's shared instance. The page number is
 * stored but not read in this class.
 */
package zalvotia.event.user.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import zalvotia.event.user.R;

/**
 * One page of an event's image slider: shows the image at the given address.
 */
public class ScreenSlidePageFragment extends Fragment {
    public static final String ARG_PAGE = "page";
    public static final String ARG_URI = "uri";

    /**
     * Use this instead of the constructor, so the arguments that onCreateView reads are set.
     */
    public static ScreenSlidePageFragment create(int pageNumber, String uri) {
        ScreenSlidePageFragment fragment = new ScreenSlidePageFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, pageNumber);
        args.putString(ARG_URI, uri);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_screen_slide_page, container, false);
        ImageView imgSlide = (ImageView) rootView.findViewById(R.id.imgSlide);
        // The same placeholder drawable covers loading, a null or empty address, and a failed
        // load; memory and disk caching let a page that is shown again skip the download.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.imageload)
                .showImageForEmptyUri(R.drawable.imageload)
                .showImageOnFail(R.drawable.imageload)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        // getArguments() is null unless the fragment came from create, and the shared ImageLoader
        // must already be initialised with a configuration.
        ImageLoader.getInstance().displayImage(getArguments().getString(ARG_URI), imgSlide, options);
        return rootView;
    }
}
