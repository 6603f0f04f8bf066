package com.ralretro.huiwallet.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.ralretro.huiwallet.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PromotionMaterialActivityTest {

    @After
    public void tearDown() {
        WalletTestSupport.close();
    }

    /** The promotion material page opens in the screen's web view. */
    @Test
    public void showsMaterialPage() {
        PromotionMaterialActivity a = WalletTestSupport.open(PromotionMaterialActivity.class, new Intent());
        assertEquals("推广素材", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        WebView web = a.findViewById(R.id.Promotion_material_web);
        assertEquals("http://promo.example/api/userurl/web_marketing_media_library", shadowOf(web).getLastLoadedUrl());
    }
}
