/*
 * Draws a vertical index of letters, each in an equal share of the padded height, and turns
 * touches into the letter under the finger. dispatchTouchEvent maps the touch y to a row index and
 * stores it in mChoose, so onDraw highlights that row. It also calls the listener and fills the
 * optional TextView. mChoose goes back to -1 on release, on cancel or with a new letter list, and
 * an empty or null list restores A–Z and #.
 */
package com.ralretro.huiwallet.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ralretro.huiwallet.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 字母索引栏：默认 A-Z 和 #，可用 setIndexText 换成实际出现的首字母。
 * 按下或滑动时回调手指下的字母，并在 setTextView 给的 TextView 上放大显示，抬起后隐藏。
 */
public class SideBar extends View {
    private static final String[] DEFAULT_LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    /**
     * A mutable copy, so the bar never writes through to the constant array.
     */
    private List<String> mLetters = new ArrayList<>(Arrays.asList(DEFAULT_LETTERS));
    /**
     * -1 means no row is highlighted.
     */
    private int mChoose = -1;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mMaxTextSize;
    private TextView mTextDialog;
    private OnTouchingLetterChangedListener mListener;

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mMaxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics());
    }

    /**
     * 替换索引字母
     */
    public void setIndexText(ArrayList<String> indexText) {
        if (indexText == null || indexText.isEmpty()) {
            mLetters = new ArrayList<>(Arrays.asList(DEFAULT_LETTERS));
        } else {
            // Copied, so later changes to the caller's list do not alter the bar.
            mLetters = new ArrayList<>(indexText);
        }
        // The old selection could point past the end of the new list.
        mChoose = -1;
        invalidate();
    }

    /**
     * 触摸时显示当前字母的 TextView（先隐藏）
     */
    public void setTextView(TextView textDialog) {
        mTextDialog = textDialog;
        if (mTextDialog != null) {
            mTextDialog.setVisibility(INVISIBLE);
        }
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = mLetters.size();
        if (count == 0) {
            return;
        }
        int top = getPaddingTop();
        float singleHeight = (float) (getHeight() - top - getPaddingBottom()) / count;
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        // The text is 12sp at most and shrinks to 80% of a row when rows are short.
        mPaint.setTextSize(Math.min(mMaxTextSize, singleHeight * 0.8f));
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        for (int i = 0; i < count; i++) {
            if (i == mChoose) {
                mPaint.setColor(getResources().getColor(R.color.main_blue));
                mPaint.setFakeBoldText(true);
            } else {
                mPaint.setColor(getResources().getColor(R.color.font2));
                mPaint.setFakeBoldText(false);
            }
            float cy = top + singleHeight * i + singleHeight / 2f;
            canvas.drawText(mLetters.get(i), cx, cy - (fm.ascent + fm.descent) / 2f, mPaint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int count = mLetters.size();
        if (count == 0) {
            return super.dispatchTouchEvent(event);
        }
        int top = getPaddingTop();
        int height = getHeight() - top - getPaddingBottom();
        // E.g. content height 540px, 27 letters, touch 100px below the top: 100 / 540 * 27 = 5.0,
        // so row 5, "F". The cast truncates toward zero, so a touch less than one row above the
        // top also gives 0.
        int index = height <= 0 ? -1 : (int) ((event.getY() - top) / height * count);

        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setBackgroundColor(Color.TRANSPARENT);
                mChoose = -1;
                if (mTextDialog != null) {
                    mTextDialog.setVisibility(INVISIBLE);
                }
                invalidate();
                break;
            // Down, move and every other action except up and cancel come here.
            default:
                // 按下或滑动
                setBackgroundColor(0x22000000);
                // Acting only on a change of row keeps the listener from firing again while the
                // finger stays on one letter; rows outside the list are ignored.
                if (index != mChoose && index >= 0 && index < count) {
                    String letter = mLetters.get(index);
                    if (mListener != null) {
                        mListener.onTouchingLetterChanged(letter);
                    }
                    if (mTextDialog != null) {
                        mTextDialog.setText(letter);
                        mTextDialog.setVisibility(VISIBLE);
                    }
                    mChoose = index;
                    invalidate();
                }
                break;
        }
        // Every event is consumed and the superclass dispatch is skipped, so this view keeps the
        // whole gesture.
        return true;
    }
}
