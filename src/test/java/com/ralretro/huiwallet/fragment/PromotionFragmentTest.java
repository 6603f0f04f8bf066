/*
 * Opens the promotion tab and checks that each of its four entries starts CommonWvActivity with
 * the expected url, and that the partner entry starts PartnerRegisterActivity.
 */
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
        // Three of the four pages end in the user's uid and the token from MyApp.userData; the
        // marketing media page takes neither.
        String user = "?uid=10001&token=" + MyApp.userData.getToken(), page = "https://promo.example/api/userurl/";
        int[] entries = {R.id.promotion_qrCodeTv, R.id.promotion_materialTv, R.id.promotion_registerTv, R.id.promotion_shareTv};
        String[] pages = {page + "exclusive_code" + user, "http://promo.example/api/userurl/web_marketing_media_library",
                page + "share_link_list" + user, page + "share_link" + user};
        for (int i = 0; i < entries.length; i++) {
            click(entries[i]);
            assertEquals(pages[i], started("CommonWvActivity").getStringExtra("url"));
        }
        // Partner registration opens a screen of its own, not a web page.
        click(R.id.promotion_parentTv);
        started("PartnerRegisterActivity");
    }
}
