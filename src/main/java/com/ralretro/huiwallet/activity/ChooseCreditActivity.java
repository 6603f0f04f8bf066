/*
 * Lists the user's credit cards and, when one is tapped, submits a payment request with that card
 * plus the amount and channel passed in the launching intent. Replies arrive in handleEvent keyed
 * by request method. "GetCardList" fills the adapter, and "PayMoney" opens the returned payment
 * page either as a URL or as HTML. Adding a card needs auth state "1"; otherwise a dialog offers
 * the identity verification page.
 */
package com.ralretro.huiwallet.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralretro.huiwallet.MyApp;
import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.adapter.ChooseCreditAdapter;
import com.ralretro.huiwallet.bean.CreditListBean;
import com.ralretro.huiwallet.bean.PayUrlBean;
import com.ralretro.huiwallet.common.BaseActivity;
import com.ralretro.huiwallet.manager.StoManager;
import com.ralretro.huiwallet.response.CtmListener;
import com.ralretro.huiwallet.response.CtmResponse;
import com.ralretro.huiwallet.util.CertificationDialog;
import com.ralretro.huiwallet.util.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Describe:信用卡列表
 */
public class ChooseCreditActivity extends BaseActivity implements CtmListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.choose_credit_recy)
    RecyclerView mChooseCreditRecy;
    private ChooseCreditAdapter mAdapter;
    private StoManager mManager;
    /**
     * Intent extras; the "passageway" and "money" values are read from it each time a card is
     * tapped.
     */
    private Bundle mBundle;

    @Override
    public int getContentViewId() {
        return R.layout.activity_choose_credit;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setBarDark(this);
        mBundle = getIntent().getExtras();
        mChooseCreditRecy.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data and is filled when the "GetCardList" reply arrives.
        mAdapter = new ChooseCreditAdapter(R.layout.item_choose_credit, null);
        mChooseCreditRecy.setAdapter(mAdapter);
        mManager = StoManager.getInstance(this);
        // Registered under the class name, which is also the key the card list request passes, so
        // replies come back to handleEvent.
        mManager.registerCallback(this, getClass().getName());
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Map<String, Object> params = new HashMap<>();
        params.put("uid", MyApp.userData.getUid());
        params.put("token", MyApp.userData.getToken());
        mManager.getCreditList("https://api.example/api/index/index", params, getClass().getName());
    }

    @OnClick({R.id.iv_back, R.id.choose_credit_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.choose_credit_add:
                // Only auth state "1" goes straight to adding a card; any other value shows the
                // verification prompt.
                if (MyApp.userData.getAuthState().equals("1")) {
                    jumpToPage(AddCreditCardActivity.class);
                } else {
                    final CertificationDialog dialog = new CertificationDialog(mContext);
                    dialog.setOnPromptClick(new CertificationDialog.OnPromptClick() {
                        @Override
                        public void sure() {
                            dialog.dismiss();
                            jumpToPage(AttestationPcardActivity.class);
                        }

                        @Override
                        public void cencal() {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
                break;
        }
    }

    @Override
    public void handleEvent(int resultCode, CtmResponse response) {
        analyzeAsyncResultCodeNoShow(resultCode, response);
        String method = response.getRequestMethod();
        if (method != null) {
            switch (method) {
                case "GetCardList":
                    // Unlike the payment branch, a failed list request shows no message and leaves
                    // the current list in place.
                    if (resultCode == 200) {
                        List<CreditListBean> creditListBeen = JSON.parseArray(response.getResponseJson(), CreditListBean.class);
                        mAdapter.setNewData(creditListBeen);
                    }
                    break;
                case "PayMoney":
                    if (resultCode == 200) {
                        Bundle bundle = new Bundle();
                        PayUrlBean payUrlBean = JSONObject.parseObject(response.getResponseJson(), PayUrlBean.class);
                        // Type 1 means the url field is a web address opened in CommonWvActivity;
                        // any other type treats the same field as HTML markup for
                        // CommonHtmlActivity.
                        if (payUrlBean.getType() == 1) {
                            bundle.putString("url", payUrlBean.getUrl());
                            jumpToPage(CommonWvActivity.class, bundle);
                        } else {
                            bundle.putString("html", payUrlBean.getUrl());
                            jumpToPage(CommonHtmlActivity.class, bundle);
                        }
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
        // Unregisters so list or payment replies that arrive after this screen closes are not
        // delivered to it.
        mManager.unregisterCallback(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's current data, so the card id comes from the row that was
        // tapped.
        int card_id = mAdapter.getData().get(position).getCard_id();
        Map<String, Object> params = new HashMap<>();
        params.put("uid", MyApp.userData.getUid());
        params.put("token", MyApp.userData.getToken());
        // The cash-out type is always sent as "1" from this screen.
        params.put("cashOutType", "1");
        params.put("passwayid", mBundle.getString("passageway"));
        params.put("money", mBundle.getString("money"));
        params.put("cardid", card_id);
        mManager.payMoney("https://api.example/api/index/index", params, ChooseCreditActivity.class.getName());
    }
}
