// Stand-in for the iFlytek speech SDK's InitListener (not served by any registry): only the members
// this app uses.
package com.iflytek.cloud;

/** Told when a synthesizer is ready; code 0 = success. */
public interface InitListener {
    void onInit(int code);
}
