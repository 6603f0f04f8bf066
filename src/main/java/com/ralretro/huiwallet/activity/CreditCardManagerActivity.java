/*
 * Shows the signed-in user's credit cards in a pull-to-refresh RecyclerView and routes taps inside
 * each row to card details, the repayment plan, or a web page of the plan. The list is requested
 * through the shared StoManager on every onResume and on each swipe refresh. The same class-name
 * string is passed when registering and with each request. Replies arrive asynchronously in
 * handleEvent, which fills the adapter and uses showLoading to switch between the list and
 * ErrorHintView. The callback registered in initAllMembersView is removed in onDestroy.
 */
package com.ralretro.huiwallet.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralretro.huiwallet.MyApp;
import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.adapter.CreditListAdapter;
import com.ralretro.huiwallet.bean.CreditListBean;
import com.ralretro.huiwallet.common.BaseActivity;
import com.ralretro.huiwallet.config.FusionCode;
import com.ralretro.huiwallet.manager.StoManager;
import com.ralretro.huiwallet.response.CtmListener;
import com.ralretro.huiwallet.response.CtmResponse;
import com.ralretro.huiwallet.view.ErrorHintView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreditCardManagerActivity extends BaseActivity implements CtmListener,
        BaseQuickAdapter.OnItemChildClickListener,
        SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.credit_manager_recy)
    RecyclerView mCreditManagerRecy;
    @BindView(R.id.add_credit_card)
    TextView mAddCreditCard;
    @BindView(R.id.credit_card_refresh)
    SwipeRefreshLayout mCreditCardRefresh;
    @BindView(R.id.errorView)
    ErrorHintView mErrorView;
    /**
     * Shared manager instance; registered as callback target in initAllMembersView and
     * unregistered in onDestroy.
     */
    private StoManager mManager;
    private CreditListAdapter mAdapter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_credit_card_manager;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setBarDark(this);
        initTitle("信用卡管理");
        mManager = StoManager.getInstance(this);
        mManager.registerCallback(this, getClass().getName());
        // Starts with null data, so no rows appear until handleEvent calls setNewData.
        mAdapter = new CreditListAdapter(R.layout.item_credit_manager, null);
        mCreditManagerRecy.setLayoutManager(new LinearLayoutManager(this));
        mCreditManagerRecy.setAdapter(mAdapter);
        // Child-click rather than item-click, so onItemChildClick dispatches on which view inside
        // the row was tapped.
        mAdapter.setOnItemChildClickListener(this);
        mCreditCardRefresh.setOnRefreshListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume reloads the list after returning from adding a card or from a
        // deletion in CreditInfoActivity.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", MyApp.userData.getUid());
        map.put("token", MyApp.userData.getToken());
        mManager.getCreditList("https://service.example/api/index/index",
                map,
                getClass().getName());
    }

    @OnClick(R.id.add_credit_card)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_credit_card:
                jumpToPage(AddCreditCardActivity.class, null, false, 0, false);
                break;
            default:
                break;
        }
    }

    @Override
    public void handleEvent(int resultCode, CtmResponse response) {
        // The base-class analysis runs for every reply first; below, only GetCardList replies
        // change this screen.
        analyzeAsyncResultCodeNoShow(resultCode, response);
        String method = response.getRequestMethod();
        if (method != null) {
            switch (method) {
                case "GetCardList":
                    // The spinner is stopped for any GetCardList reply, successful or not, so a
                    // failed refresh does not keep spinning.
                    mCreditCardRefresh.setRefreshing(false);
                    // A code other than 200 leaves the current list and error view as they were.
                    if (response.getCode() == 200) {
                        List<CreditListBean> creditListBeen = JSON.parseArray(response.getResponseJson(), CreditListBean.class);
                        // A null or empty array shows the no-data view instead of an empty list; a
                        // non-empty one replaces the adapter data wholesale.
                        if (creditListBeen == null || creditListBeen.isEmpty()) {
                            showLoading(FusionCode.VIEW_NODATA);
                        } else {
                            showLoading(FusionCode.VIEW_CONTENT);
                            mAdapter.setNewData(creditListBeen);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped card is read from the adapter's current data by position and shared by all
        // three branches.
        CreditListBean creditListBean = mAdapter.getData().get(position);
        Bundle bundle;
        Bundle bund;
        switch (view.getId()) {
            case R.id.item_credit_manager:
                bundle = new Bundle();
                bundle.putSerializable("credit", creditListBean);
                jumpToPage(CreditInfoActivity.class, bundle);
                break;
            case R.id.item_credit_plan:
                bund = new Bundle();
                bund.putSerializable("credit", creditListBean);
                jumpToPage(RepaymentPlanActivity.class, bund);
                break;
            case R.id.item_credit_showplan:
                bundle = new Bundle();
                // uid, token and order_no are concatenated into the query string unencoded;
                // CommonWvActivity receives the whole URL under the "url" key.
                bundle.putString("url", "https://service.example/api/userurl/repayment_plan_detail?uid="
                        + MyApp.userData.getUid() + "&token=" + MyApp.userData.getToken()
                        + "&order_no=" + creditListBean.getOrder_no());
                jumpToPage(CommonWvActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    private void showLoading(int state) {
        // Both views are hidden first, so each state starts with nothing visible and shows only
        // what its case turns on.
        mCreditManagerRecy.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);
        switch (state) {
            case FusionCode.VIEW_CONTENT://加载成功
                mErrorView.setVisibility(View.GONE);
                mCreditManagerRecy.setVisibility(View.VISIBLE);
                break;
            case FusionCode.VIEW_WIFIFAILUER://没网
                mErrorView.hideLoading();
                // The operate callback is empty, so the retry action on this view has no effect.
                mErrorView.netError(new ErrorHintView.OperateListener() {
                    @Override
                    public void operate() {
                    }
                });
                break;
            case FusionCode.VIEW_LOADFAILURE://加载失败
                mErrorView.hideLoading();
                mErrorView.loadFailure(new ErrorHintView.OperateListener() {
                    @Override
                    public void operate() {
                        // Retry only puts the error view into its loading state; no request is
                        // sent from here.
                        showLoading(FusionCode.VIEW_LOADING);
                    }
                });
                break;
            case FusionCode.VIEW_LOADING://正在加载
                mErrorView.loadingData();
                break;
            // Reached from handleEvent when the parsed list is null or empty.
            case FusionCode.VIEW_NODATA:
                mErrorView.hideLoading();
                mErrorView.noData(new ErrorHintView.OperateListener() {
                    @Override
                    public void operate() {
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Same request as onResume; the spinner is cleared once the GetCardList reply reaches
        // handleEvent.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", MyApp.userData.getUid());
        map.put("token", MyApp.userData.getToken());
        mManager.getCreditList("https://service.example/api/index/index",
                map,
                getClass().getName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from StoManager so that later replies are not delivered to a
        // destroyed screen.
        mManager.unregisterCallback(this);
    }
}
