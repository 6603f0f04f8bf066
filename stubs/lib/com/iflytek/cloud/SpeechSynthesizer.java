// Stand-in for the iFlytek speech SDK's SpeechSynthesizer (not served by any registry): only the
// members this app calls. The speech service is not rebuilt and audio is a device matter here:
// startSpeaking reports a session that begins and completes without sound.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Text-to-speech session holder; callbacks arrive on the main thread. */
public class SpeechSynthesizer {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private SpeechSynthesizer() {
    }

    /** A new synthesizer. */
    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        return new SpeechSynthesizer();
    }

    /** Accepts a parameter; no engine reads it here. */
    public boolean setParameter(String key, String value) {
        return key != null;
    }

    /** Reports onSpeakBegin then onCompleted(null), posted; returns 0 (started). */
    public int startSpeaking(String text, final SynthesizerListener listener) {
        if (listener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSpeakBegin();
                    listener.onCompleted(null);
                }
            });
        }
        return 0;
    }
}
