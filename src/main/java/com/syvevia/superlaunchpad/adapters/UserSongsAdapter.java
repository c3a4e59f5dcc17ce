/*
 * Lists the user's audio tracks with cover art, title and artist, and previews one at a time
 * through a MediaPlayer supplied by the caller. Playback is driven by binding: a play tap stores
 * the row in selectedPosition and rebinds everything, and onBindViewHolder for that row starts
 * playSong when the player is idle. A second tap, completion or replaceSongs clears the selection,
 * while a tap on the row itself posts the track on the EventBus.
 */
package com.syvevia.superlaunchpad.adapters;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.syvevia.superlaunchpad.event.UserMusicHolder;
import com.syvevia.superlaunchpad.huawei.R;
import com.syvevia.superlaunchpad.kitcreation.fragments.loadusermusic.UserAudioTrack;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class UserSongsAdapter extends RecyclerView.Adapter<UserSongsAdapter.ViewHolder> {
    private Context context;
    /**
     * Supplied by and shared with the caller; playSong resets it and replaces its listeners for
     * each song.
     */
    private MediaPlayer player;
    /**
     * The adapter's own list: the constructor copies the given tracks into it, so later changes to
     * the caller's list are not seen.
     */
    List<UserAudioTrack> songs = new ArrayList<>();
    /**
     * Position whose song should play, or -1 for none. replaceSongs, a second tap and playback
     * completion reset it to -1.
     */
    public int selectedPosition = -1;
    private Transformation transformation;

    public UserSongsAdapter(Context context, MediaPlayer player, List<UserAudioTrack> songs) {
        this.songs.addAll(songs);
        this.context = context;

        this.player = player;
        // Built once and shared by every cover: a white border, and the shape is not oval.
        RoundedTransformationBuilder transformationBuilder = new RoundedTransformationBuilder();
        transformationBuilder.borderColor(Color.WHITE);
        transformationBuilder.borderWidthDp(3.0F);
        transformationBuilder.cornerRadiusDp(10.0F);
        transformationBuilder.oval(false);
        this.transformation = transformationBuilder.build();
    }


    public void stopPlayback(){
        if(player != null && player.isPlaying()){
            player.stop();
        }
    }

    public void replaceSongs(List<UserAudioTrack> newSongs) {
        this.songs.clear();
        this.songs.addAll(newSongs);
        notifyDataSetChanged();
        // Set after notifyDataSetChanged, which still works because rows rebind on a later layout
        // pass, not during that call.
        selectedPosition = -1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_usermusic, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        String audioUri = songs.get(position).getAudioUri();
        String imagePath = songs.get(position).getImagePath();
        String artist = songs.get(position).getArtist();
        String title = songs.get(position).getTitle();
        // The selected row shows the pause icon, and it starts its song only if the player is
        // idle, so a rebind during playback does not restart it.
        if(position == selectedPosition) {
            holder.play.setImageResource(R.drawable.ic_makekit_pauselist);
            holder.play.setSelected(true);
            try {
                if (!player.isPlaying()) {
                    playSong(audioUri);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            holder.play.setSelected(false);
            holder.play.setImageResource(R.drawable.ic_makekit_playlist);
        }

        // Picasso shows the default cover while loading and when the path fails, and applies the
        // shared rounded-border transformation.
        Picasso.with(context)
                .load(imagePath)
                .error(R.drawable.img_cover_music)
                .placeholder(R.drawable.img_cover_music)
                .transform(transformation)
                .into(holder.img);

        holder.title.setText(title);
        holder.artist.setText(artist);

        // A new listener is set on every bind and uses the position captured at bind time.
        holder.play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.play.setSelected(!holder.play.isSelected());
                if(holder.play.isSelected()){
                    // Example: with row 0 playing, a tap on row 2 sets selectedPosition to 2,
                    // stops the player and rebinds. Row 0 returns to the play icon, and row 2's
                    // bind finds the player idle and calls playSong.
                    selectedPosition = position;
                    if (player.isPlaying()) {
                        stopPlayback();
                    }
                    notifyDataSetChanged();
                } else {
                    // The stop path changes only this row's icon, directly and without a rebind.
                    selectedPosition = -1;
                    holder.play.setImageResource(R.drawable.ic_makekit_playlist);
                    stopPlayback();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    /**
     * A tap anywhere on the row except the play button posts a UserMusicHolder with that track; -1
     * means the holder is no longer bound.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView title;
        TextView artist;
        ImageView img;
        ImageButton play;

        View itemView;

        ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
            this.itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int pos = getAdapterPosition();
            if (pos < 0) return;
            EventBus.getDefault().post(new UserMusicHolder(songs.get(pos)));

        }
    }

    /**
     * prepare() is synchronous, so the song is loaded on the calling thread, here during
     * onBindViewHolder. reset first returns the player to idle so setDataSource accepts the new
     * path.
     */
    private void playSong(String path) throws IOException {
        if (player.isPlaying()) {
            player.stop();
        }
        if(player!=null){
            player.reset();
        }

        player.setDataSource(path);
        player.setOnPreparedListener(new MediaPlayer.
                OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                player.start();
            }
        });
        player.setOnCompletionListener(
                new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // On completion the selection is cleared and every row rebinds to the play
                        // icon.
                        mp.stop();
                        selectedPosition = -1;
                        notifyDataSetChanged();
                    }
                }
        );
        // prepare() runs after the listeners are set, so onPrepared starts the song.
        player.prepare();
    }
}
