/*
 * Lists payment channels fetched from the server and routes the user's choice. initAllMembersView
 * reads the launching extras, sends a channel request whose passageway_also is the extras' type,
 * and installs an empty adapter that handleEvent later fills from the JSON reply. Tapping a row
 * with type "1" forwards the extras plus the channel id to ChooseCreditActivity. With type "2" it
 * posts the chosen bean on EventBus and closes. Tapping a row's child view opens that channel's
 * description page in CommonWvActivity.
 */
package com.ralretro.huiwallet.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralretro.huiwallet.MyApp;
import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.adapter.PayTypeAdapter;
import com.ralretro.huiwallet.bean.PassageWayBean;
import com.ralretro.huiwallet.common.BaseActivity;
import com.ralretro.huiwallet.manager.StoManager;
import com.ralretro.huiwallet.response.CtmListener;
import com.ralretro.huiwallet.response.CtmResponse;
import com.ralretro.huiwallet.util.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择支付通道
 */
public class PayTypeActivity extends BaseActivity implements CtmListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.pay_type_recy)
    RecyclerView mPayTypeRecy;

    private StoManager mManager;
    private PayTypeAdapter mAdapter;
    /**
     * Launch extras, which must include "type"; without extras this is null and reading type
     * throws.
     */
    private Bundle mBundle;

    @Override
    public int getContentViewId() {
        return R.layout.activity_pay_type;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        mManager = StoManager.getInstance(this);
        // Unlike the other screens, this passes the activity itself as the tag.
        mManager.registerCallback(this, this);
        mPayTypeRecy.setLayoutManager(new LinearLayoutManager(this));
        mBundle = getIntent().getExtras();
        Map<String, Object> map = new HashMap<>();
        map.put("uid", MyApp.userData.getUid());
        map.put("token", MyApp.userData.getToken());
        map.put("passageway_also", mBundle.getString("type"));
        // The adapter is created only after the request is sent, so handleEvent relies on mAdapter
        // being set before the reply is delivered.
        mManager.getPaytype("https://service.example/api/index/index", map, getClass().getName());
        mPayTypeRecy.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data and shows rows only after the reply arrives.
        mAdapter = new PayTypeAdapter(R.layout.item_pay_type, null);
        mPayTypeRecy.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void handleEvent(int code, CtmResponse response) {
        analyzeAsyncResultCodeNoShow(code, response);
        String type = response.getRequestMethod();
        if (type != null) {
            switch (type) {
                case "PassageWay":
                    // Success is judged by the code argument here, not by the code inside the
                    // response.
                    if (code == 200) {
                        String json = response.getResponseJson();
                        // The reply JSON must be an array of channel objects; setNewData replaces
                        // any earlier list.
                        List<PassageWayBean> passageWayBeen = JSON.parseArray(json, PassageWayBean.class);
                        mAdapter.setNewData(passageWayBeen);
                    } else {
                        ToastUtils.showToast(response.getMsg());
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mManager.unregisterCallback(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PassageWayBean passageWayBean = mAdapter.getData().get(position);
        // Types other than "1" and "2" make a tap do nothing, and a missing type throws here.
        switch (mBundle.getString("type")) {
            case "1":
                int passageway_id = mAdapter.getData().get(position).getPassageway_id();
                // The id is stored as a string, e.g. 7 becomes "7", in the same bundle, so the
                // original extras go on to ChooseCreditActivity as well.
                mBundle.putString("passageway", "" + passageway_id);
                jumpToPage(ChooseCreditActivity.class, mBundle);
                break;
            case "2":
                // Any subscriber to PassageWayBean gets the chosen channel; this screen closes
                // right after posting.
                EventBus.getDefault().post(passageWayBean);
                finish();
                break;
        }
    }

    @OnClick({R.id.back_btn})
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        int id = mAdapter.getData().get(position).getPassageway_id();
        // The URL carries the channel id as a query value; for example, id 3 ends in ?id=3.
        bundle.putString("url", "http://service.example/api/userurl/card_description?id=" + id);
        jumpToPage(CommonWvActivity.class, bundle);
    }
}
