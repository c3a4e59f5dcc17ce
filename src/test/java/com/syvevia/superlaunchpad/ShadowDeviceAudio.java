/*
 * Robolectric shadow for AudioManager.getProperty that answers "44100" for the output sample rate,
 * "192" for the output frames per buffer and null for every other key, so audio code that reads
 * and parses these properties gets numbers under test.
 */
package com.syvevia.superlaunchpad;

import android.media.AudioManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioManager;

/** The device's answer to the output sample rate and burst size, which Robolectric leaves unset. */
@Implements(AudioManager.class)
public class ShadowDeviceAudio extends ShadowAudioManager {
    @Implementation
    protected String getProperty(String key) {
        if (AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE.equals(key)) {
            return "44100";
        }
        return AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER.equals(key) ? "192" : null;
    }
}
