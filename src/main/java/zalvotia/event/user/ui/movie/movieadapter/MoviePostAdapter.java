/*
 * RecyclerView adapter that renders MoviePost articles into item_list_article rows. Each holder
 * fills in the title, source link, description and image, and reports taps on the article
 * container to the registered ItemListener as the holder's current adapter position.
 */
package zalvotia.event.user.ui.movie.movieadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import zalvotia.event.user.R;
import zalvotia.event.user.ZalvoTiaApplication;
import zalvotia.event.user.models.MovieModels.MoviePost;

public class MoviePostAdapter extends RecyclerView.Adapter<MoviePostAdapter.ItemActorViewHolder> {

    private List<MoviePost> moviePosts;
    private Context context;
    private ItemListener itemListener;

    /**
     * Keeps the caller's list by reference, so later changes to it appear only after the caller
     * notifies the adapter.
     */
    public MoviePostAdapter(Context context, List<MoviePost> moviePosts) {
        this.context = context;
        this.moviePosts = moviePosts;
    }

    @Override
    public ItemActorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View actorView = LayoutInflater.from(context).inflate(R.layout.item_list_article, parent, false);
        return new ItemActorViewHolder(actorView);
    }

    @Override
    public void onBindViewHolder(ItemActorViewHolder holder, int position) {
        // Binding is delegated to the holder, which also rebinds the click listener each time.
        holder.onBindData(moviePosts.get(position));
    }

    @Override
    public int getItemCount() {
        return moviePosts.size();
    }

    public class ItemActorViewHolder extends RecyclerView.ViewHolder {
        ImageView imgArticle;
        TextView tvArticleName, tvArticleSource;
        TextView tvArticleDescription;
        LinearLayout lnArticleContainer;

        ItemActorViewHolder(View itemView) {
            super(itemView);
            imgArticle = itemView.findViewById(R.id.imgArticle);
            tvArticleName = itemView.findViewById(R.id.tvArticleName);
            tvArticleSource = itemView.findViewById(R.id.tvArticleSource);
            tvArticleDescription = itemView.findViewById(R.id.tvArticleDescription);
            lnArticleContainer = itemView.findViewById(R.id.lnArticleContainer);
        }

        /**
         * Only non-empty values are written; an empty or null field leaves its view as it was, and
         * a null post skips all fields. The click listener is still attached in every case.
         */
        public void onBindData(MoviePost moviePosts) {
            if (moviePosts != null) {
                if (!TextUtils.isEmpty(moviePosts.getTitle())) {
                    tvArticleName.setText(moviePosts.getTitle());
                }
                if (!TextUtils.isEmpty(moviePosts.getLinkSite())) {
                    tvArticleSource.setText(moviePosts.getLinkSite());
                }
                if (!TextUtils.isEmpty(moviePosts.getDescription())) {
                    tvArticleDescription.setText(moviePosts.getDescription());
                }
                if (!TextUtils.isEmpty(moviePosts.getImageUrl())) {
                    // The application context is used for Glide, so the load is not tied to an
                    // activity's lifecycle.
                    Glide.with(ZalvoTiaApplication.getInstance().getApplicationContext())
                            .load(moviePosts.getImageUrl()).into(imgArticle);
                }
            }

            lnArticleContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemListener != null) {
                        // getAdapterPosition is read at tap time, so it follows the item after
                        // insertions or removals. It can be RecyclerView.NO_POSITION (-1) while
                        // the item is being removed.
                        itemListener.clickItem(getAdapterPosition());
                    }
                }
            });
        }
    }

    public interface ItemListener {
        void clickItem(int position);
    }

    public void clickItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }
}
