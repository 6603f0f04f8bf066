/*
 * Base fragment that mirrors BaseActivity's setup and progress-dialog handling. onAttach stores
 * the context first. onCreateView then inflates the layout, binds views against the root view,
 * sets up the immersion bar if enabled and finally calls initAllMembersView. The show and dismiss
 * calls post what-codes to mBaseHandler, which keeps a single dialog in mProgressDialog built from
 * mContext. onDestroyView unbinds the views, drops pending show requests and dismisses the dialog.
 */
package com.ralretro.huiwallet.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.response.CtmResponse;
import com.ralretro.huiwallet.util.MyLogger;
import com.ralretro.huiwallet.view.CtmProgressDialog;

/**
 * baseFragment
 */
public abstract class BaseFragment extends Fragment {

    private static final int MSG_DISMISS_PROGRESS_DIALOG = 0;
    private static final int MSG_SHOW_TOAST = 1;
    private static final int MSG_SHOW_PROGRESS_DIALOG = 2;
    private static final int MSG_DISMISS_TOAST = 3;
    private static final int MSG__SHOW_CANT_TOUCH_DISSMISS_PROGRESS_DIALOG = 4;
    /**
     * Set to the hosting activity in onCreateView, whereas mContext is already set earlier, in
     * onAttach.
     */
    protected Context context;
    protected View mRootView;
    protected Context mContext;
    protected boolean isVisible;

    /**
     * 当前 Fragment 是否可见
     */
    protected void onVisible() {

    }

    /**
     * 不可见
     */
    protected void onInvisible() {

    }

    /**
     * 设置布局
     */
    public abstract int getContentViewId();

    /**
     * 任何界面交互元素事件内容初始化 工作
     */
    protected abstract void initAllMembersView(Bundle savedInstanceState);

    protected ImmersionBar mImmersionBar;

    protected Unbinder bind;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        mRootView = inflater.inflate(getContentViewId(), container, false);
        // Binds fields against mRootView. bind is non-null only after this line, and onDestroyView
        // relies on it.
        bind = ButterKnife.bind(this, mRootView);
        context = getActivity();
        // Subclasses return false from isImmersionBarEnabled to skip the bar setup.
        if (isImmersionBarEnabled())
            initImmersionBar();
        // Runs last so overrides see bound views and both context fields already set.
        initAllMembersView(savedInstanceState);

        return mRootView;
    }

    /**
     * 跳转页面
     *
     * @param cls        所跳转的目的Activity类
     * @param bundle     跳转所携带的信息
     * @param isForReult 是否forResult
     * @param requestCode 跳转的请求码
     */
    public void jumpToPage(Class<?> cls, Bundle bundle, boolean isForReult, int requestCode) {
        // A null cls does nothing. There is no finish option here. Because the fragment's own
        // startActivityForResult is used, the result is delivered to this fragment's
        // onActivityResult.
        if (cls != null) {
            Intent intent = new Intent();
            intent.setClass(mContext, cls);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            if (isForReult) {
                startActivityForResult(intent, requestCode);
            } else {
                startActivity(intent);
            }

        }
    }


    /**
     * 结果所对应的关键字
     *
     * @param responseCode
     * @param extraObj
     * @return
     */
    protected boolean analyzeAsyncResultCodeNoShow(int responseCode, CtmResponse extraObj) {
        return analyzeAsyncResultCode(responseCode, extraObj, false);
    }

    /**
     * 结果解析方法
     *
     * @param responseCode 结果码
     * @param extraObj     用于解析的mo
     * @return
     */
    protected boolean analyzeAsyncResultCode(int responseCode, CtmResponse extraObj, boolean isLooprResult) {
        // Same rules as in BaseActivity: true only for a non-null response that does not ask for
        // the progress dialog. Showing returns false, and a close request queues a dismiss and
        // returns true.
        boolean success = false;

        if (null != extraObj) {
            boolean showProgressBar = extraObj.getShowProgress();
            boolean dismissProgressBar = extraObj.getCloseProgress();
            if (showProgressBar) {
                showProgressDialog();
            } else {
                if (dismissProgressBar) {
                    dismissProgressBar();
                }
                success = true;
            }

        }
        return success;
    }


    /**
     * 是否可以实现沉浸式，当为true的时候才可以执行initImmersionBar方法
     * Immersion bar enabled boolean.
     *
     * @return the boolean
     */
    protected boolean isImmersionBarEnabled() {
        // On by default. Override and return false to keep onCreateView from calling
        // initImmersionBar.
        return true;
    }

    /**
     * 初始化沉浸式
     * Init immersion bar.
     */
    protected void initImmersionBar() {
        //设置共同沉浸式样式
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.keyboardEnable(true)
                .fullScreen(false)
                .navigationBarColor(R.color.main_blue)
                .init();
    }

    protected void showProgressDialog(String msg) {
        Message message = Message.obtain();
        message.what = MSG_SHOW_PROGRESS_DIALOG;
        message.obj = msg;
        mBaseHandler.sendMessage(message);
    }

    protected void showCantTouchDissmissProgressDialog(String msg) {
        Message message = Message.obtain();
        message.what = MSG__SHOW_CANT_TOUCH_DISSMISS_PROGRESS_DIALOG;
        message.obj = msg;
        mBaseHandler.sendMessage(message);
    }

    protected void showCantTouchDissmissProgressDialog() {
        showCantTouchDissmissProgressDialog("");
    }

    protected void showProgressDialog() {
        showProgressDialog("");
    }

    protected void dismissProgressBar() {

        Message message = Message.obtain();
        message.what = MSG_DISMISS_PROGRESS_DIALOG;
        mBaseHandler.sendMessage(message);

    }

    /**
     * Held across handler branches, and set to null on dismiss and in onDestroyView, so at most
     * one dialog exists.
     */
    protected CtmProgressDialog mProgressDialog;

    /**
     * Dialogs are built from mContext, which onAttach sets, so show messages must be handled while
     * the fragment is attached. onDestroyView removes any that are still pending.
     */
    protected Handler mBaseHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_DISMISS_PROGRESS_DIALOG:

                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();

                        mProgressDialog = null;

                        MyLogger.wLog().e("progress bar dismissed!");

                    }
                    break;

                case MSG_SHOW_PROGRESS_DIALOG:

                    if (mProgressDialog == null) {

                        mProgressDialog = new CtmProgressDialog(mContext);

                        mProgressDialog.show();
                    } else {
                        mProgressDialog.show();
                    }
                    break;

                case MSG_SHOW_TOAST:


                    break;

                case MSG__SHOW_CANT_TOUCH_DISSMISS_PROGRESS_DIALOG:
                    if (mProgressDialog == null) {
                        mProgressDialog = new CtmProgressDialog(mContext);
                        mProgressDialog.setDismissOnTouchOutside(false);
                        mProgressDialog.show();
                    }
                    break;
            }

            super.handleMessage(msg);

        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // bind was set in onCreateView, which runs before onDestroyView for any view that was
        // created.
        bind.unbind();
        // As in BaseActivity: no queued show request outlives the view, nor the dialog it opened.
        mBaseHandler.removeMessages(MSG_SHOW_PROGRESS_DIALOG);
        mBaseHandler.removeMessages(MSG__SHOW_CANT_TOUCH_DISSMISS_PROGRESS_DIALOG);
        // Setting the field to null makes any dismiss message still in the queue do nothing.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }
}
