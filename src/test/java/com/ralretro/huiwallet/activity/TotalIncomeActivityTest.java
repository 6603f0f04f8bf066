package com.ralretro.huiwallet.activity;

import static com.ralretro.huiwallet.ServerTestSupport.PASSWORD;
import static com.ralretro.huiwallet.ServerTestSupport.PHONE;
import static com.ralretro.huiwallet.ServerTestSupport.await;
import static com.ralretro.huiwallet.ServerTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.ServerTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TotalIncomeActivityTest {

    @Before
    public void setUp() {
        ServerTestSupport.freshServer();
    }

    @After
    public void tearDown() {
        WalletTestSupport.close();
    }

    private static String text(TotalIncomeActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The colour the pie shows in the middle of its lower half. */
    private static int pieBottom(View pie) {
        Bitmap b = Bitmap.createBitmap(pie.getWidth(), pie.getHeight(), Bitmap.Config.ARGB_8888);
        pie.draw(new Canvas(b));
        return b.getPixel(pie.getWidth() / 2, pie.getHeight() * 3 / 4);
    }

    /** Member/get_wallet fills the figures and the pie; the balance entry opens the balance with the user's amount. */
    @Test
    public void showsIncomeAndOpensBalance() {
        signIn(PHONE, PASSWORD);
        TotalIncomeActivity a = WalletTestSupport.open(TotalIncomeActivity.class, new Intent());
        View pie = a.findViewById(R.id.totalIncome_pieView);
        await(() -> text(a, R.id.totalIncome_allMoneyTv).length() > 0);
        assertEquals("89.85", text(a, R.id.totalIncome_allMoneyTv));
        assertEquals("5.05元", text(a, R.id.totalIncome_fenRunMoneyTv));
        assertEquals("79.80元", text(a, R.id.totalIncome_fenYongMoneyTv));
        assertEquals("5.00元", text(a, R.id.totalIncome_registerMoneyTv));
        // 分佣 holds most of the income: the red slice fills the lower half
        assertEquals(a.getResources().getColor(R.color.main_red), pieBottom(pie));

        a.findViewById(R.id.totalIncome_drawMoneyTv).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(AvailableBalanceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1288.50", next.getStringExtra("balanceMoney"));
    }

    /** A user without real-name verification is asked to verify instead. */
    @Test
    public void unverifiedUserIsSentToVerification() {
        signIn("13800138002", PASSWORD);
        TotalIncomeActivity a = WalletTestSupport.open(TotalIncomeActivity.class, new Intent());
        await(() -> text(a, R.id.totalIncome_allMoneyTv).length() > 0);
        a.findViewById(R.id.totalIncome_drawMoneyTv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.certification_sure).performClick();
        assertEquals(AttestationPcardActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
