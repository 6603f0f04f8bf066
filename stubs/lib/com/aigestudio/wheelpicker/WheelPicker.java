// Stand-in for WheelPicker 1.1.x's WheelPicker (not served by any registry): only the members this
// app calls. Drawn in code; reads no XML attributes.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of items (shown with String.valueOf). The current item sits in the middle
 * between two lines, with a few items above and below fading out. Dragging or flinging moves the
 * wheel and it settles on an item; tapping an item above or below scrolls to it.
 * setSelectedItemPosition jumps without reporting.
 */
public class WheelPicker extends View {

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SCROLLING = 2;

    /** Told about user scrolling: offset in pixels, the settled position, and state changes. */
    public interface OnWheelChangeListener {
        void onWheelScrolled(int offset);

        void onWheelSelected(int position);

        void onWheelScrollStateChanged(int state);
    }

    /**
     * Fixed at five rows here, while the library lets the visible item count be changed with
     * setVisibleItemCount.
     */
    private static final int VISIBLE_ITEMS = 5;

    private List<?> data = new ArrayList<Object>();
    private int selectedPosition;
    private int currentPosition;
    private OnWheelChangeListener listener;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float textSize;
    private final int itemHeight;

    /** Scroll position in pixels: position * itemHeight when settled. */
    private int scrollOffset;
    private int scrollState = SCROLL_STATE_IDLE;

    private final Scroller scroller;
    private VelocityTracker velocityTracker;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private float downY;
    private float lastY;
    private boolean dragging;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                getResources().getDisplayMetrics());
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xFFCCCCCC);
        linePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        itemHeight = Math.max((int) Math.ceil((fm.descent - fm.ascent) * 2f), (int) Math.ceil(textSize * 2f));
        scroller = new Scroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFlingVelocity = vc.getScaledMinimumFlingVelocity();
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        setClickable(true);
    }

    // ---- data and positions ----

    public void setData(List data) {
        this.data = data == null ? new ArrayList<Object>() : data;
        int position = clamp(selectedPosition);
        jumpTo(position);
        requestLayout();
        invalidate();
    }

    /** Item count minus one, or -1 when empty. */
    private int lastIndex() {
        return data.size() - 1;
    }

    private int clamp(int position) {
        if (data.isEmpty()) {
            return Math.max(0, position);
        }
        return Math.max(0, Math.min(position, lastIndex()));
    }

    /** Moves straight to position without reporting. */
    public void setSelectedItemPosition(int position) {
        jumpTo(clamp(position));
        invalidate();
    }

    private void jumpTo(int position) {
        if (!scroller.isFinished()) {
            scroller.forceFinished(true);
        }
        selectedPosition = position;
        currentPosition = position;
        scrollOffset = position * itemHeight;
        scrollState = SCROLL_STATE_IDLE;
    }

    /** The item the wheel last settled on. */
    public int getSelectedItemPosition() {
        return selectedPosition;
    }

    /** The item in the middle now (equal to the selected one when the wheel is at rest). */
    public int getCurrentItemPosition() {
        return currentPosition;
    }

    /**
     * Only this listener exists in this stub; the library also offers an OnItemSelectedListener,
     * which is missing here.
     */
    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        this.listener = listener;
    }

    /** The item at position, or null. For subclasses. */
    protected Object getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    // ---- measuring and drawing ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = Math.max(textPaint.measureText("0000"), textSize * 2.5f);
        for (Object item : data) {
            widest = Math.max(widest, textPaint.measureText(String.valueOf(item)));
        }
        int wantW = (int) Math.ceil(widest) + (int) textSize * 2 + getPaddingLeft() + getPaddingRight();
        int wantH = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(wantW, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(wantH, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int top = getPaddingTop();
        int bottom = getHeight() - getPaddingBottom();
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        float centerY = (top + bottom) / 2f;
        float centerX = (left + right) / 2f;

        canvas.save();
        canvas.clipRect(left, top, right, bottom);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baselineShift = -(fm.ascent + fm.descent) / 2f;
        int first = (int) Math.floor((scrollOffset - (centerY - top)) / itemHeight) - 1;
        int last = (int) Math.ceil((scrollOffset + (bottom - centerY)) / itemHeight) + 1;
        float halfSpan = Math.max(1f, (bottom - top) / 2f);
        for (int i = Math.max(0, first); i <= Math.min(last, lastIndex()); i++) {
            float y = centerY + i * itemHeight - scrollOffset;
            float distance = Math.min(1f, Math.abs(y - centerY) / halfSpan);
            float scale = 1f - 0.25f * distance;
            textPaint.setTextSize(textSize * scale);
            boolean centered = Math.abs(y - centerY) < itemHeight / 2f;
            int alpha = (int) (255 * (1f - 0.7f * distance));
            textPaint.setColor(centered ? Color.BLACK : 0xFF888888);
            textPaint.setAlpha(alpha);
            canvas.drawText(String.valueOf(data.get(i)), centerX, y + baselineShift * scale, textPaint);
        }
        textPaint.setTextSize(textSize);
        textPaint.setAlpha(255);
        canvas.restore();

        float lineTop = centerY - itemHeight / 2f;
        float lineBottom = centerY + itemHeight / 2f;
        canvas.drawLine(left, lineTop, right, lineTop, linePaint);
        canvas.drawLine(left, lineBottom, right, lineBottom, linePaint);
    }

    // ---- touch and scrolling ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || data.isEmpty()) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (!scroller.isFinished()) {
                    scroller.forceFinished(true);
                    dragging = true;
                    setScrollState(SCROLL_STATE_DRAGGING);
                } else {
                    dragging = false;
                }
                downY = event.getY();
                lastY = downY;
                return true;
            case MotionEvent.ACTION_MOVE: {
                float y = event.getY();
                if (!dragging && Math.abs(y - downY) > touchSlop) {
                    dragging = true;
                    setScrollState(SCROLL_STATE_DRAGGING);
                }
                if (dragging) {
                    int dy = Math.round(lastY - y);
                    lastY = y;
                    // Allow half an item beyond either end while dragging.
                    int min = -itemHeight / 2;
                    int max = lastIndex() * itemHeight + itemHeight / 2;
                    moveTo(Math.max(min, Math.min(max, scrollOffset + dy)));
                }
                return true;
            }
            case MotionEvent.ACTION_UP: {
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    int velocity = (int) velocityTracker.getYVelocity();
                    if (Math.abs(velocity) > minFlingVelocity) {
                        scroller.fling(0, scrollOffset, 0, -velocity, 0, 0,
                                0, lastIndex() * itemHeight);
                        int end = snap(scroller.getFinalY());
                        scroller.setFinalY(end);
                        setScrollState(SCROLL_STATE_SCROLLING);
                        postInvalidateOnAnimation();
                    } else {
                        smoothScrollTo(snap(scrollOffset));
                    }
                } else {
                    // A tap: scroll to the tapped item.
                    float centerY = (getPaddingTop() + getHeight() - getPaddingBottom()) / 2f;
                    int steps = Math.round((event.getY() - centerY) / itemHeight);
                    if (steps != 0) {
                        performClick();
                        smoothScrollTo(clamp(currentPosition + steps) * itemHeight);
                    }
                }
                dragging = false;
                recycleTracker();
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                dragging = false;
                recycleTracker();
                smoothScrollTo(snap(scrollOffset));
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void recycleTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private int snap(int offset) {
        return clamp(Math.round((float) offset / itemHeight)) * itemHeight;
    }

    private void smoothScrollTo(int target) {
        int dy = target - scrollOffset;
        if (dy == 0) {
            settle();
            return;
        }
        scroller.startScroll(0, scrollOffset, 0, dy, Math.min(600, 150 + Math.abs(dy)));
        setScrollState(SCROLL_STATE_SCROLLING);
        postInvalidateOnAnimation();
    }

    private void moveTo(int offset) {
        if (offset == scrollOffset) {
            return;
        }
        scrollOffset = offset;
        currentPosition = clamp(Math.round((float) scrollOffset / itemHeight));
        if (listener != null) {
            listener.onWheelScrolled(scrollOffset);
        }
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scrollState != SCROLL_STATE_SCROLLING) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            moveTo(scroller.getCurrY());
            postInvalidateOnAnimation();
        } else {
            moveTo(scroller.getFinalY());
            settle();
        }
    }

    /** The wheel has come to rest on an item: report it. */
    private void settle() {
        scrollOffset = snap(scrollOffset);
        currentPosition = clamp(scrollOffset / itemHeight);
        selectedPosition = currentPosition;
        setScrollState(SCROLL_STATE_IDLE);
        if (listener != null) {
            listener.onWheelSelected(currentPosition);
        }
        invalidate();
    }

    private void setScrollState(int state) {
        if (scrollState == state) {
            return;
        }
        scrollState = state;
        if (listener != null) {
            listener.onWheelScrollStateChanged(state);
        }
    }
}
