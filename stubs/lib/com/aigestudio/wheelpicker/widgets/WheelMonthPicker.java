// Stand-in for WheelPicker 1.1.x's WheelMonthPicker (not served by any registry): only the members
// this app calls.
package com.aigestudio.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Months 1..12 (position = month - 1), starting on the current month. */
public class WheelMonthPicker extends WheelPicker {

    public WheelMonthPicker(Context context) {
        this(context, null);
    }

    public WheelMonthPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        List<Integer> months = new ArrayList<>();
        for (int m = 1; m <= 12; m++) {
            months.add(m);
        }
        setData(months);
        setSelectedItemPosition(Calendar.getInstance().get(Calendar.MONTH));
    }

    /** The month (1..12) in the middle of the wheel. */
    public int getCurrentMonth() {
        Object item = getItem(getCurrentItemPosition());
        return item instanceof Integer ? (Integer) item : getCurrentItemPosition() + 1;
    }
}
