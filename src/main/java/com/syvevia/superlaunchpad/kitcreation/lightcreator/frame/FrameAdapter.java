/*
 * Renders each entry of a shared list of int arrays as a miniature 8x8 pad, one item per frame,
 * labelled with its list index. Binding walks the frame's array and lights or dims cell i+1 for
 * entry i, posting each image change to that cell's view. The four central cells use their own
 * shaped drawables. Items play a short zoom the first time each higher position is bound. The
 * frames list is held by reference, so callers that change it must notify the adapter themselves.
 */
package com.syvevia.superlaunchpad.kitcreation.lightcreator.frame;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.syvevia.superlaunchpad.huawei.R;

import java.util.LinkedList;

public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.FrameHolder>
{
    private LayoutInflater inflater;
    public LinkedList<int[]> frames;
    private OnFrameClickListener clickListener;

    /**
     * Both arrays share one layout: index 0 is the plain square, and indexes 1 to 4 are the shapes
     * setCellState uses for cells 28, 29, 36 and 37.
     */
    private int[] selectedDrawables = { R.drawable.mini_pad_selected,
                R.drawable.minipad_selected_right_down,
                R.drawable.minipad_selected_left_down,
                R.drawable.minipad_selected_right_top,
                R.drawable.minipad_selected_left_top };

    private int[] unselectedDrawables = { R.drawable.mini_pad_no_selected,
                    R.drawable.minipad_no_selected_right_down,
                    R.drawable.minipad_no_selected_left_down,
                    R.drawable.minipad_no_selected_right_top,
                    R.drawable.minipad_no_selected_left_top};

    /**
     * Index 0 is a placeholder so cell numbers 1 to 64 index directly; cell n is row (n-1)/8+1,
     * column (n-1)%8+1, so for example 28 is r4_4.
     */
    int cellIds[] = {0,R.id.r1_1,R.id.r1_2,R.id.r1_3,R.id.r1_4,R.id.r1_5,R.id.r1_6,R.id.r1_7,R.id.r1_8,
                    R.id.r2_1,R.id.r2_2,R.id.r2_3,R.id.r2_4,R.id.r2_5,R.id.r2_6,R.id.r2_7,R.id.r2_8,
                    R.id.r3_1,R.id.r3_2,R.id.r3_3,R.id.r3_4,R.id.r3_5,R.id.r3_6,R.id.r3_7,R.id.r3_8,
                    R.id.r4_1,R.id.r4_2,R.id.r4_3,R.id.r4_4,R.id.r4_5,R.id.r4_6,R.id.r4_7,R.id.r4_8,
                    R.id.r5_1,R.id.r5_2,R.id.r5_3,R.id.r5_4,R.id.r5_5,R.id.r5_6,R.id.r5_7,R.id.r5_8,
                    R.id.r6_1,R.id.r6_2,R.id.r6_3,R.id.r6_4,R.id.r6_5,R.id.r6_6,R.id.r6_7,R.id.r6_8,
                    R.id.r7_1,R.id.r7_2,R.id.r7_3,R.id.r7_4,R.id.r7_5,R.id.r7_6,R.id.r7_7,R.id.r7_8,
                    R.id.r8_1,R.id.r8_2,R.id.r8_3,R.id.r8_4,R.id.r8_5,R.id.r8_6,R.id.r8_7,R.id.r8_8};

    /**
     * Shared by all holders: the highest position that has already been animated.
     */
    private int lastAnimatedPosition = -1;

    //Constructor
    public FrameAdapter(Context c,LinkedList<int[]> frames)
    {
        this.inflater = LayoutInflater.from(c);
        this.frames = frames;
    }

    @Override
    public FrameHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = this.inflater.inflate(R.layout.item_lc_frame,parent,false);

        return new FrameHolder(view);
    }

    @Override
    public void onBindViewHolder(FrameHolder holder, int position)
    {
        holder.updateCells(position);
        holder.animateZoomIn(holder.itemView, position);
        // The label is the zero-based list index.
        holder.countText.setText(String.valueOf(position));
    }

    @Override
    public int getItemCount()
    {
        return this.frames.size();
    }

    //ViewHolder for a frame's pad cells
    public class FrameHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        /**
         * Slot 0 stays null; slots 1 to 64 mirror cellIds.
         */
        ImageView cells[] = new ImageView[65];
        TextView countText;

        //Constructor of Inner class
        FrameHolder(View itemView)
        {
            super(itemView);
            for (int i=1;i<cells.length;i++)
            {
                cells[i] = itemView.findViewById(cellIds[i]);
            }
            bindViews(itemView);
        }

        private void updateCells(final int position){
            // Entry i drives cell i+1, so a frame must have at most 64 entries; a value of 0 or
            // anything above 64 dims the cell, and 1 to 64 lights it.
            for (int i=0; i<frames.get(position).length;i++){
                if (frames.get(position)[i] == 0 || frames.get(position)[i] > 64){
                    setCellState((i+1),false);
                }else {
                    setCellState((i+1),true);
                }
            }
        }

        @Override
        public void onClick(View v)
        {
            if(clickListener != null)
            {
                clickListener.onItemClick(v, getAdapterPosition());
            }
        }

        private void bindViews(View itemView){
            countText = itemView.findViewById(R.id.lc_design_frame_count);
        }

        public void setCellState(final int cell, final Boolean on){
            // Posting defers setImageResource to the cell's message queue, so the image changes
            // after this bind returns, in call order.
            Runnable run = new Runnable() {
                @Override
                public void run(){

                    int [] drawables = on ? selectedDrawables : unselectedDrawables;
                    // Cells 28, 29, 36 and 37 are r4_4, r4_5, r5_4 and r5_5, the 2x2 block in the
                    // middle of the grid, and each gets its own shape.
                    switch (cell){
                        case 28:
                            cells[cell].setImageResource(drawables[1]);
                            break;
                        case 29:
                            cells[cell].setImageResource(drawables[2]);
                            break;
                        case 36:
                            cells[cell].setImageResource(drawables[3]);
                            break;
                        case 37:
                            cells[cell].setImageResource(drawables[4]);
                            break;
                        default:
                            cells[cell].setImageResource(drawables[0]);
                    }

                }
            };
            cells[cell].post(run);
        }

        private void animateZoomIn(View view, int position) {
            // Here you apply the animation when the view is bound
            if (position > lastAnimatedPosition) {
                YoYo.with(Techniques.ZoomIn).duration(50).playOn(view);
                lastAnimatedPosition = position;
            }
        }
    }

    public interface OnFrameClickListener
    {
        void onItemClick(View v, int position);
    }
}
