/*
 * Date picker dialog built from a year wheel, a month wheel and a day wheel whose list updateDays
 * rebuilds. The year and month wheels share one listener that calls updateDays on each selection,
 * so the day count always follows the chosen month. The confirm button formats the three values
 * and passes them to the OnTimeDialogClick listener, which must be set before it is tapped; only
 * the cancel button dismisses the dialog.
 */
package com.ralretro.huiwallet.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.aigestudio.wheelpicker.widgets.WheelMonthPicker;
import com.aigestudio.wheelpicker.widgets.WheelYearPicker;
import com.ralretro.huiwallet.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Date picker with year, month and day wheels, opened on today. "确定" gives the date as
 * yyyy-MM-dd; the day wheel follows the length of the chosen month.
 */
public class YearDialog extends Dialog {
    private Context mContext;
    private OnTimeDialogClick mOnTimeDialogClick;

    private WheelYearPicker mYearPicker;
    private WheelMonthPicker mMonthPicker;
    private WheelPicker mDayPicker;
    /**
     * Number of days currently loaded into the day wheel; it is 0 until the first updateDays call,
     * which therefore always fills the wheel.
     */
    private int mDayCount;

    public interface OnTimeDialogClick {
        void onClick(String date);
    }

    public YearDialog(Context context) {
        super(context, R.style.dialog_custom);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.time_year_dialog);
        setCanceledOnTouchOutside(false);

        final Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = mContext.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        lp.width = (int) (d.widthPixels * 0.8); // 宽度为屏幕宽度的80%
        dialogWindow.setAttributes(lp);

        init();
    }

    private void init() {
        Calendar calendar = Calendar.getInstance();
        mYearPicker = (WheelYearPicker) findViewById(R.id.dialog_year_year);
        mMonthPicker = (WheelMonthPicker) findViewById(R.id.dialog_year_month);
        mDayPicker = (WheelPicker) findViewById(R.id.dialog_year_day);
        TextView sure = (TextView) findViewById(R.id.dialog_year_sure);
        TextView cancel = (TextView) findViewById(R.id.dialog_year_cancel);

        // 默认今天 (年、月滚轮本身从当前年月开始)
        updateDays();
        // The day list must be filled before an index in it is selected; position 0 is day 1.
        mDayPicker.setSelectedItemPosition(calendar.get(Calendar.DAY_OF_MONTH) - 1);

        WheelPicker.OnWheelChangeListener dayFollower = new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {
            }

            @Override
            public void onWheelSelected(int position) {
                updateDays();
            }

            @Override
            public void onWheelScrollStateChanged(int state) {
            }
        };
        mYearPicker.setOnWheelChangeListener(dayFollower);
        mMonthPicker.setOnWheelChangeListener(dayFollower);

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clamps a day wheel position past the current month: if the wheel still reports
                // position 30 (day 31) after February 2023 is chosen, mDayCount is 28 and the
                // result is "2023-02-28".
                int day = Math.min(mDayPicker.getCurrentItemPosition() + 1, mDayCount);
                String date = String.format(Locale.US, "%04d-%02d-%02d",
                        mYearPicker.getCurrentYear(), mMonthPicker.getCurrentMonth(), day);
                mOnTimeDialogClick.onClick(date);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 按所选年月重设日的个数（28~31），所选日超出时落到月末
     */
    private void updateDays() {
        Calendar c = Calendar.getInstance();
        // clear resets every field, so the result depends only on the year and month set next.
        c.clear();
        c.set(Calendar.YEAR, mYearPicker.getCurrentYear());
        // Calendar months are 0-based and the month wheel is 1-based: month 2 sets 1 (February),
        // and year 2024 then yields 29 days.
        c.set(Calendar.MONTH, mMonthPicker.getCurrentMonth() - 1);
        int count = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Skipping an unchanged count avoids resetting the wheel's data, e.g. when moving between
        // two 31-day months.
        if (count == mDayCount) {
            return;
        }
        mDayCount = count;
        List<Integer> days = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            days.add(i);
        }
        mDayPicker.setData(days);
    }

    public void setOnTimeDialogClick(OnTimeDialogClick onTimeDialogClick) {
        mOnTimeDialogClick = onTimeDialogClick;
    }
}
