package com.hjq.util;

import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * The app's sounds: a short tone of its own for each sound number, while sound is on.
 */
public class AudioUtils {
    private static final AudioUtils instance = new AudioUtils();
    private static final int[] TONES = {ToneGenerator.TONE_PROP_BEEP, ToneGenerator.TONE_PROP_ACK,
            ToneGenerator.TONE_PROP_BEEP2, ToneGenerator.TONE_PROP_PROMPT, ToneGenerator.TONE_CDMA_CONFIRM,
            ToneGenerator.TONE_SUP_CONFIRM};
    private ToneGenerator toneGenerator;
    private boolean soundOn = true;

    public static AudioUtils getInstance() {
        return instance;
    }

    public void setSoundOn(boolean soundOn) {
        this.soundOn = soundOn;
    }

    /**
     * Sound 1 opens the reward box, 2 marks the first withdraw in reach, 3 a reward, 5 the
     * withdraw form; the game may play others.
     */
    public void playAudio(int sound) {
        if (!soundOn) {
            return;
        }
        if (toneGenerator == null) {
            // Created on first play, and only while sound is on; the volume is 80 of 100.
            toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);
        }
        // floorMod maps any number, negatives too, onto the six tones; e.g. 7 plays TONES[1], -1
        // plays TONES[5]. Each tone lasts 150 ms.
        toneGenerator.startTone(TONES[Math.floorMod(sound, TONES.length)], 150);
    }
}
