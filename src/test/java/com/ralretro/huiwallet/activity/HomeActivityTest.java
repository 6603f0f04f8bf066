package com.ralretro.huiwallet.activity;

import static com.ralretro.huiwallet.ServerTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralretro.huiwallet.MyApp;
import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.ServerTestSupport;
import com.ralretro.huiwallet.bean.UserData;
import com.ralretro.huiwallet.config.FusionField;
import com.ralretro.huiwallet.fragment.FunctionFragment;
import com.ralretro.huiwallet.fragment.MeFragment;
import com.ralretro.huiwallet.fragment.PromotionFragment;
import com.ralretro.huiwallet.fragment.ReceiptFragment;
import com.ralretro.huiwallet.fragment.TeamFragment;
import com.ralretro.huiwallet.manager.StoManager;
import com.ralretro.huiwallet.response.CtmListener;
import com.ralretro.huiwallet.response.CtmResponse;
import com.ralretro.huiwallet.util.AdvertisementDialog;
import com.ralretro.huiwallet.util.CertificationDialog;
import com.ralretro.huiwallet.util.SPUtils;
import com.ralretro.huiwallet.util.UpdataDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Home as login leaves it: device, version, popup notice, verification prompt, the five tabs, refresh, exit. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest implements CtmListener {

    /** Home's replies, seen beside Home itself (listeners registered under one class name all get them). */
    private final Map<String, CtmResponse> replies = new HashMap<>();
    private StoManager manager;
    private ActivityController<HomeActivity> home;

    @Before
    public void setUp() {
        ServerTestSupport.freshServer();
        MyApp.isHomeRefresh = false;
        FusionField.currentCode = 1;
        manager = StoManager.getInstance(RuntimeEnvironment.getApplication());
        manager.registerCallback(this, HomeActivity.class.getName());
    }

    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper();   // lets ButterKnife's click debounce (static) enable again
        if (home != null) {
            home.destroy();   // so that its listeners leave the StoManager of the JVM
        }
        manager.unregisterCallback(this);
        FusionField.currentCode = 1;
    }

    @Override
    public void handleEvent(int resultCode, CtmResponse response) {
        if (response.getRequestMethod() != null) {
            replies.put(response.getRequestMethod(), response);
        }
    }

    /** Starts Home (closing the one before) for the signed-in user and waits for the replies of its arrival. */
    private ActivityController<HomeActivity> start() {
        if (home != null) {
            home.destroy();
        }
        replies.clear();
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        await(() -> replies.containsKey("BindDeviceId") && replies.containsKey("App_Version") && replies.containsKey("Advertisement"));
        return home;
    }

    private static <T extends Dialog> T shown(Class<T> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return type.cast(dialog);
            }
        }
        return null;
    }

    private static Intent next(HomeActivity home) {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The fragments Home put into its frame (Glide adds one of its own). */
    private static List<Fragment> tabFragments(HomeActivity home) {
        List<Fragment> tabs = new ArrayList<>();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.main_framlayoutId) {
                tabs.add(f);
            }
        }
        return tabs;
    }

    @Test
    public void arrivalBindsTheDeviceShowsTheNoticeUntilNeverAndNoUpdate() {
        ServerTestSupport.signIn(ServerTestSupport.PHONE, ServerTestSupport.PASSWORD);
        HomeActivity home = start().get();
        assertEquals(200, replies.get("BindDeviceId").getCode());
        assertEquals(200, replies.get("App_Version").getCode());
        assertEquals(null, shown(UpdataDialog.class));
        assertEquals(null, shown(CertificationDialog.class));
        assertTrue(tabFragments(home).get(0) instanceof ReceiptFragment);

        AdvertisementDialog notice = shown(AdvertisementDialog.class);
        notice.findViewById(R.id.img_adv_pic).performClick();
        assertFalse(notice.isShowing());
        assertEquals(CommonWvActivity.class.getName(), next(home).getComponent().getClassName());

        home = start().get();
        notice = shown(AdvertisementDialog.class);
        notice.findViewById(R.id.img_never).performClick();
        assertFalse(notice.isShowing());
        assertEquals(1, SPUtils.get(home, "isNever", 0));

        start();
        assertEquals(null, shown(AdvertisementDialog.class));
    }

    @Test
    public void olderVersionGetsTheUpdateDialogWhoseButtonOpensTheLink() {
        ServerTestSupport.signIn(ServerTestSupport.PHONE, ServerTestSupport.PASSWORD);
        FusionField.currentCode = 0;
        HomeActivity home = start().get();
        assertEquals(100, replies.get("App_Version").getCode());
        UpdataDialog update = shown(UpdataDialog.class);
        assertEquals("新的升级版本", ((TextView) update.findViewById(R.id.updata_title)).getText().toString());
        assertEquals("1. 新增还款计划\n2. 修复已知问题", ((TextView) update.findViewById(R.id.updata_msg)).getText().toString());
        assertEquals(View.VISIBLE, update.findViewById(R.id.updata_cancel).getVisibility());
        update.findViewById(R.id.updata_sure).performClick();
        assertFalse(update.isShowing());
        Intent view = next(home);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://wallet.example/api/userurl/download", view.getDataString());

        // a forced update: no "以后再说", can't be cancelled, stays after its button
        home.prompt("http://wallet.example/api/userurl/download", true, "x");
        UpdataDialog forced = shown(UpdataDialog.class);
        assertEquals(View.GONE, forced.findViewById(R.id.updata_cancel).getVisibility());
        assertFalse(shadowOf(forced).isCancelable());
        forced.findViewById(R.id.updata_sure).performClick();
        assertTrue(forced.isShowing());
        assertEquals(Intent.ACTION_VIEW, next(home).getAction());
    }

    @Test
    public void unverifiedUserIsAskedToVerifyAndKeptFromTheTeamTab() {
        ServerTestSupport.signIn("13800138002", ServerTestSupport.PASSWORD);
        HomeActivity home = start().get();
        CertificationDialog ask = shown(CertificationDialog.class);
        ask.findViewById(R.id.certification_sure).performClick();
        assertFalse(ask.isShowing());
        assertEquals(AttestationPcardActivity.class.getName(), next(home).getComponent().getClassName());

        home.findViewById(R.id.bottom_thir).performClick();
        assertTrue(shown(CertificationDialog.class).isShowing());
        assertEquals(home.getResources().getColor(R.color.main_blue), ((TextView) home.findViewById(R.id.bottom_receipt_txt)).getCurrentTextColor());
        assertEquals(1, tabFragments(home).size());
    }

    @Test
    public void tabsSwitchFragmentsWithTheirIconAndColour() {
        ServerTestSupport.signIn(ServerTestSupport.PHONE, ServerTestSupport.PASSWORD);
        HomeActivity home = start().get();
        int[] tabs = {R.id.bottom_fir, R.id.bottom_two, R.id.bottom_thir, R.id.bottom_four};
        int[] imgs = {R.id.bottom_fir_img, R.id.bottom_two_img, R.id.bottom_thir_img, R.id.bottom_four_img};
        int[] words = {R.id.bottom_fir_txt, R.id.bottom_two_txt, R.id.bottom_thir_txt, R.id.bottom_four_txt};
        int[] selected = {R.mipmap.tabbar_btn_fuction_selected, R.mipmap.tabbar_btn_generalize_selected,
                R.mipmap.tabbar_btn_team_selected, R.mipmap.tabbar_btn_mine_selected};
        int[] normal = {R.mipmap.tabbar_btn_fuction_normal, R.mipmap.tabbar_btn_generalize_normal,
                R.mipmap.tabbar_btn_team_normal, R.mipmap.tabbar_btn_mine_normal};
        Class<?>[] fragments = {FunctionFragment.class, PromotionFragment.class, TeamFragment.class, MeFragment.class};
        int blue = home.getResources().getColor(R.color.main_blue);
        int grey = home.getResources().getColor(R.color.main_bottom_grey);
        for (int i = 0; i < tabs.length; i++) {
            home.findViewById(tabs[i]).performClick();
            ShadowLooper.idleMainLooper();
            for (int j = 0; j < tabs.length; j++) {
                ImageView img = home.findViewById(imgs[j]);
                assertEquals(i == j ? selected[j] : normal[j], shadowOf(img.getDrawable()).getCreatedFromResId());
                assertEquals(i == j ? blue : grey, ((TextView) home.findViewById(words[j])).getCurrentTextColor());
            }
            assertEquals(grey, ((TextView) home.findViewById(R.id.bottom_receipt_txt)).getCurrentTextColor());
            for (Fragment f : tabFragments(home)) {
                assertEquals(fragments[i].isInstance(f), !f.isHidden());
            }
        }
        home.findViewById(R.id.bottom_receipt).performClick();
        assertEquals(blue, ((TextView) home.findViewById(R.id.bottom_receipt_txt)).getCurrentTextColor());
        assertEquals(5, tabFragments(home).size());
    }

    @Test
    public void homeRefreshFlagReloadsTheUser() {
        UserData before = ServerTestSupport.signIn(ServerTestSupport.PHONE, ServerTestSupport.PASSWORD);
        start();
        assertTrue(MyApp.userData == before);
        MyApp.isHomeRefresh = true;
        home.pause().resume();
        await(() -> replies.containsKey("Login_get_info"));
        assertFalse(MyApp.isHomeRefresh);
        assertNotSame(before, MyApp.userData);
        assertEquals(before.getUid(), MyApp.userData.getUid());
    }

    @Test
    public void secondBackWithinASecondExits() {
        ServerTestSupport.signIn(ServerTestSupport.PHONE, ServerTestSupport.PASSWORD);
        HomeActivity home = start().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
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
            Thread.sleep(1100);
            ShadowToast.reset();
            home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            assertEquals("请再按返回键退出应用！", ShadowToast.getTextOfLatestToast());
            assertFalse(home.isFinishing());
            home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            throw new AssertionError("no exit");
        } catch (InterruptedException | SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        assertTrue(home.isFinishing());
    }
}
