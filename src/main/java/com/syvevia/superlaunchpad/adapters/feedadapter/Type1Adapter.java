/*
 * Feeds a RecyclerView with at most five kits of one category. Each row shows the kit's gradient,
 * texts, download and favourite state, and a line marking the selected kit. Tapping a row logs the
 * choice with the category name and posts a KitCellHolder on the default EventBus. The options
 * button opens a popup whose items each post their own kit event. The selected kit's id is cached
 * in the shared static Launchpad.currentKitId.
 */
package com.syvevia.superlaunchpad.adapters.feedadapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.syvevia.superlaunchpad.analytics.AnalyticsTracker;
import com.syvevia.superlaunchpad.event.KitEntryHolder;
import com.syvevia.superlaunchpad.event.KitCellHolder;
import com.syvevia.superlaunchpad.event.KitHolder;
import com.syvevia.superlaunchpad.event.KitRefHolder;
import com.syvevia.superlaunchpad.event.KitSlotHolder;
import com.syvevia.superlaunchpad.event.KitTileHolder;
import com.syvevia.superlaunchpad.huawei.R;
import com.syvevia.superlaunchpad.kitcreation.KitFiles;
import com.syvevia.superlaunchpad.launchpad.Launchpad;
import com.syvevia.superlaunchpad.launchpad.LaunchpadPrefs;
import com.syvevia.superlaunchpad.model.Category;
import com.syvevia.superlaunchpad.model.Kit;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class Type1Adapter extends RecyclerView.Adapter<Type1Adapter.ViewHolder> {
    private final Category category;
    private final List<Kit> kits;

    public Type1Adapter(List<Kit> kits, Category category) {
        this.kits = kits;
        this.category = category;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        Kit kit = this.kits.get(position);
        if (kit != null) {
            // mutate() gives this row its own copy of the background drawable state, so setting
            // colours does not repaint other rows that share the same resource. Color.parseColor
            // throws IllegalArgumentException for a colour string it cannot read. The row then
            // keeps its previous gradient and binding carries on.
            try {
                ((GradientDrawable) viewHolder.bgGradient.getBackground().mutate()).setColors(new int[]{Color.parseColor(this.kits.get(position).getStartColor()), Color.parseColor(this.kits.get(position).getEndColor())});
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            viewHolder.tvKitname.setText(kit.getName());
            viewHolder.tvTitle.setText(kit.getTitle());
            viewHolder.tvSubtitle.setText(kit.getSubtitle());
            // User kits and downloaded kits hide the not-downloaded overlay and show the options
            // button. Other kits show the overlay and make the button INVISIBLE, so it keeps its
            // space in the row but cannot be tapped.
            if (kit.isUserKit() || kit.isDownloaded()) {
                viewHolder.rlDownloaded.setVisibility(View.GONE);
                viewHolder.ibKitOptions.setVisibility(View.VISIBLE);
            } else {
                viewHolder.rlDownloaded.setVisibility(View.VISIBLE);
                viewHolder.ibKitOptions.setVisibility(View.INVISIBLE);
            }
            viewHolder.ivFavorite.setVisibility(kit.isFavorite() ? View.VISIBLE : View.GONE);
            // Listeners are set again on every bind, because a recycled holder would otherwise
            // keep the listener for the kit it showed before.
            viewHolder.ibKitOptions.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showKitOptions(view, kit);
                }
            });
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AnalyticsTracker.getInstance().trackKitSelected(kit, "CATEGORY_VERTICAL_LIST", Type1Adapter.this.category.getName());
                    EventBus.getDefault().post(new KitCellHolder(kit));
                }
            });
            // Lazily load the id of the currently selected kit
            if (Launchpad.currentKitId == null) {
                Launchpad.currentKitId = LaunchpadPrefs.getInstance().getLastKitName(viewHolder.rootView.getContext());
            }
            // When no id can be found, the selection line is left as it was. Otherwise it shows
            // only on the row whose kit id equals the stored id: a match gives VISIBLE and any
            // other id gives GONE.
            String currentKitId = Launchpad.currentKitId;
            if (currentKitId != null) {
                viewHolder.ivSelectedKit.setVisibility(currentKitId.equals(kit.getId()) ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_kits, viewGroup, false));
    }

    // Shows at most five kits
    @Override
    public int getItemCount() {
        // With eight kits this returns 5, and with three it returns 3, so bound positions stay
        // within both the list and the limit.
        return this.kits.size() < 5 ? this.kits.size() : 5;
    }

    /**
     * The menu is inflated first and trimmed afterwards, since getItem and removeItem act on the
     * inflated menu. A click on a known item posts one event carrying the kit and returns true to
     * consume it. Any other id returns false.
     */
    public static void showKitOptions(View view, final Kit kit) {
        PopupMenu popupMenu = new PopupMenu(view.getContext(), view);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.bt_delete:
                        EventBus.getDefault().post(new KitRefHolder(kit));
                        return true;
                    case R.id.bt_edit:
                        EventBus.getDefault().post(new KitSlotHolder(kit));
                        return true;
                    case R.id.bt_favorite:
                        EventBus.getDefault().post(new KitTileHolder(kit));
                        return true;
                    case R.id.bt_how_to_play:
                        EventBus.getDefault().post(new KitEntryHolder(kit));
                        return true;
                    case R.id.bt_upl_sequence:
                        EventBus.getDefault().post(new KitHolder(kit));
                        return true;
                    default:
                        return false;
                }
            }
        });
        popupMenu.getMenuInflater().inflate(R.menu.options_kit, popupMenu.getMenu());
        if (kit.isFavorite()) {
            // The second inflated entry is retitled by its index, so its place in the options_kit
            // menu resource must not move.
            popupMenu.getMenu().getItem(1).setTitle("Unfavorite");
        }
        if (kit.isUserKit()) {
            popupMenu.getMenu().removeItem(R.id.bt_how_to_play);
        }
        // Delete stays in the menu only while KitFiles reports more than one sound file.
        if (KitFiles.getInstance().hasAtMostOneSoundFile()) {
            popupMenu.getMenu().removeItem(R.id.bt_delete);
        }
        popupMenu.show();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView bgGradient;
        ImageButton ibKitOptions;
        ImageView ivFavorite;
        ImageView ivSelectedKit;
        RelativeLayout rlDownloaded;
        TextView tvInsby;
        TextView tvKitname;
        TextView tvSubtitle;
        TextView tvTitle;
        View rootView;

        ViewHolder(View view) {
            super(view);
            this.rootView = view;
            ButterKnife.bind(this, view);
        }
    }
}
