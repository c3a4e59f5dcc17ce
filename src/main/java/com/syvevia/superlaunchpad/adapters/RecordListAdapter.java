/*
 * Lists recorded audio files with each file's name and duration, and lets one row at a time play
 * through a single MediaPlayer. A play tap stores the row in playingPosition and calls
 * playRecording, whose prepared callback starts playback and the holder's progress timer. Timer
 * ticks advance the circular Lottie progress on the UI thread, and completion or a second tap
 * stops both and returns rows to idle. In select mode a row tap reports the file to the listener;
 * otherwise a menu posts delete or share events on the EventBus.
 */
package com.syvevia.superlaunchpad.adapters;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.syvevia.superlaunchpad.analytics.AnalyticsTracker;
import com.syvevia.superlaunchpad.event.recording.FileHolder;
import com.syvevia.superlaunchpad.event.recording.FolderHolder;
import com.syvevia.superlaunchpad.huawei.R;
import com.syvevia.superlaunchpad.kitcreation.KitFiles;
import com.syvevia.superlaunchpad.kitcreation.TimeFormatter;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class RecordListAdapter extends RecyclerView.Adapter<RecordListAdapter.ViewHolder> {
    public OnRecordClickListener listener;
    boolean selectMode;
    private Activity activity;
    private MediaPlayer player;
    /**
     * This is the caller's list itself, not a copy. replaceRecords clears and refills it in place,
     * so passing this same list there would leave it empty.
     */
    private final List<File> records;
    /**
     * Adapter position of the row whose recording is playing, or -1 when none; onBindViewHolder
     * uses it to restore the playing look after rebinds.
     */
    private int playingPosition = -1;
    String playAnimation = "1-play-pause.json";
    String pauseAnimation = "2-pause-play.json";

    /**
     * One timer for the whole adapter, not one per row; startProgressTimer cancels any running one
     * before creating a new one.
     */
    private Timer playbackTimer;

    public interface OnRecordClickListener {
        void onRecordClick(File record);
    }

    public RecordListAdapter(Activity activity, List<File> items, boolean selectMode) {
        records = items;
        this.activity = activity;
        this.selectMode = selectMode;
        player = new MediaPlayer();
    }

    /**
     * Only halts the player; the progress timer, playingPosition and the row visuals are left as
     * they are.
     */
    public void stopPlayback() {
        if (player != null && player.isPlaying()) {
            player.stop();
        }
    }

    @Override
    public RecordListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recordings, parent, false);
        return new RecordListAdapter.ViewHolder(itemView);
    }

    public void replaceRecords(List<File> records) {
        this.records.clear();
        this.records.addAll(records);
        notifyDataSetChanged();
    }

    /**
     * Every bind first resets the row to idle, because a recycled holder may still carry another
     * row's playing state. It then reapplies the playing look only for playingPosition.
     */
    @Override
    public void onBindViewHolder(final RecordListAdapter.ViewHolder holder, int position) {
        holder.tv_RecordName.setText(records.get(position).getName());
        int sampleLength = KitFiles
                .getSampleDurationMs(records.get(position).getAbsolutePath(), activity);
        // The duration in milliseconds is cut to whole seconds before formatting, e.g. 125400 ms
        // becomes 125.
        String length = TimeFormatter.formatMinutesSeconds(sampleLength / 1000);
        holder.tv_recordLength.setText(length);
        holder.lottie_play_pause.setAnimation(playAnimation);
        holder.lottie_play_pause.setProgress(0);
        holder.lottie_progress.setProgress(0);
        holder.elapsedTicks = 0;
        holder.mPlayPreview.setSelected(false);

        if (position == playingPosition) {
            holder.lottie_play_pause.setAnimation(playAnimation);
            holder.lottie_play_pause.setProgress(1);
            holder.mPlayPreview.setSelected(true);
        }
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    public void setListener(OnRecordClickListener listener) {
        this.listener = listener;
    }

    /**
     * Reuses the single player: it is stopped and reset to the idle state so setDataSource accepts
     * a new file, then prepared synchronously on the calling thread.
     */
    private void playRecording(String path, final ViewHolder holder) throws IOException {
        if (player.isPlaying()) {
            player.stop();
        }
        if (player != null) {
            player.reset();
        }
        player.setDataSource(path);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                player.start();
                holder.startProgressTimer();
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Completion clears the playing row, stops the timer through the holder that
                // started it and rebinds all rows to idle.
                playingPosition = -1;
                stopHolderPlayback(holder);
                notifyDataSetChanged();
            }
        });
        // prepare() runs after the listeners are set, so onPrepared starts the playback.
        player.prepare();
    }

    /**
     * The timer it stops is the adapter-wide one, so calling this through any holder cancels
     * whichever row's timer is running. The progress reset, however, applies only to this holder.
     */
    public void stopHolderPlayback(RecordListAdapter.ViewHolder holder) {
        if (player != null) {
            if (player.isPlaying()) player.stop();
            holder.stopProgressTimer();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            PopupMenu.OnMenuItemClickListener {
        TextView tv_RecordName;
        TextView tv_recordLength;
        ImageButton mPlayPreview;
        LottieAnimationView lottie_progress;
        LottieAnimationView lottie_play_pause;
        ImageButton recordMenu;

        /**
         * Counts timer ticks, each one 1% of the clip, so 0 to 100 maps to progress 0 to 1 through
         * setProgress.
         */
        int elapsedTicks = 0;

        View itemView;

        ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
            lottie_play_pause.loop(false);
            lottie_progress.setAnimation("3-circle.json");
            setProgress(0);

            mPlayPreview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button's selected state is flipped first and then read: selected means
                    // start playing, unselected means stop.
                    mPlayPreview.setSelected(!mPlayPreview.isSelected());
                    if (mPlayPreview.isSelected()) {
                        AnalyticsTracker.getInstance().logEvent("rec_audio_played");
                        int pos = getAdapterPosition();
                        // A holder that is no longer bound reports -1; the toggle is undone so the
                        // button does not stay selected without playback.
                        if (pos < 0) {
                            mPlayPreview.setSelected(!mPlayPreview.isSelected());
                            return;
                        }
                        showAnimation(playAnimation, true);
                        // When switching rows, the previously playing row is rebound so it drops
                        // back to idle before playingPosition moves.
                        if (playingPosition != pos) {
                            RecordListAdapter.this.notifyItemChanged(playingPosition);
                            playingPosition = pos;
                        }
                        try {
                            playRecording(records.get(pos).getAbsolutePath(), ViewHolder.this);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Stop path: shows the pause animation, clears playingPosition and stops
                        // the player and timer. stopHolderPlayback resets progress to 0 when a
                        // timer was running.
                        setProgress(100);
                        showAnimation(pauseAnimation, true);
                        playingPosition = -1;
                        stopHolderPlayback(ViewHolder.this);
                        elapsedTicks = 0;
                    }
                }
            });


            // In select mode the whole row reports its file to listener, which must be set by
            // then, and the menu button is hidden. Otherwise only the menu button reacts.
            if (selectMode) {
                this.itemView.setOnClickListener(this);
                recordMenu.setVisibility(View.GONE);
            } else {
                recordMenu.setOnClickListener(this);
            }

        }

        private void startProgressTimer() {
            int sampleLength = player.getDuration();
            // One tick every 1% of the duration, e.g. an 8000 ms clip gives 80 ms and reaches 100
            // ticks at its end. Clips under 100 ms or a duration of -1 give 0, and then no task is
            // scheduled, since a zero period is rejected.
            int period = sampleLength/100;

            stopProgressTimer();
            playbackTimer = new Timer();
            if(period > 0) {
                playbackTimer.scheduleAtFixedRate(new TimerTask(){
                    public void run() {
                        advanceProgress();
                    }
                }, 0, period);
            }
        }

        /**
         * Does nothing when no timer exists, so the progress reset happens only when a timer was
         * running.
         */
        private void stopProgressTimer() {
            if(playbackTimer != null){
                elapsedTicks = 0;
                setProgress(0);
                playbackTimer.cancel();
                playbackTimer.purge();
                playbackTimer = null;
            }
        }

        /**
         * Runs on the Timer thread. The count is bumped there, and only the view update is posted
         * to the UI thread, because views must be touched on the main thread.
         */
        private void advanceProgress() {
            elapsedTicks++;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setProgress(elapsedTicks);
                }
            });
        }

        @Override
        public void onClick(View v) {
            int pos = getAdapterPosition();
            if (pos < 0) return;
            if (selectMode) {
                listener.onRecordClick(records.get(pos));
            } else {
                showRecordMenu(v);
            }
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // The adapter neither deletes nor shares the file itself; it posts a FileHolder or
            // FolderHolder on the EventBus for subscribers to act on.
            switch (item.getItemId()) {
                case R.id.recorditem_delete: {
                    AnalyticsTracker.getInstance().logEvent("rec_audio_removed");
                    EventBus.getDefault().post(new FileHolder(records.get(getAdapterPosition())));
                    return true;
                }
                case R.id.recorditem_share: {
                    AnalyticsTracker.getInstance().logEvent("rec_audio_shared");
                    EventBus.getDefault().post(new FolderHolder(records.get(getAdapterPosition())));
                    return true;
                }
            }
            return false;
        }

        public void showAnimation(String animationName, boolean play) {
            lottie_play_pause.setAnimation(animationName);
            if (play) {
                lottie_play_pause.playAnimation();
            }
        }
        /**
         * Converts a 0 to 100 percentage to Lottie's 0 to 1 progress, e.g. 25 becomes 0.25.
         */
        public void setProgress(int percent) {
            lottie_progress.setProgress(percent / 100f);
        }

        private void showRecordMenu(View v) {
            // The popup is anchored to the clicked menu button, and this holder receives the item
            // clicks.
            PopupMenu popup = new PopupMenu(activity, v);
            popup.setOnMenuItemClickListener(this);
            popup.getMenuInflater().inflate(R.menu.menu_recorditem, popup.getMenu());
            popup.show();
        }

    }
}
