/*
 * Feeds a RecyclerView with every kit of one category. Each card is coloured with the kit's
 * gradient and shows its name and title in upper case, an author line, and favourite and download
 * markers. Tapping a card records the selection with the category name and posts a KitCellHolder
 * event on the default EventBus.
 */
package com.syvevia.superlaunchpad.adapters.feedadapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.syvevia.superlaunchpad.analytics.AnalyticsTracker;
import com.syvevia.superlaunchpad.event.KitCellHolder;
import com.syvevia.superlaunchpad.huawei.R;
import com.syvevia.superlaunchpad.model.Category;
import com.syvevia.superlaunchpad.model.Kit;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class Type2Adapter extends RecyclerView.Adapter<Type2Adapter.ViewHolder> {
    private final Category category;
    private final List<Kit> kits;

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iFav;
        Kit kit;
        LinearLayout ivBackground;
        View rootView;
        View rlDownloadKit;
        TextView tAuthorName;
        TextView tInspiredBy;
        TextView tKit;
        TextView txtMusicName;
        TextView txtTitle;

        ViewHolder(View view) {
            super(view);
            this.rootView = view;
            ButterKnife.bind(this, view);
        }

        @Override
        public String toString() {
            // Appends the title text in quotes to the default holder description. For example, a
            // holder whose title reads DRUMS ends in 'DRUMS'.
            StringBuilder sb = new StringBuilder();
            sb.append(super.toString());
            sb.append(" '");
            sb.append(this.txtTitle.getText());
            sb.append("'");
            return sb.toString();
        }
    }

    public Type2Adapter(List<Kit> kits, Category category) {
        this.kits = kits;
        this.category = category;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        final Kit kit = this.kits.get(position);
        viewHolder.kit = kit;
        // mutate() gives this card its own background state, so new colours do not spread to other
        // cards. An unreadable colour string makes parseColor throw IllegalArgumentException,
        // which is logged, and the card keeps its previous gradient.
        try {
            ((GradientDrawable) viewHolder.ivBackground.getBackground().mutate()).setColors(new int[]{Color.parseColor(this.kits.get(position).getStartColor()), Color.parseColor(this.kits.get(position).getEndColor())});
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        // INVISIBLE rather than GONE keeps the star's space, so the card layout does not shift
        // between favourite and other kits.
        if (kit.isFavorite()) {
            viewHolder.iFav.setVisibility(View.VISIBLE);
        } else {
            viewHolder.iFav.setVisibility(View.INVISIBLE);
        }
        // User kits get the literal text BY, while other kits use the localized inspired-by string
        // resource.
        if (kit.isUserKit()) {
            viewHolder.tInspiredBy.setText("BY");
        } else {
            viewHolder.tInspiredBy.setText(viewHolder.itemView.getResources().getString(R.string.app_cell_kit_inspired_by));
        }
        viewHolder.rlDownloadKit.setVisibility(kit.isDownloaded() ? View.INVISIBLE : View.VISIBLE);
        // Name and title are upper-cased using the device's default locale.
        viewHolder.txtTitle.setText(kit.getName().toUpperCase());
        viewHolder.txtMusicName.setText(kit.getTitle().toUpperCase());
        viewHolder.tAuthorName.setText(kit.getSubtitle());
        // The listener is replaced on every bind, so a recycled card reports the kit it shows now.
        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsTracker.getInstance().trackKitSelected(kit, "CATEGORY_HORIZONTAL_LIST", Type2Adapter.this.category.getName());
                EventBus.getDefault().post(new KitCellHolder(kit));
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_feed_kit2, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        // All kits are shown, with no cap like the one in Type1Adapter.
        return this.kits.size();
    }
}
