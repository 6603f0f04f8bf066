/*
 * Runs the first-launch guide in SplashActivity. After setup the isFrist preference already reads
 * false and the pager has four pages. A drag on the last page is then simulated with raw touch
 * events. The registered shadow makes every EdgeEffect report the glow behavior during that pull,
 * and the test expects the pull to start LoginActivity and finish the splash.
 */
package com.ralretro.huiwallet.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.EdgeEffect;

import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

/** The guide: four pages; swiping on past the last one opens the login. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SplashActivityTest.GlowEdgeEffect.class)
public class SplashActivityTest {

    /** Robolectric turns edge effects off (a pull leaves them finished); this gives back Android's glow. */
    @Implements(EdgeEffect.class)
    public static class GlowEdgeEffect {
        @Implementation
        protected int getCurrentEdgeEffectBehavior() {
            return 0; // EdgeEffect.TYPE_GLOW
        }
    }

    @Test
    public void swipingPastTheLastPageOpensLogin() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertFalse((Boolean) SPUtils.get(activity, "isFrist", true));
        ViewPager pager = (ViewPager) activity.findViewById(R.id.splash_home);
        assertEquals(4, pager.getAdapter().getCount());

        // Jumps straight to index 3, the last page, with no animation, so no scroll is still
        // running when the drag starts.
        pager.setCurrentItem(3, false);
        ShadowLooper.idleMainLooper();
        // Reaching the last page alone must not open login; only the drag past it does.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // a finger drags from the right edge to the left
        float x = pager.getWidth() - 10, y = pager.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves of 30 px each, 10 ms apart, carry the finger 300 px left, enough to count
            // as a drag past the last page.
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * 30, y, 0));
        }
        // The up event at 120 ms lands 300 px left of the start, matching the last move.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x - 300, y, 0));
        ShadowLooper.idleMainLooper();

        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
