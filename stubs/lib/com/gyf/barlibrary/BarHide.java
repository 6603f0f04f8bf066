// Stand-in for ImmersionBar 2.x's BarHide (not served by any registry): only the values this app
// uses (FLAG_SHOW_BAR is the default).
package com.gyf.barlibrary;

/** Which system bars to hide. */
public enum BarHide {
    /** Hide both the status bar and the navigation bar (sticky immersive). */
    FLAG_HIDE_BAR,
    /** Show both bars. */
    FLAG_SHOW_BAR
}
