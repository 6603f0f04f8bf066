/*
 * Opens the total-income screen for a signed-in user and waits until Member/get_wallet has filled
 * the figures. The first test checks the three amounts, the pie's arcs as drawn on a Robolectric
 * canvas, and the intent to the balance screen. The second test signs in as an unverified user and
 * follows the certification dialog to the verification screen.
 */
package com.ralretro.huiwallet.activity;

import static com.ralretro.huiwallet.ServerTestSupport.PASSWORD;
import static com.ralretro.huiwallet.ServerTestSupport.PHONE;
import static com.ralretro.huiwallet.ServerTestSupport.await;
import static com.ralretro.huiwallet.ServerTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.ralretro.huiwallet.R;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;

public class TotalIncomeActivityTest extends WalletScreenTest {

    private void openLoaded() {
        open(TotalIncomeActivity.class, new Intent());
        // An empty total means the wallet reply has not arrived; a non-empty one means every
        // figure is set.
        await(() -> text(R.id.totalIncome_allMoneyTv).length() > 0);
    }

    /** Member/get_wallet fills the figures and the pie; the balance entry opens the balance with the user's amount. */
    @Test
    public void showsIncomeAndOpensBalance() throws Exception {
        signIn(PHONE, PASSWORD);
        openLoaded();
        // The total is the sum of the three parts: 5.05 + 79.80 + 5.00 = 89.85.
        assertEquals("89.85", text(R.id.totalIncome_allMoneyTv));
        assertEquals("5.05元", text(R.id.totalIncome_fenRunMoneyTv));
        assertEquals("79.80元", text(R.id.totalIncome_fenYongMoneyTv));
        assertEquals("5.00元", text(R.id.totalIncome_registerMoneyTv));
        View pie = a.findViewById(R.id.totalIncome_pieView);
        // A bitmap of the pie's own size gives draw() a canvas, and the Robolectric shadow of that
        // canvas records each arc.
        Canvas canvas = new Canvas(Bitmap.createBitmap(pie.getWidth(), pie.getHeight(), Bitmap.Config.ARGB_8888));
        pie.draw(canvas);
        ShadowCanvas drawn = Shadow.extract(canvas);   // 分佣, most of the income, is the last slice, in red
        assertEquals(3, drawn.getArcPaintHistoryCount());
        // Three arcs, one per figure. 79.80 / 89.85 × 360 ≈ 319.7 degrees, so the last arc is over
        // 300.
        assertTrue(drawn.getDrawnArc(2).sweepAngle > 300);
        assertEquals(a.getResources().getColor(R.color.main_red), drawn.getDrawnArc(2).paint.getColor());

        click(a.findViewById(R.id.totalIncome_drawMoneyTv));
        Intent next = nextStarted();
        assertEquals(AvailableBalanceActivity.class.getName(), next.getComponent().getClassName());
        // The balance goes on as a two-decimal string extra.
        assertEquals("1288.50", next.getStringExtra("balanceMoney"));
    }

    /** A user without real-name verification is asked to verify instead. */
    @Test
    public void unverifiedUserIsSentToVerification() throws Exception {
        signIn("13800138002", PASSWORD);
        openLoaded();
        click(a.findViewById(R.id.totalIncome_drawMoneyTv));
        // The sure button of the certification dialog leads to verification.
        ShadowDialog.getLatestDialog().findViewById(R.id.certification_sure).performClick();
        assertEquals(AttestationPcardActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
