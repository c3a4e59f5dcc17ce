/*
 * Drives the kit editor's audio import from recordings, the music library and the microphone, then
 * checks the WAV files written for pads. Source audio is a ramp in which each sample stores its
 * own index divided by 16, so assertSpan can read a pad file and tell which seconds of the source
 * it holds. pick and openEditor reach KitCreatingActivity through Launchpad and the kit browser
 * and keep it in the editor field. Crops are then read from the editor's per-pad arrays, where pad
 * 1 is written to pad0.wav. MediaPlayer reports a 10 s length for every source, and microphone()
 * installs a recorder input that counts its reads.
 */
package com.syvevia.superlaunchpad.kitcreation;

import static com.syvevia.superlaunchpad.AppTestSupport.restartApp;
import static com.syvevia.superlaunchpad.AppTestSupport.settle;
import static com.syvevia.superlaunchpad.AppTestSupport.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.karumi.dexter.DexterActivity;
import com.syvevia.superlaunchpad.huawei.R;
import com.syvevia.superlaunchpad.kitcreation.fragments.audiocrop.AudioEditing;
import com.syvevia.superlaunchpad.kitcreation.padediting.PadEditingFragment;
import com.syvevia.superlaunchpad.kitselection.activity.MainTabActivity;
import com.syvevia.superlaunchpad.launchpad.Launchpad;
import com.syvevia.superlaunchpad.launchpad.recordui.SaveRecordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

/** Audio from the kit editor's import sources (recordings, music library, microphone), cropped into pads. */
@RunWith(RobolectricTestRunner.class)
public class AudioImportTest {
    /**
     * The sample rate of the ramp files, also used in assertSpan's arithmetic. One second is 8000
     * samples, and since sample n holds n / 16, a time of t seconds reads as t * 500, so 2 s gives
     * 1000.
     */
    private static final int RATE = 8000;
    /**
     * Set by openEditor, either directly or through pick; tests read the crop state and tempDir
     * from it.
     */
    private KitCreatingActivity editor;

    @Before
    public void setUp() throws Exception {
        restartApp();
        // Granted up front so the import sources open without asking. refusedMicrophoneIsExplained
        // denies RECORD_AUDIO again to reach the asking path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        // Every media source reports a 10,000 ms duration and no preparation delay, whatever its
        // file holds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10_000, 0));
        // Empties the recordings folder so the file a test writes is the only one, which makes it
        // row 0 of the recordings list. listFiles gives null when the folder does not exist yet.
        File[] old = new File(SaveRecordActivity.recordingsDir).listFiles();
        for (File file : old == null ? new File[0] : old) {
            file.delete();
        }
    }

    @Test
    public void recordingCroppedIntoTwoPadsAndSaved() throws Exception {
        // A 10 s ramp, which pick then opens from the recordings list.
        writeRamp(new File(SaveRecordActivity.recordingsDir, "take.wav"), 10);
        AudioEditing editing = pick(R.id.rl_myrecordings, R.id.rv__import_record);
        // Drags the end marker from x 300 to x 100, shortening the span before pink gives it to
        // pad 1.
        drag(editing.mEndMarker, 300, 100);
        editing.btnPink.performClick();
        // the next pad touched is offered the span that follows the last crop, of the same length
        touch(editor.padCards[2]);
        settle(100);
        editing.btnOrange.performClick();
        // The arrays are copied before comparing. Pad 2's span must be as long as pad 1's and
        // start where pad 1's ends. ends[1] lying inside (1, 9) shows that the drag moved the
        // marker without leaving the clip.
        double[] starts = editor.cropStarts.clone(), ends = editor.cropEnds.clone();
        assertTrue(ends[1] > 1 && ends[1] < 9);
        assertEquals(ends[1] - starts[1], ends[2] - starts[2], 0.05);
        assertEquals(ends[1], starts[2], 0.05);

        save(editing);
        // Pad 1 is written as pad0.wav and pad 2 as pad1.wav, and each holds exactly its span of
        // the ramp.
        assertSpan(new File(editor.tempDir, "pad0.wav"), starts[1], ends[1]);
        assertSpan(new File(editor.tempDir, "pad1.wav"), starts[2], ends[2]);
        // The colour indexes follow the buttons: pink is 1 and orange is 2.
        assertEquals(1, editor.padColorIndex[1]);
        assertEquals(2, editor.padColorIndex[2]);
        assertTrue(editor.padEnabled[1] && editor.padEnabled[2]);
        // Saving returns the import container to the pad editor.
        assertTrue(editor.getSupportFragmentManager().findFragmentById(R.id.id_impoer_container) instanceof PadEditingFragment);
    }

    @Test
    public void songFromTheMusicLibrarySearchedAndOpened() throws Exception {
        editor = openEditor();
        // Five songs. Dusk has no file because its length is 0, and two are OGG, one of them with
        // an upper-case extension.
        addSong("drums.wav", "Drums", 10);
        addSong("dub.ogg", "Dub", 1);
        addSong("dusk.wav", "Dusk", 0);
        addSong("keys.wav", "Keys", 1);
        addSong("dz.OGG", "Dz", 1);
        editor.findViewById(R.id.id_itunes).performClick();
        settle(300);
        ((EditText) editor.findViewById(R.id.song_search)).setText("d");
        settle(300);
        // Searching for d keeps Drums, Dub, Dusk and Dz and drops Keys, which leaves four rows.
        RecyclerView list = editor.findViewById(R.id.rv_useraudiolist);
        assertEquals(4, list.getAdapter().getItemCount());
        // a second tap on the play button pauses the song, and the list's next rebind leaves it paused
        row(list, 0).findViewById(R.id.play_song).performClick();
        row(list, 0).findViewById(R.id.play_song).performClick();
        list.getAdapter().notifyDataSetChanged();
        assertFalse(row(list, 0).findViewById(R.id.play_song).isSelected());
        row(list, 1).performClick();
        settle(300);
        // Row 1, Dub, is refused because of its extension.
        assertEquals("OGG files are not supported", ShadowToast.getTextOfLatestToast());
        row(list, 2).performClick();
        settle(300);
        // Row 2, Dusk, has a library entry but no file.
        assertEquals("file not found", ShadowToast.getTextOfLatestToast());
        row(list, 3).performClick();
        settle(300);
        // Row 3, Dz, shows that the extension check ignores case.
        assertEquals("OGG files are not supported", ShadowToast.getTextOfLatestToast());
        // None of the refused rows opened the crop editor.
        assertNull(editor.audioEditing);

        row(list, 0).performClick();
        settle(1500);
        AudioEditing editing = editor.audioEditing;
        // Row 0, Drums, opens with the ramp's full 10 s.
        assertEquals(10, editing.waveFormView.duration, 0.05);
        // Green gives the whole clip, 0 to 10 s, to pad 1.
        editing.btnGreen.performClick();
        save(editing);
        assertSpan(new File(editor.tempDir, "pad0.wav"), 0, 10);
    }

    @Test
    public void microphoneTakeRecordedThenCroppedIntoAPad() throws Exception {
        // Installed before the editor opens; reads counts every read the recorder makes.
        AtomicInteger reads = microphone();
        editor = openEditor();
        editor.findViewById(R.id.id_mic_recording).performClick();
        settle(300);
        View record = editor.findViewById(R.id.record_Action);
        // The first tap starts the take, and the second tap, a second later, stops it.
        record.performClick();
        settle(1000);
        record.performClick();
        settle(300);
        // The recorder did read, and the take written to sample.wav in the app's files folder
        // holds more than 22050 samples, which is half a second at 44.1 kHz.
        assertTrue(reads.get() > 0);
        short[] take = readSamples(new File(editor.getFilesDir(), "sample.wav"));
        assertTrue(take.length > 44100 / 2);

        // OK hands the take to the crop editor.
        editor.findViewById(R.id.record_OK).performClick();
        settle(1500);
        AudioEditing editing = editor.audioEditing;
        editing.btnBlueLoop.performClick();
        save(editing);
        short[] pad = readSamples(new File(editor.tempDir, "pad0.wav"));
        // Blue loop gives the whole take to the pad: the pad file has as many samples as the take,
        // and its first and last samples are the microphone's 1000.
        assertEquals(take.length, pad.length);
        assertTrue(pad[0] == 1000 && pad[pad.length - 1] == 1000);
        // Blue loop's colour index is 4.
        assertEquals(4, editor.padColorIndex[1]);
    }

    @Test
    public void refusedMicrophoneIsExplained() throws Exception {
        // With RECORD_AUDIO denied, the editor asks for it through Dexter's own activity.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        editor = openEditor();
        editor.findViewById(R.id.id_mic_recording).performClick();
        settle(300);
        // Dexter's activity is built from the intent the editor started, then answered with a
        // refusal under the request code it used.
        DexterActivity ask = Robolectric.buildActivity(DexterActivity.class, shadowOf(editor).getNextStartedActivity()).setup().get();
        ask.onRequestPermissionsResult(shadowOf(ask).getLastRequestedPermission().requestCode,
                new String[] {Manifest.permission.RECORD_AUDIO}, new int[] {PackageManager.PERMISSION_DENIED});
        settle(300);
        // The refusal is explained in a Snackbar on the editor, using the microphone permission
        // text.
        TextView text = editor.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(editor.getString(R.string.app_permission_microphone), text.getText().toString());
    }

    @Test
    public void leavingTheMicrophoneScreenStopsTheTake() throws Exception {
        AtomicInteger reads = microphone();
        editor = openEditor();
        editor.findViewById(R.id.id_mic_recording).performClick();
        settle(300);
        editor.findViewById(R.id.record_Action).performClick();
        settle(500);
        // Back leaves the microphone screen while a take is still running.
        editor.onBackPressed();
        settle(300);
        // If reading had gone on, the count would rise during the next 500 ms.
        int after = reads.get();
        settle(500);
        assertEquals(after, reads.get());
        // What was read before leaving is still written to sample.wav.
        assertTrue(readSamples(new File(editor.getFilesDir(), "sample.wav")).length > 0);
    }

    @Test
    public void cropOverThirtySecondsIsCut() throws Exception {
        // 40 s of ramp, past the 30 s a crop may hold. Every sample still fits in a short, since
        // 40 * 500 = 20000.
        writeRamp(new File(SaveRecordActivity.recordingsDir, "long.wav"), 40);
        AudioEditing editing = pick(R.id.rl_myrecordings, R.id.rv__import_record);
        // The end marker opens at 30 s, not at the clip's end.
        assertEquals(30, editing.waveEditor.getEndSec(), 0.05);
        // the markers hold a span to 30 s; the editor's own span setter (used for the next pad's span) does not
        editing.setCropRange(5, 40);
        editing.btnPink.performClick();
        double start = editor.cropStarts[1];
        assertEquals(5, start, 0.2);
        // Durations are in milliseconds: the 5 to 40 s span gives about 35,000 before saving.
        assertTrue(editor.padSampleDurations[1] > 34_000);
        save(editing);
        // Saving cuts the span to 30,000 ms, and the pad file holds start to start + 30 s.
        assertEquals(30_000, editor.padSampleDurations[1]);
        assertSpan(new File(editor.tempDir, "pad0.wav"), start, start + 30);
    }

    @Test
    public void endMarkerStopsAtTheClipEndWhenZoomedAndPanned() throws Exception {
        writeRamp(new File(SaveRecordActivity.recordingsDir, "take.wav"), 10);
        AudioEditing editing = pick(R.id.rl_myrecordings, R.id.rv__import_record);
        View wave = editing.waveFormView;
        float min = editing.waveFormView.scale;
        long t = SystemClock.uptimeMillis(); // a double tap zooms in
        wave.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        wave.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 10, 0));
        wave.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 150, MotionEvent.ACTION_DOWN, 100, 10, 0));
        wave.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 200, MotionEvent.ACTION_UP, 100, 10, 0));
        settle(500);
        // Two taps 150 ms apart at x 100 zoom the wave to more than one and a half times its
        // starting scale.
        assertTrue(editing.waveFormView.scale > min * 1.5);
        drag(wave, 250, -2000); // pans to the clip's end
        // startTime is in seconds: after the pan, the view shows the clip from past 4 s.
        assertTrue(editing.waveFormView.startTime > 4);

        // Drags the end marker far to the right; it must stop at the clip's end, 10 s.
        drag(editing.mEndMarker, 100, 2000);
        assertEquals(editing.waveFormView.duration, editing.waveEditor.getEndSec(), 0.05);
        editing.btnPink.performClick();
        save(editing);
        short[] pad = readSamples(new File(editor.tempDir, "pad0.wav"));
        // The last sample times 16 gives back its index. For a span ending at 10 s that is about
        // 80000, within 400 samples.
        assertEquals(10 * RATE, pad[pad.length - 1] * 16, 0.05 * RATE);
    }

    @Test
    public void aSecondCropCutsTheAudioShown() throws Exception {
        writeRamp(new File(SaveRecordActivity.recordingsDir, "take.wav"), 10);
        AudioEditing editing = pick(R.id.rl_myrecordings, R.id.rv__import_record);
        // The first crop keeps 2 to 8 s of the clip, and first is where it starts in the source.
        editing.setCropRange(2, 8);
        double first = editing.waveEditor.getStartSec();
        editing.btnCrop.performClick();
        settle(1500);
        // These times count from the start of the audio now shown, not from the start of the
        // source.
        editing.setCropRange(1, 3);
        double start = editing.waveEditor.getStartSec(), end = editing.waveEditor.getEndSec();
        editing.btnCrop.performClick();
        settle(1500);
        editing.btnPink.performClick();
        save(editing);
        // the second crop is taken from the audio shown, which starts at the first crop's start
        assertSpan(new File(editor.tempDir, "pad0.wav"), first + start, first + end);
    }

    /** Opens the import source, picks the first row of its list and waits for the editor to load it. */
    private AudioEditing pick(int source, int listId) throws Exception {
        editor = openEditor();
        editor.findViewById(source).performClick();
        settle(300);
        row(editor.findViewById(listId), 0).performClick();
        // Loading the audio into the crop editor gets the longer wait.
        settle(1500);
        return editor.audioEditing;
    }

    /** The list's row at the position, scrolled into view. */
    private static View row(RecyclerView list, int position) throws InterruptedException {
        // Scrolling and then settling let the list bind the row. findViewHolderForAdapterPosition
        // gives null for an unbound row, and the caller's click then throws.
        list.scrollToPosition(position);
        settle(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The kit editor as a user reaches it: Launchpad's menu, then the create tab of the kit browser. */
    private KitCreatingActivity openEditor() throws Exception {
        // Each step builds the next activity from the intent the previous one started, since
        // Robolectric does not start it on its own.
        Launchpad launchpad = Robolectric.buildActivity(Launchpad.class).setup().get();
        settle(300);
        launchpad.findViewById(R.id.id_menu).performClick();
        Intent tabs = shadowOf(launchpad).getNextStartedActivity();
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, tabs).setup().get();
        settle(300);
        // The third tab item is the create tab.
        main.findViewById(R.id.ib_tab_item3).performClick();
        Intent create = shadowOf(main).getNextStartedActivity();
        KitCreatingActivity kitEditor = Robolectric.buildActivity(KitCreatingActivity.class, create).setup().get();
        settle(300);
        return kitEditor;
    }

    private void save(AudioEditing editing) throws InterruptedException {
        // A short wait before the save click and a long one after it, before the pad files are
        // read.
        settle(100);
        editing.btnSave.performClick();
        settle(1500);
    }

    /** A microphone that gives samples of 1000, counting its reads. */
    private static AtomicInteger microphone() {
        AtomicInteger reads = new AtomicInteger();
        // Sets the input that ShadowAudioRecord reads from; it stays in place until another source
        // is set.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                reads.incrementAndGet();
                // Writes 1000 as a little-endian 16-bit sample into each whole pair of bytes; a
                // trailing odd byte is left as it is.
                for (int i = offset; i + 1 < offset + size; i += 2) {
                    data[i] = (byte) (1000 & 0xFF);
                    data[i + 1] = (byte) (1000 >> 8);
                }
                // Always reports the full size, so a read never comes up short.
                return size;
            }
        });
        return reads;
    }

    /** The pad WAV holds the ramp from start to end seconds. */
    private static void assertSpan(File wav, double start, double end) throws IOException {
        // The length must match the span within 2 samples. Integer division drops up to 15, so a
        // sample times 16 recovers its index within 16, and the last sample, one before the end,
        // is allowed 32. For example, 3 to 5 s needs 16000 samples, a first sample of 1500 (24000)
        // and a last sample near 40000.
        short[] samples = readSamples(wav);
        assertEquals((end - start) * RATE, samples.length, 2);
        assertEquals(start * RATE, samples[0] * 16, 16);
        assertEquals(end * RATE, samples[samples.length - 1] * 16, 32);
    }

    private static void drag(View view, float from, float to) {
        long t = SystemClock.uptimeMillis();
        // A down at from, then a move and an up at to, all at y 10, with the events spread over
        // five seconds of event time.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, to, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 5000, MotionEvent.ACTION_UP, to, 10, 0));
    }

    /** A song in the device's music library; its file holds seconds of ramp, or is missing for 0. */
    private void addSong(String name, String title, int seconds) throws IOException {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Audio.Media.TITLE, title);
        values.put(MediaStore.Audio.Media.ARTIST, "Band");
        // The insert creates a library entry, and its DATA column says where the song's file is
        // expected, which is where the ramp is written.
        Uri song = editor.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        try (Cursor row = editor.getContentResolver().query(song, new String[] {MediaStore.Audio.Media.DATA}, null, null, null)) {
            row.moveToFirst();
            // With 0 seconds no file is written, leaving an entry whose file is missing.
            if (seconds > 0) {
                writeRamp(new File(row.getString(0)), seconds);
            }
        }
    }

    private static File writeRamp(File file, int seconds) throws IOException {
        // Creates the parent folders first, since the recordings and library folders may not exist
        // yet.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), ramp(seconds));
        return file;
    }

    /** A mono 16-bit WAV whose sample n holds n / 16, so each sample tells its own time. */
    private static byte[] ramp(int seconds) {
        // One frame is one mono sample: 10 s gives 80000 frames and 160000 data bytes after the
        // 44-byte header.
        int frames = seconds * RATE;
        ByteBuffer wav = ByteBuffer.allocate(44 + frames * 2).order(ByteOrder.LITTLE_ENDIAN);
        // A standard 44-byte PCM header. The RIFF size is 36 plus the data length, followed by the
        // fmt chunk for one channel of 16-bit samples at RATE with 2 bytes per frame, then the
        // data chunk's length.
        wav.put("RIFF".getBytes()).putInt(36 + frames * 2).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(RATE).putInt(RATE * 2)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(frames * 2);
        for (int n = 0; n < frames; n++) {
            // Sample n holds n / 16. A short reaches up to 32767, so the ramp stays exact for
            // clips up to about 65 s.
            wav.putShort((short) (n / 16));
        }
        return wav.array();
    }

    private static short[] readSamples(File wav) throws IOException {
        byte[] bytes = Files.readAllBytes(wav.toPath());
        ByteBuffer buf = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        // Chunks start after the 12-byte RIFF header. Each chunk has a 4-byte id, a 4-byte length
        // and its body, so chunks other than data are skipped by their length, and the data chunk
        // is found even when other chunks come before it.
        int pos = 12;
        while (!new String(bytes, pos, 4).equals("data")) {
            pos += 8 + buf.getInt(pos + 4);
        }
        // Two bytes per mono 16-bit sample.
        short[] samples = new short[buf.getInt(pos + 4) / 2];
        buf.position(pos + 8);
        buf.asShortBuffer().get(samples);
        return samples;
    }
}
