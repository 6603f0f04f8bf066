package com.ralretro.huiwallet.fragment;

import static com.ralretro.huiwallet.ServerTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralretro.huiwallet.MyApp;
import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.ServerTestSupport;
import com.ralretro.huiwallet.activity.AttestationPcardActivity;
import com.ralretro.huiwallet.activity.AttestationSucActivity;
import com.ralretro.huiwallet.activity.AvailableBalanceActivity;
import com.ralretro.huiwallet.activity.BindAcountActivity;
import com.ralretro.huiwallet.activity.CommonWvActivity;
import com.ralretro.huiwallet.activity.CreditCardManagerActivity;
import com.ralretro.huiwallet.activity.FeedbackActivity;
import com.ralretro.huiwallet.activity.SettingActivity;
import com.ralretro.huiwallet.activity.TotalIncomeActivity;
import com.ralretro.huiwallet.activity.UpgradeActivity;
import com.ralretro.huiwallet.activity.UserInfoActivity;
import com.ralretro.huiwallet.util.CertificationDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The me tab: the profile, pull to refresh, the entries, the team entry. */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest extends HomeTabSupport {

    @Test
    public void profileOfTheUser() {
        home(ServerTestSupport.PHONE, R.id.bottom_four);
        assertEquals("张明", text(R.id.me_userNameTv));
        assertEquals("138****8000", text(R.id.me_userPhoneTv));
        assertEquals("VIP会员", text(R.id.me_userTagtv));
        ImageView tag = home.findViewById(R.id.me_userTagImg);
        assertEquals(R.mipmap.ic_uc_label_03, shadowOf(tag.getDrawable()).getCreatedFromResId());
        assertEquals("89.85", text(R.id.me_allMoneyTv));
        assertEquals("1288.50", text(R.id.me_tv_user_residueMoney));
        assertEquals("共3人", text(R.id.me_teamTv));
        assertEquals("共1张", text(R.id.me_bankCardTv));
        assertEquals("认证成功", text(R.id.me_attestationTv));
        assertEquals("未绑定", text(R.id.me_accountBindTv));
        assertEquals(View.GONE, home.findViewById(R.id.me_recommend).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.show_message).getVisibility());
    }

    @Test
    public void unverifiedUserWithReferrerIsAskedToVerifyWhereTheCodeChecks() {
        home("13800138002", R.id.bottom_four);
        assertEquals("未实名", text(R.id.me_userNameTv));
        assertEquals("尚未认证", text(R.id.me_attestationTv));
        assertEquals("推荐人： 张明  13800138000", text(R.id.me_recommendTv));
        for (int id : new int[] {R.id.me_teamLl, R.id.me_balanceMoneyTv, R.id.me_bankCardLl, R.id.me_accountBindLl}) {
            closeDialogs();
            click(id);
            assertNotNull(shown(CertificationDialog.class));
            assertNull(started());
        }
        click(R.id.me_attestationLl);
        assertEquals(AttestationPcardActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void pullReloadsTheUser() throws Exception {
        home(ServerTestSupport.PHONE, R.id.bottom_four);
        ((TextView) home.findViewById(R.id.me_userNameTv)).setText("");
        SwipeRefreshLayout refresh = home.findViewById(R.id.me_refreshLayout);
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        refresh.setRefreshing(true);   // what a pull does: the spinner, then the layout's listener
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        await(() -> text(R.id.me_userNameTv).equals("张明"));
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void entriesOpenTheirScreensAndTheTeamEntryTheTeamTab() {
        home(ServerTestSupport.PHONE, R.id.bottom_four);
        int[] entries = {R.id.basic_information, R.id.seting, R.id.me_account_ll, R.id.me_upgradeLl, R.id.me_balanceMoneyTv,
                R.id.me_bankCardLl, R.id.me_attestationLl, R.id.me_accountBindLl, R.id.me_opinionLl,
                R.id.message, R.id.me_guideLl, R.id.me_serviceLl};
        Class<?>[] screens = {UserInfoActivity.class, SettingActivity.class, TotalIncomeActivity.class, UpgradeActivity.class,
                AvailableBalanceActivity.class, CreditCardManagerActivity.class, AttestationSucActivity.class,
                BindAcountActivity.class, FeedbackActivity.class, CommonWvActivity.class, CommonWvActivity.class, CommonWvActivity.class};
        String[] pages = {"notify?uid=10001&token=" + MyApp.userData.getToken(), "web_freshman_guide", "web_contact_us"};
        for (int i = 0; i < entries.length; i++) {
            click(entries[i]);
            Intent screen = started();
            assertEquals(screens[i].getName(), screen.getComponent().getClassName());
            if (i == 4) {
                assertEquals("1288.50", screen.getStringExtra("balanceMoney"));
            } else if (i >= 9) {
                assertEquals("http://wallet-api.example/api/userurl/" + pages[i - 9], screen.getStringExtra("url"));
            }
        }
        click(R.id.me_teamLl);
        assertEquals(home.getResources().getColor(R.color.main_blue), ((TextView) home.findViewById(R.id.bottom_thir_txt)).getCurrentTextColor());
        for (android.support.v4.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.main_framlayoutId) {
                assertEquals(f instanceof TeamFragment, !f.isHidden());
            }
        }
    }
}
