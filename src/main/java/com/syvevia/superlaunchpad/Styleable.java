/*
 * Supplies the attribute arrays handed to obtainStyledAttributes. An id's position in its array is
 * the index used to read that attribute back, so the array and the reading code must be reordered
 * together.
 */
package com.syvevia.superlaunchpad;

import com.syvevia.superlaunchpad.huawei.R;

/**
 * Attribute id arrays for custom views, declared in res/values/attrs_audiocrop.xml. Each array
 * lists the ids in the index order its view reads them with TypedArray.
 */
public final class Styleable {

    /**
     * WaveFormView: 0 highlight colour, 1 and 2 label dimensions, 3 stroke width, 4 text colour,
     * 5 text size, 6 wave colour, 7 maximum zoom (float).
     */
    public static final int[] WaveFormView = {
            R.attr.wfHighlightColor,
            R.attr.wfLabelPadding,
            R.attr.wfLabelWidth,
            R.attr.wfStrokeWidth,
            R.attr.wfTextColor,
            R.attr.wfTextSize,
            R.attr.wfWaveColor,
            R.attr.wfWaveMaxScale,
    };

    /**
     * Holds only constants, so it is never instantiated.
     */
    private Styleable() {
    }
}
