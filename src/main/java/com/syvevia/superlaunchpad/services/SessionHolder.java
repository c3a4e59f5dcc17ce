/*
 * Process-wide holder through which one part of the app publishes the current AudioEngine and
 * PadState and others read them. Each getter returns null until its setter runs, and no locking is
 * done.
 */
package com.syvevia.superlaunchpad.services;

import com.syvevia.superlaunchpad.audio.AudioEngine;
import com.syvevia.superlaunchpad.driver.PadState;

public class SessionHolder {

    private static SessionHolder INSTANCE = new SessionHolder();

    private AudioEngine audioEngine;

    private PadState soundBank;

    public static SessionHolder getInstance(){
        return INSTANCE;
    }

    public void setAudioEngine(AudioEngine engine){
        this.audioEngine = engine;
    }

    public AudioEngine getAudioEngine(){
        return audioEngine;
    }

    public void setSoundBank(PadState soundBank){
        this.soundBank = soundBank;
    }

    public PadState getSoundBank(){
        return soundBank;
    }
}
