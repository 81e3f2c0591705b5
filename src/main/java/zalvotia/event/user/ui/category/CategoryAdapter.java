/*
 * Shows a list of Category items in a RecyclerView as square cells. Each cell has an image, a
 * title and, when the item is marked chosen, a check overlay. The adapter keeps the caller's list
 * reference, so the caller's changes appear once it calls a notify method. Taps go back as a
 * position through the ItemClickListener, and the adapter never changes the chosen flag itself.
 */
package zalvotia.event.user.ui.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import zalvotia.event.user.R;
import zalvotia.event.user.ZalvoTiaApplication;
import zalvotia.event.user.models.Category;
import zalvotia.event.user.utils.ScreenUtils;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ItemViewHolder> {
    private Context context;
    private List<Category> categories;
    /**
     * Null until setClickListener is called, and taps before then are ignored.
     */
    private ItemClickListener mClickListener;

    public CategoryAdapter(Context context, List<Category> categories) {
        this.context = context;
        this.categories = categories;

    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(this.context);
        // Inflating with the parent but attachToRoot false applies the parent's layout params and
        // leaves attaching to the RecyclerView.
        View view = layoutInflater.inflate(R.layout.item_choose_category, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // One holder is reused for many positions, so onBindData has to set every view state each
        // time.
        holder.onBindData(categories.get(position));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlImageTableContainer;
        ImageView imvItem;
        ImageView imgCheck;
        TextView tvTitle;
        FrameLayout flImageChoose;

        ItemViewHolder(View itemView) {
            super(itemView);
            rlImageTableContainer = itemView.findViewById(R.id.rlImageTableContainer);
            imvItem = itemView.findViewById(R.id.imvThumb);
            imgCheck = itemView.findViewById(R.id.imgCheck);
            flImageChoose = itemView.findViewById(R.id.frBackGroundImage);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            // Square cell: screen width minus spacing and padding, split across two columns
            int width = context.getResources().getDimensionPixelSize(R.dimen.recyclerview_spacing) * 4;
            int padding = context.getResources().getDimensionPixelSize(R.dimen.recyclerview_image_table_padding) * 2;
            // For example, a 1080px screen with spacing 10 and padding 8 gives (1080 - 40 - 16) /
            // 2 = 512px per side. Integer division drops any odd pixel.
            int sizeWidth = (ScreenUtils.getWidthScreen(context) - width - padding) / 2;
            rlImageTableContainer.setLayoutParams(new ViewGroup.LayoutParams(sizeWidth, sizeWidth));
        }


        public void onBindData(Category category) {
            Glide.with(ZalvoTiaApplication.getInstance().getApplicationContext())
                    .load(category.getImageCategory())
                    .into(imvItem);
            tvTitle.setText(category.getName());
            // Both branches set visibility, so a recycled view from a chosen item does not keep
            // its overlay.
            if (category.isChoose()) {
                flImageChoose.setVisibility(View.VISIBLE);
                imgCheck.setVisibility(View.VISIBLE);
            } else {
                flImageChoose.setVisibility(View.GONE);
                imgCheck.setVisibility(View.GONE);
            }
            // The position is read at tap time through getAdapterPosition, so it stays correct
            // after items move.
            rlImageTableContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickListener != null) mClickListener.onItemClick(getAdapterPosition());
                }
            });
        }
    }

    public interface ItemClickListener {
        void onItemClick(int position);

    }
}
