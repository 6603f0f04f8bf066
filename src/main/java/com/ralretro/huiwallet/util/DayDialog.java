/*
 * Shows a day picker dialog, 80% of the screen wide, with a wheel of days 1 to 31 and a title. It
 * reports the pick through OnTimeDialogClick when the confirm text is tapped. The constructor
 * stores the start position and title, and onCreate sizes the window and calls init, which fills
 * the wheel and wires the listeners. The reported day is a zero-based wheel position, so day 1 is
 * 0 and day 31 is 30. setOnTimeDialogClick has to be called before confirm is tapped, because the
 * click calls the listener directly.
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
import com.ralretro.huiwallet.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DayDialog extends Dialog{
    private Calendar mCalendar;
    private int selectedDay;
    /**
     * Stays false until the wheel reports a selection, so the caller can tell an untouched start
     * position from a user choice.
     */
    private boolean isScroll = false;
    private OnTimeDialogClick mOnTimeDialogClick;
    private Context mContext;
    /**
     * Start position of the wheel; values of 0 or below select the first entry.
     */
    private int positon;
    private String title;

    public interface OnTimeDialogClick{
        void onClick(boolean isScroll, int day);
    }

    public DayDialog(Context context, int positon,String title) {
        super(context, R.style.dialog_custom);
        mContext = context;
        this.positon = positon;
        this.title = title;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.time_day_dialog);
        setCanceledOnTouchOutside(false);

        final Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = mContext.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        // For example, a screen 1080 px wide gives a dialog 864 px wide.
        lp.width = (int) (d.widthPixels * 0.8); // 宽度为屏幕宽度的80%
        dialogWindow.setAttributes(lp);

        init();
    }

    private void init() {
        mCalendar = Calendar.getInstance();

        final WheelPicker dayPicker = findViewById(R.id.dialog_bill_day);

        TextView dialogDayTitle  = findViewById(R.id.dialog_day_title);

        List<Integer> data = new ArrayList<>();

        // Adds 1 through 31, so position p shows day p + 1.
        for (int i=1;i<32;i++){
            data.add(i);
        }

        dayPicker.setData(data);

        dialogDayTitle.setText(title);

        // A position above 0 is used as given; for example 14 shows day 15. Otherwise the wheel
        // starts at day 1.
        if (positon > 0){
            dayPicker.setSelectedItemPosition(positon);
            selectedDay = dayPicker.getSelectedItemPosition();
        }else {
            MyLogger.dLog().e("");
            dayPicker.setSelectedItemPosition(0);
            selectedDay = dayPicker.getSelectedItemPosition();
        }

        // Overwrites the value from the branch above; this is what confirm reports if the wheel is
        // never moved.
        selectedDay = dayPicker.getCurrentItemPosition();

        TextView sure =  findViewById(R.id.dialog_bill_sure);

        dayPicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {
            }

            @Override
            public void onWheelSelected(int position) {
                isScroll = true;
                // Reads the wheel's current item position, the same zero-based index as the start
                // value.
                selectedDay = dayPicker.getCurrentItemPosition();

            }

            @Override
            public void onWheelScrollStateChanged(int state) {

            }
        });

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnTimeDialogClick.onClick(isScroll,selectedDay);
            }
        });
    }

    public OnTimeDialogClick getOnTimeDialogClick() {
        return mOnTimeDialogClick;
    }

    public int getPositon() {
        return positon;
    }

    public void setPositon(int positon) {
        this.positon = positon;
    }

    public void setOnTimeDialogClick(OnTimeDialogClick onTimeDialogClick) {
        mOnTimeDialogClick = onTimeDialogClick;
    }
}
