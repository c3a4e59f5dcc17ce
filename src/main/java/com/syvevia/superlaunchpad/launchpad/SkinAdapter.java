/*
 * Shows a list of skins in a RecyclerView, one item_select_skin row each, with a preview, a title
 * image, a lock icon and a price. Binding hides the lock for skins with id "light" or "dark" and
 * for any unlocked skin, and shows it for all others. Taps on the preview, the title image or the
 * row itself go to one listener together with the row's adapter position.
 */
package com.syvevia.superlaunchpad.launchpad;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvevia.superlaunchpad.huawei.R;
import com.syvevia.superlaunchpad.inapppurchase.Skin;
import com.syvevia.superlaunchpad.inapppurchase.SkinManager;

import java.util.List;

public class SkinAdapter extends RecyclerView.Adapter<SkinAdapter.SkinViewHolder>{

    private LayoutInflater inflater;
    private OnSkinClickListener listener;
    /**
     * The caller's list is kept, not copied, and drives both getItemCount and binding by position.
     */
    public final List<Skin> skins;
    /**
     * Not set by the constructor; whatever it holds when a row is bound is passed to getSkinPrice.
     */
    public Context context;

    public SkinAdapter(Context context, List<Skin> skins) {
        this.inflater = LayoutInflater.from(context);
        this.skins = skins;
    }

    @Override
    public void onBindViewHolder(SkinViewHolder holder, int position) {
        Skin skin = skins.get (position);
        holder.skinImage.setImageResource (skin.previewResId);
        holder.skinImageName.setImageResource (skin.titleResId);
        // The two built-in ids are checked first, so their lock stays hidden whatever isUnlocked
        // returns.
        if (skin.skinId.equals ("light") || skin.skinId.equals ("dark")) {
            holder.lockIcon.setVisibility (View.INVISIBLE);
        } else if(skin.isUnlocked ()) {
            holder.lockIcon.setVisibility (View.INVISIBLE);
        }
        else {
            holder.lockIcon.setVisibility (View.VISIBLE);
        }
        holder.priceText.setText (SkinManager.getInstance ().getSkinPrice (skin, context));
    }

    @Override
    public SkinViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_select_skin, parent, false);
        return new SkinViewHolder (view);
    }

    @Override
    public int getItemCount() {
        return skins.size();
    }

    public class SkinViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        ImageButton skinImage;
        ImageView skinImageName;
        ImageView lockIcon;
        TextView priceText;

        SkinViewHolder(View itemView) {
            super (itemView);

            skinImage = itemView.findViewById (R.id.skin_image);
            skinImageName = itemView.findViewById (R.id.skin_image_name);
            lockIcon = itemView.findViewById (R.id.skin_locked);
            priceText = itemView.findViewById (R.id.price_skin);
            // All three views share this holder as their click handler, so a tap anywhere on the
            // row reports the same position.
            skinImage.setOnClickListener (this);
            skinImageName.setOnClickListener (this);
            itemView.setOnClickListener (this);
        }

        @Override
        public void onClick(View v) {
            // Taps before setOnSkinClickListener is called are ignored. getAdapterPosition can be
            // RecyclerView.NO_POSITION (-1) while a row is being removed, and that value is passed
            // on unchanged.
            if (listener != null) {
                listener.onItemClick (v, getAdapterPosition ());
            }
        }
    }

    public void setOnSkinClickListener(OnSkinClickListener listener) {
        this.listener = listener;
    }

    public interface OnSkinClickListener {
        void onItemClick(View v, int position);
    }
}
