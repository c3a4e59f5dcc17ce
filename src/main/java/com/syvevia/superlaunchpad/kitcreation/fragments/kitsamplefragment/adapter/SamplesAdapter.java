/*
 * Lists sample files as expandable rows, each showing the file name and its duration, with a
 * preview player and four colour buttons. One MediaPlayer is shared by every row. selectedPosition
 * records the single expanded row, or -1 when none is, and bind restores that state whenever a
 * holder is reused. Tapping a row's header starts a preview of that file and moves the expansion
 * to that row; a second tap stops a playing preview and collapses the row. Colour taps go to the
 * listener with the row position and a colour number from 1 to 4.
 */
package com.syvevia.superlaunchpad.kitcreation.fragments.kitsamplefragment.adapter;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvevia.superlaunchpad.huawei.R;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.TimeZone;

import net.cachapa.expandablelayout.ExpandableLayout;

public class SamplesAdapter extends RecyclerView.Adapter<SamplesAdapter.SampleViewHolder> {

    /**
     * Public so the owning fragment can stop it. It is created once in the constructor and reused
     * for every preview through reset.
     */
    public MediaPlayer player;
    private Context context;
    private int selectedPosition = -1;
    private LayoutInflater inflater;
    private ArrayList<File> files = new ArrayList<>();
    private OnSampleActionListener listener;
    private RecyclerView recyclerView;


    public SamplesAdapter(Context context, ArrayList<File> list, RecyclerView recyclerView) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // The list is kept by reference, not copied, so the row count and contents follow the
        // caller's list.
        files = list;
        this.recyclerView = recyclerView;
        player = new MediaPlayer();

    }

    @Override
    public void onBindViewHolder(SampleViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public SampleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_import_pack_sound_layout, parent, false);

        return new SampleViewHolder(view);
    }

    public void setListener(OnSampleActionListener listener) {
        this.listener = listener;
    }

    public interface OnSampleActionListener {
        public void onSampleAction(View v, int position, int color);
    }

    /**
     * One holder handles every click in its row: the header area, the play button and the four
     * colour buttons share onClick, which tells them apart by view id. position caches the index
     * last passed to bind.
     */
    public class SampleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, ExpandableLayout.OnExpansionUpdateListener {

        View rootView;

        TextView nameText;
        TextView durationText;
        ImageButton playButton;
        ImageButton pinkButton;
        ImageButton orangeButton;
        ImageButton greenButton;
        ImageButton blueButton;

        // this is the id of each button from 1 to 4
        // whenever a color is selected we will send the positon with this id to the fragment
        // and within the fragment we will put color within that position of the fragment
        private int colorIndex;

        private ExpandableLayout expandableLayout;
        private int position;
        private RelativeLayout touchArea;

        SampleViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            nameText = rootView.findViewById(R.id.importPack_samplename);
            durationText = rootView.findViewById(R.id.importPack_songname);
            touchArea = rootView.findViewById(R.id.touchCollapeExpand);
            expandableLayout = rootView.findViewById(R.id.expandable_layout);
            pinkButton = rootView.findViewById(R.id.Pink);
            greenButton = rootView.findViewById(R.id.Green);
            blueButton = rootView.findViewById(R.id.Blue);
            orangeButton = rootView.findViewById(R.id.Orange);
            playButton = rootView.findViewById(R.id.play_sample);

            expandableLayout.setOnExpansionUpdateListener(this);

            expandableLayout.setInterpolator(new OvershootInterpolator());

            touchArea.setOnClickListener(this);
            playButton.setOnClickListener(this);
            greenButton.setOnClickListener(this);
            blueButton.setOnClickListener(this);
            pinkButton.setOnClickListener(this);
            orangeButton.setOnClickListener(this);
        }

        /**
         * Picks the pattern from the length in milliseconds. 2340 formats as 02.340 with ss.SS,
         * while 75500 reaches the 60000 threshold and formats as 01:15.500 with mm:ss.SS.
         */
        private String formatDuration(long duration) {
            DateFormat sdf = new SimpleDateFormat("ss.SS", Locale.ENGLISH);
            if (duration >= 60000) {
                sdf = new SimpleDateFormat("mm:ss.SS", Locale.ENGLISH);
            }
            // a duration, not a local time: no time zone offset
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            return sdf.format(duration);
        }

        public void bind(int position) {
            this.position = position;

            // Cleared first because holders are recycled and could still show the selection of the
            // row they held before.
            touchArea.setSelected(false);

            if (selectedPosition == this.position) {
                touchArea.setSelected(true);
                expandableLayout.expand();
            } else {
                // collapse(false) closes the row without animating, so a reused holder does not
                // play a collapse for a row that was never open.
                expandableLayout.collapse(false);
            }

            // The text after the last slash, e.g. /sounds/Kit/Pad3.wav shows Pad3.wav.
            final String fileName = files.get(position).getAbsolutePath().substring(files.get(position).getAbsolutePath().lastIndexOf("/") + 1);

            nameText.setText(fileName);

            String duration = formatDuration(getDuration(files.get(this.position).getAbsolutePath()));
            durationText.setText(duration);
        }


        @Override
        public void onClick(View v) {

            if (v.getId() == touchArea.getId()) {


                // On a second tap of the expanded row, a playing preview is stopped through
                // togglePlayback and nothing new starts. Tapping any other row resets the shared
                // player and starts that row's file.
                if (selectedPosition == position) {
                    if (player.isPlaying()) {
                        togglePlayback(files.get(getAdapterPosition()).getAbsolutePath(), playButton);
                    }
                } else {
                    startPlayback(files.get(getAdapterPosition()).getAbsolutePath(), playButton);
                }

                // Finds the previously expanded row if it is on screen. When selectedPosition is
                // -1 or that row has scrolled off, this is null and nothing collapses here; bind
                // collapses the row when it is shown again.
                SampleViewHolder viewHolder = (SampleViewHolder) recyclerView.findViewHolderForAdapterPosition(selectedPosition);

                if (viewHolder != null) {
                    viewHolder.touchArea.setSelected(false);
                    viewHolder.expandableLayout.collapse();
                }
                // Example: with row 2 open, tapping row 5 collapses row 2, expands row 5 and sets
                // selectedPosition to 5. Tapping row 5 again finds row 5 itself above, so it
                // collapses and selectedPosition returns to -1.
                if (position == selectedPosition) {
                    selectedPosition = -1;
                } else {
                    touchArea.setSelected(true);
                    expandableLayout.expand();
                    selectedPosition = position;
                }
            }


            // Each colour button reports its number, then shows itself at full alpha and dims the
            // other three to 0.3. setButtonAlphas takes pink, orange, green and blue in that
            // order.
            if (v.getId() == pinkButton.getId()) {
                this.colorIndex = 1;         // for pink color, passing index as 1 to the fragment
                if (listener != null)
                    listener.onSampleAction(v, getAdapterPosition(), colorIndex);

                setButtonAlphas(1, 0.3f, 0.3f, 0.3f);

            }
            if (v.getId() == greenButton.getId()) {
                this.colorIndex = 3;  // for green color, passing index as 3 to the fragment
                if (listener != null)
                    listener.onSampleAction(v, getAdapterPosition(), colorIndex);

                setButtonAlphas(0.3f, 0.3f, 1, 0.3f);

            }

            if (v.getId() == blueButton.getId()) {
                this.colorIndex = 4;  // for blue color, passing index as 4 to the fragment
                if (listener != null)
                    listener.onSampleAction(v, getAdapterPosition(), colorIndex);

                setButtonAlphas(0.3f, 0.3f, 0.3f, 1);

            }

            if (v.getId() == orangeButton.getId()) {
                this.colorIndex = 2; // for orange color, passing index as 2 to the fragment
                if (listener != null)
                    listener.onSampleAction(v, getAdapterPosition(), colorIndex);

                setButtonAlphas(0.3f, 1, 0.3f, 0.3f);
            }

            if (v.getId() == playButton.getId()) {
                // Play acts on the shared player whichever row started it: if any preview is
                // playing it stops, otherwise this row's file is loaded and played.
                togglePlayback(files.get(getAdapterPosition()).getAbsolutePath(), playButton);
            }
        }


        //method to get the duration
        public int getDuration(String file) {
            Uri uri = Uri.parse(file);
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(context, uri);

            String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            try {
                // release sits in a try because it can declare IOException. A failure there is
                // ignored, and the value already read is still used.
                retriever.release();
            } catch (IOException ignored) {
            }
            // a file without a duration tag shows 0 instead of failing the row
            if (time == null) return 0;

            return Integer.parseInt(time);
        }


        public void setButtonAlphas(float pinkAlpha, float orangeAlpha, float greenAlpha, float blueAlpha) {
            pinkButton.setAlpha(pinkAlpha);
            orangeButton.setAlpha(orangeAlpha);
            greenButton.setAlpha(greenAlpha);
            blueButton.setAlpha(blueAlpha);
        }

        @Override
        public void onExpansionUpdate(float expansionFraction, int state) {
            // Called repeatedly while a row animates, so each update scrolls to keep the expanding
            // row in view. The range check skips the scroll when getAdapterPosition returns
            // NO_POSITION (-1) or an index past the list.
            int position = getAdapterPosition();
            if (position >= 0 && position <= files.size() - 1)
                recyclerView.smoothScrollToPosition(position);
        }
    }

    private void togglePlayback(final String path, final ImageButton button) {


        // A playing preview is stopped and its button shows the play icon again. Otherwise the
        // player is reset to the idle state that setDataSource requires, then loaded with path and
        // prepared synchronously.
        if (player.isPlaying()) {
            player.stop();
            button.setImageResource(R.drawable.ic_makekit_playlist);
        } else {

            if (player != null) {
                player.reset();
            }

            try {
                // If track is not playing then start playing it
                player.setDataSource(path);
                player.prepare();

            } catch (IOException e) {
                e.printStackTrace();
            }

            // Playback itself starts in this listener, which also switches the button to the pause
            // icon.
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                public void onPrepared(MediaPlayer mp) {

                    player.start();
                    button.setImageResource(R.drawable.ic_makekit_pauselist);

                }
            });

            // When a preview ends, the player is stopped so isPlaying is false and the next toggle
            // reloads the file from reset. The button goes back to the play icon.
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    mediaPlayer.stop();
                    button.setImageResource(R.drawable.ic_makekit_playlist);
                }
            });
        }
    }


    private void startPlayback(final String path, final ImageButton button) {

        if (player != null) {
            // Unlike togglePlayback, this always resets, so a preview from another row is cut off
            // and replaced by path.
            player.reset();

            try {
                // If track is not playing then start playing it
                player.setDataSource(path);
                player.prepare();

            } catch (IOException e) {
                // If the file cannot be loaded, the error is only printed and the listeners below
                // are still installed.
                e.printStackTrace();
            }

            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                public void onPrepared(MediaPlayer mp) {

                    player.start();
                    button.setImageResource(R.drawable.ic_makekit_pauselist);

                }
            });

            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    mediaPlayer.stop();
                    button.setImageResource(R.drawable.ic_makekit_playlist);
                }
            });
        }
    }
}
