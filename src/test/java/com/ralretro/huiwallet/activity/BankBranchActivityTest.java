/*
 * Opens the branch picker for one province, city and bank on a fresh test server, and waits for
 * the initial list of two branches to load. A keyword search narrows the list to a single row.
 * Tapping that row sets RESULT_DATA with the branch name and id. An empty keyword is refused by a
 * toast before any request goes out.
 */
package com.ralretro.huiwallet.activity;

import static com.ralretro.huiwallet.ServerTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.ServerTestSupport;
import com.ralretro.huiwallet.config.FusionCode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Branch picker for a province, city and bank (extras provinceId, cityId, bankName), with a keyword search. */
@RunWith(RobolectricTestRunner.class)
public class BankBranchActivityTest {

    private BankBranchActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        ServerTestSupport.freshServer();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BankBranchActivity.class)
                .putExtra("provinceId", "44").putExtra("cityId", "4403").putExtra("bankName", "中国工商银行");
        activity = Robolectric.buildActivity(BankBranchActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.bankBranch_rc);
        // The list fills after an asynchronous request, so the count is polled rather than read
        // once.
        await(() -> list.getAdapter().getItemCount() == 2);   // 福田 and 南山 of 工商银行
    }

    private void search(String keyword) {
        ((EditText) activity.findViewById(R.id.bankBranch_et)).setText(keyword);
        // The search runs from the search button, not from typing, so the text is set first and
        // the button is then clicked.
        activity.findViewById(R.id.bankBranch_searchTv).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void keywordNarrowsTheBranchesAndThePickIsReturned() {
        search("工商银行深圳南山");
        // The narrowed list also comes from the server, so the test waits again.
        await(() -> list.getAdapter().getItemCount() == 1);
        TextView row = list.getChildAt(0).findViewById(R.id.area_name);
        assertEquals("中国工商银行深圳南山支行", row.getText().toString());
        list.getChildAt(0).performClick();
        // Both the result code and its extras are read through the shadow without the test needing
        // the screen to finish.
        assertEquals(FusionCode.RESULT_DATA, shadowOf(activity).getResultCode());
        assertEquals("中国工商银行深圳南山支行", shadowOf(activity).getResultIntent().getStringExtra("name"));
        assertEquals("4403011", shadowOf(activity).getResultIntent().getStringExtra("id"));
    }

    @Test
    public void emptyKeywordIsRefused() {
        // getLatestDialog returns the last dialog shown, so comparing identities tells whether any
        // dialog appeared after this point.
        Dialog progress = ShadowDialog.getLatestDialog();   // that of the first request
        search("");
        assertEquals("请输入支行名称搜索", ShadowToast.getTextOfLatestToast());
        assertSame(progress, ShadowDialog.getLatestDialog());   // no request, so no new progress dialog
    }
}
