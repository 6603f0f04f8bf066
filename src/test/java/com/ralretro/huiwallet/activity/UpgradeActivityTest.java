/*
 * Tests the upgrade list and the payment screen it leads to, in a tall configuration so all four
 * level rows are laid out. setUp signs in as the VIP user, clears MyApp.userRefresh and opens
 * UpgradeActivity. One test follows an upgrade to a refused payment and checks that the level is
 * unchanged locally and on the server. The other follows the three explanation links to their
 * URLs.
 */
package com.ralretro.huiwallet.activity;

import static com.ralretro.huiwallet.ServerTestSupport.PASSWORD;
import static com.ralretro.huiwallet.ServerTestSupport.PHONE;
import static com.ralretro.huiwallet.ServerTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralretro.huiwallet.MyApp;
import com.ralretro.huiwallet.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** UpgradeActivity and UpgradeSecondActivity. */
@Config(qualifiers = "h800dp")   // room for all four levels
public class UpgradeActivityTest extends WalletScreenTest {

    @Before
    public void setUp() {
        signIn(PHONE, PASSWORD);
        // Cleared so the assertion after the failed payment proves nothing set it again.
        MyApp.userRefresh = false;
        open(UpgradeActivity.class, new Intent());
    }

    /**
     * The levels of Member/get_upgrade_price, those up to the user's own (VIP, the second) without the upgrade button;
     * Member/level gives the order, the payment stand-in answers not paid, so the level stays.
     */
    @Test
    public void unpaidUpgradeKeepsLevel() throws Exception {
        RecyclerView list = a.findViewById(R.id.upgrade_recy);
        awaitShown(() -> list.getChildCount() == 4);
        // Levels 1 and 2 (up to the user's own) hide the button; levels 3 and 4 show it.
        int[] button = {View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.VISIBLE};
        for (int i = 0; i < 4; i++) {
            assertEquals(button[i], list.getChildAt(i).findViewById(R.id.item_upgrade_up_img).getVisibility());
        }
        click(list.getChildAt(2).findViewById(R.id.item_upgrade_up_img));

        // The upgrade screen's started intent is fed to a real UpgradeSecondActivity, so it gets
        // the same extras.
        open(UpgradeSecondActivity.class, nextStarted());
        assertEquals("代理商", text(R.id.upgrade_second_title));
        assertEquals("需支付300.00元", text(R.id.upgrade_second_money));
        // The payment answers not paid, and the screen shows "支付失败".
        clickAndToast(R.id.upgrade_second_ll, "支付失败");
        assertFalse(a.isFinishing());
        assertFalse(MyApp.userRefresh);
        // Both the local user and a fresh sign-in still report level "2".
        assertEquals("2", MyApp.userData.getMemberLevelId());
        assertEquals("2", signIn(PHONE, PASSWORD).getMemberLevelId());
    }

    /** The explanation pages open in the web view. */
    @Test
    public void opensExplanationPages() throws Exception {
        click(a.findViewById(R.id.upgrade_all_details));
        // Each link starts a screen whose "url" extra is a fixed page of the wallet API.
        assertEquals("http://wallet.example/api/userurl/my_rates", nextStarted().getStringExtra("url"));
        click(a.findViewById(R.id.upgrade_description));
        assertEquals("http://wallet.example/api/userurl/explain", nextStarted().getStringExtra("url"));
        click(a.findViewById(R.id.upgrade_advisory));
        assertEquals("http://wallet.example/api/userurl/web_contact_us", nextStarted().getStringExtra("url"));
    }
}
