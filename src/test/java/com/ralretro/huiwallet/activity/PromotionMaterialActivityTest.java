/*
 * Opens PromotionMaterialActivity through WalletScreenTest with an empty Intent. Checks the title
 * and the URL its web view last loaded, read from Robolectric's WebView shadow because no page is
 * really fetched.
 */
package com.ralretro.huiwallet.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ralretro.huiwallet.R;

import org.junit.Test;

public class PromotionMaterialActivityTest extends WalletScreenTest {

    /** The promotion material page opens in the screen's web view. */
    @Test
    public void showsMaterialPage() {
        open(PromotionMaterialActivity.class, new Intent());
        assertEquals("推广素材", text(R.id.tv_title));
        assertEquals("http://promo.example/api/userurl/web_marketing_media_library",
                shadowOf((android.webkit.WebView) a.findViewById(R.id.Promotion_material_web)).getLastLoadedUrl());
    }
}
