/*
 * Builds RegisterFillActivity directly with the phone and code extras that RegisterActivity would
 * pass. It presses confirm after each fix, so each toast names the next check that fails. It
 * borrows RegisterActivityTest's static type and click, so every press waits over half a second.
 * No server is reset, since every press is expected to stop at a field check.
 */
package com.ralretro.huiwallet.activity;

import static com.ralretro.huiwallet.activity.RegisterActivityTest.click;
import static com.ralretro.huiwallet.activity.RegisterActivityTest.type;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.ServerTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** RegisterFill's checks, in the code's order: the password twice, the referrer, the agreement. */
@RunWith(RobolectricTestRunner.class)
public class RegisterFillActivityTest {

    @Test
    public void eachCheckGivesItsMessage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterFillActivity.class)
                .putExtra("phone", "13912345678").putExtra("code", "123456");
        ActivityController<RegisterFillActivity> controller = Robolectric.buildActivity(RegisterFillActivity.class, intent).setup();
        RegisterFillActivity activity = controller.get();
        type(activity, R.id.fillRegister_pwdEt, "pass99");
        type(activity, R.id.fillRegister_pwdConfigEt, "pass98");
        click(activity, R.id.fillRegister_configTv);
        assertEquals("密码输入不一致", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.fillRegister_pwdConfigEt, "pass99");
        click(activity, R.id.fillRegister_configTv);
        assertEquals("请输入推荐人手机号", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.fillRegister_recommendEt, ServerTestSupport.PHONE);
        // One click on the check box leaves the agreement unaccepted, which is the last check
        // reached.
        activity.findViewById(R.id.registerfill_check).performClick();
        click(activity, R.id.fillRegister_configTv);
        assertEquals("请同意并接受用户《注册协议》", ShadowToast.getTextOfLatestToast());
        // Drains the tasks the last click posted before destroy, as RegisterActivityTest's
        // tearDown does.
        ShadowLooper.idleMainLooper();
        controller.destroy();
    }
}
