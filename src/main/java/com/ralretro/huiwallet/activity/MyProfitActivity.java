/*
 * Shows a paged list of commission records under tabs, with two summary texts passed in through
 * the intent. The "type" extra is a 1-based tab number; select sends it with the page number and
 * the user's uid and token. In the "MyProfit" reply, mLoadMore decides whether the page replaces
 * the list or is appended to it. Tab selection resets pager and mLoadMore, a load-more request
 * raises pager, and a failed load-more lowers it again.
 */
package com.ralretro.huiwallet.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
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
import com.ralretro.huiwallet.adapter.CommissionAdapter;
import com.ralretro.huiwallet.bean.CommissionBean;
import com.ralretro.huiwallet.common.BaseActivity;
import com.ralretro.huiwallet.config.FusionCode;
import com.ralretro.huiwallet.manager.StoManager;
import com.ralretro.huiwallet.response.CtmListener;
import com.ralretro.huiwallet.response.CtmResponse;
import com.ralretro.huiwallet.view.ErrorHintView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyProfitActivity extends BaseActivity implements CtmListener, TabLayout.OnTabSelectedListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.my_profit_fenrun)
    TextView mMyProfitFenrun;
    @BindView(R.id.my_profit_fenyong)
    TextView mMyProfitFenyong;
    @BindView(R.id.my_profit_tab)
    TabLayout mMyProfitTab;
    @BindView(R.id.my_profit_recy)
    RecyclerView mMyProfitRecy;
    @BindView(R.id.errorHint)
    ErrorHintView mErrorHintView;
    /**
     * Tab number as a string, 1-based: tab index 0 is type "1".
     */
    private String type;
    private StoManager mManager;
    private CommissionAdapter mAdapter;
    /**
     * Page number of the last request, starting at 1.
     */
    private int pager =1;
    /**
     * true while the pending reply belongs to a load-more request, so it is appended instead of
     * replacing the list.
     */
    private boolean mLoadMore=false;
    @Override
    public int getContentViewId() {
        return R.layout.activity_my_profit;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        String fenrun = extras.getString("fenrun");
        String fenyong = extras.getString("fenyong");
        mMyProfitFenrun.setText(fenrun);
        mMyProfitFenyong.setText(fenyong);
        type = extras.getString("type");

        mManager = StoManager.getInstance(this);
        mManager.registerCallback(this,getClass().getName());

        // For example, type "2" selects tab index 1. A missing or non-numeric extra makes parseInt
        // throw.
        mMyProfitTab.getTabAt(Integer.parseInt(type)-1).select();

        select(Integer.parseInt(type),pager);

        mMyProfitRecy.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data. The first reply fills it through setNewData.
        mAdapter = new CommissionAdapter(R.layout.item_commission_subone,null);
        mMyProfitRecy.setAdapter(mAdapter);
        mMyProfitTab.setOnTabSelectedListener(this);
        mAdapter.setOnLoadMoreListener(this);
    }

    @Override
    public void handleEvent(int resultCode, CtmResponse response) {
        String type = response.getRequestMethod();
        if (type == null) {
            return;
        }
        switch (type){
            case "MyProfit":
                if (resultCode==200){
                    List<CommissionBean> commissionBeen = JSON.parseArray(response.getResponseJson(), CommissionBean.class);
                    // In a load-more reply, an empty page calls loadMoreEnd, which stops further
                    // loading; otherwise the rows are appended.
                    if (mLoadMore){
                        if (commissionBeen==null||commissionBeen.isEmpty()){
                            mAdapter.loadMoreEnd();
                        }else {
                            mAdapter.addData(commissionBeen);
                            mAdapter.loadMoreComplete();
                        }
                    }else {
                        // In a first-page reply, an empty result switches to the no-data view;
                        // otherwise it shows the list and replaces its rows.
                        if (commissionBeen==null||commissionBeen.isEmpty()){
                            //暂无数据
                            showLoading(FusionCode.VIEW_NODATA);
                        }else {
                            showLoading(FusionCode.VIEW_CONTENT);
                            mAdapter.setNewData(commissionBeen);
                        }
                    }
                }else {
                    if (mLoadMore){
                        // Undoes the increment from onLoadMoreRequested. For example, if page 3
                        // fails, pager goes back to 2, and the next load-more asks for 3 again.
                        pager--;
                    }
                    mAdapter.loadMoreFail();
                }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        mLoadMore=true;
        // For example, with pager at 1, this requests page 2 of the current type.
        pager++;
        select(Integer.parseInt(type),pager);
    }

    public void select(int type,int pager){
        Map<String, Object> map = new HashMap<>();
        // MyApp.userData must already be set, which a successful login does, or these calls fail
        // on null.
        map.put("uid", MyApp.userData.getUid());
        map.put("token", MyApp.userData.getToken());
        map.put("type",""+type);
        map.put("page",""+pager);
        mManager.myProfit("https://wallet-service.example/api/index/index",map,MyProfitActivity.class.getName());
    }
    private void showLoading(int state) {
            // Both views are hidden first, and then the branch for the requested state shows what
            // it needs.
            mMyProfitRecy.setVisibility(View.GONE);
            mErrorHintView.setVisibility(View.GONE);
            switch (state) {
                case FusionCode.VIEW_CONTENT://数据加载成功
                    mErrorHintView.setVisibility(View.GONE);
                    mMyProfitRecy.setVisibility(View.VISIBLE);
                    break;
                case FusionCode.VIEW_WIFIFAILUER://网络错误
                    mErrorHintView.hideLoading();
                    mErrorHintView.netError(new ErrorHintView.OperateListener() {
                        @Override
                        public void operate() {
                        }
                    });
                    break;
                case FusionCode.VIEW_LOADFAILURE://数据加载失败
                    mErrorHintView.hideLoading();
                    mErrorHintView.loadFailure(new ErrorHintView.OperateListener() {
                        @Override
                        public void operate() {
                            showLoading(FusionCode.VIEW_LOADING);
                        }
                    });
                    break;
                case FusionCode.VIEW_LOADING://正在加载数据
                    mErrorHintView.loadingData();
                    break;
                case FusionCode.VIEW_NODATA://暂无数据
                    mErrorHintView.hideLoading();
                    mErrorHintView.noData(new ErrorHintView.OperateListener() {
                        @Override
                        public void operate() {
                        }
                    });
                    break;
            }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mManager.unregisterCallback(this);
    }

    @OnClick(R.id.function_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Switching tabs restarts at the first page in replace mode. For example, position 0
        // becomes type "1".
        mLoadMore=false;
        pager=1;
        int position = tab.getPosition();
        type = ""+(position + 1);
        select(Integer.parseInt(type),1);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
