/*
 * Shows a services screen: a grid of service entries grouped under headers, and a row of
 * announcement titles that scrolls sideways in a loop. Both datasets are requested through
 * StoManager at setup and on pull-to-refresh, and handleEvent routes each reply by its request
 * method name. Server groups are flattened into header and item entries for the grid adapter,
 * while announcement titles rebuild the scrolling strip. A Timer task shifts the strip offset on a
 * background thread and posts to a Handler that lays the strip out at that offset. Several entry
 * points first check the user's auth state and otherwise offer a certification dialog.
 */
package com.ralretro.huiwallet.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralretro.huiwallet.MyApp;
import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.activity.AttestationPcardActivity;
import com.ralretro.huiwallet.activity.CommonWvActivity;
import com.ralretro.huiwallet.activity.CreditCardManagerActivity;
import com.ralretro.huiwallet.adapter.ServerItemAdapter;
import com.ralretro.huiwallet.bean.DataBean;
import com.ralretro.huiwallet.bean.ServerItemData;
import com.ralretro.huiwallet.bean.ServerItemOptionData;
import com.ralretro.huiwallet.bean.ServerSubOptionData;
import com.ralretro.huiwallet.common.BaseFragment;
import com.ralretro.huiwallet.manager.StoManager;
import com.ralretro.huiwallet.response.CtmListener;
import com.ralretro.huiwallet.response.CtmResponse;
import com.ralretro.huiwallet.util.CertificationDialog;
import com.ralretro.huiwallet.util.MyLogger;
import com.ralretro.huiwallet.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Description ：功能
 */

public class FunctionFragment extends BaseFragment implements CtmListener, BaseQuickAdapter.OnItemChildClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Timer period in milliseconds between scroll steps.
     */
    private static final int SPEED = 30;    //滚动速度
    private static final int MSG_TEXTVIEW_REGRESH = 0x002;

    @BindView(R.id.function_repayment_list)
    TextView mRepaymentPlan;
    @BindView(R.id.function_repayment)
    ImageView mRepayment;
    @BindView(R.id.function_llconver)
    LinearLayout mFunctionLlconver;
    @BindView(R.id.function_scroll)
    HorizontalScrollView mFunctionScroll;
    @BindView(R.id.function_recy)
    RecyclerView mFunctionRecy;
    @BindView(R.id.scroll_function)
    ScrollView mScrollFunction;
    @BindView(R.id.function_refresh)
    SwipeRefreshLayout mFunctionRefresh;

    @BindView(R.id.function_message)
    ImageView mFunctionMessage;
    private ServerItemAdapter mAdapter;

    /**
     * Pixels the strip moves left on each timer tick.
     */
    private int moveSpeed = 2;
    /**
     * Current horizontal offset of the strip, zero or negative; written by the timer thread and
     * read by the Handler when laying out.
     */
    private int moveSum = 0;
    private int lineWidth = 0;
    private int lineHeight = 0;

    private StoManager mStoManager;

    private List<DataBean> mList;

    private MyHandler roolHandler;
    private Timer timer;
    private MyTask task;
    /**
     * Offset at which the loop restarts, set to minus half the strip width in showRollNews.
     */
    private int moveEnd = 0;
    @Override
    public int getContentViewId() {
        return R.layout.fragment_function;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

        mStoManager = StoManager.getInstance(getContext());
        // Registered under the class name, the same tag passed with each request below, so replies
        // come back to handleEvent; unregistered in onDestroyView.
        mStoManager.registerCallback(this, FunctionFragment.class.getName());

        mList = new ArrayList<>();
        // Focus goes to the outer ScrollView and the grid is made non-focusable so the grid does
        // not take focus when it fills.
        mScrollFunction.setFocusable(true);
        mScrollFunction.setFocusableInTouchMode(true);
        mScrollFunction.requestFocus();
        mFunctionRecy.setFocusable(false);

        //跳到顶部
        mScrollFunction.scrollTo(0,0);
        //获取顶部栏信息
        mStoManager.getAnnouncement("https://api.example/api/index/index", null, FunctionFragment.class.getName());
        mFunctionRecy.setLayoutManager(new GridLayoutManager(mContext, 3));

        Map<String, Object> map = new HashMap<>();
        map.put("uid", MyApp.userData.getUid());
        map.put("token", MyApp.userData.getToken());

        // The reply is handled under the "ServerList" case of handleEvent and fills mAdapter.
        mStoManager.ServerItem("https://api.example/api/index/index", map, FunctionFragment.class.getName());
        // The adapter starts with no data; setNewData in handleEvent supplies the flattened list.
        mAdapter = new ServerItemAdapter(R.layout.item_server_content, R.layout.item_server_head, null);
        mFunctionRecy.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
        mFunctionRefresh.setOnRefreshListener(this);
    }

    /**
     * Fragment 隐藏 显示  滚动条置顶
     *
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Each time the fragment is shown again, the page returns to the top.
        if (!hidden) {
            mScrollFunction.scrollTo(0, 0);
        }
    }

    @OnClick({R.id.function_repayment_list, R.id.function_repayment, R.id.function_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //消息按钮
            case R.id.function_message:
                Bundle messageBundle = new Bundle();
                // The web page receives uid and token as query parameters.
                messageBundle.putString("url", "https://api.example/api/userurl/notify?uid=" + MyApp.userData.getUid() + "&token=" + MyApp.userData.getToken());
                jumpToPage(CommonWvActivity.class, messageBundle, false, 0);
                break;
            //历史还款记录按钮
            case R.id.function_repayment_list:
                //判断认证状态
                if (!MyApp.userData.getAuthState().equals("1")) {
                    CertificationDialog dialog = new CertificationDialog(mContext);
                    dialog.setOnPromptClick(new CertificationDialog.OnPromptClick() {
                        @Override
                        public void sure() {
                            dialog.dismiss();
                            jumpToPage(AttestationPcardActivity.class, null, false, 0);
                        }

                        @Override
                        public void cencal() {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                    return;
                }
                Bundle repayBundle = new Bundle();
                repayBundle.putString("url", "https://api.example/api/userurl/repayment_history?uid=" + MyApp.userData.getUid() + "&token=" + MyApp.userData.getToken());
                jumpToPage(CommonWvActivity.class, repayBundle, false, 0);
                break;
            //列表里还款按钮
            case R.id.function_repayment:
                //判断认证状态
                if (!MyApp.userData.getAuthState().equals("1")) {
                    CertificationDialog dialog = new CertificationDialog(mContext);
                    dialog.setOnPromptClick(new CertificationDialog.OnPromptClick() {
                        @Override
                        public void sure() {
                            dialog.dismiss();
                            jumpToPage(AttestationPcardActivity.class, null, false, 0);
                        }

                        @Override
                        public void cencal() {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                    return;
                }
                startActivity(new Intent(getContext(), CreditCardManagerActivity.class));
                break;
        }
    }

    /**
     * 数据处理判断
     *
     * @param resultCode
     * @param response
     */
    @Override
    public void handleEvent(int resultCode, CtmResponse response) {
        // Both cases below clear the refresh spinner, whether or not the code is 200.
        analyzeAsyncResultCodeNoShow(resultCode, response);
        String method = response.getRequestMethod();
        if (method != null) {
            switch (method) {
                //服务
                case "ServerList":
                    mFunctionRefresh.setRefreshing(false);
                    if (response.getCode() == 200) {
                        // The reply is a JSON array of groups; for example, groups of 3 and 1
                        // items become 6 adapter entries.
                        List<ServerItemData> serverItemDatas = JSON.parseArray(response.getResponseJson(), ServerItemData.class);
                        List<ServerItemOptionData> serverData = getServerData(serverItemDatas);
                        mAdapter.setNewData(serverData);
                    } else {
                        ToastUtils.showToast(response.getMsg());
                    }
                    break;
                case "Advertisement":
                    mFunctionRefresh.setRefreshing(false);
                    if (response.getCode() == 200) {
                        // The reply is a JSON array whose elements are cast to String as
                        // announcement titles.
                        JSONArray objects = JSON.parseArray(response.getResponseJson());

                        if (objects != null) {
                            // 刷新时替换旧的公告
                            mList.clear();
                            for (int i = 0; i < objects.size(); i++) {
                                DataBean bean = new DataBean();
                                bean.setTitle((String) objects.get(i));
                                mList.add(bean);
                            }
                            // Rebuilds the strip and restarts its timer with the new titles.
                            showRollNews();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Flattens groups into one list: a header entry (name, icon) for each group, followed by one
     * entry for each of its items carrying name, url, icon and status as text. Each group must
     * carry a non-null item list.
     */
    private List<ServerItemOptionData> getServerData(List<ServerItemData> list) {
        List<ServerItemOptionData> datas = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            datas.add(new ServerItemOptionData(true, list.get(i).getServiceName(), list.get(i).getServiceIcon()));
            List<ServerItemData.ServiceItemsBean> serviceItems = list.get(i).getServiceItems();
            MyLogger.dLog().e(serviceItems.toString());
            for (int j = 0; j < serviceItems.size(); j++) {
                datas.add(new ServerItemOptionData(new ServerSubOptionData(list.get(i).getServiceItems().get(j).getList_name(), list.get(i).getServiceItems().get(j).getList_url(), list.get(i).getServiceItems().get(j).getList_icon(), list.get(i).getServiceItems().get(j).getList_status() + "")));
            }
        }
        return datas;
    }


    /**
     * Rebuilds the strip, measures it, and restarts scrolling. moveSum is not reset, so scrolling
     * continues from its current offset. With a width of 1200 px, moveEnd is -600, and at 2 px
     * every 30 ms one pass takes about 301 ticks, roughly 9 seconds.
     */
    private void showRollNews() {
        // 设置布局
        setView(mFunctionLlconver);
        //if null
        if (roolHandler == null) {
            roolHandler = new MyHandler();
        }

        mFunctionLlconver.measure(mFunctionLlconver.getMeasuredWidth(), mFunctionLlconver.getMeasuredHeight());
        lineWidth = mFunctionLlconver.getMeasuredWidth();
        lineHeight = mFunctionLlconver.getMeasuredHeight();
        moveEnd = -lineWidth / 2;
        // 实例化计时器
        stopTimer();
        runRoll();
    }


    /**
     * 设置布局
     *
     * @param line
     */
    public void setView(LinearLayout line) {
        line.removeAllViews();
        int listsize = mList.size();
        for (int i = 0; i < listsize * 2; i++) {
            TextView rollNews = new TextView(getActivity());
//			获取数据
            int poi = i % listsize;
            if (poi >= listsize) {
                break;
            }
            String title = mList.get(poi).getTitle();
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
//			设置每行的新闻边缘
            layoutParams.setMargins(80, 0, 0, 0);
            rollNews.setId(i);
            rollNews.setTextSize(16);
            rollNews.setTextColor(getResources().getColor(R.color.font2));
            rollNews.setText(title);
//			设置数据
            line.addView(rollNews, i, layoutParams);
            // Every title opens the same notification list page, whichever title was tapped.
            rollNews.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle rollBundle = new Bundle();
                    rollBundle.putString("url", "https://api.example/api/userurl/notify_list?uid=" + MyApp.userData.getUid() + "&token=" + MyApp.userData.getToken());
                    MyLogger.dLog().e("https://api.example/api/userurl/notify_list?uid=" + MyApp.userData.getUid());
                        jumpToPage(CommonWvActivity.class, rollBundle, false, 0);
                }
            });
        }
    }


    /**
     * 进行滚动的具体实现过程
     */
    public void runRoll() {
        if (timer == null) {
            timer = new Timer();
        }
        if (task == null) {
            task = new MyTask();
            if (roolHandler != null) {
                timer.schedule(task, 0, SPEED);
            }
        }
    }


    /**
     * Runs on the Timer thread. Once the offset passes moveEnd, it snaps back to 0 and skips the
     * layout message for that tick; otherwise it asks the Handler to reposition the strip.
     */
    private class MyTask extends TimerTask {

        @Override
        public void run() {
            moveSum -= moveSpeed;        //滚动  SPEED-ms这么多

            if (moveSum < moveEnd) {

                moveSum = 0;
            } else {

                roolHandler.sendEmptyMessage(1);
            }
        }

    }

    /**
     * Handles messages on the Looper of the thread that created it. Each message moves the strip
     * to x = moveSum while keeping its measured width and height.
     */
    private class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            mFunctionLlconver.layout(moveSum, 0, moveSum + lineWidth, lineHeight);
        }
    }

    /**
     * Lays the strip out at the current offset when it receives MSG_TEXTVIEW_REGRESH, and ignores
     * other codes.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_TEXTVIEW_REGRESH://更新滚动位置
                    mFunctionLlconver.layout(moveSum, 0, moveSum + lineWidth, lineHeight);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Cancels and drops both objects, so the next runRoll creates and schedules new ones.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Status "1" means the item is blocked and only a toast is shown; any other status opens
        // the item's url in the web view.
        if (mAdapter.getData().get(position).t.getState().equals("1")) {
            ToastUtils.showToast("无权限使用此项功能");
        } else {
            String url = mAdapter.getData().get(position).t.getUrl();

            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            jumpToPage(CommonWvActivity.class, bundle, false, 0);
        }
    }

    @Override
    public void onRefresh() {
        // Sends the same two requests as setup; handleEvent stops the spinner when each reply
        // arrives.
        mStoManager.getAnnouncement("https://api.example/api/index/index", null, FunctionFragment.class.getName());
        Map<String, Object> map = new HashMap<>();
        map.put("uid", MyApp.userData.getUid());
        map.put("token", MyApp.userData.getToken());
        mStoManager.ServerItem("https://api.example/api/index/index", map, FunctionFragment.class.getName());
    }

    @Override
    public void onDestroyView() {
        // The timer stops and pending layout messages are removed before the views go away, so no
        // layout call reaches a released strip.
        stopTimer();
        if (roolHandler != null) {
            roolHandler.removeMessages(1);
            roolHandler = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
        // Unregistering keeps later replies from calling into this fragment after its views are
        // gone.
        mStoManager.unregisterCallback(this);
        super.onDestroyView();
    }
}
