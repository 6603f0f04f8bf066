// Stand-in for the iFlytek speech SDK's SynthesizerListener (not served by any registry): the seven
// callbacks this app implements.
package com.iflytek.cloud;

import android.os.Bundle;

/** Progress of one startSpeaking session. */
public interface SynthesizerListener {
    void onSpeakBegin();

    void onBufferProgress(int percent, int beginPos, int endPos, String info);

    void onSpeakPaused();

    void onSpeakResumed();

    void onSpeakProgress(int percent, int beginPos, int endPos);

    /** error is null when the session ended normally. */
    void onCompleted(SpeechError error);

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);
}
