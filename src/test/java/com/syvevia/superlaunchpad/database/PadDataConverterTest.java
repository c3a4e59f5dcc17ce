/*
 * Checks PadDataConverter.convertToIntArrays on four frames: each page marker comes out as 1000
 * plus its page, and the page it selects carries over into the frames that follow.
 */
package com.syvevia.superlaunchpad.database;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import io.realm.RealmList;

import java.util.ArrayList;

import org.junit.Test;

/** Decoding a kit's tutorial sequence: pads 0-63 offset by the page, bytes from 100 are page markers. */
public class PadDataConverterTest {

    @Test
    public void pageMarkersOffsetTheFollowingPadsAcrossFrames() {
        RealmList<byte[]> frames = new RealmList<>();
        frames.add(new byte[] {0, 5});
        frames.add(new byte[] {101, 5});
        frames.add(new byte[] {7});
        frames.add(new byte[] {100, 3});
        ArrayList<int[]> decoded = PadDataConverter.convertToIntArrays(frames);
        assertEquals(4, decoded.size());
        assertArrayEquals(new int[] {0, 5}, decoded.get(0));
        // Marker 101 selects page 1 and comes out as 1001; the pad 5 after it becomes 5 + 64 = 69,
        // and pad 7 in the next frame becomes 71 because the page carries over.
        assertArrayEquals(new int[] {1001, 69}, decoded.get(1));
        assertArrayEquals(new int[] {71}, decoded.get(2));
        // Marker 100 goes back to page 0, so pad 3 stays 3.
        assertArrayEquals(new int[] {1000, 3}, decoded.get(3));
    }
}
