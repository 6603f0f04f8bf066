/*
 * Builds each of three activities through the full Robolectric lifecycle and checks that none
 * finished itself during setup; nothing is clicked and no stub server is started.
 */
package com.ralretro.huiwallet.activity;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The screens that only show their layouts: each opens. */
@RunWith(RobolectricTestRunner.class)
public class PlainScreensTest {

    @Test
    public void customerServiceAndUserDetailsOpen() {
        assertFalse(Robolectric.buildActivity(CustomerServiceActivity.class).setup().get().isFinishing());
        assertFalse(Robolectric.buildActivity(UserDetailsActivity.class).setup().get().isFinishing());
    }

    @Test
    public void payAisleOpens() {
        assertFalse(Robolectric.buildActivity(PayAisleActivity.class).setup().get().isFinishing());
    }
}
