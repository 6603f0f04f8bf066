/*
 * Shows the members of one team level passed in through the intent, filtered by tabs and paged by
 * the adapter's load-more. Setup registers this screen with the shared StoManager under its class
 * name. Every request goes through requestTeamMembers: a tab change asks for page 1, and scrolling
 * to the end asks for the next page. Replies arrive asynchronously in handleEvent, which uses
 * mIsLoadMore to decide whether to replace the list or append to it. The fields pager, type and
 * mIsLoadMore are paging state shared by the tab listener, onLoadMoreRequested and handleEvent.
 * Tapping a row or its dial child opens the dialer unless the number is masked.
 */
package com.ralretro.huiwallet.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralretro.huiwallet.MyApp;
import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.adapter.TeamInfoAdapter;
import com.ralretro.huiwallet.bean.MyTeamBean;
import com.ralretro.huiwallet.bean.MyTeamInfoData;
import com.ralretro.huiwallet.common.BaseActivity;
import com.ralretro.huiwallet.config.FusionCode;
import com.ralretro.huiwallet.manager.StoManager;
import com.ralretro.huiwallet.response.CtmListener;
import com.ralretro.huiwallet.response.CtmResponse;
import com.ralretro.huiwallet.util.MyLogger;
import com.ralretro.huiwallet.util.ToastUtils;
import com.ralretro.huiwallet.view.ErrorHintView;

import java.util.HashMap;
import java.util.Map;

/**
 * Project : huiwallet
 * Package : com.ralretro.huiwallet.activity
 * Description : 个人团队
 */
public class TeamInfoActivity extends BaseActivity implements CtmListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.team_total_num)
    TextView mTeamTotalNum;
    @BindView(R.id.member_team_type)
    TabLayout mMemberTeamType;
    @BindView(R.id.member_team_recy)
    RecyclerView mMemberTeamRecy;
    @BindView(R.id.errorHintView)
    ErrorHintView mErrorHintView;
    /**
     * Holds the member rows; it starts with no data, and handleEvent fills it with a new page or
     * appends to it.
     */
    private TeamInfoAdapter mAdapter;
    /**
     * Team level read from the intent extra "bean"; it supplies the title, the initial total and
     * the group_id of every request.
     */
    private MyTeamBean.ListBean mBean;
    private StoManager mManager;
    /**
     * 1-based number of the last page requested for the current tab. A tab change resets it to 1,
     * load-more increments it, and a failed load-more steps it back.
     */
    private int pager=1;
    /**
     * member_cert filter of the selected tab, reused by load-more so later pages stay in the same
     * filter. "all" matches the first tab, which is loaded at setup.
     */
    private String type="all";
    /**
     * Tells handleEvent whether the pending reply is an extra page to append (true) or a fresh
     * first page that replaces the list (false).
     */
    private boolean mIsLoadMore =false;

    @Override
    public int getContentViewId() {
        return R.layout.activity_team_info;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        mManager=StoManager.getInstance(this);
        // The same class-name tag is passed with each request so the manager routes replies back
        // to handleEvent.
        mManager.registerCallback(this, TeamInfoActivity.class.getName());
        // Requires the launching intent to carry a Serializable MyTeamBean.ListBean under "bean";
        // if the intent has no extras, getExtras() returns null and this line throws.
        mBean= (MyTeamBean.ListBean) getIntent().getExtras().getSerializable("bean");
        initTitle(mBean.getLevelName());
        setBarDark(this);
        mMemberTeamRecy.setLayoutManager(new LinearLayoutManager(this));
        mAdapter=new TeamInfoAdapter(R.layout.item_team_member,null);
        mAdapter.setOnItemClickListener(this);
        //拨打按钮同点击条目
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                onItemClick(adapter, view, position);
            }
        });
        mAdapter.setOnLoadMoreListener(this);
        mMemberTeamRecy.setAdapter(mAdapter);
        // Shows the level's total from the bean until the first successful reply replaces it with
        // getTotalChildAmount.
        mTeamTotalNum.setText("共"+mBean.getGrossChildAmount()+"人");
        // The first page of the "all" filter is loaded before the tab listener is attached,
        // matching the initial value of type.
        requestTeamMembers("all","1");
        mMemberTeamType.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab position maps to member_cert as 0→"all", 1→"1", 2→"3", 3→"0", 4→"2". For
                // example, the third tab requests member_cert "3", page "1". A position above 4
                // still resets pager and mIsLoadMore but sends no request.
                int i = tab.getPosition();
                // Cleared before the request so that its reply replaces the list instead of being
                // appended to the previous tab's rows.
                mIsLoadMore = false;
                pager=1;
                if (i==0){
                    type="all";
                    requestTeamMembers("all","1");
                }else if (i==1){
                    type="1";
                    requestTeamMembers("1","1");
                }else if (i==2){
                    type="3";
                    requestTeamMembers("3","1");
                }else if (i==3){
                    type="0";
                    requestTeamMembers("0","1");
                }else if (i==4){
                    type="2";
                    requestTeamMembers("2","1");
                }
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Sends uid and token from the logged-in MyApp.userData, group_id from mBean, the filter and
     * the page number as a string. The reply comes back later in handleEvent.
     */
    private void requestTeamMembers(String memberCert,String page){
        Map<String,Object> map=new HashMap<>();
        map.put("uid", MyApp.userData.getUid());
        map.put("token",MyApp.userData.getToken());
        map.put("group_id",mBean.getLevelId());
        map.put("member_cert",memberCert);
        map.put("page",page);
        mManager.getTeamItem("https://wallet.example/api/index/index",map,TeamInfoActivity.class.getName());
    }

    @Override
    public void onLoadMoreRequested() {
        // For example, after the first page pager goes from 1 to 2 and page "2" is requested with
        // the current type; handleEvent then appends the rows.
        mIsLoadMore=true;
        pager++;
        requestTeamMembers(type,""+pager);
    }

    @Override
    public void handleEvent(int resultCode, CtmResponse response) {
        MyLogger.wLog().e("处理对话框");
        // Lets the base class process common result codes without showing UI before the reply is
        // dispatched by request method; replies without a method are ignored.
        analyzeAsyncResultCodeNoShow(resultCode, response);
        String method = response.getRequestMethod();
        if (method == null) {
            return;
        }
        switch (method) {
            case "GetTeamInfo":
                if (resultCode== 200){
                    MyTeamInfoData data=JSONObject.parseObject(response.getResponseJson(),MyTeamInfoData.class);
                    // Load-more reply: an empty list marks the end of paging; otherwise the rows
                    // are appended and the footer is reset for the next page. The total count is
                    // refreshed in every success branch.
                    if (mIsLoadMore){
                        if (data.getList().size()==0){
                            mTeamTotalNum.setText("共"+data.getTotalChildAmount()+"人");
                            mAdapter.loadMoreEnd();
                        }else {
                            mTeamTotalNum.setText("共"+data.getTotalChildAmount()+"人");
                            mAdapter.addData(data.getList());
                            mAdapter.loadMoreComplete();
                        }
                    }else {
                        // First-page reply: an empty list shows the no-data hint instead of the
                        // list; otherwise the list is shown and its data is replaced.
                        if (data.getList().size()==0){
                            mTeamTotalNum.setText("共"+data.getTotalChildAmount()+"人");
                            showLoading(FusionCode.VIEW_NODATA);
                        }else {
                            mTeamTotalNum.setText("共"+data.getTotalChildAmount()+"人");
                            showLoading(FusionCode.VIEW_CONTENT);
                            mAdapter.setNewData(data.getList());
                        }

                    }
                    MyLogger.dLog().e(data.getList().size());
                }else {
                    ToastUtils.showToast(response.getMsg());
                    // Undoes the increment so the next load-more asks for the same page again. For
                    // example, if page 3 fails, pager goes back to 2 and the next scroll requests
                    // 3 again.
                    if (mIsLoadMore){
                        pager--;
                    }
                    mAdapter.loadMoreFail();
                }


                break;
        }
    }

    /**
     * Hides both the list and the hint view first so each state starts with nothing shown.
     * VIEW_CONTENT then shows only the list, and the other states call the matching ErrorHintView
     * method.
     */
    private void showLoading(int state) {
        mMemberTeamRecy.setVisibility(View.GONE);
        mErrorHintView.setVisibility(View.GONE);

        switch (state) {

            // 数据加载完毕
            case FusionCode.VIEW_CONTENT:
                mErrorHintView.setVisibility(View.GONE);
                mMemberTeamRecy.setVisibility(View.VISIBLE);
                break;

            // 网络连接错误,加载失败
            case FusionCode.VIEW_WIFIFAILUER:
                mErrorHintView.hideLoading();
                mErrorHintView.netError(new ErrorHintView.OperateListener() {
                    @Override
                    public void operate() {

                    }
                });
                break;

            // 加载失败
            case FusionCode.VIEW_LOADFAILURE:
                mErrorHintView.hideLoading();
                mErrorHintView.loadFailure(new ErrorHintView.OperateListener() {
                    @Override
                    public void operate() {
                        // A retry tap only switches the hint view to its loading state.
                        showLoading(FusionCode.VIEW_LOADING);
                    }
                });
                break;


            // 数据正在加载中
            case FusionCode.VIEW_LOADING:
                mErrorHintView.loadingData();
                break;

              //无数据
            case FusionCode.VIEW_NODATA:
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
        // Unregistered so the shared manager no longer calls back into this destroyed activity.
        mManager.unregisterCallback(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's current data. Numbers containing "*" are treated as
        // masked and are not dialed.
        String mobile = mAdapter.getData().get(position).getMember_mobile();
        if (!mobile.contains("*")){
            // ACTION_DIAL opens the dialer with the number filled in and does not place the call
            // itself.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + mobile);
            intent.setData(data);
            startActivity(intent);
        }
    }
}
