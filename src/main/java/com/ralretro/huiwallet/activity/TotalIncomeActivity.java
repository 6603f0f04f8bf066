/*
 * Shows the user's income breakdown. Setup registers with StoManager, sends one asset request with
 * uid and token, and draws a grey placeholder pie. When the reply arrives, handleEvent fills the
 * money texts and redraws the pie from the three income parts. The withdraw button opens the
 * balance screen for users whose auth state is "1"; other users get a dialog that leads to
 * identity verification. The registration is removed in onDestroy.
 */
package com.ralretro.huiwallet.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.ralretro.huiwallet.MyApp;
import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.bean.AssetData;
import com.ralretro.huiwallet.common.BaseActivity;
import com.ralretro.huiwallet.manager.StoManager;
import com.ralretro.huiwallet.response.CtmListener;
import com.ralretro.huiwallet.response.CtmResponse;
import com.ralretro.huiwallet.util.CertificationDialog;
import com.ralretro.huiwallet.util.ToastUtils;
import com.ralretro.huiwallet.view.PercentPieView;

import java.util.HashMap;
import java.util.Map;

/**
 * Project : huiwallet
 * Package : com.ralretro.huiwallet.activity
 * Description : 总收益
 */
public class TotalIncomeActivity extends BaseActivity implements CtmListener{

    @BindView(R.id.totalIncome_backImg)
    ImageView totalIncomeBackImg;
    @BindView(R.id.totalIncome_pieView)
    PercentPieView totalIncomePieView;
    @BindView(R.id.totalIncome_allMoneyTv)
    TextView totalIncomeAllMoneyTv;
    @BindView(R.id.totalIncome_fenRunMoneyTv)
    TextView totalIncomeFenRunMoneyTv;
    @BindView(R.id.totalIncome_fenYongMoneyTv)
    TextView totalIncomeFenYongMoneyTv;
    @BindView(R.id.totalIncome_registerMoneyTv)
    TextView totalIncomeRegisterMoneyTv;
    @BindView(R.id.totalIncome_drawMoneyTv)
    TextView totalIncomeDrawMoneyTv;
    /**
     * Shared manager; the registration made at setup is paired with unregisterCallback in
     * onDestroy.
     */
    private StoManager mStoManager;

    @Override
    public int getContentViewId() {
        return R.layout.activity_total_income;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setBarDark(this);
        mStoManager = StoManager.getInstance(this);
        mStoManager.registerCallback(this,TotalIncomeActivity.class.getName());
        Map<String, Object> map = new HashMap<>();
        map.put("uid", MyApp.userData.getUid());
        map.put("token", MyApp.userData.getToken());
        // Tagged with this class name so the reply reaches handleEvent.
        mStoManager.userAsset("https://wallet.example/api/index/index",map,TotalIncomeActivity.class.getName());
        // Placeholder of three zero-valued grey slices with empty labels, shown until the asset
        // reply arrives.
        int[] data = {0, 0, 0};
        String[] name = {"", "", ""};
        int[] color = new int[]{getResources().getColor(R.color.main_circle_grey), getResources().getColor(R.color.main_circle_grey), getResources().getColor(R.color.main_circle_grey)};
        totalIncomePieView.setData(data, name, color);
    }

    @OnClick({R.id.totalIncome_backImg, R.id.totalIncome_drawMoneyTv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.totalIncome_backImg:
                finish();
                break;
            case R.id.totalIncome_drawMoneyTv:
                // Only auth state "1" may proceed. The balance passed under "balanceMoney" comes
                // from the cached userData, not from this screen's reply.
                if (MyApp.userData.getAuthState().equals("1")){
                    String walletAmount = MyApp.userData.getWallet_amount();
                    Bundle bundle=new Bundle();
                    bundle.putString("balanceMoney",walletAmount);
                    jumpToPage(AvailableBalanceActivity.class,bundle);
                }else {
                    // Declared final so the anonymous listener can dismiss it. sure dismisses the
                    // dialog and opens AttestationPcardActivity; cencal only dismisses it.
                    final CertificationDialog dialog=new CertificationDialog(mContext);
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
        String type = response.getRequestMethod();
        if (type == null) {
            return;
        }
        switch (type){
            case "Member_get_wallet":
                // This branch checks the code carried in the response, not the resultCode
                // parameter.
                if (response.getCode()==200){
                    AssetData assetData = JSONObject.parseObject(response.getResponseJson(), AssetData.class);
                    // The total is shown as returned, while the three parts get the "元" suffix.
                    totalIncomeAllMoneyTv.setText(assetData.getWallet_total_revenue());
                    totalIncomeFenRunMoneyTv.setText(assetData.getWallet_fenrun()+ "元");
                    totalIncomeFenYongMoneyTv.setText(assetData.getWallet_commission()+ "元");
                    totalIncomeRegisterMoneyTv.setText(assetData.getWallet_invitation()+ "元");

                    // Amounts are parsed as doubles and truncated to int for the pie, e.g. "12.80"
                    // → 12 and "0.50" → 0. Non-numeric strings make parseDouble throw
                    // NumberFormatException.
                    int wallet_fenrun = (int) Double.parseDouble(assetData.getWallet_fenrun());
                    int wallet_commission = (int) Double.parseDouble(assetData.getWallet_commission());
                    int wallet_invitation = (int) Double.parseDouble(assetData.getWallet_invitation());
                    // The real pie is drawn only if some part is at least 1 after truncation. For
                    // example, parts of 0.3, 0.4 and 0.2 yuan still give the grey chart.
                    if (wallet_fenrun>0||wallet_commission>0||wallet_invitation>0){
                        // Slice order is fenrun, invitation, commission in yellow, blue, red,
                        // which differs from the order of the text fields above.
                        int[] data = {wallet_fenrun, wallet_invitation, wallet_commission};
                        String[] name = {"","",""};
                        int[] color = new int[]{getResources().getColor(R.color.main_yellow), getResources().getColor(R.color.main_blue), getResources().getColor(R.color.main_red)};
                        totalIncomePieView.setData(data, name, color);
                    }else {
                        int[] data = {0, 0, 0};
                        String[] name = {"","",""};
                        int[] color = new int[]{getResources().getColor(R.color.main_circle_grey), getResources().getColor(R.color.main_circle_grey), getResources().getColor(R.color.main_circle_grey)};
                        totalIncomePieView.setData(data, name, color);
                    }

                }else {
                    // On failure only the server message is shown, and the pie keeps its
                    // placeholder.
                    ToastUtils.showToast(response.getMsg());
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mStoManager.unregisterCallback(this);
    }
}
