/*
 * Shows a dialog 80% of the screen wide with a year wheel and a month wheel. When confirm is
 * tapped it reports the year, the month and whether each wheel was moved. Start positions come
 * from the constructor; a value of 0 or below falls back to the current date from Calendar. Before
 * any scroll, selectedYear and selectedMonth hold getCurrentYear() and getCurrentMonth(). After a
 * wheel reports a selection, its field holds getCurrentItemPosition() instead, and the yearScroll
 * and monthScroll flags record which fields were set that way. The callback must be set before
 * confirm is tapped.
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

import java.util.Calendar;

public class MonthDialog extends Dialog{
    private Calendar mCalendar;
    private int selectedMonth;
    private int selectedYear;
    /**
     * Each flag turns true on that wheel's first selection and never resets, so the callback can
     * tell which values came from a scroll.
     */
    private boolean yearScroll = false;
    private boolean monthScroll =false;
    private OnTimeDialogClick mOnTimeDialogClick;
    private Context mContext;
    /**
     * Start item positions for the two wheels; 0 or less means use the current date.
     */
    private int yearPostion;
    private int monthPostion;

    public interface OnTimeDialogClick{
        void onClick(boolean isYearScroll, int year, int month,boolean isMonthScroll);
    }

    public MonthDialog(Context context,int yearPositon,int monthPostion) {
        super(context, R.style.dialog_custom);
        mContext = context;
        this.yearPostion = yearPositon;
        this.monthPostion = monthPostion;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.time_month_dialog);
        setCanceledOnTouchOutside(false);

        final Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = mContext.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        lp.width = (int) (d.widthPixels * 0.8); // 宽度为屏幕宽度的80%
        dialogWindow.setAttributes(lp);

        init();
    }

    private void init() {
        mCalendar = Calendar.getInstance();
        final WheelYearPicker yearPicker = findViewById(R.id.dialog_month_year);
        final WheelMonthPicker monthPicker = findViewById(R.id.dialog_month_month);


        if (yearPostion > 0){
            yearPicker.setSelectedItemPosition(yearPostion);

        }else {
            // For a current year Y, the wheel position is set to Y minus 1000.
            yearPicker.setSelectedItemPosition(mCalendar.get(Calendar.YEAR)-1000);

            MyLogger.dLog().e("当前年份"+mCalendar.get(Calendar.YEAR));
        }
        if (monthPostion > 0){
            monthPicker.setSelectedItemPosition(monthPostion);
            MyLogger.dLog().e("设置默认月份"+monthPicker.getCurrentMonth());
        }else {
            // Calendar.MONTH is zero-based (January is 0) and is used directly as the wheel
            // position.
            monthPicker.setSelectedItemPosition(mCalendar.get(Calendar.MONTH));
        }

        // These are the values confirm reports if neither wheel is moved.
        selectedYear = yearPicker.getCurrentYear();
        selectedMonth = monthPicker.getCurrentMonth();

        TextView sure =  findViewById(R.id.dialog_bill_sure);

        yearPicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {

            }

            @Override
            public void onWheelSelected(int position) {
                yearScroll = true;
                // Stores the year wheel's item position, not a year value.
                selectedYear = yearPicker.getCurrentItemPosition();
                MyLogger.dLog().e("滚动年的位置"+selectedYear);
            }

            @Override
            public void onWheelScrollStateChanged(int state) {

            }
        });

        monthPicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {

            }

            @Override
            public void onWheelSelected(int position) {
                monthScroll = true;
                // Stores the month wheel's item position, replacing the getCurrentMonth() value
                // read in init.
                selectedMonth  = monthPicker.getCurrentItemPosition();
                MyLogger.dLog().e("滚动月的位置"+selectedMonth );
            }

            @Override
            public void onWheelScrollStateChanged(int state) {

            }
        });

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnTimeDialogClick.onClick(yearScroll,selectedYear,selectedMonth,monthScroll);
            }
        });
    }

    public OnTimeDialogClick getOnTimeDialogClick() {
        return mOnTimeDialogClick;
    }

    public void setOnTimeDialogClick(OnTimeDialogClick onTimeDialogClick) {
        mOnTimeDialogClick = onTimeDialogClick;
    }

    public int getYearPostion() {
        return yearPostion;
    }

    public void setYearPostion(int yearPostion) {
        this.yearPostion = yearPostion;
    }

    public int getMonthPostion() {
        return monthPostion;
    }

    public void setMonthPostion(int monthPostion) {
        this.monthPostion = monthPostion;
    }
}
