/*
 * Opens CreditInfoActivity with the intent the card list really starts, so the extra it reads is
 * the one the list sends. The test then checks the shown fields and that confirming the delete
 * dialog closes the screen with a toast.
 */
package com.ralretro.huiwallet.activity;

import static com.ralretro.huiwallet.ServerTestSupport.await;
import static org.junit.Assert.assertEquals;

import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.ServerTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A card's details, opened from the card list, and its deletion after the confirmation. */
@RunWith(RobolectricTestRunner.class)
public class CreditInfoActivityTest {

    @Before
    public void setUp() {
        ServerTestSupport.freshServer();
    }

    @Test
    public void showsTheCardAndDeletesItAfterConfirmation() {
        CreditCardManagerActivity list = CreditCardManagerActivityTest.open(ServerTestSupport.PHONE);
        // The intent comes from clickCard, so the list must already be loaded by open.
        CreditInfoActivity a = Robolectric.buildActivity(CreditInfoActivity.class,
                CreditCardManagerActivityTest.clickCard(list, R.id.item_credit_manager)).setup().get();
        assertEquals("招商银行", AddCreditCardActivityTest.text(a, R.id.credit_info_bankname));
        assertEquals("6225********7893", AddCreditCardActivityTest.text(a, R.id.credit_info_number));
        // trim() drops whitespace around the day text, so only its value is compared.
        assertEquals("23号", AddCreditCardActivityTest.text(a, R.id.credit_info_lastday).trim());

        AddCreditCardActivityTest.click(a, R.id.credit_info_delet);
        // The confirmation is a SweetAlert dialog, and its confirm button id comes from that
        // library's resources, not the app's.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        await(a::isFinishing);
        assertEquals("信用卡已解绑", ShadowToast.getTextOfLatestToast());
    }
}
