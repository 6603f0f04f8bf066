/*
 * Opens the QR screen with the amount "100.00" and checks that the amount is shown. Tapping the
 * hint view leaves the QR image without a drawable, while tapping the amount view puts one there.
 */
package com.ralretro.huiwallet.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralretro.huiwallet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The QR screen, opened with the money; its clicks are bound to three views whose ids res/values/public.xml pins. */
@RunWith(RobolectricTestRunner.class)
public class CodeScanningTest {

    @Test
    public void showsTheMoneyAndTappingItShowsTheQrCode() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CodeScanning.class).putExtra("money", "100.00");
        CodeScanning activity = Robolectric.buildActivity(CodeScanning.class, intent).setup().get();
        assertEquals("100.00", ((TextView) activity.findViewById(R.id.code_scanning_money)).getText().toString());
        ImageView code = activity.findViewById(R.id.code_scanning_img);

        activity.findViewById(R.id.code_scanning_hint).performClick();
        ShadowLooper.idleMainLooper();
        // The hint tap leaves the image empty.
        assertNull(code.getDrawable());

        activity.findViewById(R.id.code_scanning_money).performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(code.getDrawable());
    }
}
