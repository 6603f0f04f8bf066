/*
 * Opens SelectAreaActivity for one province and city from a fresh stub server and follows the list
 * from load to result. The areas come in and show sorted by letter. A touch on the SideBar shows
 * its letter in the overlay and moves the list's selection. An item click sets the result code and
 * the area's name and id. The second test calls PinyinComparator directly with two beans that
 * share a special index.
 */
package com.ralretro.huiwallet.activity;

import static com.ralretro.huiwallet.ServerTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.ServerTestSupport;
import com.ralretro.huiwallet.api.PinyinComparator;
import com.ralretro.huiwallet.bean.AreaData;
import com.ralretro.huiwallet.config.FusionCode;
import com.ralretro.huiwallet.view.SideBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Area picker for a province and city (extras provinceId, cityId), sorted by letter with a letter bar. */
@RunWith(RobolectricTestRunner.class)
public class SelectAreaActivityTest {

    @Test
    public void areasAreSortedTheLetterBarJumpsAndThePickIsReturned() {
        ServerTestSupport.freshServer();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectAreaActivity.class)
                .putExtra("provinceId", "33").putExtra("cityId", "3301");   // 西湖区 X, 滨江区 B (data.json)
        SelectAreaActivity activity = Robolectric.buildActivity(SelectAreaActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.selectCity_lvcountry);
        // Positions are only read once both areas have loaded.
        await(() -> list.getCount() == 2);
        assertEquals("滨江区", ((AreaData.ListBean) list.getItemAtPosition(0)).getName());
        assertEquals("西湖区", ((AreaData.ListBean) list.getItemAtPosition(1)).getName());

        // the bar now holds B and X: a touch on its lower half is X
        SideBar bar = activity.findViewById(R.id.selectCity_sidrbar);
        // Three quarters of the height falls in the lower half whatever the bar's measured height;
        // x of 5 only has to be inside the bar.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 3 / 4f, 0));
        assertEquals("X", ((TextView) activity.findViewById(R.id.selectCity_dialog)).getText().toString());
        // The selection is checked only after the looper has run the list update.
        ShadowLooper.idleMainLooper();
        assertEquals(1, list.getSelectedItemPosition());

        // performItemClick goes through the list's item-click listener, as a tap would.
        shadowOf(list).performItemClick(1);
        assertEquals(FusionCode.RESULT_DATA, shadowOf(activity).getResultCode());
        assertEquals("西湖区", shadowOf(activity).getResultIntent().getStringExtra("name"));
        assertEquals("330106", shadowOf(activity).getResultIntent().getStringExtra("id"));
    }

    /** Two areas under the same "@" or "#" index are equal to the sort. */
    @Test
    public void sameSpecialIndexComparesEqual() {
        PinyinComparator order = new PinyinComparator();
        for (String index : new String[] {"@", "#"}) {
            AreaData.ListBean one = new AreaData.ListBean(), other = new AreaData.ListBean();
            one.setChar_index(index);
            other.setChar_index(index);
            // A nonzero result for equal inputs would break the Comparator rule that
            // sgn(compare(x, y)) == -sgn(compare(y, x)), which list sorting relies on.
            assertEquals(0, order.compare(one, other));
        }
    }
}
