/*
 * assistActivity attaches a helper to the first child of the activity's content frame, and a
 * global-layout listener then keeps that view's height matched to the visible window area. It must
 * be called after setContentView; otherwise the frame has no child and nothing happens.
 */
package com.ralretro.huiwallet.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 沉浸式状态栏下 adjustResize 不生效：软键盘弹出时手动把内容区缩到键盘上方
 */
public class SoftHideKeyBoardUtil {

    private final View mChildOfContent;
    private final int mOriginalHeight;
    private int mUsableHeightPrevious;

    public static void assistActivity(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        if (content == null || content.getChildCount() == 0) {
            return;
        }
        new SoftHideKeyBoardUtil(content.getChildAt(0));
    }

    private SoftHideKeyBoardUtil(View childOfContent) {
        mChildOfContent = childOfContent;
        ViewGroup.LayoutParams params = childOfContent.getLayoutParams();
        // Height restored when the keyboard hides; MATCH_PARENT if the view had no layout params
        // yet.
        mOriginalHeight = params != null ? params.height : ViewGroup.LayoutParams.MATCH_PARENT;
        childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        possiblyResizeChildOfContent();
                    }
                });
    }

    private void possiblyResizeChildOfContent() {
        Rect visible = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(visible);
        int usableHeightNow = visible.bottom;   //可见区域底部（窗口坐标）
        // mUsableHeightPrevious starts at 0, so the first layout is always handled; the
        // requestLayout below causes another global layout, and this check stops it from resizing
        // again.
        if (usableHeightNow == mUsableHeightPrevious) {
            return;
        }
        mUsableHeightPrevious = usableHeightNow;
        ViewGroup.LayoutParams params = mChildOfContent.getLayoutParams();
        if (params == null) {
            return;
        }
        int rootHeight = mChildOfContent.getRootView().getHeight();
        // A hidden area over a quarter of the root height means the keyboard is up: with a 1920 px
        // root and a visible bottom of 1100, 820 > 480, and a view whose top is at 72 in the
        // window becomes 1028 px tall.
        if (rootHeight - usableHeightNow > rootHeight / 4) {
            // 键盘弹出：内容区底部对齐到键盘上沿
            int[] location = new int[2];
            mChildOfContent.getLocationInWindow(location);
            params.height = usableHeightNow - location[1];
        } else {
            // 键盘收起：恢复原高度
            params.height = mOriginalHeight;
        }
        mChildOfContent.requestLayout();
    }
}
