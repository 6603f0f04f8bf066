package com.ralretro.huiwallet.activity;

/**
 * 通用网页页面: 显示 intent 里 "html" 的网页代码, 其余同 CommonWvActivity。
 */
public class CommonHtmlActivity extends CommonWvActivity {

    @Override
    protected void load() {
        String html = getIntent().getStringExtra("html");
        if (html != null) {
            commonWv.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        }
    }
}
