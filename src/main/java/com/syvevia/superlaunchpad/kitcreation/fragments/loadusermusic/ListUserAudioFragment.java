/*
 * Lists the device's audio tracks from MediaStore in a RecyclerView, narrows them by a title
 * prefix typed in the search field, and forwards a chosen track's path over EventBus. onCreateView
 * binds the views, queries the tracks once, and hands the list and the fragment's single
 * MediaPlayer to the adapter; filtering later only swaps the adapter's contents. The fragment is
 * registered on EventBus only between onStart and onStop, so UserMusicHolder events reach it only
 * while it is started.
 */
package com.syvevia.superlaunchpad.kitcreation.fragments.loadusermusic;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.syvevia.superlaunchpad.adapters.UserSongsAdapter;
import com.syvevia.superlaunchpad.analytics.AnalyticsTracker;
import com.syvevia.superlaunchpad.event.EmptyFilter;
import com.syvevia.superlaunchpad.event.LabelHolder;
import com.syvevia.superlaunchpad.event.StringHolder;
import com.syvevia.superlaunchpad.event.UserMusicHolder;
import com.syvevia.superlaunchpad.files.FileOps;
import com.syvevia.superlaunchpad.huawei.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ListUserAudioFragment extends Fragment implements TextWatcher {

    /**
     * Set by ButterKnife.bind in onCreateView; unbind in onDestroyView nulls the bound view fields
     * below.
     */
    Unbinder unbinder;

    EditText editTextSearch;

    RecyclerView recyclerViewAudioList;

    /**
     * The full, unfiltered track list in case-insensitive title order; filtering reads it and
     * never changes it.
     */
    List<UserAudioTrack> songs;

    UserSongsAdapter adapter;

    /**
     * One player shared with the adapter for previews; it is created with the fragment and
     * released in onDestroy, so the same player survives a view being destroyed and recreated.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_list_user_audio, container, false);

        // Must run before editTextSearch or recyclerViewAudioList is touched, since both stay null
        // until bound.
        unbinder = ButterKnife.bind(this, view);
        // Posts a LabelHolder carrying "SONGSELECTION" to any EventBus subscribers.
        EventBus.getDefault().post(new LabelHolder("SONGSELECTION"));

        // The MediaStore query runs here, on the calling thread, each time the view is created.
        songs = loadAudioFiles(getContext());
        recyclerViewAudioList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        adapter = new UserSongsAdapter(getActivity(), mediaPlayer, songs);
        recyclerViewAudioList.setAdapter(adapter);

        // The fragment is its own TextWatcher; only onTextChanged does any work.
        editTextSearch.addTextChangedListener(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Clears the bound views and the back button's listener; a second unbind would throw.
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * Turns each MediaStore audio row into a UserAudioTrack; the getString indexes follow the
     * projection order (0 path, 1 title, 2 album id, 3 artist). A null cursor or no rows gives an
     * empty list.
     */
    public List<UserAudioTrack> loadAudioFiles(final Context context) {
        final List<UserAudioTrack> tempAudioList = new ArrayList<>();
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Audio.AudioColumns.DATA, MediaStore.Audio.AudioColumns.TITLE, MediaStore.Audio.AudioColumns.ALBUM_ID, MediaStore.Audio.ArtistColumns.ARTIST };
        // Sorting on LOWER(title) makes the order case-insensitive: "apple", "Banana", "cherry"
        // rather than "Banana" first.
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null  , "LOWER(" + MediaStore.Audio.AudioColumns.TITLE + ") ASC");
        if(cursor != null) {
            while (cursor.moveToNext()) {
                UserAudioTrack userAudioTrack= new UserAudioTrack();
                String path = cursor.getString(0);
                String name = cursor.getString(1);
                String albumId = cursor.getString(2);
                String artist = cursor.getString(3);

                userAudioTrack.setTitle(name);
                userAudioTrack.setAlbumId(albumId);
                // setArtist ignores null, so a track with no artist keeps the default "Unknown".
                userAudioTrack.setArtist(artist);
                userAudioTrack.setPath(path);
                tempAudioList.add(userAudioTrack);
            }
            cursor.close();
        }
        return tempAudioList;
    }

    @Override
    public void onDestroy() {
        // After release the player can no longer be used, so the adapter must not play through it
        // after this point.
        mediaPlayer.release();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Guards the case where no adapter was created.
        if (adapter != null) {
            adapter.stopPlayback();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called from the back button wired in the view binding.
     */
    public void onBack() {
        EventBus.getDefault().post(new EmptyFilter());
    }

    /**
     * Delivered by EventBus on the posting thread while registered. The extension is everything
     * after the last dot: "/sdcard/song.mp3" gives "mp3", while a path with no dot yields the
     * whole path, which passes the ogg check.
     */
    @Subscribe
    public void onMessageEvent(UserMusicHolder userMusicHolder) {

        // Extension without the leading dot
        String extension = userMusicHolder.userMusicItem.getPath().substring(userMusicHolder.userMusicItem.getPath().lastIndexOf(".") + 1);
        // Logged before any check, so rejected picks are counted too.
        HashMap<String, Object> values = new HashMap<>();
        values.put("source", "library");
        AnalyticsTracker.getInstance().logEvent("kit_creation_import_audio", values);
        // The check ignores case: "song.ogg" and "song.OGG" are both rejected.
        if(extension.equalsIgnoreCase("ogg")) {
            Toast.makeText(getContext(), "OGG files are not supported", Toast.LENGTH_SHORT).show();
            return;
        } else if(!new FileOps().fileExists(userMusicHolder.userMusicItem.getPath())) {
            Toast.makeText(getContext(), "file not found", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only a path that is not OGG and that FileOps reports as existing is posted on.
        EventBus.getDefault().post(new StringHolder(userMusicHolder.userMusicItem.getPath()));
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Compares by lowercased prefix: typing "lo" keeps "Love Song" and "lonely" but drops
        // "Hello".
        if(s == null)
            return;
        List<UserAudioTrack> matches = new ArrayList<>();
        // Scans the full list each time, so deleting characters widens the results again.
        int size = songs.size();
        for(int i = 0; i < size; i++) {
            if(songs.get(i).getTitle().toLowerCase().startsWith(s.toString().toLowerCase()))
                matches.add(songs.get(i));
        }
        // An empty query matches every track, since every string starts with "".
        adapter.replaceSongs(matches);
    }

    /**
     * Required by TextWatcher; filtering happens only in onTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void afterTextChanged(Editable s) { }
}
