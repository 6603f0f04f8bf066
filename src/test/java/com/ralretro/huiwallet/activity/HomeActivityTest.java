/*
 * Exercises HomeActivity as it is after login, through HomeTestSupport. That class starts Home,
 * records every reply Home receives by request method, and offers click, shows, colour and shown
 * helpers. The tests check the arrival requests (device binding, version, popup notice), the
 * update and verification dialogs, each tab's fragment, icon and colour, the refresh flag, and the
 * double back press that exits. Replies are cleared on each start, so a test that calls start()
 * again sees only the new Home's replies.
 */
package com.ralretro.huiwallet.activity;

import static com.ralretro.huiwallet.ServerTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralretro.huiwallet.MyApp;
import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.ServerTestSupport;
import com.ralretro.huiwallet.bean.UserData;
import com.ralretro.huiwallet.config.FusionField;
import com.ralretro.huiwallet.util.AdvertisementDialog;
import com.ralretro.huiwallet.util.CertificationDialog;
import com.ralretro.huiwallet.util.SPUtils;
import com.ralretro.huiwallet.util.UpdataDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Home as login leaves it: device, version, popup notice, verification prompt, the five tabs, refresh, exit. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest extends HomeTestSupport {

    @Test
    public void arrivalBindsTheDeviceShowsTheNoticeUntilNeverAndNoUpdate() {
        home(ServerTestSupport.PHONE, 0);
        // Replies are keyed by request method, and 200 is the success code the stub server
        // returns.
        assertEquals(200, replies.get("BindDeviceId").getCode());
        assertEquals(200, replies.get("App_Version").getCode());
        // No update dialog, because the app's version code matches the server's, which the next
        // test changes. No verification prompt, because this user is not the unverified one.
        assertNull(shown(UpdataDialog.class));
        assertNull(shown(CertificationDialog.class));
        assertTrue(shows(R.id.receipt_MoneyTv));

        AdvertisementDialog notice = shown(AdvertisementDialog.class);
        // Tapping the picture dismisses the notice and also opens a screen with the notice's link
        // in the url extra.
        notice.findViewById(R.id.img_adv_pic).performClick();
        assertFalse(notice.isShowing());
        assertEquals("http://wallet.example/api/userurl/alert?id=1", started().getStringExtra("url"));

        // Starting Home again brings the notice back, so tapping its picture does not keep it away
        // for later.
        start();
        notice = shown(AdvertisementDialog.class);
        notice.findViewById(R.id.img_never).performClick();
        assertFalse(notice.isShowing());
        // img_never stores 1 under isNever in shared preferences, and after that the next start
        // shows no notice.
        assertEquals(1, SPUtils.get(home, "isNever", 0));
        start();
        assertNull(shown(AdvertisementDialog.class));
    }

    /** Android may bring Home back without its user: it starts and binds no device. */
    @Test
    public void startsWithoutAUser() {
        // With no user, Home still asks for the version but binds no device. So the wait here is
        // on App_Version alone, not on the three replies that start() waits for.
        MyApp.userData = null;
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        await(() -> replies.containsKey("App_Version"));
        assertFalse(replies.containsKey("BindDeviceId"));
        home = controller.get();
        // Without a user, bottom_thir opens LoginActivity instead of switching tab.
        click(R.id.bottom_thir);
        started("LoginActivity");
    }

    @Test
    public void olderVersionGetsTheUpdateDialogWhoseButtonOpensTheLink() {
        ServerTestSupport.signIn(ServerTestSupport.PHONE, ServerTestSupport.PASSWORD);
        FusionField.currentCode = 0;   // MyApp sets the manifest's 1, the server's version
        start();
        UpdataDialog update = shown(UpdataDialog.class);
        assertEquals("1. 新增还款计划\n2. 修复已知问题", ((TextView) update.findViewById(R.id.updata_msg)).getText().toString());
        assertEquals(View.VISIBLE, update.findViewById(R.id.updata_cancel).getVisibility());
        update.findViewById(R.id.updata_sure).performClick();
        assertFalse(update.isShowing());
        Intent view = started();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://wallet.example/api/userurl/download", view.getDataString());

        // forced: no "以后再说", can't be cancelled, stays after its button
        home.prompt("http://wallet.example/api/userurl/download", true, "x");
        UpdataDialog forced = shown(UpdataDialog.class);
        assertEquals(View.GONE, forced.findViewById(R.id.updata_cancel).getVisibility());
        assertFalse(shadowOf(forced).isCancelable());
        forced.findViewById(R.id.updata_sure).performClick();
        // The forced dialog stays open after its button, yet it still starts the ACTION_VIEW
        // intent.
        assertTrue(forced.isShowing());
        assertEquals(Intent.ACTION_VIEW, started().getAction());
    }

    @Test
    public void unverifiedUserIsAskedToVerifyAndKeptFromTheTeamTab() {
        // This phone belongs to a user who is not verified, so arrival shows the
        // CertificationDialog.
        home("13800138002", 0);
        CertificationDialog ask = shown(CertificationDialog.class);
        ask.findViewById(R.id.certification_sure).performClick();
        assertFalse(ask.isShowing());
        started("AttestationPcardActivity");

        // The team tab is blocked. The prompt shows again, and the receipt tab stays selected,
        // with its text still blue and the team fragment not shown.
        click(R.id.bottom_thir);
        assertTrue(shown(CertificationDialog.class).isShowing());
        assertEquals(home.getResources().getColor(R.color.main_blue), colour(R.id.bottom_receipt_txt));
        assertFalse(shows(R.id.team_amount));
    }

    @Test
    public void tabsSwitchFragmentsWithTheirIconAndColour() {
        home(ServerTestSupport.PHONE, 0);
        // The arrays run in parallel by tab index. The receipt tab comes last and has no icon
        // view, which is why img and icon are one element shorter and the icon check stops at
        // img.length.
        int[] tab = {R.id.bottom_fir, R.id.bottom_two, R.id.bottom_thir, R.id.bottom_four, R.id.bottom_receipt};
        int[] img = {R.id.bottom_fir_img, R.id.bottom_two_img, R.id.bottom_thir_img, R.id.bottom_four_img};
        int[] word = {R.id.bottom_fir_txt, R.id.bottom_two_txt, R.id.bottom_thir_txt, R.id.bottom_four_txt, R.id.bottom_receipt_txt};
        String[] icon = {"fuction", "generalize", "team", "mine"};
        int[] fragment = {R.id.function_recy, R.id.promotion_qrCodeTv, R.id.team_amount, R.id.me_teamLl, R.id.receipt_MoneyTv};
        int blue = home.getResources().getColor(R.color.main_blue);
        int grey = home.getResources().getColor(R.color.main_bottom_grey);
        for (int i = 0; i < tab.length; i++) {
            click(tab[i]);
            for (int j = 0; j < tab.length; j++) {
                assertEquals(i == j ? blue : grey, colour(word[j]));
                assertEquals(i == j, shows(fragment[j]));
                if (j < img.length) {
                    String name = "tabbar_btn_" + icon[j] + (i == j ? "_selected" : "_normal");
                    // getCreatedFromResId gives the resource the drawable was loaded from, and its
                    // entry name is compared. For example, with tab 2 clicked, j = 2 expects
                    // tabbar_btn_team_selected and j = 0 expects tabbar_btn_fuction_normal.
                    int drawn = shadowOf(((ImageView) home.findViewById(img[j])).getDrawable()).getCreatedFromResId();
                    assertEquals(name, home.getResources().getResourceEntryName(drawn));
                }
            }
        }
    }

    @Test
    public void homeRefreshFlagReloadsTheUser() {
        home(ServerTestSupport.PHONE, 0);
        UserData before = MyApp.userData;
        // The flag makes Home reload the user when it resumes. pause then resume triggers this
        // without building a new activity.
        MyApp.isHomeRefresh = true;
        controller.pause().resume();
        await(() -> replies.containsKey("Login_get_info"));
        assertFalse(MyApp.isHomeRefresh);
        // A different UserData object with the same uid shows that the user was fetched again, not
        // just kept.
        assertNotSame(before, MyApp.userData);
        assertEquals(before.getUid(), MyApp.userData.getUid());
    }

    @Test
    public void secondBackWithinASecondExits() throws InterruptedException {
        home(ServerTestSupport.PHONE, 0);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        SecurityManager before = System.getSecurityManager();
        // checkPermission is overridden to allow everything, so the only thing this manager stops
        // is exit.
        System.setSecurityManager(new SecurityManager() {   // System.exit(0) throws instead
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            assertEquals("请再按返回键退出应用！", ShadowToast.getTextOfLatestToast());
            // Waiting more than a second makes the next press count as a first press again, so it
            // shows the toast instead of exiting.
            Thread.sleep(1100);
            ShadowToast.reset();
            home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            assertEquals("请再按返回键退出应用！", ShadowToast.getTextOfLatestToast());
            assertFalse(home.isFinishing());
            // This press comes within a second of the last one, so Home calls System.exit(0),
            // which the manager turns into a SecurityException. Reaching the next line means no
            // exit was attempted.
            home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            throw new AssertionError("no exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restored in finally, so later tests in the same JVM do not run under the throwing
            // manager.
            System.setSecurityManager(before);
        }
        // Besides the exit call, the activity is also finishing.
        assertTrue(home.isFinishing());
    }
}
