/*
 * Checks the OboeSoundManager held by SessionHolder after the app restarts. getSoundId reports
 * every load to the listener and returns -1 for a missing file. The compression level rises from
 * NONE to LOW_WAV once an mp3 path is loaded and stays there. trimSound writes the span it is
 * asked for. Before each test, startApp restarts the app and writes a fresh tone.wav into the
 * files folder with writeWav.
 */
package com.syvevia.superlaunchpad.audio;

import static com.syvevia.superlaunchpad.AppTestSupport.*;
import static org.junit.Assert.*;

import com.syvevia.superlaunchpad.services.SessionHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The audio engine as AppInitializer creates it: load reports, the compression rule and trims. */
@RunWith(RobolectricTestRunner.class)
public class OboeSoundManagerTest {
    private OboeSoundManager engine;
    private File wav;

    @Before
    public void startApp() throws Exception {
        restartApp();
        // The cast holds only while the app's audio engine is an OboeSoundManager; otherwise every
        // test fails here with a ClassCastException.
        engine = (OboeSoundManager) SessionHolder.getInstance().getAudioEngine();
        wav = writeWav(new File(filesDir(), "tone.wav"), 2);
    }

    @Test
    public void everyLoadIsReportedWithMinusOneForAMissingFile() {
        List<Integer> reported = new ArrayList<>();
        engine.setListener((audioEngine, id, status) -> reported.add(id));
        int loaded = engine.getSoundId(wav.getPath());
        int missing = engine.getSoundId(new File(filesDir(), "none.wav").getPath());
        assertTrue(loaded >= 0);
        assertEquals(-1, missing);
        // The listener receives the ids in load order, with -1 for the failed load, so a failure
        // is reported rather than dropped.
        assertEquals(Arrays.asList(loaded, -1), reported);
    }

    @Test
    public void compressedInputRaisesTheCompressionFromNoneAndKeepsItRaised() throws Exception {
        // The mp3 holds the same bytes as the WAV, so only the file's extension can be what raises
        // the compression level.
        File mp3 = Files.copy(wav.toPath(), new File(filesDir(), "tone.mp3").toPath()).toFile();
        engine.setCompression(CompressionLevel.NONE);
        engine.getSoundId(wav.getPath());
        assertEquals(CompressionLevel.NONE, engine.getCompressionMode());
        engine.getSoundId(mp3.getPath());
        assertEquals(CompressionLevel.LOW_WAV, engine.getCompressionMode());
        engine.getSoundId(wav.getPath());
        assertEquals(CompressionLevel.LOW_WAV, engine.getCompressionMode());
    }

    @Test
    public void trimOfALoadedWavGivesTheSpanAsked() throws Exception {
        File out = new File(filesDir(), "span.wav");
        assertTrue(engine.getSoundId(wav.getPath()) >= 0);
        engine.trimSound(wav.getPath(), out.getPath(), 0.5f, 1.25f);
        // The expected length is 1.25 - 0.5 = 0.75 s, and the tolerance is one sample at 44100 Hz.
        assertEquals(0.75, wavSeconds(out), 1 / 44100.0);
    }
}
