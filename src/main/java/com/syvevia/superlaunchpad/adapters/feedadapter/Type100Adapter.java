/*
 * Shows featured category cards in a carousel and decides from each card's type number what a tap
 * does. FeedAdapter's featured row builds one per bind, given either a group of categories or a
 * single one. onBindViewHolder loads the card's picture through its ViewHolder and sets a listener
 * that opens a kit, opens a category or launches a link.
 */
package com.syvevia.superlaunchpad.adapters.feedadapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.syvevia.superlaunchpad.database.LocalDataStore;
import com.syvevia.superlaunchpad.analytics.AnalyticsTracker;
import com.syvevia.superlaunchpad.event.KitCellHolder;
import com.syvevia.superlaunchpad.event.session.SessionHolder;
import com.syvevia.superlaunchpad.huawei.R;
import com.syvevia.superlaunchpad.model.Category;
import com.syvevia.superlaunchpad.model.Kit;
import com.syvevia.superlaunchpad.services.ImageLoader;
import com.syvevia.superlaunchpad.services.KitRepository;
import com.syvevia.superlaunchpad.services.LocaleUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class Type100Adapter extends RecyclerView.Adapter<Type100Adapter.ViewHolder> {

    /**
     * Held as given, not copied; getItemCount and every bind read it by position.
     */
    private final List<Category> items;

    public Type100Adapter(List<Category> items) {
        this.items = items;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mThumb;

        View view;

        ViewHolder(View itemView){
            super(itemView);
            this.view = itemView;
            ButterKnife.bind(this, itemView);
        }

        /**
         * The China background URL wins only on a Chinese locale when it is set; otherwise the
         * regular background URL goes to ImageLoader, with bg_background_feature passed alongside.
         */
        public void loadThumbnail(int position, Context context) {
            Category category = items.get(position);
            String urlPath = category.getBackgroundUrl();
            if(LocaleUtils.isChineseLocale() && category.getUrlBackgroundChina() != null)
                urlPath = category.getUrlBackgroundChina();

            ImageLoader.loadImage(context, mThumb, urlPath, R.drawable.bg_background_feature);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_feeditem_type100, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {


        // Captured at bind time; each bind sets a new listener, replacing the one a recycled
        // holder had.
        final Category category = items.get(position);
        viewHolder.loadThumbnail(position, viewHolder.itemView.getContext());
        viewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Types other than 101, 102 and 103, including 100, match no case, so tapping
                // those cards does nothing.
                switch((int)category.getType()) {
                    // Type 101: the card's highlight kit is picked. If no local kit has that id,
                    // the tap does nothing.
                    case 101:
                        final LocalDataStore localDataStore = LocalDataStore.getInstance();
                        final Kit kit = localDataStore.getKitById(category.getHighlightKitId());
                        if(kit != null) {
                            AnalyticsTracker.getInstance().trackKitSelected(kit, "FEATURED_CATEGORY", category.getName());
                            EventBus.getDefault().post(new KitCellHolder(kit));
                        }
                        break;
                    case 102:
                        // retrieve category
                        final Category highlightedCategory = KitRepository.getInstance().getCategoryById(category.getHighlightCategoryId());
                        if(highlightedCategory != null) {
                            AnalyticsTracker.getInstance().onKitChanged(highlightedCategory, "FEATURED_CATEGORY");
                            EventBus.getDefault().post(new SessionHolder(highlightedCategory));
                        }
                        break;
                    case 103:
                        // Prefers the China link on a Chinese locale when it is set, then hands
                        // the link to an app that handles ACTION_VIEW for it.
                        String urlPath = category.getHighlightUrl();
                        if(LocaleUtils.isChineseLocale() && category.getHighlightUrlOnChina() != null)
                            urlPath = category.getHighlightUrlOnChina();
                        viewHolder.itemView.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urlPath)));
                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
