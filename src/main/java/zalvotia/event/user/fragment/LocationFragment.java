/*
 * Shows one city card in the home location pager: a square city image, the user's avatar, the city
 * name and a bottom panel sized from the screen width and scaled by the value given at creation.
 * create packs every value into the arguments bundle, and onCreateView reads them back to build
 * the layout. Tapping the card saves the chosen city id and slug to shared preferences, opens the
 * event list activity and finishes the current one; EventListFragment later reads that
 * "locationSlug" preference to filter events.
 */
package zalvotia.event.user.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import zalvotia.event.user.EventListActivity;
import zalvotia.event.user.R;
import zalvotia.event.user.customView.CircularImageView;
import zalvotia.event.user.customView.MyLinearLayout;
import zalvotia.event.user.customView.TextView_Roboto_Medium_TK;
import zalvotia.event.user.model.Location;
import zalvotia.event.user.utils.GeneralMethods;

/**
 * Used to show location of home page
 */
public class LocationFragment extends Fragment {
    /**
     * Argument keys shared by create and the readers in this class, so both sides stay in step.
     */
    private static final String ARG_PAGE_NUMBER = "pageNumber";
    private static final String ARG_SCALE = "scale";
    private static final String ARG_WIDTH = "width";
    private static final String ARG_HEIGHT = "height";
    private static final String ARG_LOCATION_NAME = "locationName";
    private static final String ARG_LOCATION_PHOTO = "locationPhoto";
    private static final String ARG_LOCATION_ID = "location";
    private static final String ARG_LOCATION_SLUG = "locationSlug";
    /**
     * Process-wide singleton loader, used here for both the city image and the avatar.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One placeholder drawable covers loading, an empty URL and failure, and images are cached
        // in memory and on disk so a repeated URL can be served from cache.
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.imageload)
                .showImageForEmptyUri(R.drawable.imageload).showImageOnFail(R.drawable.imageload)
                .cacheInMemory(true).cacheOnDisk(true).build();
    }

    /**
     * used to create instance fragment
     *
     * @param pageNumber index of location
     * @param scale      scale view
     * @param metric     display metric
     * @param location   location
     * @return location fragment
     */
    public static LocationFragment create(int pageNumber, float scale, DisplayMetrics metric, Location location) {
        LocationFragment fragment = new LocationFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_PAGE_NUMBER, pageNumber);
        bundle.putFloat(ARG_SCALE, scale);
        // Only the screen size is stored, not the metrics object, because the bundle holds plain
        // values.
        bundle.putInt(ARG_WIDTH, metric.widthPixels);
        bundle.putInt(ARG_HEIGHT, metric.heightPixels);
        bundle.putString(ARG_LOCATION_NAME, location.getName());
        bundle.putInt(ARG_LOCATION_ID, location.getL_id());
        bundle.putString(ARG_LOCATION_PHOTO, location.getImage());
        bundle.putString(ARG_LOCATION_SLUG, location.getSlug());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int width = getArguments().getInt(ARG_WIDTH);
        getArguments().getInt(ARG_HEIGHT);
        // The city image is a square of 65% of the screen width; e.g. 1080 px wide gives 702 by
        // 702 px, with integer division dropping any fraction.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width * 65 / 100, width * 65 / 100);

        LinearLayout rootView = (LinearLayout) inflater.inflate(
                R.layout.fragment_location, container, false);

        //img location
        ImageView imgView = (ImageView) rootView.findViewById(R.id.imgLocation);
        imgView.setLayoutParams(layoutParams);
        // These padding values are raw pixels, not dp.
        imgView.setPadding(0, 15, 0, 0);

        //load image location
        String imgUrl = getArguments().getString(ARG_LOCATION_PHOTO);
        if (imgUrl != null && imgUrl.length() > 0) {
            imageLoader.displayImage(imgUrl, imgView, options);
        } else {
            int locationId = getArguments().getInt(ARG_LOCATION_ID);
            // With no image URL, id -2 gets a bundled fallback drawable; any other id keeps
            // whatever the layout sets.
            if (locationId == -2) {
                imgView.setImageResource(R.drawable.image_location_other);
            }
        }

        //get avatar
        String avatar = GeneralMethods.getStringSharedPreference(getActivity(), "avatar");

        //avatar
        CircularImageView imgAvatar = (CircularImageView) rootView.findViewById(R.id.imgAvatar);
        // A fixed default avatar URL is shown with the bundled user icon instead of being
        // downloaded; any other stored URL is loaded in the background.
        if (avatar.equals("https://media.assets.example/avatar.png")) {
            imgAvatar.setImageResource(R.drawable.icon_user);
        } else {
            setupAvatarAndSliderBarBackground(avatar, imgAvatar);
        }

        //bottom linearlayout
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(width * 65 / 100, width * 65 / 100 - width * 30 / 100);
        LinearLayout lnlBottom = (LinearLayout) rootView.findViewById(R.id.lnCards);
        lnlBottom.setLayoutParams(layoutParams1);
        lnlBottom.setPadding(0, 0, 0, 15);

        //root mylinearlayout
        MyLinearLayout root = (MyLinearLayout) rootView.findViewById(R.id.root);
        float scale = getArguments().getFloat(ARG_SCALE);
        // The scale passed to create is applied to the whole card root.
        root.setScaleBoth(scale);

        //location
        TextView_Roboto_Medium_TK txtLocation = (TextView_Roboto_Medium_TK) rootView.findViewById(R.id.txtLocation);
        txtLocation.setText(getArguments().getString(ARG_LOCATION_NAME));
        Log.e("location",getArguments().getString(ARG_LOCATION_NAME));
        // The whole card, not only the image, starts the city selection.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intentToEvent();
            }
        });

        return rootView;
    }

    /**
     * used to set avatar view
     *
     * @param url       avatar url
     * @param imgAvatar avatar view
     */
    private void setupAvatarAndSliderBarBackground(String url, final ImageView imgAvatar) {
        imageLoader.loadImage(url, options,
                new ImageLoadingListener() {

                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        // Only a non-null bitmap replaces the avatar; failed or cancelled loads
                        // leave the current image in place.
                        if (loadedImage != null) {
                            imgAvatar.setImageBitmap(loadedImage);
                        }
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {

                    }
                });
    }

    /**
     * Used to intent to event
     */
    private void intentToEvent() {

        int locationId = getArguments().getInt(ARG_LOCATION_ID);
        String locationSlug = getArguments().getString(ARG_LOCATION_SLUG);
        // Preferences are written before the activity starts so the event list screens can read
        // the chosen city; "isFirst" is set true on every selection.
        GeneralMethods.saveBooleanSharedPreference(getActivity(), "isFirst", true);
        GeneralMethods.saveIntSharedPreference(getActivity(), "locationId", locationId);
        GeneralMethods.saveSharedPreference(getActivity(), "locationSlug", locationSlug);
        Intent intent = new Intent(getActivity(), EventListActivity.class);
        startActivity(intent);

        // Finishing the host activity keeps it from staying behind the event list.
        getActivity().finish();
    }


}
