/*
 * Lists the membership levels a user can upgrade to and opens rate, explanation and contact pages.
 * Setup registers with StoManager and EventBus, then requests the member list. handleEvent turns
 * the reply into MemberData and builds the adapter. A child click in a row opens
 * UpgradeSecondActivity with that level's name, price and id. When an upgrade succeeds there, an
 * UPGRADE_REFRESH string on EventBus closes this screen, and onDestroy undoes both registrations.
 */
package com.ralretro.huiwallet.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralretro.huiwallet.MyApp;
import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.adapter.UpGradeListAdapter;
import com.ralretro.huiwallet.bean.MemberData;
import com.ralretro.huiwallet.common.BaseActivity;
import com.ralretro.huiwallet.config.EventBusCode;
import com.ralretro.huiwallet.manager.StoManager;
import com.ralretro.huiwallet.response.CtmListener;
import com.ralretro.huiwallet.response.CtmResponse;
import com.ralretro.huiwallet.util.MyLogger;
import com.ralretro.huiwallet.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UpgradeActivity extends BaseActivity implements CtmListener {

    @BindView(R.id.upgrade_back)
    ImageView mUpgradeBack;
    @BindView(R.id.upgrade_all_details)
    LinearLayout mUpgradeAllDetails;
    @BindView(R.id.upgrade_recy)
    RecyclerView mUpgradeRecy;
    @BindView(R.id.upgrade_description)
    LinearLayout mUpgradeDescription;
    @BindView(R.id.upgrade_advisory)
    LinearLayout mUpgradeAdvisory;

    private StoManager mStoManager;
    /**
     * Created only when the list reply arrives and stays null before that.
     */
    private UpGradeListAdapter adapter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_upgrade;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        mStoManager = StoManager.getInstance(this);
        mStoManager.registerCallback(this, UpgradeActivity.class.getName());
        // EventBus throws if a subscriber registers twice, so registration happens only when not
        // already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Map<String, Object> param = new HashMap<>();
        // Reads MyApp.userData directly, so a logged-in user must exist before this screen opens.
        param.put("token", MyApp.userData.getToken());
        param.put("uid", MyApp.userData.getUid());
        mStoManager.memberList("https://wallet.example/api/index/index", param, UpgradeActivity.class.getName());
        mUpgradeRecy.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
    }


    @OnClick({R.id.upgrade_back, R.id.upgrade_all_details, R.id.upgrade_description, R.id.upgrade_advisory})
    public void onViewClicked(View view) {
        // Each link case builds its own bundle; the back case leaves it null.
        Bundle bundle = null;
        switch (view.getId()) {
            case R.id.upgrade_back:
                finish();
                break;
            // Each of the three link views opens CommonWvActivity with a page address passed under
            // the key "url".
            case R.id.upgrade_all_details:
                bundle = new Bundle();
                bundle.putString("url", "http://wallet.example/api/userurl/my_rates");
                jumpToPage(CommonWvActivity.class, bundle);
                break;
            case R.id.upgrade_description:
                bundle = new Bundle();
                bundle.putString("url", "http://wallet.example/api/userurl/explain");
                jumpToPage(CommonWvActivity.class, bundle);

                break;
            case R.id.upgrade_advisory:
                bundle = new Bundle();
                bundle.putString("url", "http://wallet.example/api/userurl/web_contact_us");
                jumpToPage(CommonWvActivity.class, bundle);
                break;

        }
    }

    @Override
    public void handleEvent(int resultCode, CtmResponse ctmResponse) {
        // Base-class result handling runs first; replies with no method name are dropped.
        analyzeAsyncResultCodeNoShow(resultCode, ctmResponse);
        String method = ctmResponse.getRequestMethod();
        if (method == null) {
            return;
        }
        switch (method) {
            case "Get_Upgrade_Price":
                // This branch tests the resultCode argument, not the body code.
                if (resultCode == 200) {
                    MemberData memberData
                            = JSONObject.parseObject(ctmResponse.getResponseJson(), MemberData.class);
                    MyLogger.dLog().e(memberData.toString());

                    // The adapter receives the level list and the current_salt value from the
                    // reply.
                    adapter = new UpGradeListAdapter(R.layout.list_item_upgrade, memberData.getGroup(), memberData.getCurrent_salt());
                    // Fires for clicks on child views inside a row. The adapter parameter shadows
                    // the field, so the field is reached through UpgradeActivity.this.
                    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int
                                position) {
                            Bundle bundle = new Bundle();
                            bundle.putString("name", UpgradeActivity.this.adapter.getData().get(position)
                                    .getName());
                            // Price and id are concatenated with an empty string so they travel as
                            // String extras, which UpgradeSecondActivity reads with
                            // getStringExtra.
                            bundle.putString("money", "" + UpgradeActivity.this.adapter.getData().get(position)
                                    .getUp_price());
                            bundle.putString("id", "" + UpgradeActivity.this.adapter.getData().get(position)
                                    .getId());
                            jumpToPage(UpgradeSecondActivity.class, bundle);
                        }
                    });

                    mUpgradeRecy.setAdapter(adapter);
                } else {
                    ToastUtils.showToast(ctmResponse.getMsg());
                }
                break;

        }
    }

    /**
     * Runs on the main thread, so finish can be called directly; any other event string is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        if (event.equals(EventBusCode.UPGRADE_REFRESH)) {//升级成功刷新
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mStoManager.unregisterCallback(this);
        // Both registrations are undone, so neither the manager nor EventBus keeps delivering to
        // this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
