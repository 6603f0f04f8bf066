/*
 * Opens Home as PHONE on the tab R.id.bottom_fir. It waits for the function tab's service items
 * and announcement line, then lays the list out at a fixed size so its rows exist as children. The
 * tests tap items by row and check the URL of the web screen they start, follow the announcement
 * and the shortcuts, and reload through pull to refresh.
 */
package com.ralretro.huiwallet.fragment;

import static com.ralretro.huiwallet.ServerTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralretro.huiwallet.MyApp;
import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.ServerTestSupport;
import com.ralretro.huiwallet.activity.HomeTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The function tab: service items in sections, the announcements line, the shortcuts, pull to refresh. */
@RunWith(RobolectricTestRunner.class)
public class FunctionFragmentTest extends HomeTestSupport {

    private RecyclerView items;

    private void open() {
        home(ServerTestSupport.PHONE, R.id.bottom_fir);
        items = home.findViewById(R.id.function_recy);
        LinearLayout line = home.findViewById(R.id.function_llconver);
        // Both the item list and the announcement line are filled by replies, so both are awaited.
        await(() -> items.getAdapter().getItemCount() > 0 && line.getChildCount() > 0);
        items.measure(0, 0);
        // Without an explicit layout the list has no children, and tap() would find no rows.
        items.layout(0, 0, 1080, 2000);
    }

    /** Taps the row at this place, checked to be the item of these words. */
    private void tap(int place, String name) {
        // place is a child index among laid-out rows, and section heads count as rows: 0 is the
        // "信用卡服务" head and 1 its first item.
        View row = items.getChildAt(place);
        assertEquals(name, ((TextView) row.findViewById(R.id.server_name)).getText().toString());
        row.findViewById(R.id.server_body).performClick();
    }

    private static String url() {
        // The "url" extra of the last started web screen.
        return started("CommonWvActivity").getStringExtra("url");
    }

    @Test
    public void serviceItemsInSectionsOpenTheirPageOrAreRefused() {
        open();
        // The 6 entries include the section heads.
        assertEquals(6, items.getAdapter().getItemCount());
        assertEquals("信用卡服务", text(R.id.server_head));
        tap(1, "办信用卡");
        // Only the prefix is checked, since the token is different for each sign-in.
        assertTrue(url().startsWith("http://wallet.example/api/userurl/service_apply_card?uid=10001&token="));

        tap(5, "贷款超市");
        assertEquals("无权限使用此项功能", ShadowToast.getTextOfLatestToast());
        // A refused item shows a toast and starts no screen.
        assertNull(started());
    }

    @Test
    public void announcementsLineAndShortcuts() {
        open();
        LinearLayout line = home.findViewById(R.id.function_llconver);
        assertEquals("信用卡智能还款全新上线", ((TextView) line.getChildAt(0)).getText().toString());
        line.getChildAt(0).performClick();
        String token = MyApp.userData.getToken();
        // Tapping an announcement opens the notice list with the user's uid and token.
        assertEquals("https://api.example/api/userurl/notify_list?uid=10001&token=" + token, url());
        click(R.id.function_message);
        assertEquals("https://api.example/api/userurl/notify?uid=10001&token=" + token, url());
        click(R.id.function_repayment_list);
        assertEquals("https://api.example/api/userurl/repayment_history?uid=10001&token=" + token, url());
        click(R.id.function_repayment);
        started("CreditCardManagerActivity");
    }

    @Test
    public void pullToRefreshLoadsAgainAndStops() throws ReflectiveOperationException {
        open();
        ((BaseQuickAdapter) items.getAdapter()).setNewData(null);
        SwipeRefreshLayout refresh = pull(R.id.function_refresh);
        await(() -> items.getAdapter().getItemCount() == 6);
        // The indicator stops once the reload has finished.
        assertFalse(refresh.isRefreshing());
    }
}
