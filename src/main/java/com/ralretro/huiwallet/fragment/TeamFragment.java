/*
 * Shows the user's team list and wallet figures and reloads them on a pull-to-refresh gesture.
 * initAllMembersView and onRefresh send two requests through the shared StoManager. Results come
 * back through handleEvent, which dispatches on the request method name to fill either the adapter
 * or the wallet fields. The fragment registers itself as the callback under its class name and
 * unregisters in onDestroyView and onDestroy. Clicks open the notification web page, toggle
 * masking of the balance, or open MyProfitActivity with the displayed profit figures and a type of
 * "1" or "2" depending on the button.
 */
package com.ralretro.huiwallet.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralretro.huiwallet.MyApp;
import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.activity.CommonWvActivity;
import com.ralretro.huiwallet.activity.LoginActivity;
import com.ralretro.huiwallet.activity.MyProfitActivity;
import com.ralretro.huiwallet.activity.TeamInfoActivity;
import com.ralretro.huiwallet.adapter.MyTeamAdapter;
import com.ralretro.huiwallet.bean.MyTeamBean;
import com.ralretro.huiwallet.bean.WalletBean;
import com.ralretro.huiwallet.common.BaseFragment;
import com.ralretro.huiwallet.manager.StoManager;
import com.ralretro.huiwallet.response.CtmListener;
import com.ralretro.huiwallet.response.CtmResponse;
import com.ralretro.huiwallet.util.MyLogger;
import com.ralretro.huiwallet.util.ToastUtils;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeamFragment extends BaseFragment implements CtmListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.team_total_person)
    TextView mTeamTotalPerson;
    @BindView(R.id.team_refresh)
    SwipeRefreshLayout mTeamRefresh;
    @BindView(R.id.team_recy)
    RecyclerView mTeamRecy;
    @BindView(R.id.team_amount)
    TextView mTeamAmount;
    @BindView(R.id.team_eye)
    ImageView mTeamEye;
    @BindView(R.id.team_fenrun_num)
    TextView mTeamFenrunNum;
    @BindView(R.id.team_commission_num)
    TextView mTeamCommissionNum;
    Unbinder unbinder;
    private StoManager mManager;
    private MyTeamAdapter mAdapter;
    /**
     * Last formatted balance, kept so the eye toggle can restore it after masking. It stays null
     * until the first wallet response arrives.
     */
    private String mMark;
    private boolean isAmountShown = true;//true 时余额显示着，点击隐藏

    @Override
    public int getContentViewId() {
        return R.layout.fragment_team;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Registers under the same class-name key that is passed with each request below, so their
        // responses reach handleEvent.
        mManager = StoManager.getInstance(mContext);
        mManager.registerCallback(this, TeamFragment.class.getName());
        Map<String, Object> map = new HashMap<>();
        map.put("uid", MyApp.userData.getUid());
        map.put("token", MyApp.userData.getToken());
        // The team request goes out before mAdapter is created, so handleEvent's use of the
        // adapter depends on the response being delivered after this method returns.
        mManager.getTeamInfo("https://cardunion.example/api/index/index", map, TeamFragment.class.getName());
        mTeamRecy.setLayoutManager(new LinearLayoutManager(mContext,
                LinearLayoutManager.VERTICAL, false));
        // Starts with no data; the GetTeam response fills it through setNewData.
        mAdapter = new MyTeamAdapter(R.layout.item_team, null);
        mTeamRecy.setAdapter(mAdapter);
        // Uses the same url and parameters as the team request. handleEvent tells the two
        // responses apart by their request method name.
        mManager.getWallet("https://cardunion.example/api/index/index", map, TeamFragment.class.getName());

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the tapped row's bean to TeamInfoActivity as a Serializable extra.
                MyTeamBean.ListBean listBean = mAdapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", listBean);
                jumpToPage(TeamInfoActivity.class, bundle, false, 0);
            }
        });

        mTeamRefresh.setOnRefreshListener(this);
    }


    @OnClick({R.id.team_news, R.id.team_eye, R.id.team_sub_Run, R.id.team_sub_commission})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.team_news:
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://cardunion.example/api/userurl/notify?uid=" + MyApp.userData.getUid() + "&token=" + MyApp.userData.getToken());
                jumpToPage(CommonWvActivity.class, bundle, false, 0);
                break;

            case R.id.team_eye:
                // Masking replaces only the text, while mMark keeps the real value for the next
                // tap.
                if (isAmountShown) {
                    isAmountShown = false;
                    mTeamAmount.setText("****");
                    mTeamEye.setImageResource(R.mipmap.ic_team_balance_hide);
                } else {
                    isAmountShown = true;
                    mTeamAmount.setText(mMark);
                    mTeamEye.setImageResource(R.mipmap.ic_team_balance_show);
                }

                break;

            case R.id.team_sub_Run:
                Bundle bu = new Bundle();
                // Both profit buttons pass the figures currently displayed, which are whatever the
                // last wallet response set.
                bu.putString("fenrun", mTeamFenrunNum.getText().toString());
                bu.putString("fenyong", mTeamCommissionNum.getText().toString());
                bu.putString("type", "1");
                jumpToPage(MyProfitActivity.class, bu, false, 0);
                break;
            case R.id.team_sub_commission:
                Bundle bu1 = new Bundle();
                bu1.putString("fenrun", mTeamFenrunNum.getText().toString());
                bu1.putString("fenyong", mTeamCommissionNum.getText().toString());
                bu1.putString("type", "2");
                jumpToPage(MyProfitActivity.class, bu1, false, 0);
                break;
        }
    }

    @Override
    public void handleEvent(int resultCode, CtmResponse response) {
        // BaseFragment's shared result handling runs before the per-method branches.
        analyzeAsyncResultCodeNoShow(resultCode, response);
        String method = response.getRequestMethod();
        if (method != null) {
            switch (method) {
                case "GetTeam":
                    if (resultCode == 200) {
                        mTeamRefresh.setRefreshing(false);
                        MyTeamBean myTeamBean = JSONObject.parseObject(response.getResponseJson(), MyTeamBean.class);
                        List<MyTeamBean.ListBean> list = myTeamBean.getList();
                        mAdapter.setNewData(list);
                        mTeamTotalPerson.setText("" + myTeamBean.getTotalChildAmount());
                        MyLogger.dLog().e(response.getResponseJson());
                    } else if (response.getCode() == 317) {
                        ToastUtils.showToast(response.getMsg());
                        jumpToPage(LoginActivity.class, null, false, 0);
                    } else {
                        mTeamRefresh.setRefreshing(false);
                        ToastUtils.showToast(response.getMsg());
                    }
                    break;
                case "GetTeamProperty":
                    if (resultCode == 200) {
                        mTeamRefresh.setRefreshing(false);
                        WalletBean walletBean = JSONObject.parseObject(response.getResponseJson(), WalletBean.class);
                        //格式化数字
                        DecimalFormat df = new DecimalFormat("0.00");
                        String amount = df.format(Double.parseDouble(walletBean.getWallet_amount()));
                        String fenrun = df.format(Double.parseDouble(walletBean.getWallet_fenrun()));
                        String commission = df.format(Double.parseDouble(walletBean.getWallet_commission()));
                        //余额
                        mTeamAmount.setText(isAmountShown ? amount : "****");
                        mMark = amount;
                        mTeamFenrunNum.setText(fenrun);
                        mTeamCommissionNum.setText(commission);
                        MyLogger.dLog().e(response.getResponseJson());
                    } else if (response.getCode() == 317) {
                        ToastUtils.showToast(response.getMsg());
                        jumpToPage(LoginActivity.class, null, false, 0);
                    } else {
                        mTeamRefresh.setRefreshing(false);
                        ToastUtils.showToast(response.getMsg());
                    }
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters again here, after onDestroyView has already done so.
        mManager.unregisterCallback(this);
    }

    @Override
    public void onRefresh() {
        // Rebuilds the parameters from the current user data and repeats both requests. The
        // success branch and the ordinary failure branch of each response stop the refresh
        // indicator.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", MyApp.userData.getUid());
        map.put("token", MyApp.userData.getToken());
        mManager.getTeamInfo("https://cardunion.example/api/index/index", map, TeamFragment.class.getName());
        mManager.getWallet("https://cardunion.example/api/index/index", map, TeamFragment.class.getName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering when the view goes away keeps late responses from reaching bound views
        // that no longer exist.
        mManager.unregisterCallback(this);
    }
}
