package com.ralretro.huiwallet.activity;

import static com.ralretro.huiwallet.ServerTestSupport.PASSWORD;
import static com.ralretro.huiwallet.ServerTestSupport.PHONE;
import static com.ralretro.huiwallet.ServerTestSupport.signIn;
import static com.ralretro.huiwallet.activity.WalletTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.ServerTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")   // room for all four levels
public class UpgradeActivityTest {

    private UpgradeActivity a;

    @Before
    public void setUp() {
        ServerTestSupport.freshServer();
        signIn(PHONE, PASSWORD);
        a = WalletTestSupport.open(UpgradeActivity.class, new Intent());
    }

    @After
    public void tearDown() {
        WalletTestSupport.close();
    }

    private String nextUrl() {
        return shadowOf(a).getNextStartedActivity().getStringExtra("url");
    }

    /** The levels of Member/get_upgrade_price; rows below the user's level (VIP, the second) offer no upgrade. */
    @Test
    public void listsLevelsAndOpensUpgrade() throws Exception {
        RecyclerView list = a.findViewById(R.id.upgrade_recy);
        WalletTestSupport.awaitShown(() -> list.getChildCount() == 4);
        int[] shown = {View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.VISIBLE};
        for (int i = 0; i < 4; i++) {
            assertEquals(shown[i], list.getChildAt(i).findViewById(R.id.item_upgrade_up_img).getVisibility());
        }
        View agent = list.getChildAt(2);
        assertEquals("代理商", ((TextView) agent.findViewById(R.id.item_upgrade_name)).getText().toString());

        click(agent.findViewById(R.id.item_upgrade_up_img));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(UpgradeSecondActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("代理商", next.getStringExtra("name"));
        assertEquals("300.00", next.getStringExtra("money"));
        assertEquals("3", next.getStringExtra("id"));
    }

    /** The explanation pages open in the web view. */
    @Test
    public void opensExplanationPages() throws Exception {
        click(a.findViewById(R.id.upgrade_all_details));
        assertEquals("http://wallet.example/api/userurl/my_rates", nextUrl());
        click(a.findViewById(R.id.upgrade_description));
        assertEquals("http://wallet.example/api/userurl/explain", nextUrl());
        click(a.findViewById(R.id.upgrade_advisory));
        assertEquals("http://wallet.example/api/userurl/web_contact_us", nextUrl());
    }
}
