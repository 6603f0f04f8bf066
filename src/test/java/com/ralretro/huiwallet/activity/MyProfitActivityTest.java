/*
 * Drives the profit screen through WalletScreenTest's helpers. A signed-in user opens
 * MyProfitActivity with the same three string extras each time. The tests wait for the
 * RecyclerView to fill, then read single row views by position and view id. The first test goes
 * from the default tab to the second one and then presses back. The second test signs in with an
 * account that gets no rows, so only the hint shows.
 */
package com.ralretro.huiwallet.activity;

import static com.ralretro.huiwallet.ServerTestSupport.PASSWORD;
import static com.ralretro.huiwallet.ServerTestSupport.PHONE;
import static com.ralretro.huiwallet.ServerTestSupport.await;
import static com.ralretro.huiwallet.ServerTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralretro.huiwallet.R;

import org.junit.Test;

public class MyProfitActivityTest extends WalletScreenTest {

    /**
     * Set by openProfits, which every test calls; the row helper reads through it.
     */
    private RecyclerView list;

    /** Opened as the team tab's profit-share entry opens it. */
    private void openProfits() {
        // The header check below expects the fenyong value to come back unchanged.
        open(MyProfitActivity.class, new Intent().putExtra("fenrun", "5.05").putExtra("fenyong", "79.80").putExtra("type", "1"));
        list = a.findViewById(R.id.my_profit_recy);
    }

    private String text(int row, int id) {
        // getChildAt counts laid-out children, so row must be below getChildCount or this throws
        // on a null view; the tests wait for the count first.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** Profit shares, then commissions on the second tab (with their description and time); back closes. */
    @Test
    public void listsProfitsByTab() throws Exception {
        signIn(PHONE, PASSWORD);
        openProfits();
        assertEquals("79.80", text(R.id.my_profit_fenyong));
        // Reading rows before both have been laid out would hit null children.
        awaitShown(() -> list.getChildCount() == 2);
        assertEquals("1.80", text(0, R.id.sub_one_money));
        assertEquals("138****8001", text(1, R.id.sub_one_phone));
        // The second time field is hidden on this tab; the other tab's rows show it.
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.sub_one_timeone).getVisibility());

        click(tab(a.findViewById(R.id.my_profit_tab), 1));   // 分佣
        // The same RecyclerView is reused for the second tab, so the wait is on its new count of
        // one.
        awaitShown(() -> list.getChildCount() == 1);
        assertEquals("下级升级代理商分佣", text(0, R.id.sub_one_time));
        assertEquals("2023-09-10 10:00:00", text(0, R.id.sub_one_timeone));

        click(a.findViewById(R.id.function_back));
        assertTrue(a.isFinishing());
    }

    /** No profits: the hint shows instead of the list. */
    @Test
    public void showsHintWhenEmpty() {
        signIn("13800138003", PASSWORD);
        openProfits();
        // Waits on the hint itself, since no rows ever appear to wait for.
        await(() -> a.findViewById(R.id.errorHint).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
    }
}
