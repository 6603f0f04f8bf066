// Stand-in for ImmersionBar 2.x's ImmersionBar (not served by any registry): only the members this
// app calls.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Collects status/navigation-bar settings for one activity window and applies them in init().
 * <p>
 * What init() does (API 21+): the status bar is transparent and the content is laid out under it
 * (so the top bar of a layout should use android:fitsSystemWindows or its own padding), with dark
 * status-bar icons on API 23+ when statusBarDarkFont(true) (before that, a darkened bar).
 * fullScreen(true) also lays the content out under a transparent navigation bar. The navigation bar
 * otherwise takes navigationBarColor (black by default) or is transparent after
 * transparentNavigationBar(). hideBar(FLAG_HIDE_BAR) hides both bars (sticky immersive).
 * keyboardEnable(true) makes the window resize for the soft keyboard. On API 19-20 only a
 * translucent status bar (and navigation bar when navigationBarWithKitkatEnable and fullScreen) is
 * set, and hideBar(FLAG_HIDE_BAR) still hides both bars.
 */
public class ImmersionBar {
    private Activity activity;
    private boolean fullScreen;
    private boolean darkFont;
    private boolean keyboard;
    private boolean kitkatNavigation;
    private boolean transparentNavigation;
    private Integer navigationColor;
    private BarHide barHide = BarHide.FLAG_SHOW_BAR;

    private ImmersionBar(Activity activity) {
        if (activity == null) {
            throw new IllegalArgumentException("ImmersionBar needs an activity");
        }
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /** Styles the window of the activity the fragment is attached to. */
    public static ImmersionBar with(android.support.v4.app.Fragment fragment) {
        return new ImmersionBar(fragment.getActivity());
    }

    public ImmersionBar fullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        return this;
    }

    /** colorRes is a color resource id. */
    public ImmersionBar navigationBarColor(int colorRes) {
        this.navigationColor = ContextCompat.getColor(activity, colorRes);
        this.transparentNavigation = false;
        return this;
    }

    public ImmersionBar navigationBarWithKitkatEnable(boolean enable) {
        this.kitkatNavigation = enable;
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean dark) {
        this.darkFont = dark;
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        this.keyboard = enable;
        return this;
    }

    public ImmersionBar transparentStatusBar() {
        // init() makes the status bar transparent anyway (darkened for dark icons before API 23).
        return this;
    }

    public ImmersionBar transparentNavigationBar() {
        this.transparentNavigation = true;
        this.navigationColor = null;
        return this;
    }

    public ImmersionBar hideBar(BarHide barHide) {
        this.barHide = barHide == null ? BarHide.FLAG_SHOW_BAR : barHide;
        return this;
    }

    /** Applies the settings to the activity's window. */
    public void init() {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        if (keyboard) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            int ui = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            if (fullScreen) {
                ui |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            }
            if (barHide == BarHide.FLAG_HIDE_BAR) {
                ui |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            }

            int statusColor = Color.TRANSPARENT;
            if (darkFont) {
                if (sdk >= Build.VERSION_CODES.M) {
                    ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    // No dark icons before API 23: darken the bar so white icons stay readable.
                    statusColor = 0x33000000;
                }
            }
            window.setStatusBarColor(statusColor);

            int navColor;
            if (transparentNavigation || fullScreen) {
                navColor = Color.TRANSPARENT;
            } else if (navigationColor != null) {
                navColor = navigationColor;
            } else {
                navColor = Color.BLACK;
            }
            window.setNavigationBarColor(navColor);

            window.getDecorView().setSystemUiVisibility(ui);
        } else if (sdk >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (kitkatNavigation && fullScreen) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }
            if (barHide == BarHide.FLAG_HIDE_BAR) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
        }
    }

    /** Drops the activity reference; the window keeps its styling. */
    public void destroy() {
        activity = null;
    }
}
