/*
 * Wraps one lazily created Dialog that shows an inflated layout at the bottom of the screen.
 * showDialog stretches the layout to the full screen width and then hands its root view to the
 * onCilck callback so the caller can bind views. showMarginDialog uses a rounded background, a
 * narrower width and a bottom margin instead, and does not call the callback. The same Dialog is
 * reused, so each show replaces its content.
 */
package com.ralretro.huiwallet.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralretro.huiwallet.R;

public class BottomDialog {

    private Context mContext;
    private Dialog mBottomDialog;
    private onCilck mCilck;

    public BottomDialog(Context context) {
        this.mContext = context;
    }

    public void showDialog(int layoutRes) {
        // Created on the first show and reused afterwards; dimissDialog does nothing before this.
        if (mBottomDialog == null) {
            mBottomDialog = new Dialog(mContext, R.style.BottomDialog);
        }
        View rootView = LayoutInflater.from(mContext).inflate(layoutRes, null);
        mBottomDialog.setContentView(rootView);
        // Read after setContentView, which gives the inflated view its layout params; inflating
        // with a null parent leaves it with none.
        ViewGroup.LayoutParams params = rootView.getLayoutParams();
        params.width = mContext.getResources().getDisplayMetrics().widthPixels;
        rootView.setLayoutParams(params);
        mBottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        mBottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        mBottomDialog.show();
        // setCilck must have been called first; the callback runs after show with the freshly
        // inflated root view.
        mCilck.onClick(rootView);
    }

    public void dimissDialog() {
        if(mBottomDialog!=null)
            mBottomDialog.dismiss();
    }

    public void setCilck(onCilck cilck) {
        mCilck = cilck;
    }

    public void showMarginDialog(int layoutRes) {
        if (mBottomDialog == null) {
            mBottomDialog = new Dialog(mContext, R.style.BottomDialog);
        }
        View rootView = LayoutInflater.from(mContext).inflate(layoutRes, null);
        rootView.setBackgroundResource(R.drawable.shap_white_radius10);
        mBottomDialog.setContentView(rootView);
        // The cast relies on setContentView having given the view margin-capable params; the width
        // is the screen width less dp2px(16).
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) rootView.getLayoutParams();
        params.width = mContext.getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(mContext,16.0F);
        params.bottomMargin =DensityUtil.dp2px(mContext,8.0F);
        rootView.setLayoutParams(params);
        mBottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        mBottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        mBottomDialog.show();

    }

    public interface onCilck{
        void onClick(View view);
    }
}
