/*
 * Records the microphone to sample.wav in the app's files directory, shows a once-a-second
 * elapsed-time counter while recording, and afterwards loads the take for waveform display and
 * preview playback. The record button toggles between startRecording and stopRecording.
 * stopRecording points filePath at the take and runs setupWaveForm, which loads the file into
 * WavePlayer and the audio engine and builds the CropController. It also creates updateRunnable,
 * which the play button posts to move the waveform cursor. The hasRecording flag gates play and
 * OK, and OK sends the file path on to the audio editing screen.
 */
package com.syvevia.superlaunchpad.kitcreation.screens.record;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.syvevia.superlaunchpad.analytics.AnalyticsTracker;
import com.syvevia.superlaunchpad.audio.AudioFrameConfig;
import com.syvevia.superlaunchpad.audio.CompressionLevel;
import com.syvevia.superlaunchpad.huawei.R;
import com.syvevia.superlaunchpad.kitcreation.KitCreatingActivity;
import com.syvevia.superlaunchpad.kitcreation.TimeFormatter;
import com.syvevia.superlaunchpad.kitcreation.fragments.audiocrop.AudioEditing;
import com.syvevia.superlaunchpad.kitcreation.fragments.selectimport.SelectImport;
import com.syvevia.superlaunchpad.kitcreation.padediting.PadEditingFragment;
import com.syvevia.superlaunchpad.services.SessionHolder;
import com.syvevia.superlaunchpad.files.FileOps;
import com.syvevia.superlaunchpad.talleswaveform.CropController;
import com.syvevia.superlaunchpad.talleswaveform.MarkerView;
import com.syvevia.superlaunchpad.talleswaveform.WaveFormView;
import com.syvevia.superlaunchpad.talleswaveform.playback.WavePlayer;

import recording.AudioChunk;
import recording.AudioFormat;
import recording.RecorderBuilder;
import recording.RecorderConfig;
import recording.RecorderFactory;
import recording.RecordingSession;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class MicRecordFragment extends Fragment implements View.OnClickListener {

    private String filePath;
    private AudioFrameConfig audioSource;
    private WaveFormView waveForm;
    private CropController waveFormController;
    private MarkerView startMarker, endMarker;
    private RelativeLayout selectedSegment;
    ImageView cursor;
    private ImageButton playButton, recordButton, deleteRecordButton, backButton;
    private RelativeLayout okButton;
    private KitCreatingActivity activity;

    private TextView timerText;
    /**
     * Counts timer ticks for the current take. It is reset to 0 only by stopTimer.
     */
    private int elapsedSeconds;
    private Timer timer;

    /**
     * Built lazily in startRecording and set back to null after stop, so each take gets a new
     * session.
     */
    private RecordingSession recorder;
    /**
     * Set true only after a stop, and false on start or delete. Play and OK check it. isRecording,
     * by contrast, marks a take in progress.
     */
    private Boolean hasRecording = false;
    private Handler handler;
    private String recordPath;
    /**
     * Created only by stopRecording. A play press therefore needs a completed take first, which
     * hasRecording ensures.
     */
    private Runnable updateRunnable;
    private boolean isRecording;

    /**
     * Does nothing when no timer is running. Otherwise it resets the display and the count, and
     * cancels and purges the Timer thread.
     */
    private void stopTimer() {
        if (timer != null) {
            timerText.setText("00:00:00");
            elapsedSeconds = 0;
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    /**
     * A failed stop is only logged. The state is still reset, and the waveform is still loaded
     * from recordPath.
     */
    private void stopRecording() {
        try {
            if (recorder != null) {
                recorder.stop();
                recorder = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        isRecording = false;
        stopTimer();
        setFilePath(recordPath);
        setWaveFormVisible(true);
        createUpdateRunnable();
        setTimerVisible(false);
        recordButton.setImageResource(R.drawable.ic_makekit_rec);
    }

    /**
     * Moves the cursor to the player position and re-posts itself every 10 ms while playback runs.
     * The first pass after playback ends restores the play icon and stops re-posting.
     */
    private void createUpdateRunnable() {
        updateRunnable = new Runnable() {
            @Override
            public void run() {
                waveFormController.setCursorTime(WavePlayer.getInstance().getPosition());
                if (WavePlayer.getInstance().isPlaying()) {
                    handler.postDelayed(this, 10);
                } else {
                    resetPlayButton();

                }
            }
        };
    }

    /**
     * Called on the Timer thread, so it hops to the UI thread. It counts only while isRecording is
     * true, which means a tick arriving after a stop adds nothing.
     */
    private void updateTimerText() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isRecording) {
                    elapsedSeconds++;
                    timerText.setText(TimeFormatter.formatHoursMinutesSeconds(elapsedSeconds));
                }
            }
        });
    }

    private void setTimerVisible(boolean on) {
        if (on) {
            timerText.setVisibility(View.VISIBLE);
        }
        if (!on) {
            timerText.setVisibility(View.INVISIBLE);
        }
    }

    private void setWaveFormVisible(boolean on) {
        if (on) {
            waveForm.setVisibility(View.VISIBLE);
            cursor.setVisibility(View.VISIBLE);
        } else if (!on) {
            waveForm.setVisibility(View.INVISIBLE);
            cursor.setVisibility(View.INVISIBLE);
        }
    }

    private void resetPlayButton() {
        playButton.setSelected(false);
        playButton.setImageResource(R.drawable.ic_makekit_playlist);
    }

    /**
     * Keeps the waveform hidden until the first take has stopped. It also sets the activity's mode
     * and the fixed record path, and puts the handler on the main looper so the cursor updates run
     * on the UI thread.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_mic_record, container, false);
        bindViews(view);
        setWaveFormVisible(false);
        activity = (KitCreatingActivity) getActivity();
        activity.mode = "RECORD";
        recordPath = activity.getApplicationContext().getFilesDir().getAbsolutePath() + "/sample.wav";
        handler = new Handler(Looper.getMainLooper());

        return view;
    }

    @Override
    public void onDestroyView() {
        // Any way out of this screen (its back button or the editor's back) ends a running take
        // and its timer.
        if (isRecording) {
            stopRecording();
        }
        super.onDestroyView();
    }

    /**
     * Hides the previous waveform, creates the recorder if none exists, and starts it. Each
     * chunk's amplitude is divided by 300 before being passed on, so an amplitude of 150 gives
     * 0.5.
     */
    private void startRecording() {
        setWaveFormVisible(false);
        setTimerVisible(true);
        if (recorder == null) {
            recorder = RecorderFactory.create(new RecorderBuilder.Builder(createRecorderConfig(), new RecorderBuilder.Listener() {
                @Override
                public void onChunk(AudioChunk audioChunk) {
                    onRecordLevel((float) (audioChunk.getAmplitude() / 300.0));
                }
            }), new File(recordPath));
        }

        recorder.start();
        isRecording = true;
        startTimer();
        recordButton.setImageResource(R.drawable.ic_makekit_rec_stop);

    }

    private RecorderConfig createRecorderConfig() {
        return new RecorderConfig.Builder(new AudioFormat.Builder(
                1,
                2,
                16,
                44100));
    }

    private void onRecordLevel(float level) {
    }


    /**
     * Clears any earlier timer first, so that two timers never tick at once. The first tick fires
     * immediately, so the display reads one second as soon as recording starts.
     */
    private void startTimer() {
        stopTimer();
        timer = new Timer();
        TimerTask updateTimerText = new TimerTask() {
            public void run() {
                updateTimerText();
            }
        };
        timer.scheduleAtFixedRate(updateTimerText, 0, 1000);
    }


    @Override
    public void onClick(View view) {

        // The button's selected state holds the toggle. When it becomes selected a take starts,
        // and when it is cleared the take stops.
        if (view.getId() == recordButton.getId()) {
            recordButton.setSelected(!recordButton.isSelected());

            if (view.isSelected()) {
                startRecording();
                // Cleared while a take runs, so play and OK refuse until the take is stopped.
                hasRecording = false;
            } else {
                stopRecording();
                hasRecording = true;
            }
        }

        if (view.getId() == playButton.getId()) {

            if (hasRecording) {
                if (WavePlayer.getInstance().isPlaying()) {
                    WavePlayer.getInstance().pause();
                    playButton.setImageResource(R.drawable.ic_makekit_playlist);

                } else {
                    WavePlayer.getInstance().play();
                    playButton.setImageResource(R.drawable.ic_makekit_pauselist);
                    // Starts cursor tracking. updateRunnable stops itself once playback ends.
                    handler.post(updateRunnable);
                }
            }
        }

        // Only hides the waveform and clears the flag. The file stays on disk and is overwritten
        // by the next take's recorder.
        if (view.getId() == deleteRecordButton.getId()) {
            hasRecording = false;
            setWaveFormVisible(false);
            setTimerVisible(true);
        }

        // Proceeds only when a take exists, its waveform is visible and the file is present. It
        // then logs an analytics event and opens AudioEditing with recordPath. The arguments are
        // set after showFragment and before commit.
        if (view.getId() == okButton.getId()) {
            if (hasRecording) {

                if (waveForm.getVisibility() == View.VISIBLE) {
                    if (new FileOps().fileExists(recordPath)) {
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("source", "microphone");
                        AnalyticsTracker.getInstance().logEvent("kit_creation_import_audio", params);

                        AudioEditing audioEdit = new AudioEditing();
                        activity.navigator.showFragment(audioEdit, "audioediting", true);
                        activity.navigator.putSongArguments(audioEdit, recordPath, false);
                        activity.navigator.commit();
                    } else {
                        Toast.makeText(getActivity(), "File not found", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "please wait", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getActivity(), "Record Something", Toast.LENGTH_SHORT).show();
            }
        }

        // Goes back to the pad editor if the selected pad is enabled, and to the import choice
        // otherwise. Any running take is stopped first in both cases, but playback is paused only
        // on the pad editor path.
        if (view.getId() == backButton.getId()) {

            if (activity.padEnabled[activity.selectedPad]) {
                if (isRecording) {
                    stopRecording();
                }

                WavePlayer.getInstance().pause();
                PadEditingFragment padEdit = new PadEditingFragment();
                activity.navigator.showFragment(padEdit, "padeditor", false);
                activity.navigator.commit();
            } else {

                if (isRecording) {
                    stopRecording();
                }

                SelectImport selectImport = new SelectImport();
                activity.navigator.showFragment(selectImport, "import", false);
                activity.navigator.commit();
            }
        }
    }


    /**
     * Needs filePath to be set. Compression is set to NONE before loadSound, so the waveform
     * source is loaded with that setting.
     */
    public void setupWaveForm() {
        WavePlayer.getInstance().load(filePath);
        SessionHolder.getInstance().getAudioEngine().setCompression(CompressionLevel.NONE);
        audioSource = SessionHolder.getInstance().getAudioEngine().loadSound(filePath, false);

        waveFormController = new CropController(waveForm, startMarker, endMarker,
                cursor, null, selectedSegment, audioSource);
    }


    /**
     * Makes this fragment the click handler for all five buttons. The waveform view itself is made
     * non-clickable.
     */
    private void bindViews(View view) {

        waveForm = view.findViewById(R.id.record_waveformView);
        startMarker = view.findViewById(R.id.record_startMarker);
        endMarker = view.findViewById(R.id.record_endMarker);
        selectedSegment = view.findViewById(R.id.wave_form_view_selected_segment);
        waveForm.setClickable(false);

        cursor = view.findViewById(R.id.record_iv_cursor);
        playButton = view.findViewById(R.id.record_play);
        recordButton = view.findViewById(R.id.record_Action);
        backButton = view.findViewById(R.id.back);

        deleteRecordButton = view.findViewById(R.id.record_Delete);

        timerText = view.findViewById(R.id.record_timer);
        okButton = view.findViewById(R.id.record_OK);

        recordButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        deleteRecordButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    /**
     * Loads the file into the player and the waveform as soon as the path is set.
     */
    public void setFilePath(String filePath) {
        this.filePath = filePath;
        setupWaveForm();
    }
}
