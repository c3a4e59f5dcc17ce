/*
 * Plays the default kit through the Launchpad activity while a spy wraps the audio engine and
 * records "play id [loop]" and "stop id" calls. It checks sounds, pad lights, choke groups, page
 * switching and the how-to-play link. Each test starts a fresh app against the stub server and
 * installs the spy before the activity starts. Between touches it calls settle, so posted work and
 * light steps run before the assertions.
 */
package com.syvevia.superlaunchpad.launchpad;

import static com.syvevia.superlaunchpad.AppTestSupport.settle;
import static com.syvevia.superlaunchpad.AppTestSupport.touch;
import static com.syvevia.superlaunchpad.launchpad.LaunchpadScreen.lit;
import static com.syvevia.superlaunchpad.launchpad.LaunchpadScreen.tag;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.syvevia.superlaunchpad.AppTestSupport;
import com.syvevia.superlaunchpad.audio.AudioEngine;
import com.syvevia.superlaunchpad.services.SessionHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Locale;

/** Pads and pages, and how to play; the default kit's pads 1-8 pair off in groups 1-4, 7 and 8 loop. */
@RunWith(RobolectricTestRunner.class)
public class LaunchpadPlayTest {
    /**
     * This is the colour a lit pad's light filter carries during the flash. lit compares it with
     * the filter on the pad's drawable.
     */
    private static final int FLASH_COLOUR = -476208;
    /**
     * The spy proxy writes calls into this list as they happen, and the tests read and clear it.
     */
    private List<String> engine;

    @Before
    public void freshApp() throws Exception {
        AppTestSupport.server();
        AppTestSupport.restartApp();
        // The spy is installed after the restart so it wraps the new session's engine before
        // Launchpad is built.
        engine = LaunchpadScreen.spyEngine();
    }

    @Test
    public void touchingPadsPlaysThemThroughTheEngineAndRunsTheirLights() throws Exception {
        Launchpad launchpad = LaunchpadScreen.start();

        touch(launchpad.pads[1]);
        settle(100);
        // Pad 1 does not loop, so its play call has no " loop" suffix.
        assertTrue(engine.contains("play " + launchpad.soundIds[1]));
        // public_flash: pads 1-16 light up, a step later they go dark
        assertTrue(lit(launchpad.pads[16], FLASH_COLOUR));
        assertTrue(lit(launchpad.pads[17], 0));
        settle(1100);
        assertTrue(lit(launchpad.pads[16], 0));

        touch(launchpad.pads[7]);
        settle(100);
        // The first touch on a looping pad starts it with the loop marker and selects the pad. The
        // second touch stops the same sound id and clears the selection.
        assertTrue(engine.contains("play " + launchpad.soundIds[7] + " loop"));
        assertTrue(launchpad.pads[7].isSelected());
        touch(launchpad.pads[7]);
        settle(100);
        assertTrue(engine.contains("stop " + launchpad.soundIds[7]));
        assertFalse(launchpad.pads[7].isSelected());
    }

    @Test
    public void aChokeGroupStopsItsOtherPadsOnly() throws Exception {
        Launchpad launchpad = LaunchpadScreen.start();
        touch(launchpad.pads[1]);
        touch(launchpad.pads[7]);
        settle(100);
        // Clearing here means the stops checked below come only from the touches on pads 2 and 8.
        engine.clear();

        touch(launchpad.pads[2]);
        touch(launchpad.pads[8]);
        settle(100);

        // Pads 2 and 8 share groups with pads 1 and 7, so touching them stops 1 and 7. Pad 3 is in
        // another group and is never stopped, and padPlaying moves from pad 7 to pad 8.
        assertTrue(engine.contains("stop " + launchpad.soundIds[1]));
        assertTrue(engine.contains("stop " + launchpad.soundIds[7]));
        assertFalse(launchpad.pads[7].isSelected());
        assertFalse(launchpad.padPlaying[7]);
        assertTrue(launchpad.padPlaying[8]);
        assertFalse(engine.contains("stop " + launchpad.soundIds[3]));
    }

    @Test
    public void aQuickSecondTouchInTheGroupStopsTheFirstSound() throws Exception {
        Launchpad launchpad = LaunchpadScreen.start();
        AudioEngine spy = SessionHolder.getInstance().getAudioEngine();
        // an engine that takes a moment to start a sound
        SessionHolder.getInstance().setAudioEngine((AudioEngine) Proxy.newProxyInstance(AudioEngine.class.getClassLoader(),
                new Class<?>[] {AudioEngine.class}, (proxy, method, args) -> {
                    if (method.getName().equals("startVoice")) Thread.sleep(300);
                    return method.invoke(spy, args);
                }));

        touch(launchpad.pads[1]);
        touch(launchpad.pads[2]);
        settle(700);

        assertTrue(engine.contains("stop " + launchpad.soundIds[1]));
    }

    @Test
    public void pageButtonsSwitchThePadsToTheirPage() throws Exception {
        Launchpad launchpad = LaunchpadScreen.start();
        // Night Drive has sounds on page 1 but none on page 2, so page2 stays unclickable.
        LaunchpadScreen.pick(launchpad, LaunchpadScreen.NIGHT_DRIVE, 65);
        LaunchpadState theme = ThemeManager.getInstance().theme;
        // only the pages with sounds can be pressed
        assertTrue(launchpad.page1.isClickable());
        assertFalse(launchpad.page2.isClickable());

        launchpad.page1.performClick();
        assertEquals(1, Launchpad.currentPage);
        // On page 1, pad 1 shows pad 65's tag (theme index 3), and pad 2 shows no tag because it
        // has no sound. Touching pad 1 plays soundIds[65], since sound ids are indexed by overall
        // pad number, not by on-screen position.
        assertEquals(theme.getTagColorAt(3), tag(launchpad.pads[1]));
        assertEquals(0, tag(launchpad.pads[2]));
        touch(launchpad.pads[1]);
        settle(100);
        assertTrue(engine.contains("play " + launchpad.soundIds[65]));

        launchpad.page0.performClick();
        assertEquals(0, Launchpad.currentPage);
        // Back on page 0, pad 2 shows Night Drive's second pad tag, theme index 2.
        assertEquals(theme.getTagColorAt(2), tag(launchpad.pads[2]));
    }

    @Test
    public void howToPlayOpensTheKitsVideoOnBilibiliForChinese() throws Exception {
        Launchpad launchpad = LaunchpadScreen.start();
        assertEquals(View.VISIBLE, launchpad.btnHowToPlay.getVisibility());

        launchpad.btnHowToPlay.performClick();
        assertEquals("https://youtu.be/FQq4hDxEYg0", shadowOf(launchpad).getNextStartedActivity().getDataString());

        Locale locale = Locale.getDefault();
        // The locale is switched to simplified Chinese and restored in finally, so later tests
        // keep the original. settle lets the change take effect before the click.
        Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
        try {
            settle(100);
            launchpad.btnHowToPlay.performClick();
            assertEquals("https://www.bilibili.com/video/av20467230/", shadowOf(launchpad).getNextStartedActivity().getDataString());
        } finally {
            Locale.setDefault(locale);
        }

        // a kit without a video of its own shows the default kit's
        settle(100);
        // Night Drive has no video link of its own, so the button opens the same link as the
        // default kit.
        LaunchpadScreen.pick(launchpad, LaunchpadScreen.NIGHT_DRIVE, 65);
        launchpad.btnHowToPlay.performClick();
        assertEquals("https://youtu.be/FQq4hDxEYg0", shadowOf(launchpad).getNextStartedActivity().getDataString());
    }
}
