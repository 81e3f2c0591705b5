/*
 * Lays out one combined RecyclerView list of directors followed by actors, both using the same row
 * layout. getItemViewType splits adapter positions at directors.size(), and onCreateViewHolder
 * picks a holder class by that type. onBindViewHolder turns the adapter position back into an
 * index in the matching list. Each group shows its heading label only on its first row, and the
 * divider line shows only under the last director. Row taps go to an optional ItemListener set
 * through clickItemListener. Both lists must be non-null because their sizes are read without
 * checks.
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
import zalvotia.event.user.models.MovieModels.Person;

public class DirectorAndActorListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Type codes returned by getItemViewType. Any other value falls through to a director holder
     * in onCreateViewHolder.
     */
    private final int VIEW_TYPE_DIRECTOR = 0;
    private final int VIEW_TYPE_ACTOR = 1;
    private Context context;
    private List<Person> directors;
    private List<MoviePerson> actors;
    private ItemListener itemListener;

    public DirectorAndActorListAdapter(Context context, List<Person> directors, List<MoviePerson> actors) {
        this.context = context;
        this.directors = directors;
        this.actors = actors;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;

        if (viewType == VIEW_TYPE_DIRECTOR) {
            v = LayoutInflater.from(context).inflate(R.layout.item_list_director_actor_lay, parent, false);
            return new ItemDirectorViewHolder(v);
        } else if (viewType == VIEW_TYPE_ACTOR) {
            v = LayoutInflater.from(context).inflate(R.layout.item_list_director_actor_lay, parent, false);
            return new ItemActorViewHolder(v);
        }
        // Fallback for an unknown type, such as the -1 from getItemViewType, which also yields a
        // director holder.
        v = LayoutInflater.from(context).inflate(R.layout.item_list_director_actor_lay, parent, false);
        return new ItemDirectorViewHolder(v);

    }

    @Override
    public int getItemViewType(int position) {
        // Directors come first, followed by actors
        int VIEW_TYPE_ACTOR_POS = directors.size();
        // Example with 2 directors and 3 actors: positions 0 and 1 are directors, 2 to 4 are
        // actors, and any position from 5 up gives -1.
        if (position < VIEW_TYPE_ACTOR_POS) {
            return VIEW_TYPE_DIRECTOR;
        } else if (position - VIEW_TYPE_ACTOR_POS < actors.size()) {
            return VIEW_TYPE_ACTOR;
        }


        return -1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Directors occupy the first positions, so the adapter position is also the index into
        // directors.
        if (holder instanceof ItemDirectorViewHolder) {
            ((ItemDirectorViewHolder) holder).onBindData(directors.get(position));

            // Visibility is set in both branches so a recycled holder does not keep the label
            // state from a previous row.
            if (position == 0) {
                ((ItemDirectorViewHolder) holder).directorLabelName.setVisibility(View.VISIBLE);
            } else {
                ((ItemDirectorViewHolder) holder).directorLabelName.setVisibility(View.INVISIBLE);
            }
            // With 2 directors only position 1 shows the line, which separates the director group
            // from the actors.
            if (position == directors.size() - 1) {
                ((ItemDirectorViewHolder) holder).vLine.setVisibility(View.VISIBLE);
            } else {
                ((ItemDirectorViewHolder) holder).vLine.setVisibility(View.INVISIBLE);

            }

        }

        if (holder instanceof ItemActorViewHolder) {
            // Converts to an index in actors. With 2 directors, adapter position 2 becomes actor
            // 0.
            int actorPos = position - directors.size();


            ((ItemActorViewHolder) holder).onBindData(actors.get(actorPos), actorPos);
            // Only the first actor shows the actor heading. The other rows keep its space because
            // INVISIBLE, unlike GONE, still takes up layout.
            if (actorPos == 0) {
                ((ItemActorViewHolder) holder).actorLabelName.setVisibility(View.VISIBLE);
            } else {
                ((ItemActorViewHolder) holder).actorLabelName.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return directors.size() + actors.size();
    }

    /**
     * Stores the single listener used by every row's click handler. A later call replaces it, and
     * null stops click reporting.
     */
    public void clickItemListener(DirectorAndActorListAdapter.ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * clickItemDirector receives the adapter position, which equals the director index.
     * clickItemActor receives the index within actors, not the adapter position.
     */
    public interface ItemListener {
        void clickItemDirector(int pos);

        void clickItemActor(int pos);
    }

    /**
     * Non-static so it can read the adapter's context and itemListener.
     */
    public class ItemActorViewHolder extends RecyclerView.ViewHolder {
        TextView         actorRealName;
        TextView         actorName;
        TextView         actorLabelName;
        CircleImageView  actorAvatar;
        LinearLayout lnActorContainer;
        View vLine;

        ItemActorViewHolder(@NonNull View itemView) {
            super(itemView);
            actorLabelName = (TextView) itemView.findViewById(R.id.txtDAALabelName);
            actorRealName = (TextView) itemView.findViewById(R.id.txtDAARealName);
            actorAvatar = (CircleImageView) itemView.findViewById(R.id.imgDAAAvatar);
            actorName = (TextView) itemView.findViewById(R.id.txtDAAName);
            lnActorContainer = itemView.findViewById(R.id.lnDAAContainer);
            vLine = itemView.findViewById(R.id.vDAALine);

            // Actor rows keep the divider hidden, since onBindViewHolder only toggles it for
            // directors.
            vLine.setVisibility(View.GONE);
        }

        public void onBindData(MoviePerson prod, int pos) {
            // A missing entry or person leaves the row as it was and registers no click handler.
            if (prod == null || prod.getPerson() == null) {
                return;
            }
            actorLabelName.setText(context.getResources().getString(R.string.movie_text_actor));

            if (!TextUtils.isEmpty(prod.getPerson().getName())) {
                actorName.setText(prod.getPerson().getName());
            }

            if (!TextUtils.isEmpty(prod.getPerson().getThumbnailUrl())) {
                Glide.with(ZalvoTiaApplication.getInstance().getApplicationContext()).load(prod.getPerson().getThumbnailUrl()).into(actorAvatar);
            }
            if (!TextUtils.isEmpty(prod.getCharacterName())) {
                actorRealName.setText(prod.getCharacterName());
            }

            // pos is captured when the row is bound, so a tap reports the actor index from that
            // binding.
            lnActorContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemListener != null) {
                        itemListener.clickItemActor(pos);
                    }
                }
            });
        }
    }

    public class ItemDirectorViewHolder extends RecyclerView.ViewHolder {
        TextView        directorName;
        TextView        directorLabelName;
        CircleImageView directorAvatar;
        LinearLayout lnDirectorContainer;
        View vLine;

        ItemDirectorViewHolder(@NonNull View itemView) {
            super(itemView);
            directorLabelName = (TextView) itemView.findViewById(R.id.txtDAALabelName);
            directorName = (TextView) itemView.findViewById(R.id.txtDAAName);
            directorAvatar = (CircleImageView) itemView.findViewById(R.id.imgDAAAvatar);
            lnDirectorContainer = itemView.findViewById(R.id.lnDAAContainer);
            vLine = itemView.findViewById(R.id.vDAALine);

            vLine.setVisibility(View.GONE);
        }

        public void onBindData(Person prod) {
            // The label text is set on every director row, but onBindViewHolder hides it on all
            // rows except the first.
            directorLabelName.setText(context.getResources().getString(R.string.movie_text_directors));
            if (!TextUtils.isEmpty(prod.getName())) {
                directorName.setText(prod.getName());
            }
            if (!TextUtils.isEmpty(prod.getThumbnailUrl())) {
                Glide.with(ZalvoTiaApplication.getInstance().getApplicationContext()).load(prod.getThumbnailUrl()).into(directorAvatar);
            }


            // getAdapterPosition is read at tap time, and for directors it matches the index into
            // directors.
            lnDirectorContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemListener != null) {
                        itemListener.clickItemDirector(getAdapterPosition());
                    }
                }
            });
        }
    }

}
