/*
 * Screen for previewing, trimming and saving the last recording. onCreate binds the views,
 * prepares a MediaPlayer on a fixed record.wav in internal storage, and builds a TrimController
 * from the audio engine's decoded copy of that file. While the audio plays, a background task
 * polls the player. It pauses the player at the trim end and posts the position to the UI thread.
 * Each save action checks that the trim is longer than one second and that the name is not blank.
 * It then asks for the storage permission, writes the trimmed range to the external recordings
 * folder under the typed name, and either shares the file or closes the screen.
 */
package com.syvevia.superlaunchpad.launchpad.recordui;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.CompositePermissionListener;
import com.karumi.dexter.listener.single.PermissionListener;
import com.karumi.dexter.listener.single.SnackbarOnDeniedPermissionListener;
import com.syvevia.superlaunchpad.analytics.AnalyticsTracker;
import com.syvevia.superlaunchpad.audio.AudioFrameConfig;
import com.syvevia.superlaunchpad.audio.CompressionLevel;
import com.syvevia.superlaunchpad.database.FileShareHelper;
import com.syvevia.superlaunchpad.database.Logger;
import com.syvevia.superlaunchpad.event.EmptyPayload;
import com.syvevia.superlaunchpad.event.ui.Marker;
import com.syvevia.superlaunchpad.huawei.R;
import com.syvevia.superlaunchpad.kitcreation.TimeFormatter;
import com.syvevia.superlaunchpad.launchpad.ThemeManager;
import com.syvevia.superlaunchpad.launchpad.dialog.AlertDialog;
import com.syvevia.superlaunchpad.launchpad.dialog.DialogType;
import com.syvevia.superlaunchpad.services.SessionHolder;
import com.syvevia.superlaunchpad.talleswaveform.MarkerView;
import com.syvevia.superlaunchpad.talleswaveform.WaveFormView;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SaveRecordActivity extends AppCompatActivity
{
    /**
     * Shared static path; ListRecordFragment reads the same folder to list saved recordings.
     */
    public static String recordingsDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Super Pads Lights/Recordings";

    WaveFormView waveFormView;
    MarkerView mEndMarker;
    MarkerView mStartMarker;
    ImageView mLineStartMaker;
    ImageView mCursorView;
    ImageView mSelectionStartView;
    ImageView mSelectionEndView;
    ImageButton mPlayButton;
    EditText editText_name;
    TextView tv_audioLength;
    LinearLayout parentSaveRecord;
    RelativeLayout rvSaveTutorial;
    /**
     * Prepared in onCreate and released in onDestroy, so it is only usable between those two
     * calls.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();
    String recordPath;
    String savedPath;
    /**
     * Replaced in onCreate with a handler bound to the main looper, which the background playback
     * task uses to reach the UI.
     */
    private Handler handler = new Handler();
    private Runnable playbackTask;
    /**
     * Stays null when loadAudio cannot load the sound. It is also set to null in onDestroy, which
     * makes a running playback loop exit.
     */
    private TrimController waveEditor;

    public void cancel()
    {
        finish();
    }

    public void close()
    {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_record);
        // Registered for the whole life of the activity and unregistered in onDestroy. A Marker
        // event closes the screen.
        EventBus.getDefault().register(this);
        // Must run before any view field is used; loadAudio and the background call below depend
        // on it.
        ButterKnife.bind( this);
        this.handler = new Handler(Looper.getMainLooper());
        this.recordPath = getFilesDir().getAbsolutePath() + "/recordings/" + "record" + ".wav";
        try {
            this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            this.mediaPlayer.setDataSource(this.recordPath);
            this.mediaPlayer.prepare();
        } catch (IOException e) {
            // When preparing fails, the error is only logged and the player stays unprepared.
            Logger.INSTANCE.logError(e);
        }
        // Needs recordPath and the bound views, so it has to follow the two steps above.
        loadAudio();
        this.parentSaveRecord.setBackground(getResources().getDrawable(ThemeManager.getInstance().getBackground()));
        // Moves the playhead while playing and pauses once the trim end is reached
        this.playbackTask = new Runnable() {
            @Override
            public void run() {
                // At the start from onCreate nothing is playing yet, so the loop is skipped and
                // only the play-button reset below runs.
                while (SaveRecordActivity.this.mediaPlayer.isPlaying()) {
                    if (SaveRecordActivity.this.waveEditor == null) {
                        // Leaving here skips the play-button reset as well.
                        return;
                    }
                    // The trim end is in seconds and the position is in milliseconds. For example,
                    // an end of 12.5 s pauses once the position reaches 12500, and the loop then
                    // exits on its next check.
                    if (SaveRecordActivity.this.mediaPlayer.getCurrentPosition() >= SaveRecordActivity.this.waveEditor.getEndSeconds() * 1000.0d) {
                        SaveRecordActivity.this.mediaPlayer.pause();
                    }
                    // This loop runs on a background thread, so the cursor update is posted to the
                    // main-thread handler.
                    SaveRecordActivity.this.handler.post(() -> SaveRecordActivity.this.waveEditor.onPlaybackPosition(SaveRecordActivity.this.mediaPlayer.getCurrentPosition()));
                    try {
                        // Polls about every 23 ms, roughly 43 cursor updates a second.
                        Thread.sleep(23);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // Once playback stops, the button is reset to its play state on the main thread.
                if (SaveRecordActivity.this.mPlayButton != null) {
                    SaveRecordActivity.this.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            SaveRecordActivity.this.mPlayButton.setSelected(false);
                            SaveRecordActivity.this.mPlayButton.setImageResource(R.drawable.ic_play_preview);
                        }
                    });
                }
            }
        };
        new Thread(this.playbackTask).start();
        // Hides the tutorial save button, so saveTutorialSequence cannot be reached by tapping it.
        this.rvSaveTutorial.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy()
    {
        EventBus.getDefault().unregister(this);
        // Clearing waveEditor makes any playback loop still running return instead of touching the
        // editor.
        this.waveEditor = null;
        // Stop comes before release; the player cannot be used after this.
        this.mediaPlayer.stop();
        this.mediaPlayer.release();
        super.onDestroy();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Pauses rather than stops, so playback can be restarted while the activity stays alive.
        if (this.mediaPlayer.isPlaying()) this.mediaPlayer.pause();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
    }

    /**
     * Toggles the button state. When starting, playback seeks to the trim start, for example 2.75
     * s becomes 2750 ms. A new polling thread is started for each play, because each earlier
     * thread ends when playback stops.
     */
    public void previewPlayRecord()
    {
        this.mPlayButton.setSelected(!this.mPlayButton.isSelected());
        if (this.mediaPlayer.isPlaying()) {
            this.mPlayButton.setImageResource(R.drawable.ic_play_preview);
            this.mediaPlayer.pause();
        } else {
            this.mediaPlayer.seekTo((int) (this.waveEditor.getStartSeconds() * 1000.0d));
            this.mediaPlayer.start();
            this.mPlayButton.setImageResource(R.drawable.ic_pause_preview);
            new Thread(this.playbackTask).start();
        }
    }

    public boolean isTrimValid()
    {
        // The length must be strictly greater than one second. For example, a trim from 3.0 to 4.0
        // s gives exactly 1.0 and is rejected with a toast.
        if (this.waveEditor.getEndSeconds() - this.waveEditor.getStartSeconds() > 1.0d) {
            return true;
        }
        Toast.makeText(this, getString(R.string.Trim_size_too_small), Toast.LENGTH_LONG).show();
        return false;
    }

    public void loadAudio()
    {
        // When the engine cannot load the file, an alert is shown and waveEditor stays null.
        AudioFrameConfig soundFile = SessionHolder.getInstance().getAudioEngine().loadSound(this.recordPath, false);
        if (soundFile == null) {
            AlertDialog.newInstance(DialogType.SOUND_FILE_NULL.getValue()).show(getSupportFragmentManager(), "dialog");
            return;
        }
        this.waveEditor = new TrimController(this.waveFormView, this.mStartMarker, this.mEndMarker, this.mSelectionStartView, this.mSelectionEndView, this.mCursorView, soundFile, this.mediaPlayer);
        // The cursor line view is passed by setting the field, not through the constructor.
        this.waveEditor.cursor = this.mLineStartMaker;
        // The duration is cut to whole units before it is formatted for display.
        this.tv_audioLength.setText(String.valueOf(TimeFormatter.formatMinutesSeconds((int) this.waveFormView.duration)));
    }

    /**
     * Same checks as saveRecorded, but the saved file is then shared instead of the screen
     * closing.
     */
    public void saveAndShare()
    {
        if (isTrimValid()) {
            if (this.editText_name.getText().toString().isEmpty()) {
                Toast.makeText(this, getString(R.string.Filename_cannot_be_blank), Toast.LENGTH_LONG).show();
            } else {
                saveRecording(true);
            }
        }
    }

    public void saveRecorded()
    {
        if (isTrimValid()) {
            if (this.editText_name.getText().toString().isEmpty()) {
                Toast.makeText(this, getString(R.string.Filename_cannot_be_blank), Toast.LENGTH_LONG).show();
            } else {
                saveRecording(false);
            }
        }
    }

    /**
     * Returns early only when the name is blank. If the trim is too short, nothing is saved but
     * EmptyPayload is still posted. After a save request it is posted as soon as saveRecording
     * returns.
     */
    public void saveTutorialSequence()
    {
        if (isTrimValid()) {
            if (this.editText_name.getText().toString().isEmpty()) {
                Toast.makeText(this, getString(R.string.Filename_cannot_be_blank), Toast.LENGTH_LONG).show();
                return;
            } else {
                saveRecording(false);
            }
        }
        EventBus.getDefault().post(new EmptyPayload());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showAlert(Marker event)
    {
        // Any Marker event closes this screen, whatever the event carries.
        finish();
    }

    void saveRecording(boolean shareit)
    {
        // Paused, not stopped, so the preview can play again if the screen stays open.
        if (mediaPlayer.isPlaying()) mediaPlayer.pause();
        // The save runs only inside the granted callback, so nothing is written when the
        // permission is denied.
        PermissionListener grantedListener = new PermissionListener() {
            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {
                Toast.makeText(SaveRecordActivity.this, "Need permision to save recording", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onPermissionGranted(PermissionGrantedResponse response) {
                // Writes the trimmed file first, so savedPath is set before shareFile reads it.
                SaveRecordActivity.this.saveTrimmedFile();
                HashMap<String, Object> params = new HashMap<>();
                // Records whether this save was a share, for the analytics event.
                params.put("shared", shareit);
                AnalyticsTracker.getInstance().logEvent("rec_kit_saved", params);
                if (shareit) {
                    SaveRecordActivity.this.shareFile();
                } else {
                    // In save-only mode the screen closes after the toast. In share mode it stays
                    // open behind the share flow.
                    Toast.makeText(SaveRecordActivity.this, "Recording Saved", Toast.LENGTH_LONG).show();
                    SaveRecordActivity.this.finish();
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
            }
        };
        // Used together with the toast listener so that, on denial, the user also gets a snackbar
        // with a button to open the settings.
        SnackbarOnDeniedPermissionListener snackbarListener = SnackbarOnDeniedPermissionListener.Builder.with(findViewById(android.R.id.content), R.string.app_permission_storage).withOpenSettingsButton(R.string.app_permission_settings).build();
        Dexter.withActivity(this).withPermission("android.permission.WRITE_EXTERNAL_STORAGE").withListener(new CompositePermissionListener(grantedListener, snackbarListener)).check();
    }

    public void saveTrimmedFile()
    {
        File path = new File(recordingsDir);
        if (!path.exists()) {
            // Creates any missing parent folders of the recordings path.
            path.mkdirs();
        }
        // The typed name is used as it is. For example, "beat" gives recordingsDir + "/beat.wav".
        this.savedPath = recordingsDir + "/" + this.editText_name.getText().toString() + ".wav";
        File file = new File(this.savedPath);
        if (file.exists()) {
            // A file with the same name is deleted first, so saving replaces it.
            file.delete();
        }
        // The trim bounds are in seconds and are narrowed to float for the engine call.
        float startTime = (float) this.waveEditor.getStartSeconds();
        float endTime = (float) this.waveEditor.getEndSeconds();
        // Sets compression to NONE on the shared engine before trimming; the setting stays on the
        // engine after this call.
        SessionHolder.getInstance().getAudioEngine().setCompression(CompressionLevel.NONE);
        SessionHolder.getInstance().getAudioEngine().trimSound(this.recordPath, this.savedPath, startTime, endTime);
    }

    public void shareFile()
    {
        // Shares the file at savedPath, so saveTrimmedFile must have run first.
        FileShareHelper.shareFile(this,this,new File(this.savedPath), "audio/*");
    }
}
