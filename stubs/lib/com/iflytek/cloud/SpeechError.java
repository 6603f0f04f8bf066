// Stand-in for the iFlytek speech SDK's SpeechError (not served by any registry): the app only uses
// it as a parameter type.
package com.iflytek.cloud;

/** A failed speech session. */
public class SpeechError extends Exception {
}
