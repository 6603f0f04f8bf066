package com.ralretro.huiwallet.activity;

import static com.ralretro.huiwallet.ServerTestSupport.PASSWORD;
import static com.ralretro.huiwallet.ServerTestSupport.PHONE;
import static com.ralretro.huiwallet.ServerTestSupport.await;
import static com.ralretro.huiwallet.ServerTestSupport.signIn;
import static com.ralretro.huiwallet.activity.WalletTestSupport.awaitShown;
import static com.ralretro.huiwallet.activity.WalletTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.ServerTestSupport;
import com.ralretro.huiwallet.bean.MyTeamBean;
import com.ralretro.huiwallet.manager.StoManager;
import com.ralretro.huiwallet.response.CtmListener;
import com.ralretro.huiwallet.response.CtmResponse;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Server;

@RunWith(RobolectricTestRunner.class)
public class TeamInfoActivityTest {

    private TeamInfoActivity a;
    private RecyclerView list;

    @Before
    public void setUp() {
        ServerTestSupport.freshServer();
        signIn(PHONE, PASSWORD);
    }

    @After
    public void tearDown() {
        WalletTestSupport.close();
    }

    /** Opens the members of the first level (普通会员) as the team tab does. */
    private void open(int gross) {
        MyTeamBean.ListBean bean = new MyTeamBean.ListBean();
        bean.setLevelId("1");
        bean.setLevelName("普通会员");
        bean.setGrossChildAmount(gross);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        a = WalletTestSupport.open(TeamInfoActivity.class, new Intent().putExtras(bundle));
        list = a.findViewById(R.id.member_team_recy);
    }

    private String phone(int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.team_info_phone)).getText().toString();
    }

    /** Members by certification tab; a member whose number is shown whole is called from the call button. */
    @Test
    public void showsMembersByTabAndCalls() throws Exception {
        open(2);
        awaitShown(() -> list.getChildCount() == 2);
        assertEquals("138****8003", phone(0));   // a member's member: the number is masked
        assertEquals("13800138001", phone(1));
        assertEquals("已认证", ((TextView) list.getChildAt(1).findViewById(R.id.team_info_data)).getText().toString());

        click(list.getChildAt(0));
        assertNull(shadowOf(a).getNextStartedActivity());
        click(list.getChildAt(1).findViewById(R.id.team_info_call));
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:13800138001", call.getDataString());

        TabLayout tabs = a.findViewById(R.id.member_team_type);
        click(WalletTestSupport.tab(tabs, 4));   // 审核中
        awaitShown(() -> list.getChildCount() == 1);
        assertEquals("138****8003", phone(0));
        click(WalletTestSupport.tab(tabs, 3));   // 未认证: none
        View hint = a.findViewById(R.id.errorHintView);
        await(() -> hint.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
    }

    /** Scrolling to the last member loads the next page. */
    @Test
    public void loadsMorePages() throws Exception {
        registerFriends(10);
        open(12);
        await(() -> list.getAdapter().getItemCount() == 10);
        list.scrollToPosition(9);
        awaitShown(() -> list.getAdapter().getItemCount() == 12);
        assertEquals("共12人", ((TextView) a.findViewById(R.id.team_total_num)).getText().toString());
    }

    /** Registers friends under the demo user through the server, as the partner registration does. */
    private void registerFriends(int count) {
        final Map<String, CtmResponse> replies = new HashMap<>();
        CtmListener listener = (code, response) -> replies.put(response.getRequestMethod(), response);
        StoManager manager = StoManager.getInstance(RuntimeEnvironment.getApplication());
        manager.registerCallback(listener, "TeamInfoActivityTest");
        String url = "http://service.example/api/index/index";
        for (int i = 0; i < count; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("phone", "1390000000" + i);
            replies.clear();
            manager.getNoteCode(url, map, "TeamInfoActivityTest");
            await(() -> replies.containsKey("Get_NoteCode"));
            map.put("smsCode", Server.smsCode("1390000000" + i));
            map.put("pwd", "000000");
            map.put("parent_phone", PHONE);
            manager.register(url, map, "TeamInfoActivityTest");
            await(() -> replies.containsKey("Register"));
        }
        manager.unregisterCallback(listener);
    }
}
