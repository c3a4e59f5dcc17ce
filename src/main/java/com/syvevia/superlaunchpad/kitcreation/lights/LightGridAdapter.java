/*
 * Lists saved light layouts as small 8x8 pad previews in a RecyclerView. Each bind posts a load to
 * the adapter's Handler, which reads the row's JSON file, parses it and paints the holder's pad
 * cards and four overlay views. A row click maps its position to a file index and hands it to the
 * registered OnLightClickListener. A delete click stores the row's file in the host fragment's
 * fileToDelete field and posts a LIGHT_DELETING dialog event on EventBus, so the actual removal
 * happens elsewhere. The file list is shared by reference with the caller, and selectedPosition is
 * read on every bind.
 */
package com.syvevia.superlaunchpad.kitcreation.lights;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.syvevia.superlaunchpad.event.DialogHolder;
import com.syvevia.superlaunchpad.huawei.R;
import com.syvevia.superlaunchpad.kitcreation.padediting.AddLightsFragment;
import com.syvevia.superlaunchpad.launchpad.dialog.DialogType;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter for a grid of saved light layouts. Each item draws one 8x8 pad grid read from a JSON
 * file. In normal mode an extra empty slot sits at position 0, so file k shows at position k+1. In
 * the user and premium rows positions map to files directly.
 */
public class LightGridAdapter extends RecyclerView.Adapter<LightGridAdapter.LightViewHolder> {
    private LayoutInflater inflater;
    private OnLightClickListener listener;

    /**
     * Read on each bind to pick the highlight image. The adapter never writes it, so whoever
     * changes it must also rebind the rows, for example with refresh().
     */
    public int selectedPosition;
    /**
     * The constructor replaces this with the caller's own list reference, so removals the caller
     * makes show up here after a notify call.
     */
    private ArrayList<File> files = new ArrayList<>();
    private boolean isUserAnimation, isPremiumAnimation;
    private AddLightsFragment host;
    /**
     * Resolved once in the constructor, so each pad bind only assigns an int and needs no Context
     * lookup.
     */
    private int colorFull, color75, color50, color25, colorTransparent;
    /**
     * Bound to the looper of the thread that builds the adapter. Loads posted to it run after
     * onBindViewHolder has returned.
     */
    private Handler handler;

    public LightGridAdapter(AddLightsFragment host, ArrayList<File> files, boolean isUserAnimation, boolean isPremiumAnimation) {
        inflater = LayoutInflater.from(host.getActivity());
        this.files = files;
        this.isUserAnimation = isUserAnimation;
        this.isPremiumAnimation = isPremiumAnimation;
        this.host = host;
        colorFull = ContextCompat.getColor(host.getActivity(), R.color.m100);
        color75 = ContextCompat.getColor(host.getActivity(), R.color.m75);
        color50 = ContextCompat.getColor(host.getActivity(), R.color.m50);
        color25 = ContextCompat.getColor(host.getActivity(), R.color.m25);
        colorTransparent = ContextCompat.getColor(host.getActivity(), R.color.transparent);
        handler = new Handler();
        // Together with getItemId this makes each id equal to its position, so an id moves
        // whenever an earlier item is removed.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int i) {
        // Each position is its own view type, so a holder made for position i is only reused for
        // position i.
        return i;
    }

    @Override
    public LightViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View lightLayout = inflater.inflate(R.layout.item_add_lights3, parent, false);
        return new LightViewHolder(lightLayout);
    }

    @Override
    public void onBindViewHolder(final LightViewHolder holder, final int position) {
        // In user and premium rows position equals the file index. The posted Runnable reads files
        // at run time, not at bind time.
        if (isPremiumAnimation || isUserAnimation) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    loadLight(files.get(position).getAbsolutePath(), holder);
                }
            });
        } else {
            // Normal mode: position 0 is the empty slot and is only cleared, and position p loads
            // file p-1.
            if (position != 0) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadLight(files.get(position - 1).getAbsolutePath(), holder);
                    }
                });
            } else {
                resetLights(holder);
            }
        }

        if (selectedPosition == position) {
            holder.selectedIndicator.setImageResource(R.drawable.addlight_selected_00000);
        } else {
            holder.selectedIndicator.setImageResource(android.R.color.transparent);
        }

        // This only turns the button on. Nothing here hides it again.
        if (isUserAnimation || isPremiumAnimation) {
            holder.deleteButton.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Normal mode example: position 3 reports index 2, and the empty slot at position
                // 0 reports -1.
                int index = (isUserAnimation || isPremiumAnimation) ? position : position - 1;
                if (listener != null)
                    listener.onLightClick(v, index, holder.selectedIndicator, isUserAnimation, isPremiumAnimation);
            }
        });

        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses position directly as the file index, matching the user and premium rows
                // where the button is made visible.
                host.fileToDelete = files.get(position);
                EventBus.getDefault().post(new DialogHolder(DialogType.LIGHT_DELETING));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Normal mode counts one extra row for the empty slot at position 0.
        if (isUserAnimation || isPremiumAnimation) {
            return files.size();
        } else {
            return files.size() + 1;
        }
    }

    public void setListener(OnLightClickListener listener) {
        this.listener = listener;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * The caller has already taken the file out of the shared list. Ids and view types equal
     * positions, so every row after it changes too and the whole list is rebound.
     */
    public void removeItem(int position) {
        notifyDataSetChanged();
    }

    public interface OnLightClickListener {
        void onLightClick(View view, int position, ImageView overlay, boolean isUserAnimation, boolean isPremiumAnimation);
    }


    //Generate light layout from json
    public void loadLight(String filePath, LightViewHolder holder) {
        // If the file cannot be read or the JSON does not parse, the error is logged and the
        // holder keeps whatever it showed before.
        String text = readFile(filePath);
        if (text == null)
            return;
        JSONObject object = null;
        try {
            object = new JSONObject(text);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A parse failure leaves object null, so nothing is painted.
        if (object != null)
            applyPadColors(object, holder);
    }

    /**
     * Sizes the buffer from available(), which for a file stream is the remaining byte count, then
     * decodes the bytes as UTF-8. Returns null on any IOException.
     */
    public String readFile(String path) {
        try {
            InputStream is = new FileInputStream(path);
            int size = is.available();

            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();

            return new String(buffer, "UTF-8");

        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Returns without touching the holder when the "LED" key is missing or null. Otherwise it
     * reads the "IMG" object and its keys "pad1" to "pad64". If "IMG" is absent, the outer catch
     * logs the error and leaves the holder as it was.
     */
    public void applyPadColors(JSONObject jsonObject, LightViewHolder holder) {
        if (jsonObject.isNull("LED"))
            return;

        try {
            JSONObject imageObject = jsonObject.getJSONObject("IMG");

            // Runs from 1 to 64, matching the pads array, whose slot 0 stays empty.
            for (int i = 1; i < 65; i++) {

                try {
                    int color;
                    float alpha = 0;

                    // The value is cast to byte before matching. Only 0, 25, 50, 75 and 100 are
                    // listed, and anything else draws full colour. For example, 356 casts to 100,
                    // and 30 falls to the default.
                    switch ((byte) imageObject.getInt("pad" + i)) {
                        case 0:
                            color = colorTransparent;
                            alpha = 0;
                            break;
                        case 25:
                            color = color25;
                            alpha = 0.25f;
                            break;
                        case 50:
                            color = color50;
                            alpha = 0.5f;
                            break;
                        case 75:
                            color = color75;
                            alpha = 0.75f;
                            break;
                        case 100:
                            color = colorFull;
                            alpha = 1f;
                            break;
                        default:
                            color = colorFull;
                            alpha = 1f;
                            break;
                    }

                    // Pads 28, 29, 36 and 37 set only an overlay alpha, so their own cards keep
                    // whatever colour they had before. Every other pad gets a card colour, and its
                    // alpha is unused.
                    switch (i) {
                        case 28:
                            holder.ledOverlays[0].setAlpha(alpha);
                            break;
                        case 29:
                            holder.ledOverlays[1].setAlpha(alpha);
                            break;
                        case 36:
                            holder.ledOverlays[2].setAlpha(alpha);
                            break;
                        case 37:
                            holder.ledOverlays[3].setAlpha(alpha);
                            break;
                        default:
                            holder.pads[i].setCardBackgroundColor(color);
                            break;
                    }

                } catch (JSONException e) {

                    // A missing or non-integer "padN" key clears only that pad, and the loop goes
                    // on with the next one.
                    switch (i) {
                        case 28:
                            holder.ledOverlays[0].setAlpha(0f);
                            break;
                        case 29:
                            holder.ledOverlays[1].setAlpha(0f);
                            break;
                        case 36:
                            holder.ledOverlays[2].setAlpha(0f);
                            break;
                        case 37:
                            holder.ledOverlays[3].setAlpha(0f);
                            // falls through to clear the pad card as well
                        default:
                            holder.pads[i].setCardBackgroundColor(colorTransparent);
                            break;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the same pads the same way as a missing key does, except that pad 37's card is left
     * untouched here.
     */
    private void resetLights(LightViewHolder holder) {
        for (int i = 1; i < 65; i++) {
            switch (i) {
                case 28:
                    holder.ledOverlays[0].setAlpha(0f);
                    break;
                case 29:
                    holder.ledOverlays[1].setAlpha(0f);
                    break;
                case 36:
                    holder.ledOverlays[2].setAlpha(0f);
                    break;
                case 37:
                    holder.ledOverlays[3].setAlpha(0f);
                    break;
                default:
                    holder.pads[i].setCardBackgroundColor(colorTransparent);
                    break;
            }
        }
    }


    /**
     * Looks up all 64 pad cards, four overlays and two buttons once per holder. Each holder is
     * tied to one position, so these lookups run once per row.
     */
    public class LightViewHolder extends RecyclerView.ViewHolder {

        /**
         * Has 65 slots so that an index equals the pad number. Slot 0 stays null.
         */
        private CardView pads[] = new CardView[65];
        private ImageView selectedIndicator, deleteButton;
        private RelativeLayout ledOverlays[] = new RelativeLayout[4];

        LightViewHolder(View itemView) {
            super(itemView);
            // The leading 0 keeps this table aligned with the pad numbers. Counting entries in
            // order, index 28 is r4_4, 29 is r4_5, 36 is r5_4 and 37 is r5_5, which are the same
            // pads that use the overlays.
            int[] pads = new int[]{0,
                    R.id.r1_1, R.id.r1_2, R.id.r1_3, R.id.r1_4, R.id.r1_5, R.id.r1_6, R.id.r1_7, R.id.r1_8,
                    R.id.r2_1, R.id.r2_2, R.id.r2_3, R.id.r2_4, R.id.r2_5, R.id.r2_6, R.id.r2_7, R.id.r2_8,
                    R.id.r3_1, R.id.r3_2, R.id.r3_3, R.id.r3_4, R.id.r3_5, R.id.r3_6, R.id.r3_7, R.id.r3_8,
                    R.id.r4_1, R.id.r4_2, R.id.r4_3, R.id.r4_4, R.id.r4_5, R.id.r4_6, R.id.r4_7, R.id.r4_8,
                    R.id.r5_1, R.id.r5_2, R.id.r5_3, R.id.r5_4, R.id.r5_5, R.id.r5_6, R.id.r5_7, R.id.r5_8,
                    R.id.r6_1, R.id.r6_2, R.id.r6_3, R.id.r6_4, R.id.r6_5, R.id.r6_6, R.id.r6_7, R.id.r6_8,
                    R.id.r7_1, R.id.r7_2, R.id.r7_3, R.id.r7_4, R.id.r7_5, R.id.r7_6, R.id.r7_7, R.id.r7_8,
                    R.id.r8_1, R.id.r8_2, R.id.r8_3, R.id.r8_4, R.id.r8_5, R.id.r8_6, R.id.r8_7, R.id.r8_8};
            int[] ledPads = new int[]{R.id.rv28, R.id.rv29, R.id.rv36, R.id.rv37};
            // Starts at 1 so the null placeholder in slot 0 is never looked up.
            for (int i = 1; i < this.pads.length; i++)
                this.pads[i] = itemView.findViewById(pads[i]);

            ledOverlays[0] = itemView.findViewById(ledPads[0]);
            ledOverlays[1] = itemView.findViewById(ledPads[1]);
            ledOverlays[2] = itemView.findViewById(ledPads[2]);
            ledOverlays[3] = itemView.findViewById(ledPads[3]);
            deleteButton = itemView.findViewById(R.id.iv_deleteLight);
            selectedIndicator = itemView.findViewById(R.id.iv_addlight_selected);
        }
    }
}
