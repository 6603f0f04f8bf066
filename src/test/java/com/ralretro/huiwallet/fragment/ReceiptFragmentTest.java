/*
 * Types amounts on the receipt tab's on-screen keypad and checks the amount text, the toasts for
 * refused keys and where confirm leads. The keys helper turns a string into clicks on the keypad
 * buttons and returns the amount shown. Each assertion therefore sees the state left by all
 * earlier keys in the same test. Confirm with the QR option shows a maintenance toast and starts
 * nothing; with the card option it starts PayTypeActivity.
 */
package com.ralretro.huiwallet.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.ServerTestSupport;
import com.ralretro.huiwallet.activity.HomeTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The receipt tab: the amount keypad and its rules, card or QR, confirm. */
@RunWith(RobolectricTestRunner.class)
public class ReceiptFragmentTest extends HomeTestSupport {

    /** Presses the keys: digits, '.', 'd' for "00", '<' for delete; gives what the amount shows. */
    private String keys(String keys) {
        // A key's position in labels picks its button in ids, so the two must stay in the same
        // order. A character not in labels gives index -1 and an ArrayIndexOutOfBoundsException.
        String labels = "0123456789.d<";
        int[] ids = {R.id.receipt_money_0, R.id.receipt_money_1, R.id.receipt_money_2, R.id.receipt_money_3,
                R.id.receipt_money_4, R.id.receipt_money_5, R.id.receipt_money_6, R.id.receipt_money_7,
                R.id.receipt_money_8, R.id.receipt_money_9, R.id.receipt_money_point, R.id.receipt_money_d0,
                R.id.receipt_money_delet};
        for (char c : keys.toCharArray()) {
            click(ids[labels.indexOf(c)]);
        }
        return text(R.id.receipt_MoneyTv);
    }

    /**
     * Returns the resource an ImageView's drawable was created from, which tells the selected and
     * normal icons apart.
     */
    private int icon(int id) {
        return shadowOf(((ImageView) home.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void typedAmountGoesToPayTypeByCardWhileQrIsUnderMaintenance() {
        home(ServerTestSupport.PHONE, 0);
        assertEquals("123.45", keys("123.45"));

        click(R.id.receipt_qrCodeTv);
        assertEquals(R.mipmap.ic_gathering_qrcode_selected, icon(R.id.receipt_qrCodeTv));
        assertEquals(R.mipmap.ic_gathering_card_normal, icon(R.id.receipt_unionPayTv));
        click(R.id.receipt_money_sure);
        assertEquals("维护中...", ShadowToast.getTextOfLatestToast());
        assertNull(started());

        click(R.id.receipt_unionPayTv);
        assertEquals(R.mipmap.ic_gathering_card_selected, icon(R.id.receipt_unionPayTv));
        click(R.id.receipt_money_sure);
        Intent pay = started("PayTypeActivity");
        assertEquals("123.45", pay.getStringExtra("money"));
        assertEquals("1", pay.getStringExtra("type"));
    }

    @Test
    public void keypadRules() {
        home(ServerTestSupport.PHONE, 0);
        assertEquals("1.23", keys("1.234"));
        assertEquals("只能输入小数点后两位", ShadowToast.getTextOfLatestToast());
        assertEquals("1.23", keys("."));
        assertEquals("已存在小数点", ShadowToast.getTextOfLatestToast());
        // delete to nothing shows 0.00; more deletes keep it, and typing starts afresh
        assertEquals("0.00", keys("<<<<<<"));
        assertEquals("5", keys("5"));
        assertEquals("0.00", keys("<<"));
        // A point typed on an empty amount gets a leading zero, so ".5" shows "0.5".
        assertEquals("0.5", keys(".5"));
        assertEquals("0.00", keys("<<<<"));
        // "00" adds two zeros, a leading zero gives way
        assertEquals("0", keys("d"));
        assertEquals("700", keys("7d"));
        // nine integer digits at most, decimals still allowed after eight
        assertEquals("700123456", keys("123456"));
        assertEquals("700123456", keys("7"));
        assertEquals("收款金额不能超过9位数", ShadowToast.getTextOfLatestToast());
        // The first delete removes the ninth integer digit, leaving "70012345", after which a
        // point and two decimals are accepted.
        assertEquals("70012345.67", keys("<.67"));
        // an empty amount is refused
        assertEquals("0.00", keys("<<<<<<<<<<<"));
        click(R.id.receipt_money_sure);
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        assertNull(started());
    }
}
