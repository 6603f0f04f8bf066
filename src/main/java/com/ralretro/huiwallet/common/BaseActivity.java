/*
 * Base screen for the app's activities. onCreate registers the screen with MyActivityManager, sets
 * the layout, binds views, sets up the status bar and portrait mode, and only then calls
 * initAllMembersView. Progress-dialog calls never touch the dialog directly: they send what-codes
 * to mBaseHandler, which creates, shows or dismisses the single dialog held in mProgressDialog.
 * analyzeAsyncResultCode reads the show and close flags on a response to drive that dialog.
 * onDestroy undoes the setup: it unbinds views, drops pending show requests and closes the dialog.
 */
package com.ralretro.huiwallet.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.response.CtmResponse;
import com.ralretro.huiwallet.util.MyActivityManager;
import com.ralretro.huiwallet.util.MyLogger;
import com.ralretro.huiwallet.view.CtmProgressDialog;

/**
 * 这是一个针对应 Activity 基类,主要完成 Activity 里的资源的 集中管理,主要实现以下功能：<p/>
 * <br>1.软键盘的 隐藏
 * <br>2.进页面提示框的 显示
 */
public abstract class BaseActivity extends FragmentActivity {

    /**
     * Message codes for mBaseHandler. Each value selects one switch branch, so the values must
     * stay distinct.
     */
    private static final int MSG_DISMISS_PROGRESS_DIALOG = 0;
    private static final int MSG_SHOW_TOAST = 1;
    private static final int MSG_SHOW_PROGRESS_DIALOG = 2;
    private static final int MSG__SHOW_CANT_TOUCH_DISSMISS_PROGRESS_DIALOG = 4;
    private static final int MSG_DISMISS_TOAST = 3;

    protected Unbinder baseUnbinder;//控制解绑butterknife
    private InputMethodManager imm;//控制 隐藏键盘
    protected Context mContext = this;//Context上下文
    private ImmersionBar mImmersionBar;

    /**
     * Layout resource id that onCreate passes to setContentView before views are bound.
     */
    public abstract int getContentViewId();
    /**
     * Called last in onCreate, after the layout is set, views are bound and the bar is set up, so
     * subclasses can use their bound fields here.
     */
    protected abstract void initAllMembersView(Bundle savedInstanceState);

    /**
     * 父类对于方法里的 实现,第一时间加载父类
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyActivityManager.getInstance().addActivity(this);//把 每一个界面都加入到 管理实例中
        setContentView(getContentViewId());//正确性以 参数 getContentViewId为准
        // Must follow setContentView, because ButterKnife looks up the annotated views in the
        // layout that was just set.
        baseUnbinder = ButterKnife.bind(this);//对当前界面采用 butterknife依赖框架进行布局文件的 查找
        mImmersionBar = ImmersionBar.with(this);//设置 状态栏的颜色等操作
        mImmersionBar
                //初始化，默认透明状态栏和黑色导航栏.
                .fullScreen(false)
                //如获取焦点后修改虚拟导航按键的颜色,默认为白色
                .navigationBarColor(R.color.main_blue)
                //导航栏非黑色版本是否支持
                .navigationBarWithKitkatEnable(true)
                //执行初始化.
                .init();
        //设置横屏或竖屏.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE为横屏
        //SCREEN_ORIENTATION_PORTRAIT为竖屏
        //SCREEN_ORIENTATION_UNSPECIFIED默认
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initAllMembersView(savedInstanceState);
        //这个方法是 每个界面都要 初始化的
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyActivityManager.getInstance().exitNow(this);
        //在onCreate最初设置过的 ButterKnife.bind(this)在此接触绑定
        baseUnbinder.unbind();
        // Drops queued show requests, so the handler cannot open a dialog for an activity that is
        // already destroyed.
        mBaseHandler.removeMessages(MSG_SHOW_PROGRESS_DIALOG);
        mBaseHandler.removeMessages(MSG__SHOW_CANT_TOUCH_DISSMISS_PROGRESS_DIALOG);
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        // Closes a dialog that is still open so it does not outlive the window. Setting the field
        // to null means a dismiss message still in the queue finds nothing to do.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog.cancel();
            mProgressDialog = null;
        }
    }

    /**
     * 销毁当前页面,同时隐藏键盘
     */
    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish, so the keyboard is hidden on every path that closes the screen,
        // including the back arrow wired in initTitle.
        hideSoftKeyBoard();
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftKeyBoard() {
        View focusedView = getCurrentFocus();
        // The input method service is fetched once and cached. With no focused view there is no
        // window token, so nothing is hidden.
        if (imm == null) {
            imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if (focusedView != null && imm != null) {
            imm.hideSoftInputFromWindow(focusedView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 设置黑色的状态栏
     */
    public void setBarDark(Activity activity) {
        // Replaces the bar built in onCreate. Because mImmersionBar now holds this new instance,
        // onDestroy destroys this one.
        mImmersionBar = ImmersionBar.with(activity);
        mImmersionBar
                .statusBarDarkFont(true)
                .fullScreen(false)
                .init();
    }

    /**
     * 设置页面 标题
     */
    public void initTitle(String title) {
        // Expects the current layout to have views with ids iv_back and tv_title. If either is
        // missing, findViewById returns null and the call on it throws.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {//返回键的点击事件
            @Override
            public void onClick(View v) {
                finish();//关闭当前页面
            }
        });

        TextView textView = (TextView) findViewById(R.id.tv_title);//设置 标题信息
        textView.setText(title);
    }

    /**
     * 页面之间的相互跳转
     *
     * @param aimClass    需要跳转的目标class
     * @param bundle      跳转之间的 bundle数据
     * @param isResult    是否对于返回数据有所期待
     * @param requestCode 返回码
     * @param isFinish    是否需要跳转后就关闭当前页面
     */
    public void jumpToPage(Class<?> aimClass, Bundle bundle, boolean isResult, int requestCode, boolean isFinish) {
        // A null target does nothing at all, not even the finish asked for by isFinish.
        if (aimClass != null) {
            Intent intent = new Intent();
            intent.setClass(this, aimClass);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            if (isResult) {
                // requestCode is used only on this path. The overloads that do not take it pass 0.
                startActivityForResult(intent, requestCode);
            } else {
                startActivity(intent);
            }
            if (isFinish) {
                // Finishing after the start removes this screen from the back stack, so pressing
                // back in the target does not return here.
                finish();
            }
        }
    }

    /**
     * 页面之间的相互跳转重载
     *
     * @param aimClass 需要跳转的目标class
     */
    public void jumpToPage(Class<?> aimClass) {
        jumpToPage(aimClass, null, false, 0, false);
    }

    /**
     * 页面之间的相互跳转重载
     *
     * @param aimClass 需要跳转的目标class
     * @param isFinish 是否需要跳转后就关闭当前页面
     */
    public void jumpToPage(Class<?> aimClass, boolean isFinish) {
        jumpToPage(aimClass, null, false, 0, isFinish);
    }

    /**
     * 页面之间的相互跳转重载
     *
     * @param aimClass 需要跳转的目标class
     * @param bundle   跳转之间的 bundle数据
     */
    public void jumpToPage(Class<?> aimClass, Bundle bundle) {
        jumpToPage(aimClass, bundle, false, 0, false);
    }

    /**
     * 页面之间的相互跳转重载
     *
     * @param aimClass 需要跳转的目标class
     * @param bundle   跳转之间的 bundle数据
     * @param isFinish 是否需要跳转后就关闭当前页面
     */
    public void jumpToPage(Class<?> aimClass, Bundle bundle, boolean isFinish) {
        jumpToPage(aimClass, bundle, false, 0, isFinish);
    }


    /**
     * 页面之间的相互跳转重载
     *
     * @param aimClass    需要跳转的目标class
     * @param isResult    是否对于返回数据有所期待
     * @param requestCode 返回码
     */
    public void jumpToPage(Class<?> aimClass, boolean isResult, int requestCode) {
        jumpToPage(aimClass, null, isResult, requestCode, false);
    }

    /**
     * 处理:异步请求回调的结果,针对于不需要展示出 请求结果的信息
     *
     * @param responseCode 结果码
     * @param extraObj     请求成功信息
     * @return
     */
    protected boolean analyzeAsyncResultCodeNoShow(int responseCode, CtmResponse extraObj) {
        return analyzeAsyncResultCode(responseCode, extraObj, false);
    }

    /**
     * 处理:异步请求回调的结果
     *
     * @param responseCode 结果码
     * @param extraObj     请求成功信息
     * @return
     */
    protected boolean analyzeAsyncResultCode(int responseCode, CtmResponse extraObj, boolean isLooprResult) {
        // Returns true only when extraObj is non-null and does not ask for the progress dialog.
        // Traced cases: showProgress true shows the dialog and returns false. showProgress false
        // with closeProgress true queues a dismiss and returns true. Both flags false returns
        // true. A null extraObj returns false and leaves the dialog unchanged.
        boolean success = false;

        if (null != extraObj) {//确实是 代表了 返回值是正确的,进而进入了服务端的执行,当然也有可能是错误信息
            boolean showProgressBar = extraObj.getShowProgress();//是否有进度条的展示
            boolean dismissProgressBar = extraObj.getCloseProgress();//是否有进度条的关闭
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

    //展示 进度条
    protected void showProgressDialog(String msg) {
        // Posts instead of touching the dialog here, so the dialog is created and shown on the
        // handler's thread, in the order the requests were sent.
        Message message = Message.obtain();
        message.what = MSG_SHOW_PROGRESS_DIALOG;
        message.obj = msg;
        mBaseHandler.sendMessage(message);
    }

    /**
     * 此为提交询问使用的点不动的进度条
     * @param msg
     */
    protected void showCantTouchDissmissProgressDialog(String msg){
        Message message = Message.obtain();
        message.what = MSG__SHOW_CANT_TOUCH_DISSMISS_PROGRESS_DIALOG;
        message.obj = msg;
        mBaseHandler.sendMessage(message);
    }

    protected void showCantTouchDissmissProgressDialog(){
        showCantTouchDissmissProgressDialog("");
    }

    /**
     * 展示 进度条
     */
    protected void showProgressDialog() {
        showProgressDialog("");
    }

    /**
     * 关闭进度条
     */
    protected void dismissProgressBar() {
        Message message = Message.obtain();
        message.what = MSG_DISMISS_PROGRESS_DIALOG;
        mBaseHandler.sendMessage(message);
    }

    /**
     * Shared by every handler branch. The show branches create it lazily, and it is set to null on
     * dismiss and in onDestroy, so at most one dialog is held at a time.
     */
    protected CtmProgressDialog mProgressDialog;

    //进度条的Handler
    protected Handler mBaseHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_DISMISS_PROGRESS_DIALOG://关闭进度条
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();

                        mProgressDialog = null;

                        MyLogger.wLog().e("progress bar dismissed!");
                    }
                    break;

                case MSG_SHOW_PROGRESS_DIALOG://展示进度条
                    // An existing dialog is shown again rather than replaced, so repeated show
                    // requests never stack dialogs.
                    if (mProgressDialog == null) {//正式开始逻辑
                        mProgressDialog = new CtmProgressDialog(BaseActivity.this);
                        mProgressDialog.show();
                    } else {//已存在则直接展示
                        mProgressDialog.show();
                    }
                    break;

                case MSG_SHOW_TOAST:

                    break;

                case MSG__SHOW_CANT_TOUCH_DISSMISS_PROGRESS_DIALOG:
                    // Only a newly created dialog gets the no-dismiss-on-touch setting. If a
                    // dialog is already held, nothing changes and it keeps its current touch
                    // behaviour.
                    if (mProgressDialog == null) {
                        mProgressDialog = new CtmProgressDialog(BaseActivity.this);
                        mProgressDialog.setDismissOnTouchOutside(false);
                        mProgressDialog.show();
                    }
                    break;
            }

            super.handleMessage(msg);

        }
    };

}
