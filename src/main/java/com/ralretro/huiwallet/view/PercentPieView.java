/*
 * Draws a pie chart in a circle fitted inside the padding. Each positive value gets a slice whose
 * angle is its share of the sum of the positive values, starting at twelve o'clock and going
 * clockwise. setData stores three parallel arrays and requests a redraw, and onDraw reads them
 * afresh each time, so arrays of unequal length are allowed. When no value is positive, a grey
 * full circle is drawn instead.
 */
package com.ralretro.huiwallet.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.ralretro.huiwallet.R;

/**
 * 饼图：按数值比例画扇形，扇形中间写名称（名称为空则不写）；数值全为 0 时画一个灰色整圆。
 */
public class PercentPieView extends View {
    private int[] mValues = new int[0];
    private String[] mNames = new String[0];
    private int[] mColors = new int[0];

    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private final int mDefaultSize;

    public PercentPieView(Context context) {
        this(context, null);
    }

    public PercentPieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mArcPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
        mDefaultSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 160,
                getResources().getDisplayMetrics());
    }

    /**
     * 设置各部分的数值、名称和颜色（三个数组一一对应）
     */
    public void setData(int[] values, String[] names, int[] colors) {
        // Null becomes an empty array; the given arrays are kept, not copied, so later writes to
        // them show on the next draw.
        mValues = values == null ? new int[0] : values;
        mNames = names == null ? new String[0] : names;
        mColors = colors == null ? new int[0] : colors;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize uses 160dp unless the parent gives an exact size or a smaller upper bound.
        setMeasuredDimension(resolveSize(mDefaultSize, widthMeasureSpec),
                resolveSize(mDefaultSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int width = getWidth() - left - getPaddingRight();
        int height = getHeight() - top - getPaddingBottom();
        float radius = Math.min(width, height) / 2f;
        // Zero or negative space left after the padding draws nothing.
        if (radius <= 0) {
            return;
        }
        float cx = left + width / 2f;
        float cy = top + height / 2f;
        mOval.set(cx - radius, cy - radius, cx + radius, cy + radius);

        long total = 0;
        // The sum is kept in a long so large int values cannot overflow; zero and negative values
        // are left out, as in the drawing loop below.
        for (int value : mValues) {
            if (value > 0) {
                total += value;
            }
        }

        // 全为 0：灰色整圆
        if (total == 0) {
            mArcPaint.setColor(getResources().getColor(R.color.main_circle_grey));
            canvas.drawCircle(cx, cy, radius, mArcPaint);
            return;
        }

        float startAngle = -90f;
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        for (int i = 0; i < mValues.length; i++) {
            if (mValues[i] <= 0) {
                continue;
            }
            // E.g. values {1, 0, 3}: the total is 4, slice 0 sweeps 90 degrees from -90, value 0
            // is skipped, and slice 2 sweeps 270 degrees from 0.
            float sweep = 360f * mValues[i] / total;
            // A missing colour falls back to grey.
            mArcPaint.setColor(i < mColors.length ? mColors[i] : Color.GRAY);
            canvas.drawArc(mOval, startAngle, sweep, true, mArcPaint);

            // 名称写在扇形中间
            if (i < mNames.length && mNames[i] != null && mNames[i].length() > 0) {
                double middle = Math.toRadians(startAngle + sweep / 2f);
                // The name sits at 60% of the radius along the slice's bisector.
                float tx = (float) (cx + radius * 0.6f * Math.cos(middle));
                float ty = (float) (cy + radius * 0.6f * Math.sin(middle));
                // Shifting by half of ascent plus descent centres the text vertically on the
                // point, instead of placing its baseline there.
                canvas.drawText(mNames[i], tx, ty - (fm.ascent + fm.descent) / 2f, mTextPaint);
            }
            startAngle += sweep;
        }
    }
}
