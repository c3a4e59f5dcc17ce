/*
 * Binds Kit objects to item_kits rows and decides which marks each row shows from the kit's own
 * flags and the static Launchpad.currentKitId. A tap on the row goes to the OnKitClickListener
 * given at construction. The options button opens Type1Adapter.showKitOptions for that kit.
 * setKits swaps the whole list and rebinds every row.
 */
package com.syvevia.superlaunchpad.adapters;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvevia.superlaunchpad.adapters.feedadapter.Type1Adapter;
import com.syvevia.superlaunchpad.huawei.R;
import com.syvevia.superlaunchpad.launchpad.Launchpad;
import com.syvevia.superlaunchpad.model.Kit;

import java.util.List;

/**
 * Kit rows (item_kits) for the kit lists and a category's kits: name, title, subtitle, gradient,
 * favourite, selected and not-downloaded marks, and the kit options. A tap goes to the listener.
 * When forImport, the rows have no options.
 */
public class KitListAdapter extends RecyclerView.Adapter<KitListAdapter.ViewHolder> {

    public interface OnKitClickListener {
        void onKitClicked(Kit kit);
    }

    /**
     * This field is not final because setKits replaces it. The adapter keeps the caller's list by
     * reference.
     */
    private List<Kit> kits;
    private final boolean forImport;
    private final OnKitClickListener listener;

    public KitListAdapter(List<Kit> kits, OnKitClickListener listener) {
        this(kits, false, listener);
    }

    public KitListAdapter(List<Kit> kits, boolean forImport, OnKitClickListener listener) {
        this.kits = kits;
        this.forImport = forImport;
        this.listener = listener;
    }

    /**
     * notifyDataSetChanged rebinds every visible row without item animations. This also refreshes
     * the selected mark after currentKitId changes.
     */
    public void setKits(List<Kit> kits) {
        this.kits = kits;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kits, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Kit kit = kits.get(position);
        // mutate gives this row its own drawable state, so setColors does not recolour other rows
        // whose backgrounds came from the same resource.
        try {
            ((GradientDrawable) holder.gradient.getBackground().mutate()).setColors(new int[]{
                    Color.parseColor(kit.getStartColor()), Color.parseColor(kit.getEndColor())});
        } catch (IllegalArgumentException e) {
            // a bad colour string: the row keeps the layout's gradient
        }
        holder.name.setText(kit.getName());
        holder.title.setText(kit.getTitle());
        holder.subtitle.setText(kit.getSubtitle());
        // Example: a user kit that was never downloaded still counts as on the device, so its
        // not-downloaded mark is gone and its options show unless forImport. A store kit not yet
        // downloaded shows the mark and leaves its options INVISIBLE, which keeps their space so
        // the texts do not shift.
        boolean onDevice = kit.isUserKit() || kit.isDownloaded();
        holder.notDownloaded.setVisibility(onDevice ? View.GONE : View.VISIBLE);
        holder.options.setVisibility(onDevice && !forImport ? View.VISIBLE : View.INVISIBLE);
        holder.favorite.setVisibility(kit.isFavorite() ? View.VISIBLE : View.GONE);
        // A kit with a null id is never marked as selected. The mark only follows currentKitId
        // when the row is bound again.
        holder.selected.setVisibility(kit.getId() != null && kit.getId().equals(Launchpad.currentKitId) ? View.VISIBLE : View.GONE);
        holder.options.setOnClickListener(v -> Type1Adapter.showKitOptions(v, kit));
        holder.itemView.setOnClickListener(v -> listener.onKitClicked(kit));
    }

    @Override
    public int getItemCount() {
        return kits.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final View gradient, notDownloaded, options, favorite, selected;
        final TextView name, title, subtitle;

        ViewHolder(View view) {
            super(view);
            gradient = view.findViewById(R.id.iv_gradient);
            notDownloaded = view.findViewById(R.id.rl_notDownloaded);
            options = view.findViewById(R.id.kit_options);
            favorite = view.findViewById(R.id.iv_favorite);
            selected = view.findViewById(R.id.iv_kit_selection_line);
            name = view.findViewById(R.id.tv_kitname);
            title = view.findViewById(R.id.tv_title);
            subtitle = view.findViewById(R.id.tv_subtitle);
        }
    }
}
