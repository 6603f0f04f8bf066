// Stand-in for WheelPicker 1.1.x's WheelYearPicker (not served by any registry): only the members
// this app calls.
package com.aigestudio.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Years 1000..3000 (position = year - 1000), starting on the current year. */
public class WheelYearPicker extends WheelPicker {
    private static final int START = 1000;
    private static final int END = 3000;

    public WheelYearPicker(Context context) {
        this(context, null);
    }

    public WheelYearPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        List<Integer> years = new ArrayList<>();
        for (int y = START; y <= END; y++) {
            years.add(y);
        }
        setData(years);
        setSelectedItemPosition(Calendar.getInstance().get(Calendar.YEAR) - START);
    }

    /** The year in the middle of the wheel. */
    public int getCurrentYear() {
        Object item = getItem(getCurrentItemPosition());
        return item instanceof Integer ? (Integer) item : START + getCurrentItemPosition();
    }
}
