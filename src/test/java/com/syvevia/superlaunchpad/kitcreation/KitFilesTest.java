/*
 * Checks how a bank (0 to 7) and a 1-based pad in it (1 to 64) map to one global pad number and
 * back, the bank range checks built on that mapping, and that FileOps reports failure when the
 * file it copies from is missing.
 */
package com.syvevia.superlaunchpad.kitcreation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syvevia.superlaunchpad.files.FileOps;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

/** The pad and bank arithmetic: 1-based pads, 64 to a bank, 8 banks; and the copy of a pad's file. */
public class KitFilesTest {

    @Test
    public void globalPadAndBankRoundTrip() {
        // Every bank and pad pair must come back unchanged and fall inside its own bank, and the
        // bank's first and last pads must give its bounds.
        for (int bank = 0; bank < 8; bank++) {
            for (int pad = 1; pad <= 64; pad++) {
                int global = KitFiles.toGlobalPadIndex(bank, pad);
                assertEquals(bank, KitFiles.getBankIndex(global));
                assertEquals(pad, KitFiles.getPadInBank(global));
                assertTrue(KitFiles.isPadInBank(bank, global));
            }
            assertEquals(KitFiles.toGlobalPadIndex(bank, 1), KitFiles.getBankStart(bank));
            assertEquals(KitFiles.toGlobalPadIndex(bank, 64), KitFiles.getBankEnd(bank));
        }
        // Bank 2 starts at 2 × 64 + 1 = 129, so pad 5 is 129 + 4 = 133.
        assertEquals(133, KitFiles.toGlobalPadIndex(2, 5));
    }

    @Test
    public void rangeChecks() {
        // Bank 1 spans 65 to 128, so 64 belongs to bank 0 and 129 to bank 2.
        assertFalse(KitFiles.isPadInBank(1, 64));
        assertTrue(KitFiles.isPadInBank(1, 65));
        assertFalse(KitFiles.isPadInBank(1, 129));
        // With 513 slots, index 0 is unused and global pads 1 to 512 fit; only pad 130, which is
        // in bank 2, is on.
        boolean[] enabled = new boolean[513];
        enabled[130] = true;
        KitFiles files = KitFiles.getInstance();
        assertTrue(files.isAnyEnabledInRange(enabled, 2));
        assertFalse(files.isAnyEnabledInRange(enabled, 1));
        assertFalse(files.isAnyEnabledInRange(enabled, 3));
    }

    @Test
    public void copyFromAMissingFileOverAnExistingPadFails() throws Exception {
        File pad = Files.createTempFile("pad", ".wav").toFile();
        // The destination exists, but the copy must still return false because its source does
        // not.
        assertFalse(new FileOps(pad.getPath() + ".missing", pad.getPath()).copyToDestination());
    }
}
