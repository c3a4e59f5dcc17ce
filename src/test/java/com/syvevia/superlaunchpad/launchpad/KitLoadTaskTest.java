/*
 * Checks that KitLoadTask reads a kit's info.json from the kit sounds folder and fills the
 * launchpad's padTracks with each pad's colour, play mode, group and light frames. It also checks
 * that a kit with no info.json reports failure to its listener. Each test builds a bare Launchpad
 * activity and a task whose listener records the result in a field, which the assertions then
 * read.
 */
package com.syvevia.superlaunchpad.launchpad;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syvevia.superlaunchpad.AppTestSupport;
import com.syvevia.superlaunchpad.download.KitDownloadListener;
import com.syvevia.superlaunchpad.kitcreation.KitFiles;
import com.syvevia.superlaunchpad.launchpad.sequence.LookupTable;
import com.syvevia.superlaunchpad.launchpad.sequence.Sequence;
import com.syvevia.superlaunchpad.model.Kit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** KitLoadTask: a kit's info.json (keys pad0-pad511) onto the 512 tracks 1-512, lights from the animations. */
@RunWith(RobolectricTestRunner.class)
public class KitLoadTaskTest {
    /**
     * The kit gets only an id, and that id names the folder under the kit sounds path that the
     * first test writes into.
     */
    private final Kit kit = new Kit();
    private Launchpad launchpad;
    /**
     * The listener sets this to "loaded" or "failed". It stays null until a callback runs.
     */
    private String outcome;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.restartApp();
        kit.setId("test-kit");
        launchpad = Robolectric.buildActivity(Launchpad.class).get();
    }

    private KitLoadTask task() {
        return new KitLoadTask(launchpad, kit, new KitDownloadListener() {
            public void onDownloaded(Kit loaded) {
                outcome = "loaded";
            }

            public void onDownloadFailed() {
                outcome = "failed";
            }
        });
    }

    /**
     * Missing parent folders are made first, so info.json and animation files can go into folders
     * that don't exist yet. An existing file is overwritten.
     */
    private static void write(String path, String text) throws Exception {
        new File(path).getParentFile().mkdirs();
        Files.write(new File(path).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void eachPadGetsItsColourModeGroupAndLights() throws Exception {
        write(KitFiles.getKitInfoPath(KitFiles.kitSoundsPath + "/test-kit"), "{"
                + "\"colors\":{\"pad0\":\"pink\",\"pad1\":\"orange\",\"pad2\":\"green\",\"pad3\":\"blue\",\"pad4\":\"purple\",\"pad5\":\"pink\",\"pad64\":\"pink\"},"
                + "\"behaviour\":{\"pad0\":200,\"pad1\":100,\"pad2\":200,\"pad3\":200,\"pad4\":200,\"pad5\":200,\"pad64\":200},"
                + "\"groups\":{\"pad0\":1,\"pad1\":2,\"pad2\":3,\"pad3\":4,\"pad4\":0,\"pad64\":1},"
                + "\"lights\":{\"pad0\":\"blink\",\"pad1\":\"0\",\"pad2\":\"missing\",\"pad64\":\"blink\"}}");
        // Only the blink animation is written. The "missing" light has no file, so pad2 has no
        // light to load.
        new File(KitFiles.publicAnimsPath).mkdirs();
        write(KitFiles.getPublicAnimJsonPath("blink"), "{\"LED\":{\"anim\":[[1,2],[66]],\"color\":[[5,6]]}}");

        // loadKit is called on the test thread, not through execute, so the tracks are filled
        // before the assertions with no waiting.
        task().loadKit();

        Sequence[] tracks = launchpad.padTracks;
        // pad4's colour is unknown; pad5 has no group, so it gets nothing
        int[][] expected = {{1, 200, 1}, {2, 100, 2}, {3, 200, 3}, {4, 200, 4}, {0, 200, 0}, {0, 0, 0}};
        // Track numbers are one more than the info.json keys, so expected[pad - 1] holds key
        // pad(pad-1). For example, tracks[2] comes from pad1: orange gives colour 2, behaviour
        // gives play mode 100, and the group is 2.
        for (int pad = 1; pad <= 6; pad++) {
            Sequence track = tracks[pad];
            assertArrayEquals(expected[pad - 1], new int[] {track.getColor(), track.getPlayMode(), track.getGroup()});
        }
        // pad64 is page 2's first pad
        assertEquals(1, tracks[65].getColor());
        assertTrue(tracks[1].hasLights() && tracks[65].hasLights());
        assertFalse(tracks[2].hasLights() || tracks[3].hasLights() || tracks[6].hasLights());
        // one table per step of the light; a step without its colour row lights nothing
        LookupTable first = tracks[1].frames.get(0);
        LookupTable second = tracks[1].frames.get(1);
        // The first LED step [1,2] pairs with colour row [5,6], so the table gives pads 1 and 2
        // with colours 5 and 6.
        assertArrayEquals(new int[] {1, 2, 5, 6}, new int[] {first.getPad(0), first.getPad(1), first.getColor(0), first.getColor(1)});
        // The second step [66] has no colour row, so index 0 of its table reads 0 for both pad and
        // colour.
        assertArrayEquals(new int[] {0, 0}, new int[] {second.getPad(0), second.getColor(0)});
    }

    @Test
    public void aKitWithoutInfoJsonFailsToLoad() throws Exception {
        // execute runs the task off the test thread, and settle lets it finish before outcome is
        // read. No info.json exists for test-kit, so onDownloadFailed sets the outcome.
        task().execute();
        AppTestSupport.settle(300);

        assertEquals("failed", outcome);
    }
}
