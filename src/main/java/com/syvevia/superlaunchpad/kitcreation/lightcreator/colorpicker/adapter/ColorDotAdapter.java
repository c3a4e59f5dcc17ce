/*
 * Feeds a RecyclerView with one round swatch per entry of a fixed color table and tracks which
 * swatch is selected. The selection is held twice: as a position, found lazily while binding by
 * matching the color passed to the constructor, and as the color value itself, which callers read
 * after selectColor. Clicks on a swatch go through the holder to an optional OnColorClickListener
 * with the adapter position. The adapter does not change its selection on a click by itself, so
 * the listener must call selectColor.
 */
package com.syvevia.superlaunchpad.kitcreation.lightcreator.colorpicker.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvevia.superlaunchpad.huawei.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ColorDotAdapter extends RecyclerView.Adapter<ColorDotAdapter.ColorDotHolder> {

    private LayoutInflater inflater;
    private OnColorClickListener clickListener;
    /**
     * -1 means no position has matched yet; onBindViewHolder replaces it the first time a bound
     * swatch's color equals selectedColor.
     */
    private int selectedIndex = -1;
    public int selectedColor;
    private Context context;


    /**
     * Colors are packed ARGB ints in signed form; the table's length sets the item count and its
     * order sets each swatch's position.
     */
    int [] colors = {-2433052, -1644051, -328966, -476208, -1092784, -1739917, -1074534, -3104, -22746, -18080, -13184, -8014,
            -4520, -2659, -1596, -2298424, -7617718, -5319295, -4202593, -10558800, -16724420, -16729533, -15623105,
            -11014975, -16717724, -16719780, -16722619, -8716835, -16718651, -16719694, -16650554, -11931665, -16717864,
            -16718383, -16650274, -9773599, -16721154, -16656671, -16208676, -9187586, -15885321, -15430172, -13994039,
            -7957505, -14575885, -12162826, -12495908, -5204481, -8104963, -10270003, -11056699, -18433, -1547269,
            -2730515, -3059735, -222749, -1624382, -1757250, -1887050, -1231554, -22746, -729333, -10044566, -10694400,
            -16723298, -14448385, -13211139, -16730928, -12100388, -855051, -1117966, -579785, -2954629, -3612912,
            -8395742, -16725711, -16722010, -16721668, -16016388, -10986251, -5482000, -2522916, -4685494, -26624,
            -5513438, -6364844, -10044566, -12854713, -9445703, -14165030, -6502147, -8800009, -5263377, -2785045,
            -569398, -1406433, -2368760, -6498803, -797899, -3625151, -16725399, -14363984, -9077058, -11302693,
            -1718874, -1492165, -417119, -1205147, -1979790, -4662664, -6761172, -10326851, -3487584, -7285566,
            -3219970, -4272905, -2959394, -2433052, -1644051, -125404, -3332316, -6501275, -16737253, -256, -4279790,
            -667619, -1869783};

    private Drawable createDrawable(int index) {
        return new ColorDrawable(colors [index]);
    }

    /**
     * Stores the new position and its color, then redraws both the new and the previous swatch so
     * the highlight moves; position must index into colors.
     */
    public void selectColor(int position) {
        int old = selectedIndex;
        selectedIndex = position;
        selectedColor = colors[selectedIndex];
        notifyItemChanged(selectedIndex);
        notifyItemChanged(old);
    }

    public ColorDotAdapter(Context context, int color) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.selectedColor = color;
    }

    @Override
    public void onBindViewHolder(ColorDotHolder holder, int position) {
        // This only runs while nothing is selected, so a color that appears in the table more than
        // once is matched at whichever of its positions is bound first.
        if (selectedIndex == -1 && selectedColor == colors[position]) {
            selectedIndex = holder.getAdapterPosition();
        }
        // Holders are reused, so every bind first resets to the unselected look (1 dp light
        // border, hidden check) before the selected case overrides it with a 3 dp dark border and
        // the check mark.
        holder.checkIcon.setVisibility(View.INVISIBLE);
        holder.colorDot.setImageDrawable(createDrawable(position));
        holder.colorDot.setBorderColor(Color.parseColor("#e3e3e3"));
        holder.colorDot.setBorderWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics()));

        if (selectedIndex == position) {
            holder.colorDot.setBorderColor(Color.parseColor("#4a4a4a"));
            holder.colorDot.setBorderWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, context.getResources().getDisplayMetrics()));
            holder.checkIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public ColorDotHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.item_colordot,parent,false);

        return new ColorDotHolder(view);
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    public class ColorDotHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CircleImageView colorDot;
        ImageView checkIcon;

        ColorDotHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
            itemView.setOnClickListener(this);
        }

        private void bindViews(View itemView) {
            this.colorDot = itemView.findViewById(R.id.lc_color_dots);
            this.checkIcon = itemView.findViewById(R.id.lc_check_view);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns NO_POSITION (-1) if the item was removed or the data
            // changed and no layout pass has run yet.
            if (clickListener != null) {
                clickListener.onColorClick(v, getAdapterPosition());
            }
        }
    }

    public void setOnColorClickListener(OnColorClickListener listener) {
        this.clickListener = listener;
    }

    public interface OnColorClickListener {
        void onColorClick(View v, int position);
    }
}
