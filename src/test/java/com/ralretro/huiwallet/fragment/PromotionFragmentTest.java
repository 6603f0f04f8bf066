package com.ralretro.huiwallet.fragment;

import static org.junit.Assert.assertEquals;

import com.ralretro.huiwallet.MyApp;
import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.ServerTestSupport;
import com.ralretro.huiwallet.activity.HomeTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The promotion tab: its pages and the partner registration. */
@RunWith(RobolectricTestRunner.class)
public class PromotionFragmentTest extends HomeTestSupport {

    @Test
    public void pagesAndPartnerRegistration() {
        home(ServerTestSupport.PHONE, R.id.bottom_two);
        String user = "?uid=10001&token=" + MyApp.userData.getToken();
        int[] entries = {R.id.promotion_qrCodeTv, R.id.promotion_materialTv, R.id.promotion_registerTv, R.id.promotion_shareTv};
        String[] pages = {"exclusive_code" + user, "web_marketing_media_library", "share_link_list" + user, "share_link" + user};
        for (int i = 0; i < entries.length; i++) {
            click(entries[i]);
            assertEquals("http://promo.example/api/userurl/" + pages[i], started("CommonWvActivity").getStringExtra("url"));
        }
        click(R.id.promotion_parentTv);
        started("PartnerRegisterActivity");
    }
}
