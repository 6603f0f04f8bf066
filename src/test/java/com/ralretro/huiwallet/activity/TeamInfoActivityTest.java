/*
 * Checks the team screen for the first member level against the stub server, with the user signed
 * in before each test. openLevel1 builds the level bean, opens the screen and keeps its list,
 * which phone() then reads row by row. The first test switches certification tabs and uses the
 * call button. The second test registers ten more members under the user. It then drives paging by
 * scrolling, with a failed reply handed to the screen before the retry.
 */
package com.ralretro.huiwallet.activity;

import static com.ralretro.huiwallet.ServerTestSupport.PASSWORD;
import static com.ralretro.huiwallet.ServerTestSupport.PHONE;
import static com.ralretro.huiwallet.ServerTestSupport.await;
import static com.ralretro.huiwallet.ServerTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.bean.MyTeamBean;
import com.ralretro.huiwallet.manager.StoManager;
import com.ralretro.huiwallet.response.CtmListener;
import com.ralretro.huiwallet.response.CtmResponse;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubserver.Server;

public class TeamInfoActivityTest extends WalletScreenTest {

    /**
     * Set only by openLevel1, so phone() and every assertion on rows need openLevel1 to run first.
     */
    private RecyclerView list;

    @Before
    public void setUp() {
        signIn(PHONE, PASSWORD);
    }

    /** Opens the members of the first level (普通会员) as the team tab does. */
    private void openLevel1() {
        // The screen reads this bean from the "bean" extra; level id "1" picks the first level's
        // members.
        MyTeamBean.ListBean bean = new MyTeamBean.ListBean();
        bean.setLevelId("1");
        bean.setLevelName("普通会员");
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        open(TeamInfoActivity.class, new Intent().putExtras(bundle));
        list = a.findViewById(R.id.member_team_recy);
    }

    private String phone(int row) {
        // getChildAt counts laid-out rows, not adapter items, so a row can be read only after a
        // layout pass has shown it.
        return ((TextView) list.getChildAt(row).findViewById(R.id.team_info_phone)).getText().toString();
    }

    /** Members by certification tab; a member whose number is shown whole is called from the call button. */
    @Test
    public void showsMembersByTabAndCalls() throws Exception {
        openLevel1();
        // awaitShown advances the looper clock so the rows are laid out before getChildCount is
        // checked.
        awaitShown(() -> list.getChildCount() == 2);
        assertEquals("138****8003", phone(0));   // a member's member: masked
        assertEquals("13800138001", phone(1));
        click(list.getChildAt(0));
        // Tapping the row itself starts nothing; only the call button dials.
        assertNull(nextStarted());
        click(list.getChildAt(1).findViewById(R.id.team_info_call));
        // The unmasked number of row 1 becomes a tel: URI.
        assertEquals("tel:13800138001", nextStarted().getDataString());

        click(tab(a.findViewById(R.id.member_team_type), 4));   // 审核中
        awaitShown(() -> list.getChildCount() == 1);
        assertEquals("138****8003", phone(0));
        click(tab(a.findViewById(R.id.member_team_type), 3));   // 未认证: none
        // With no members in this tab, the error hint shows and the list is hidden.
        await(() -> a.findViewById(R.id.errorHintView).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
    }

    /** With ten more members the list has two pages: scrolling to the end loads the second, again after a failed try. */
    @Test
    public void loadsMorePages() {
        // Replies are keyed by request method, and each await removes its key, so the next
        // iteration cannot see the previous reply.
        final Map<String, Object> replies = new HashMap<>();
        CtmListener listener = (code, response) -> replies.put(response.getRequestMethod(), response);
        StoManager manager = StoManager.getInstance(RuntimeEnvironment.getApplication());
        manager.registerCallback(listener, "TeamInfoActivityTest");
        for (int i = 0; i < 10; i++) {   // friends registered under the user, as the partner registration does
            Map<String, Object> map = new HashMap<>();
            map.put("phone", "1390000000" + i);
            manager.getNoteCode("https://service.example/api/index/index", map, "TeamInfoActivityTest");
            await(() -> replies.remove("Get_NoteCode") != null);
            // The code the stub server issued for this phone, after getNoteCode asked for it.
            map.put("smsCode", Server.smsCode("1390000000" + i));
            map.put("pwd", "000000");
            // parent_phone places each new user under PHONE: 10 new users join the 2 members seen
            // in the first test, so the team has 12.
            map.put("parent_phone", PHONE);
            manager.register("https://service.example/api/index/index", map, "TeamInfoActivityTest");
            await(() -> replies.remove("Register") != null);
        }
        manager.unregisterCallback(listener);

        openLevel1();
        // The first page fills 10 rows, so the other 2 members are left for the second page.
        await(() -> list.getAdapter().getItemCount() == 10);
        // One-element array so the lambda can set it; it turns true once any GetTeamInfo reply
        // reaches the probe.
        final boolean[] lost = {false};   // the first try's reply is lost: the screen hears a network error
        CtmListener probe = (code, response) -> lost[0] |= "GetTeamInfo".equals(response.getRequestMethod());
        // With the screen unregistered, the load-more reply reaches only the probe, so the screen
        // never gets it.
        manager.unregisterCallback((CtmListener) a);
        manager.registerCallback(probe, TeamInfoActivity.class.getName());
        list.scrollToPosition(9);
        awaitShown(() -> lost[0]);
        manager.unregisterCallback(probe);
        // The screen is registered again under its class name before it is told of the failure.
        manager.registerCallback((CtmListener) a, TeamInfoActivity.class.getName());
        // Code 500 with the network message, for GetTeamInfo: the reply the screen gets in place
        // of the lost one.
        CtmResponse failed = new CtmResponse();
        failed.setCode(500);
        failed.setMag("请检查下网络连接是否正常");
        failed.setRequestMethod("GetTeamInfo");
        ((CtmListener) a).handleEvent(500, failed);
        list.getAdapter().notifyItemChanged(9);   // the last row shown again retries
        // 12 items means the retry fetched the 2 members of page two (10 + 2).
        awaitShown(() -> list.getAdapter().getItemCount() == 12);
        assertEquals("共12人", text(R.id.team_total_num));
    }
}
