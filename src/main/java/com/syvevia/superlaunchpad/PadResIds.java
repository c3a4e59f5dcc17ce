/*
 * Translates a pad number from 1 to 64 into the view id of that pad, so code can address pads by
 * number through findViewById.
 */
package com.syvevia.superlaunchpad;

import com.syvevia.superlaunchpad.huawei.R;

/**
 * The view ids of the 64 pads, row by row from the top left: index (row - 1) * 8 + column, so
 * pads 28, 29, 36 and 37 are the four around the centre. Index 0 is unused.
 */
public final class PadResIds {

    /**
     * Worked example: row 4, column 5 gives (4 - 1) * 8 + 5 = 29, which holds R.id.rl_pad4_5. The
     * array has 65 entries, so valid pad numbers run from 1 to 64, and the leading 0 keeps each
     * pad number equal to its index.
     */
    public static final int[] ids = {
            0,
            R.id.rl_pad1_1, R.id.rl_pad1_2, R.id.rl_pad1_3, R.id.rl_pad1_4, R.id.rl_pad1_5, R.id.rl_pad1_6, R.id.rl_pad1_7, R.id.rl_pad1_8,
            R.id.rl_pad2_1, R.id.rl_pad2_2, R.id.rl_pad2_3, R.id.rl_pad2_4, R.id.rl_pad2_5, R.id.rl_pad2_6, R.id.rl_pad2_7, R.id.rl_pad2_8,
            R.id.rl_pad3_1, R.id.rl_pad3_2, R.id.rl_pad3_3, R.id.rl_pad3_4, R.id.rl_pad3_5, R.id.rl_pad3_6, R.id.rl_pad3_7, R.id.rl_pad3_8,
            R.id.rl_pad4_1, R.id.rl_pad4_2, R.id.rl_pad4_3, R.id.rl_pad4_4, R.id.rl_pad4_5, R.id.rl_pad4_6, R.id.rl_pad4_7, R.id.rl_pad4_8,
            R.id.rl_pad5_1, R.id.rl_pad5_2, R.id.rl_pad5_3, R.id.rl_pad5_4, R.id.rl_pad5_5, R.id.rl_pad5_6, R.id.rl_pad5_7, R.id.rl_pad5_8,
            R.id.rl_pad6_1, R.id.rl_pad6_2, R.id.rl_pad6_3, R.id.rl_pad6_4, R.id.rl_pad6_5, R.id.rl_pad6_6, R.id.rl_pad6_7, R.id.rl_pad6_8,
            R.id.rl_pad7_1, R.id.rl_pad7_2, R.id.rl_pad7_3, R.id.rl_pad7_4, R.id.rl_pad7_5, R.id.rl_pad7_6, R.id.rl_pad7_7, R.id.rl_pad7_8,
            R.id.rl_pad8_1, R.id.rl_pad8_2, R.id.rl_pad8_3, R.id.rl_pad8_4, R.id.rl_pad8_5, R.id.rl_pad8_6, R.id.rl_pad8_7, R.id.rl_pad8_8
    };

    /**
     * Holds only the table, so it is never instantiated.
     */
    private PadResIds() {
    }
}
