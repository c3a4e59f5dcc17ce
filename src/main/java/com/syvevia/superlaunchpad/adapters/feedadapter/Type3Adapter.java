/*
 * Feeds a RecyclerView with categories, each shown by name with a thumbnail loaded from its URL.
 * Tapping one reports the category change to analytics under the source label GROUP_CATEGORY. It
 * then posts a SessionHolder event carrying that category on the default EventBus.
 */
package com.syvevia.superlaunchpad.adapters.feedadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.syvevia.superlaunchpad.analytics.AnalyticsTracker;
import com.syvevia.superlaunchpad.event.session.SessionHolder;
import com.syvevia.superlaunchpad.huawei.R;
import com.syvevia.superlaunchpad.model.Category;
import com.syvevia.superlaunchpad.services.ImageLoader;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class Type3Adapter extends RecyclerView.Adapter<Type3Adapter.ViewHolder> {
    /**
     * Read by position both in onBindViewHolder and in ViewHolder.loadThumbnail, which reaches it
     * through the outer instance.
     */
    private final List<Category> categories;

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView categoryName;
        ImageView mThumb;
        View rootView;

        ViewHolder(View view) {
            super(view);
            this.rootView = view;
            ButterKnife.bind(this, view);
        }

        /**
         * position must be a valid index into the adapter's list. img_no_thumb is passed along with
         * the thumbnail url.
         */
        public void loadThumbnail(int position, Context context) {
            ImageLoader.loadImage(context, this.mThumb, Type3Adapter.this.categories.get(position).getThumbUrl(), R.drawable.img_no_thumb);
        }
    }

    public Type3Adapter(List<Category> list) {
        this.categories = list;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        final Category category = this.categories.get(position);
        viewHolder.categoryName.setText(this.categories.get(position).getName());
        // Passing the position lets the holder read the same category's URL itself, and the
        // context comes from the item view.
        viewHolder.loadThumbnail(position, viewHolder.itemView.getContext());
        // Set on each bind, so a recycled row reports its current category. The final local keeps
        // the category captured at bind time.
        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsTracker.getInstance().onKitChanged(category, "GROUP_CATEGORY");
                EventBus.getDefault().post(new SessionHolder(category));
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_feed_group3, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        // Every category gets a row, and an empty list shows none.
        return this.categories.size();
    }
}
