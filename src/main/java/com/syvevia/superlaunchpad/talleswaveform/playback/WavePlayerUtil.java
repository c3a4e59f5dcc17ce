package com.syvevia.superlaunchpad.talleswaveform.playback;

public class WavePlayerUtil {
    /**
     * The boxed values are unboxed; a null startSec or endSec throws NullPointerException.
     */
    public static void trimClip(String inPath, String outPath, Double startSec, Double endSec) {
        WavePlayer.getInstance().trimClip(inPath, outPath, startSec.floatValue(), endSec.floatValue());
    }
}
