/*
 * Shows one fixed web page under a fixed title, with JavaScript enabled and links kept inside the
 * same WebView, and destroys the WebView when the activity is destroyed.
 */
package com.ralretro.huiwallet.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.common.BaseActivity;

/**
 * 推广素材: 网页显示素材库。
 */
public class PromotionMaterialActivity extends BaseActivity {

    private static final String MATERIAL_URL = "http://promo.example/api/userurl/web_marketing_media_library";

    @BindView(R.id.Promotion_material_web)
    WebView mPromotionMaterialWeb;

    @Override
    public int getContentViewId() {
        return R.layout.activity_promotion_material;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setBarDark(this);
        initTitle("推广素材");
        mPromotionMaterialWeb.getSettings().setJavaScriptEnabled(true);
        // With this client set, links open in this view rather than being handed to another app.
        mPromotionMaterialWeb.setWebViewClient(new WebViewClient());
        mPromotionMaterialWeb.loadUrl(MATERIAL_URL);
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super.onDestroy, while the bound field still holds the view.
        if (mPromotionMaterialWeb != null) {
            mPromotionMaterialWeb.destroy();
        }
        super.onDestroy();
    }
}
