// Stand-in for ShareSDK's Platform (not served by any registry): only the members this app calls.
// The social sign-in service is not rebuilt: no account is ever authorised, and showUser reports
// onCancel.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

/** A third-party account platform with no reachable service behind it. */
public class Platform {
    private static final int ACTION_SHOW_USER = 1;

    private PlatformActionListener listener;

    Platform() {
    }

    /** Never authorised here. */
    public boolean isAuthValid() {
        return false;
    }

    /** Nothing is stored, so there is nothing to remove. */
    public void removeAccount(boolean removeCookie) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** true = authorise through a web page instead of the platform's app; nothing to authorise here. */
    public void SSOSetting(boolean disable) {
    }

    /**
     * Would sign in and fetch the user's profile; the sign-in cannot be had here, so the listener
     * gets onCancel, posted on the main thread.
     */
    public void showUser(String account) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onCancel(Platform.this, ACTION_SHOW_USER);
            }
        });
    }
}
