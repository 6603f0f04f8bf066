/*
 * Opens the web screen with a URL and the HTML screen with an HTML string, and checks through
 * ShadowWebView what each screen hands to its WebView. On the web screen, progress callbacks show
 * and hide the loading bar, and the received title fills the title view. Its back button steps
 * back in page history while there is history, and finishes the screen once there is none. The
 * HTML screen loads the given HTML with a base URL and finishes from its close button.
 */
package com.ralretro.huiwallet.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.ralretro.huiwallet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

/**
 * The web pages. Robolectric's WebView loads nothing: the test plays the page engine, calling the screen's
 * WebChromeClient as a loading page would.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonWvActivityTest {

    private static final String URL = "http://wallet.example/api/userurl/web_user_register_protocol";

    @Test
    public void loadsTheUrlShowsTitleAndLoadingBarGoesBackInThePageThenCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWvActivity.class).putExtra("url", URL);
        CommonWvActivity activity = Robolectric.buildActivity(CommonWvActivity.class, intent).setup().get();
        WebView wv = (WebView) activity.findViewById(R.id.common_wv);
        ShadowWebView page = shadowOf(wv);
        // The screen loads the URL extra exactly as it was given.
        assertEquals(URL, page.getLastLoadedUrl());

        View bar = activity.findViewById(R.id.common_wv_progressBar);
        // Progress below 100 keeps the loading bar visible; at 100 the bar is gone.
        page.getWebChromeClient().onProgressChanged(wv, 40);
        assertEquals(View.VISIBLE, bar.getVisibility());
        page.getWebChromeClient().onReceivedTitle(wv, "web_user_register_protocol");
        page.getWebChromeClient().onProgressChanged(wv, 100);
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals("web_user_register_protocol", ((TextView) activity.findViewById(R.id.common_wv_title)).getText().toString());

        // canGoBack decides what back does: true steps back in the page, false closes the screen.
        page.setCanGoBack(true);
        activity.findViewById(R.id.common_wv_back).performClick();
        ShadowLooper.idleMainLooper();
        // Exactly one goBack reached the WebView, and the screen stayed open.
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        page.setCanGoBack(false);
        activity.findViewById(R.id.common_wv_back).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void commonHtmlShowsTheHtmlAndCloses() {
        String html = "<html><head><title>支付</title></head><body>确认支付</body></html>";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonHtmlActivity.class).putExtra("html", html);
        CommonHtmlActivity activity = Robolectric.buildActivity(CommonHtmlActivity.class, intent).setup().get();
        // The HTML extra reaches loadDataWithBaseURL unchanged.
        assertEquals(html, shadowOf((WebView) activity.findViewById(R.id.common_wv)).getLastLoadDataWithBaseURL().data);
        activity.findViewById(R.id.common_wv_finsh).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }
}
