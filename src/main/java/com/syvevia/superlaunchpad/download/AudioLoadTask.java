/*
 * Loads a kit's pad sounds into the audio engine in the background and tells a KitLoadListener
 * when they have all loaded. onPreExecute posts a LOADING KitItem event. doInBackground clears the
 * engine, installs a completion callback, then requests each active pad's wav file and writes its
 * sound id, duration and ready flag into the Launchpad's per-pad arrays. The callback counts
 * successful loads and calls onLoaded once loadedCount equals expectedCount, then detaches itself.
 */
package com.syvevia.superlaunchpad.download;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;

import com.syvevia.superlaunchpad.audio.AudioEngine;
import com.syvevia.superlaunchpad.audio.CompressionLevel;
import com.syvevia.superlaunchpad.audio.PlaybackListener;
import com.syvevia.superlaunchpad.services.SessionHolder;
import com.syvevia.superlaunchpad.services.TransferState;
import com.syvevia.superlaunchpad.launchpad.Launchpad;
import com.syvevia.superlaunchpad.model.Kit;
import com.syvevia.superlaunchpad.event.kit.KitItem;
import com.syvevia.superlaunchpad.database.Logger;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;

public class AudioLoadTask extends AsyncTask<Void, Void, Boolean> {
    private Launchpad launchpad;
    /**
     * Not assigned in this class; the completion check compares loadedCount with it exactly, so it
     * has to hold the number of samples this load will produce before the callbacks arrive.
     */
    public static long expectedCount;
    /**
     * Held weakly so the task does not keep the listener alive; get() returns null once the
     * listener has been collected.
     */
    private WeakReference<KitLoadListener> listenerRef;
    public long loadedCount = 0;
    private long startTime;
    private String kitPath;
    private Kit kit;
    /**
     * Cleared after the first completion report so later callbacks from the same listener do not
     * report again.
     */
    private boolean running = true;

    public AudioLoadTask(Launchpad launchpad,
                         String kitPath,
                         String zipName,
                         Kit kit,
                         KitLoadListener listener) {
        this.kitPath = kitPath;
        this.launchpad = launchpad;
        this.kit = kit;
        this.listenerRef = new WeakReference<>(listener);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        EventBus.getDefault().post(new KitItem(TransferState.LOADING));

        startTime = System.currentTimeMillis();
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        // Locks on the class, so two load tasks in one process run their unload-and-reload steps
        // one after the other rather than interleaved.
        synchronized (AudioLoadTask.class) {
            try {
                // The engine is emptied before the counting listener is installed and before any
                // pad is requested.
                SessionHolder.getInstance().getAudioEngine().unloadAll();
                SessionHolder.getInstance().getAudioEngine().setListener(new PlaybackListener() {
                    @Override
                    public void onLoadComplete(AudioEngine audioEngine, int sampleId, int state) {
                        // a state of 0 counts one more sample as loaded
                        switch (state) {
                            case 0:
                                loadedCount++;
                                break;
                        }


                        if (loadedCount == expectedCount && running) {
                            //termino de carregar
                            listenerRef.get().onLoaded(kit);
                            running = false;
                            SessionHolder.getInstance().getAudioEngine().setListener(null);
                        }
                    }
                });

                // Index 0 is skipped and pad index i maps to file pad(i-1).wav, so i = 1 loads
                // pad0.wav and i = 8 loads pad7.wav. A play mode of 0 marks the pad not ready and
                // leaves its soundIds and padDurations entries as they were.
                for (int i = 1; i < launchpad.soundIds.length; i++) {
                    if (launchpad.padTracks[i].getPlayMode() != 0) {
                        launchpad.soundIds[i] = launchpad.getAudioEngine().getSoundId(kitPath + "/pad" + (i - 1) + ".wav");
                        launchpad.padDurations[i] = readDuration(kitPath + "/pad" + (i - 1) + ".wav", launchpad.getBaseContext());
                        launchpad.padReady[i] = true;
                    } else {
                        launchpad.padReady[i] = false;
                    }
                }

                // Reached only after every pad was requested; an exception anywhere above skips
                // it, logs the error and calls the listener's onError.
                SessionHolder.getInstance().getAudioEngine().setCompression(CompressionLevel.LOW_WAV);
            } catch (Exception e) {
                Logger.INSTANCE.logError(e);
                listenerRef.get().onError();
            }
        }
        // true is returned on both the success and the error path, so the outcome reaches the
        // caller through the listener rather than this result.
        return true;
    }

    /**
     * Returns the file's duration in milliseconds, parsed from the metadata string. When the
     * metadata reads "0", a MediaPlayer is created for the file and its duration is used; if that
     * player can't be created, 0 is returned. An exception inside the try block, including the
     * NullPointerException from a null metadata value, yields 2000.
     */
    private int readDuration(String drumPath, Context context) {
        String durationStr;
        Uri uri = Uri.parse(drumPath);
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, uri);
            durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);

            if (durationStr.equals("0")) {
                MediaPlayer mp = MediaPlayer.create(context, Uri.parse(drumPath));
                if (mp != null) {
                    durationStr = String.valueOf(mp.getDuration());
                    mp.release();
                }
            }

        } catch (Exception e) {
            durationStr = "2000";
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                Logger.INSTANCE.logError(e);
            }
        }

        return Integer.parseInt(durationStr);
    }

}
