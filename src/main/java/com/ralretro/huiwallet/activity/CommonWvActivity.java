/*
 * Shows a web page in an in-app WebView, with a title bar that follows the page title and a
 * progress bar that follows loading. initAllMembersView sets up the WebView and its clients and
 * then calls load(), which subclasses override to choose what to display; this class loads the
 * "url" extra. The back control moves back through the page history before it closes the activity,
 * while the close control finishes at once. onDestroy stops and releases the WebView.
 */
package com.ralretro.huiwallet.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.common.BaseActivity;

/**
 * 通用网页页面: 加载 intent 里 "url" 的网页, 标题栏显示网页标题。
 */
public class CommonWvActivity extends BaseActivity {

    @BindView(R.id.common_wv_back)
    ImageView commonWvBack;
    @BindView(R.id.common_wv_finsh)
    TextView commonWvFinsh;
    @BindView(R.id.common_wv_title)
    TextView commonWvTitle;
    @BindView(R.id.common_wv_progressBar)
    ProgressBar commonWvProgressBar;
    @BindView(R.id.common_wv)
    WebView commonWv;

    @Override
    public int getContentViewId() {
        return R.layout.activity_common_wv;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setBarDark(this);
        // Pages that rely on scripts would not run without this.
        commonWv.getSettings().setJavaScriptEnabled(true);
        commonWv.setWebViewClient(new WebViewClient()); // 链接在本页面打开
        commonWv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Each title the page reports replaces the header text.
                commonWvTitle.setText(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the bar hides, and any lower value shows it again, so a new navigation
                // after a finished load brings the bar back.
                if (newProgress == 100) {
                    commonWvProgressBar.setVisibility(View.GONE);
                } else {
                    commonWvProgressBar.setVisibility(View.VISIBLE);
                    commonWvProgressBar.setProgress(newProgress);
                }
            }
        });
        // Called last so both clients are attached before the first page starts, and its title and
        // progress reach the header.
        load();
    }

    /**
     * 加载 intent 里的页面
     */
    protected void load() {
        String url = getIntent().getStringExtra("url");
        // With no "url" extra nothing loads and the page stays blank.
        if (url != null) {
            commonWv.loadUrl(url);
        }
    }

    @OnClick({R.id.common_wv_back, R.id.common_wv_finsh})
    public void onClick(View view) {
        // Back goes through onBackPressed so it follows the page history, and finish closes the
        // page no matter how deep the history is.
        switch (view.getId()) {
            case R.id.common_wv_back:
                onBackPressed();
                break;
            case R.id.common_wv_finsh:
                finish();
                break;
        }
    }

    /**
     * 返回: 网页能后退则后退, 否则关闭页面
     */
    @Override
    public void onBackPressed() {
        // Example: after one link is followed, the first back returns to the starting page and the
        // second closes the activity.
        if (commonWv.canGoBack()) {
            commonWv.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // 先于 super.onDestroy(): 那里会解绑 ButterKnife, 把 commonWv 置空
        if (commonWv != null) {
            // Loading stops before destroy so no pending page work runs against a destroyed view.
            commonWv.stopLoading();
            commonWv.destroy();
        }
        super.onDestroy();
    }
}
