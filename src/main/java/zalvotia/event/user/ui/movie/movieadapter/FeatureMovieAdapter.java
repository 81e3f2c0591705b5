/*
 * Feeds movie poster pages to a ViewPager and makes the pages appear to wrap around. The
 * constructor copies only non-null movies, and getCount multiplies their number by LOOPS_COUNT.
 * instantiateItem maps each page position back onto the list with a modulo before loading that
 * movie's thumbnail.
 */
package zalvotia.event.user.ui.movie.movieadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import zalvotia.event.user.R;
import zalvotia.event.user.ZalvoTiaApplication;
import zalvotia.event.user.models.MovieModels.Movie;

public class FeatureMovieAdapter extends PagerAdapter {
    private Context          context;
    private List<Movie>      movies;
    private LayoutInflater   mLayoutInflater;

    public FeatureMovieAdapter(Context context, List<Movie> movies) {
        this.context = context;
        // Keeps its own copy, so later changes to the caller's list are not seen. The argument
        // itself must be non-null for the loop.
        this.movies = new ArrayList<>();
        for (Movie prod : movies) {
            if (prod != null) {
                this.movies.add(prod);
            }
        }
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        if (movies != null && movies.size() > 0) {
            return movies.size() * LOOPS_COUNT;

        }

        // With no movies a single page is still offered, and instantiateItem then inflates it
        // without an image.
        return 1;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View itemView = mLayoutInflater.inflate(R.layout.item_list_poster, container, false);
        ImageView bannerPoster = (ImageView) itemView.findViewById(R.id.imgMoviePoster);

        if (!movies.isEmpty()) {
            int wrappedPosition = position % movies.size(); //circular position using position modulo number of children
            // With 3 movies getCount is 3000, and page 1504 maps to 1504 % 3 = 1, the second
            // movie.
            Glide.with(ZalvoTiaApplication.getInstance().getApplicationContext()).load(movies.get(wrappedPosition).getThumbnailUrl()).into(bannerPoster);
        }
        container.addView(itemView);


        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the inflated view itself as the page key, so an identity
        // comparison matches page to view.
        return view == object;
    }

    /**
     * Number of times the movie list repeats in getCount.
     */
    public static final int LOOPS_COUNT = 1000;

}
