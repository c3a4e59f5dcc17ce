package com.syvevia.superlaunchpad.talleswaveform.playback;

public class WavePlayerUtil {
    /**
     * The boxed values are unboxed; a null vol or pan throws NullPointerException.
     */
    public static void playBoxedClip(String clipId, String path, Double vol, Double pan) {
        WavePlayer.getInstance().playClipWithVolume(clipId, path, vol.floatValue(), pan.floatValue());
    }
}
