/*
 * Opens the team tab and waits for its level list and wallet amount to load from the server. It
 * then checks the first level row, the show/hide toggle of the amount and the activities its
 * entries start. open() is the shared first step of both tests and leaves the list laid out so its
 * rows can be clicked.
 */
package com.ralretro.huiwallet.fragment;

import static com.ralretro.huiwallet.ServerTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.ServerTestSupport;
import com.ralretro.huiwallet.activity.HomeTestSupport;
import com.ralretro.huiwallet.bean.MyTeamBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The team tab: the levels, the wallet figures with show/hide, the pages it opens. */
@RunWith(RobolectricTestRunner.class)
public class TeamFragmentTest extends HomeTestSupport {

    private void open() {
        home(ServerTestSupport.PHONE, R.id.bottom_thir);
        RecyclerView levels = home.findViewById(R.id.team_recy);
        // Both conditions are awaited together so that no check below runs against a half-filled
        // tab.
        await(() -> levels.getAdapter().getItemCount() == 4 && text(R.id.team_amount).equals("1288.50"));
        // A RecyclerView creates its row views only during layout, so without measure and layout
        // the getChildAt(0) below would find no row.
        levels.measure(0, 0);
        levels.layout(0, 0, 1080, 2000);
    }

    @Test
    public void levelsOpenTheirMembers() {
        open();
        assertEquals("4", text(R.id.team_total_person));
        RecyclerView levels = home.findViewById(R.id.team_recy);
        // the first level's row
        assertEquals("普通会员", text(R.id.team_levelName));
        assertEquals("直接1人", text(R.id.team_grossChildAmount));
        assertEquals("间接1人", text(R.id.team_grandChildAmount));
        assertEquals("共2人", text(R.id.team_childAmount));
        levels.getChildAt(0).performClick();
        Intent info = started("TeamInfoActivity");
        assertEquals("普通会员", ((MyTeamBean.ListBean) info.getSerializableExtra("bean")).getLevelName());
    }

    @Test
    public void walletFiguresHideAndShowAndOpenTheProfits() {
        open();
        ImageView eye = home.findViewById(R.id.team_eye);
        click(R.id.team_eye);
        assertEquals("****", text(R.id.team_amount));
        assertEquals(R.mipmap.ic_team_balance_hide, shadowOf(eye.getDrawable()).getCreatedFromResId());
        click(R.id.team_eye);
        assertEquals("1288.50", text(R.id.team_amount));
        assertEquals(R.mipmap.ic_team_balance_show, shadowOf(eye.getDrawable()).getCreatedFromResId());

        // i = 1 clicks the run entry and i = 2 the commission entry. Both must pass the same two
        // figures and differ only in type, "1" or "2".
        for (int i = 1; i <= 2; i++) {
            click(i == 1 ? R.id.team_sub_Run : R.id.team_sub_commission);
            Intent profit = started("MyProfitActivity");
            assertEquals("5.05", profit.getStringExtra("fenrun"));
            assertEquals("79.80", profit.getStringExtra("fenyong"));
            assertEquals("" + i, profit.getStringExtra("type"));
        }
        click(R.id.team_news);
        started("CommonWvActivity");
    }
}
