/*
 * Binds a list of MoviePerson entries into avatar rows of a RecyclerView, each showing a name, a
 * character name and an avatar, and reports row taps to an optional ItemListener by adapter
 * position. The list is held by reference, so the caller must call the adapter's notify methods
 * after changing it. Only the first row shows the actor section heading.
 */
package zalvotia.event.user.ui.movie.movieadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import zalvotia.event.user.R;
import zalvotia.event.user.ZalvoTiaApplication;
import zalvotia.event.user.models.MovieModels.MoviePerson;

public class ActorAvatarListAdapter extends RecyclerView.Adapter<ActorAvatarListAdapter.ItemActorViewHolder> {

    private Context context;
    /**
     * The list is held, not copied, and both the item count and binding read it directly.
     */
    private List<MoviePerson> actors;
    private ItemListener itemListener;

    public interface ItemListener {
        void clickItem(int position);
    }

    public ActorAvatarListAdapter(Context context, List<MoviePerson> actors) {
        this.context = context;
        this.actors = actors;
    }

    @NonNull
    @Override
    public ItemActorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_list_actor_avatar, parent, false);
        return new ItemActorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemActorViewHolder holder, int position) {
        holder.onBindData(actors.get(position), position);
    }

    @Override
    public int getItemCount() {
        return actors.size();
    }

    public class ItemActorViewHolder extends RecyclerView.ViewHolder {
        TextView tvActorTitle;
        TextView actorName;
        CircleImageView actorAvatar;
        TextView actorRealName;
        LinearLayout lnActorContainer;

        ItemActorViewHolder(@NonNull View itemView) {
            super(itemView);
            findViews(itemView);
        }

        private void findViews(View itemView) {
            tvActorTitle = itemView.findViewById(R.id.tvActorTitle);
            actorName = itemView.findViewById(R.id.txtActorName);
            actorAvatar = itemView.findViewById(R.id.imgActorAvatar);
            actorRealName = itemView.findViewById(R.id.txtactorRealName);
            lnActorContainer = itemView.findViewById(R.id.lnActorContainer);
        }

        public void onBindData(MoviePerson moviePerson, int position) {
            // Rows with no entry or no person are left unbound, and that includes their click
            // listener.
            if (moviePerson == null || moviePerson.getPerson() == null) return;
            // Row 0 carries the section heading; other rows use INVISIBLE rather than GONE, so the
            // heading's space is still kept.
            if (position == 0) {
                tvActorTitle.setText(context.getResources().getString(R.string.movie_text_actor));
                tvActorTitle.setVisibility(View.VISIBLE);
            } else {
                tvActorTitle.setText("");
                tvActorTitle.setVisibility(View.INVISIBLE);
            }

            if (!TextUtils.isEmpty(moviePerson.getPerson().getName())) {
                actorName.setText(moviePerson.getPerson().getName());
            }

            if (!TextUtils.isEmpty(moviePerson.getPerson().getThumbnailUrl())) {
                // Loads through the application context, so the request is not tied to the
                // lifecycle of the hosting screen.
                Glide.with(ZalvoTiaApplication.getInstance().getApplicationContext()).load(moviePerson.getPerson().getThumbnailUrl()).into(actorAvatar);
            } else {
                // Cancels any load still pending for this recycled view so that it cannot
                // overwrite the default avatar set next.
                Glide.with(ZalvoTiaApplication.getInstance().getApplicationContext()).clear(actorAvatar);
                actorAvatar.setImageResource(R.drawable.subicha_default_avatar);
            }

            if (!TextUtils.isEmpty(moviePerson.getCharacterName())) {
                actorRealName.setText(moviePerson.getCharacterName());
            }

            // getAdapterPosition is read at tap time, so the reported position follows inserts or
            // moves made after binding, and it can be RecyclerView.NO_POSITION while the row is
            // being removed.
            lnActorContainer.setOnClickListener(view -> {
                if (itemListener != null) {
                    itemListener.clickItem(getAdapterPosition());
                }
            });
        }
    }

    /**
     * The listener is checked on each tap, so it can be set or replaced after rows are bound.
     */
    public void clickItemListener(ItemListener listener) {
        itemListener = listener;
    }

}
