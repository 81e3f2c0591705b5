/*
 * Binds a list of Movie objects to rows of a list widget and reuses inflated rows through a
 * ViewHolder stored as each row's tag. For each row, getView fills in the thumbnail through Glide
 * and the age rate. It shows either a rating or a release date, depending on whether the movie is
 * showing. It also sets the sneak-show badge, the buy button, the length, the titles (via
 * setupMovieName) and the genres joined by " / ". Taps on the row and on the buy button go to the
 * one ItemListener set through clickItemListener; until it is set, taps are ignored.
 */
package zalvotia.event.user.ui.movie.movieadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import zalvotia.event.user.R;
import zalvotia.event.user.ZalvoTiaApplication;
import zalvotia.event.user.models.MovieModels.Movie;
import zalvotia.event.user.models.MovieModels.MovieGenres;
import zalvotia.event.user.ui.constain.GeneralMethods;
import zalvotia.event.user.utils.ISO8601;
import zalvotia.event.user.utils.TimeUtil;

public class MovieListAdapter extends ArrayAdapter<Movie> {

    private List<Movie> movies;
    private Context context;
    private ItemListener itemListener;

    public interface ItemListener {
        void clickItem(Movie movie, int position);
        void clickBuyTicket(Movie movie, int position);
    }

    public void clickItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public MovieListAdapter(List<Movie> movies, Context context) {
        super(context, R.layout.item_list_movie, movies);
        this.movies = movies;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The same list is handed to the ArrayAdapter superclass, so position indexes both it and
        // the adapter's own count.
        Movie movieItem = movies.get(position);
        ViewHolder holder;
        // A null convertView means a fresh row: inflate it once and cache every child lookup in
        // the holder. A recycled row keeps whatever the previous movie set, which is why each
        // branch below writes or hides its view explicitly.
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.item_list_movie, parent, false);
            holder.imgAvatar = convertView.findViewById(R.id.imgMovieAvatar);
            holder.tvMovieNamePrimary = convertView.findViewById(R.id.tvMovieNamePrimary);
            holder.tvMovieAge = convertView.findViewById(R.id.tvMovieAge);
            holder.tvMovieTime = convertView.findViewById(R.id.tvMovieTime);
            holder.rowContainer = convertView.findViewById(R.id.lnRowMovieRoot);
            holder.btnBuyTicket = convertView.findViewById(R.id.btnBuyTicket);
            holder.imgRating = convertView.findViewById(R.id.imgRating);
            holder.tvRating = convertView.findViewById(R.id.tvRating);
            holder.lnRating = convertView.findViewById(R.id.lnRating);
            holder.tvMovieCategory = convertView.findViewById(R.id.tvMovieCategory);
            holder.tvMovieNameSecondary = convertView.findViewById(R.id.tvMovieNameSecondary);
            holder.imgSneakShow = convertView.findViewById(R.id.imgSneakShow);
            holder.tvReleaseOn = convertView.findViewById(R.id.tvReleaseOn);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (!TextUtils.isEmpty(movieItem.getThumbnailUrl())) {
            Glide.with(ZalvoTiaApplication.getInstance().getApplicationContext())
                    .load(movieItem.getThumbnailUrl()).into(holder.imgAvatar);
        } else {
            // clear cancels any Glide load still pending for this recycled ImageView, so an
            // earlier movie's thumbnail cannot arrive after the image has been emptied.
            Glide.with(ZalvoTiaApplication.getInstance().getApplicationContext()).clear(holder.imgAvatar);
            holder.imgAvatar.setImageDrawable(null);
        }
        if (!TextUtils.isEmpty(movieItem.getAgeRate())) {
            holder.tvMovieAge.setText(movieItem.getAgeRate());
        } else {
            holder.tvMovieAge.setText("");
        }

        if (movieItem.isShowingMovie()) {
            holder.btnBuyTicket.setVisibility(View.VISIBLE);
            // A rating of -1 or below counts as no rating. Otherwise it is shown with one decimal
            // in the default locale, e.g. 7.46 becomes 7.5.
            if (movieItem.isEnableReviewSummary() && movieItem.getRating() > -1) {
                holder.lnRating.setVisibility(View.VISIBLE);
                holder.tvRating.setText(String.format("%.1f",movieItem.getRating()));
                Glide.with(context)
                        .load(R.drawable.icon_star_color)
                        .into(holder.imgRating);
            } else {
                holder.lnRating.setVisibility(View.GONE);
            }

            holder.tvReleaseOn.setVisibility(View.GONE);
        } else {
            holder.lnRating.setVisibility(View.GONE);

            // Movies that are not showing get a release line only when an opening date exists; the
            // rating block stays hidden for them.
            if (TextUtils.isEmpty(movieItem.getOpeningDate())) {
                holder.tvReleaseOn.setVisibility(View.GONE);
            } else {
                holder.tvReleaseOn.setVisibility(View.VISIBLE);

                // The opening date is reformatted as dd/MM/yyyy in the time zone chosen by the
                // stored country type, with 1 supplied through getOr.
                String openingDate = ISO8601.getDateFormat(
                        movieItem.getOpeningDate(),
                        "dd/MM/yyyy",
                        ISO8601.getTimeZoneBySiteId(
                                ZalvoTiaApplication.getInstance().getSharePref().typeCountry().getOr(1)));

                holder.tvReleaseOn.setText(ZalvoTiaApplication.getInstance()
                        .getApplicationContext()
                        .getString(R.string.releases_on, openingDate));
            }
        }

        // The badge and the buy button are reset to hidden for every row and then shown only by
        // their own flags. The button's final visibility therefore follows isShowBuyButton,
        // whatever the showing branch set above.
        holder.imgSneakShow.setVisibility(View.GONE);
        holder.btnBuyTicket.setVisibility(View.GONE);
        if (movieItem.isSneakShow()) {
            holder.imgSneakShow.setVisibility(View.VISIBLE);
        }
        if (movieItem.isShowBuyButton()) {
            holder.btnBuyTicket.setVisibility(View.VISIBLE);
        }

        holder.tvMovieTime.setText(TimeUtil.convertNumberToMovieTimeFormat(movieItem.getLength(), context));

        // Listeners are set again on every bind so the lambdas capture this row's movie and
        // position rather than those of the row's previous use. itemListener is read at tap time,
        // so a listener registered after binding still receives taps.
        holder.rowContainer.setOnClickListener(view -> {
            if (itemListener != null) {
                itemListener.clickItem(movieItem, position);
            }
        });

        holder.btnBuyTicket.setOnClickListener(view -> {
            if (itemListener != null) {
                itemListener.clickBuyTicket(movieItem, position);
            }
        });

        setupMovieName(movieItem, holder.tvMovieNamePrimary, holder.tvMovieNameSecondary);
        List<MovieGenres> genres = movieItem.getMovieGenres();

        // Genres are listed only for showing movies with at least one genre, e.g. [Action, Drama]
        // gives "Action / Drama". The separator is skipped after the element whose indexOf equals
        // the last index.
        if (genres != null && genres.size() > 0 && movieItem.isShowingMovie()) {

            String categories = "";
            for (MovieGenres category: genres) {
                categories = categories + category.getName();
                if (genres.indexOf(category) != genres.size() - 1) {
                    categories = categories + " / ";
                }
            }

            holder.tvMovieCategory.setText(categories);
            holder.tvMovieCategory.setVisibility(View.VISIBLE);
        } else {
            holder.tvMovieCategory.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Chooses the title lines. Only title or only titleEn present puts that one in the primary
     * line and hides the secondary; both empty hides both lines.
     */
    private void setupMovieName(Movie movieItem, TextView tvMovieNamePrimary, TextView tvMovieNameSecondary) {
        if (!TextUtils.isEmpty(movieItem.getTitle()) &&
                TextUtils.isEmpty(movieItem.getTitleEn())) {

            tvMovieNamePrimary.setVisibility(View.VISIBLE);
            tvMovieNamePrimary.setText(movieItem.getTitle());

            tvMovieNameSecondary.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(movieItem.getTitle()) &&
                !TextUtils.isEmpty(movieItem.getTitleEn())) {

            tvMovieNamePrimary.setVisibility(View.VISIBLE);
            tvMovieNamePrimary.setText(movieItem.getTitleEn());

            tvMovieNameSecondary.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(movieItem.getTitle()) &&
                TextUtils.isEmpty(movieItem.getTitleEn())) {

            tvMovieNamePrimary.setVisibility(View.GONE);
            tvMovieNameSecondary.setVisibility(View.GONE);
        } else {

            // With both titles present, language "vi" puts title first and titleEn second; any
            // other language reverses them. The second line carries the opening year through
            // movie_with_opening_year when that year is not empty.
            String lang = GeneralMethods.getLanguageCode(ZalvoTiaApplication.getInstance().getSharePref());
            if (lang.equals("vi")) {

                tvMovieNamePrimary.setVisibility(View.VISIBLE);
                tvMovieNamePrimary.setText(movieItem.getTitle());

                tvMovieNameSecondary.setVisibility(View.VISIBLE);
                tvMovieNameSecondary.setText(TextUtils.isEmpty(movieItem.getOpeningYear())
                        ? movieItem.getTitleEn()
                        : ZalvoTiaApplication.getInstance().getApplicationContext()
                        .getString(R.string.movie_with_opening_year,
                                movieItem.getTitleEn(), movieItem.getOpeningYear()));
            } else {

                tvMovieNamePrimary.setVisibility(View.VISIBLE);
                tvMovieNamePrimary.setText(movieItem.getTitleEn());

                tvMovieNameSecondary.setVisibility(View.VISIBLE);
                tvMovieNameSecondary.setText(TextUtils.isEmpty(movieItem.getOpeningYear())
                        ? movieItem.getTitle()
                        : ZalvoTiaApplication.getInstance().getApplicationContext()
                        .getString(R.string.movie_with_opening_year,
                                movieItem.getTitle(), movieItem.getOpeningYear()));
            }
        }
    }

    /**
     * Holds the looked-up child views of one row; being static, it keeps no reference to the
     * adapter.
     */
    private static class ViewHolder {
        ImageView imgAvatar;
        ImageView imgRating, imgSneakShow;
        TextView tvMovieNamePrimary, tvMovieNameSecondary, tvMovieAge, tvMovieTime, tvMovieCategory,tvRating, tvReleaseOn;
        LinearLayout rowContainer, lnRating;
        Button btnBuyTicket;
    }

}
