// Stand-in for the iFlytek speech SDK's InitListener (not served by any registry): the app only uses
// it as a parameter type.
package com.iflytek.cloud;

/** Told when a synthesizer is ready. */
public interface InitListener {
}
