/*
 * Binds each KitSummary to an item_community_kit row: three texts, the download count and a
 * top-to-bottom gradient built from the kit's two colour strings. A tap finds the kit from the
 * holder's current position and goes to an optional OnKitClickListener. Binding the final row
 * posts a Counter on the default EventBus.
 */
package com.syvevia.superlaunchpad.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvevia.superlaunchpad.event.count.Counter;
import com.syvevia.superlaunchpad.huawei.R;
import com.syvevia.superlaunchpad.model.KitSummary;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Rows of shared kits for CommunityFragment. The list is the caller's own, changed in place by it.
 * Showing the last row posts a Counter with the number of rows, which asks for the next page.
 */
public class CommunityKitsAdapter extends RecyclerView.Adapter<CommunityKitsAdapter.ViewHolder> {

    public interface OnKitClickListener {
        void onKitClick(KitSummary kit);
    }

    private final Activity activity;
    /**
     * The list is kept by reference. getItemCount reads its size on every call, so the caller's
     * changes appear once it notifies the adapter.
     */
    private final List<KitSummary> kits;
    /**
     * This listener is optional; while it is null, the check in the click handler ignores taps.
     */
    private OnKitClickListener listener;

    public CommunityKitsAdapter(Activity activity, List<KitSummary> kits) {
        this.activity = activity;
        this.kits = kits;
    }

    public void setOnKitClickListener(OnKitClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(activity).inflate(R.layout.item_community_kit, parent, false);
        return new ViewHolder(row);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        KitSummary kit = kits.get(position);
        holder.name.setText(kit.getName());
        holder.title.setText(kit.getTitle());
        holder.subtitle.setText(kit.getSubtitle());
        holder.downloads.setText(String.valueOf(kit.getDownloads()));
        // Both colours are needed. If either is missing, the image is cleared so a recycled row
        // does not keep the previous kit's gradient.
        if (kit.getStartColor() != null && kit.getEndColor() != null) {
            holder.background.setImageDrawable(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{Color.parseColor(kit.getStartColor()), Color.parseColor(kit.getEndColor())}));
        } else {
            holder.background.setImageDrawable(null);  // the row's plain background shows
        }
        // The position is read at tap time rather than captured, because a recycled or moved
        // holder's bind-time position can be stale. NO_POSITION means the row is being removed or
        // the data changed without a new layout.
        holder.itemView.setOnClickListener(v -> {
            int at = holder.getAdapterPosition();
            if (listener != null && at != RecyclerView.NO_POSITION) listener.onKitClick(kits.get(at));
        });
        // Example: with 20 kits, binding position 19 posts Counter(20). Each rebind of that row
        // posts again, and an empty list never posts because no row is bound.
        if (position == kits.size() - 1) {
            EventBus.getDefault().post(new Counter(kits.size()));
        }
    }

    @Override
    public int getItemCount() {
        return kits.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView background;
        final TextView name;
        final TextView title;
        final TextView subtitle;
        final TextView downloads;

        ViewHolder(View row) {
            super(row);
            background = row.findViewById(R.id.iv_gradient);
            name = row.findViewById(R.id.tv_kitname);
            title = row.findViewById(R.id.tv_title);
            subtitle = row.findViewById(R.id.tv_subtitle);
            downloads = row.findViewById(R.id.tv_downloads);
        }
    }
}
