/*
 * Renders directors as a RecyclerView of avatar-and-name rows and reports taps to an optional
 * listener. onCreateViewHolder inflates each row, and onBindViewHolder passes the Person at that
 * position to the holder. The holder fills in the name, loads the thumbnail or falls back to a
 * default drawable, and registers a click handler. The directors list must be non-null because
 * getItemCount reads its size directly.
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
import zalvotia.event.user.models.MovieModels.Person;

public class DirectorAvatarListAdapter extends RecyclerView.Adapter<DirectorAvatarListAdapter.ItemDirectorViewHolder> {

    private Context                  context;
    private List<Person> directors;
    /**
     * Optional. It is set through clickItemListener and checked for null on each tap.
     */
    private ItemListener             itemListener;

    public DirectorAvatarListAdapter(Context context, List<Person> directors) {
        this.context = context;
        this.directors = directors;
    }

    @Override
    public ItemDirectorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_list_director_avatar, parent, false);
        return new ItemDirectorViewHolder(v);

    }


    @Override
    public void onBindViewHolder(@NonNull ItemDirectorViewHolder holder, int position) {

        holder.onBindData(directors.get(position));



    }

    @Override
    public int getItemCount() {
        return directors.size();
    }

    public void clickItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public interface ItemListener {
        void clickItem(int pos);
    }


    /**
     * Non-static so the click handler can reach the adapter's itemListener.
     */
    public class ItemDirectorViewHolder extends RecyclerView.ViewHolder {
        TextView         directorName;
        CircleImageView  directorAvatar;
        LinearLayout lnDirectorContainer;

        ItemDirectorViewHolder(@NonNull View itemView) {
            super(itemView);
            directorName = (TextView) itemView.findViewById(R.id.txtDirectorName);
            directorAvatar = (CircleImageView) itemView.findViewById(R.id.imgDirectorAvatar);
            lnDirectorContainer = itemView.findViewById(R.id.lnDirectorContainer);

        }

        public void onBindData(Person prod) {
            // An empty name leaves the text view unchanged.
            if (!TextUtils.isEmpty(prod.getName())) {
                directorName.setText(prod.getName());
            }
            if (!TextUtils.isEmpty(prod.getThumbnailUrl())) {
                Glide.with(ZalvoTiaApplication.getInstance().getApplicationContext()).load(prod.getThumbnailUrl()).into(directorAvatar);
            } else {
                Glide.with(ZalvoTiaApplication.getInstance().getApplicationContext()).clear(directorAvatar);
                directorAvatar.setImageResource(R.drawable.subicha_default_avatar);
            }
            // Each bind replaces the previous listener. getAdapterPosition is read at tap time, so
            // it reflects the row's current position.
            lnDirectorContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemListener != null) {
                        itemListener.clickItem(getAdapterPosition());
                    }
                }
            });
        }
    }

}
