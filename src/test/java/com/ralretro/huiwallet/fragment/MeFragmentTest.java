/*
 * Drives the me tab through the HomeTestSupport helpers and checks what the user data from the
 * server puts on it. Each test first calls home with a phone and the tab's bottom id. It then
 * reads view texts, clicks entries and checks which activity, if any, was started. The signed-out
 * and unverified states are reached by clearing MyApp.userData or by using a second phone number.
 */
package com.ralretro.huiwallet.fragment;

import static com.ralretro.huiwallet.ServerTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralretro.huiwallet.MyApp;
import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.ServerTestSupport;
import com.ralretro.huiwallet.activity.HomeTestSupport;
import com.ralretro.huiwallet.util.CertificationDialog;
import com.ralretro.huiwallet.view.CtmProgressDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The me tab: the profile, pull to refresh, the entries, the team entry. */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest extends HomeTestSupport {

    @Test
    public void profileOfTheUser() {
        home(ServerTestSupport.PHONE, R.id.bottom_four);
        // ids and shown are parallel arrays of nine: the view at ids[i] must show shown[i], so
        // both must keep the same order and length when an entry is added.
        int[] ids = {R.id.me_userNameTv, R.id.me_userPhoneTv, R.id.me_userTagtv, R.id.me_allMoneyTv, R.id.me_tv_user_residueMoney,
                R.id.me_teamTv, R.id.me_bankCardTv, R.id.me_attestationTv, R.id.me_accountBindTv};
        String[] shown = {"张明", "138****8000", "VIP会员", "89.85", "1288.50", "共3人", "共1张", "认证成功", "未绑定"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(shown[i], text(ids[i]));
        }
        // The tag icon is checked by the resource its drawable was created from, since a drawable
        // carries no id of its own.
        ImageView tag = home.findViewById(R.id.me_userTagImg);
        assertEquals(R.mipmap.ic_uc_label_03, shadowOf(tag.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, home.findViewById(R.id.me_recommend).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.show_message).getVisibility());
    }

    @Test
    public void unverifiedUserWithReferrerIsAskedToVerifyWhereTheCodeChecks() {
        home("13800138002", R.id.bottom_four);
        assertEquals("未实名", text(R.id.me_userNameTv));
        assertEquals("尚未认证", text(R.id.me_attestationTv));
        assertEquals("推荐人： 张明  13800138000", text(R.id.me_recommendTv));
        // Each guarded entry must raise a CertificationDialog and start nothing. Dialogs are
        // closed before every click so that the dialog from one click is not what the next check
        // finds.
        for (int id : new int[] {R.id.me_teamLl, R.id.me_balanceMoneyTv, R.id.me_bankCardLl, R.id.me_accountBindLl}) {
            closeDialogs();
            click(id);
            assertNotNull(shown(CertificationDialog.class));
            assertNull(started());
        }
        // The verification entry is not guarded: for an unverified user it leads to
        // AttestationPcardActivity instead of the dialog.
        click(R.id.me_attestationLl);
        started("AttestationPcardActivity");
    }

    /** Home closed while the tab's request is under way: the tab's progress dialog goes with it. */
    @Test
    public void closingHomeClosesTheTabsProgress() throws ReflectiveOperationException {
        home(ServerTestSupport.PHONE, R.id.bottom_four);
        pull(R.id.me_refreshLayout);
        // The activity goes through pause, stop and destroy while the pull's request may still be
        // pending.
        controller.pause().stop().destroy();
        controller = null;
        // Running the main looper lets any posted reply or dismissal happen before the dialogs are
        // checked, so a progress dialog left showing by a late reply would be caught.
        ShadowLooper.idleMainLooper();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof CtmProgressDialog && dialog.isShowing());
        }
    }

    @Test
    public void pullReloadsTheUser() throws ReflectiveOperationException {
        home(ServerTestSupport.PHONE, R.id.bottom_four);
        ((TextView) home.findViewById(R.id.me_userNameTv)).setText("");
        SwipeRefreshLayout refresh = pull(R.id.me_refreshLayout);
        await(() -> text(R.id.me_userNameTv).equals("张明"));
        assertFalse(refresh.isRefreshing());

        MyApp.userData = null;   // signed out under the tab: a pull stops, the entries ask for sign-in
        // With no user data the pull must end at once rather than keep spinning.
        assertFalse(pull(R.id.me_refreshLayout).isRefreshing());
        for (int id : new int[] {R.id.message, R.id.me_teamLl, R.id.me_balanceMoneyTv, R.id.me_bankCardLl, R.id.me_attestationLl,
                R.id.me_accountBindLl}) {
            click(id);
            started("LoginActivity");
        }
    }

    @Test
    public void entriesOpenTheirScreensAndTheTeamEntryTheTeamTab() {
        home(ServerTestSupport.PHONE, R.id.bottom_four);
        int[] entries = {R.id.basic_information, R.id.seting, R.id.me_account_ll, R.id.me_upgradeLl, R.id.me_bankCardLl,
                R.id.me_attestationLl, R.id.me_accountBindLl, R.id.me_opinionLl, R.id.me_balanceMoneyTv,
                R.id.message, R.id.me_guideLl, R.id.me_serviceLl};
        String[] screens = {"UserInfoActivity", "SettingActivity", "TotalIncomeActivity", "UpgradeActivity", "CreditCardManagerActivity",
                "AttestationSucActivity", "BindAcountActivity", "FeedbackActivity", "AvailableBalanceActivity"};
        String[] pages = {"https://wallet-api.example/api/userurl/notify?uid=10001&token=" + MyApp.userData.getToken(),
                "http://wallet-api.example/api/userurl/web_freshman_guide", "http://wallet-api.example/api/userurl/web_contact_us"};
        // Entries 0 to 8 match screens by index, and index 8, the balance entry, also carries the
        // available balance. Indexes 9 to 11 open CommonWvActivity with pages[i - 9] as its url;
        // for example, i = 10 checks pages[1].
        for (int i = 0; i < entries.length; i++) {
            click(entries[i]);
            Intent screen = started(i < screens.length ? screens[i] : "CommonWvActivity");
            if (i == 8) {
                assertEquals("1288.50", screen.getStringExtra("balanceMoney"));
            } else if (i > 8) {
                assertEquals(pages[i - 9], screen.getStringExtra("url"));
            }
        }
        // The team entry starts no activity but switches tabs: the third tab's label turns main
        // blue, the team amount shows and the me tab's team row is no longer shown.
        click(R.id.me_teamLl);
        assertEquals(home.getResources().getColor(R.color.main_blue), colour(R.id.bottom_thir_txt));
        assertTrue(shows(R.id.team_amount));
        assertFalse(shows(R.id.me_teamLl));
    }
}
