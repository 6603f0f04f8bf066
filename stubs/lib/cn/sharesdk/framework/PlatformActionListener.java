// Stand-in for ShareSDK's PlatformActionListener (not served by any registry): only the members
// this app calls.
package cn.sharesdk.framework;

import java.util.HashMap;

/** Result of a platform action (here only showUser). */
public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}
