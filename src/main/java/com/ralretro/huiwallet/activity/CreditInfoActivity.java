/*
 * Shows a single credit card passed in through the intent's "credit" extra, with its number
 * masked, and lets the user delete it after confirming in a dialog. Deletion is sent through
 * StoManager. The reply comes back in handleEvent, which toasts the server message and closes the
 * screen on code 200. The callback is registered in initAllMembersView and removed in onDestroy.
 */
package com.ralretro.huiwallet.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ralretro.huiwallet.MyApp;
import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.bean.CreditListBean;
import com.ralretro.huiwallet.common.BaseActivity;
import com.ralretro.huiwallet.manager.StoManager;
import com.ralretro.huiwallet.response.CtmListener;
import com.ralretro.huiwallet.response.CtmResponse;
import com.ralretro.huiwallet.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class CreditInfoActivity extends BaseActivity implements CtmListener {

    @BindView(R.id.credit_info_bankname)
    TextView mCreditInfoBankname;
    @BindView(R.id.credit_info_number)
    TextView mCreditInfoNumber;
    @BindView(R.id.credit_info_billday)
    TextView mCreditInfoBillday;
    @BindView(R.id.credit_info_lastday)
    TextView mCreditInfoLastday;
    private StoManager mManager;
    /**
     * Card shown on this screen; it also supplies the id sent with the delete request.
     */
    private CreditListBean mBean;

    @Override
    public int getContentViewId() {
        return R.layout.activity_credit_info;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setBarDark(this);
        initTitle("信用卡详情");
        mManager = StoManager.getInstance(this);
        // Registers with the activity itself as the second argument, unlike the list screen, which
        // passes its class name.
        mManager.registerCallback(this, this);
        // The starting intent must carry a CreditListBean under "credit", as
        // CreditCardManagerActivity supplies; without extras, getExtras() returns null and this
        // line throws.
        mBean = (CreditListBean) getIntent().getExtras().getSerializable("credit");
        mCreditInfoBankname.setText(mBean.getCard_bankname());
        // Billing and deadline values are shown as day numbers followed by a fixed suffix.
        mCreditInfoBillday.setText(mBean.getCard_billDate() + "号  ");
        mCreditInfoLastday.setText(mBean.getCard_deadline() + "号  ");
        mCreditInfoNumber.setText(changeNumber(mBean.getCard_bankno()));
    }

    /**
     * Keeps the first four and the last four characters and puts one '*' for each character
     * between them. For example, "1234567890123456" gives "1234********3456". With eight or fewer
     * characters no stars are added and the ends can overlap, so "123456" becomes "12343456".
     * Fewer than four characters throws StringIndexOutOfBoundsException.
     */
    public String changeNumber(String number) {
        String middle = "";
        int length = number.length();
        String numberStart = number.substring(0, 4);
        String numberEnd = number.substring(length - 4, length);
        for (int i = 0; i < length - 8; i++) {
            middle += "*";
        }
        return numberStart + middle + numberEnd;
    }

    @OnClick(R.id.credit_info_delet)
    public void onViewClicked() {
        final SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        // Not cancelable, so only the confirm or cancel buttons close it.
        dialog.setCancelable(false);
        dialog.setTitleText("提示").setContentText("确认要删除此张卡片吗？").setConfirmText("确认").setCancelText("取消")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        // The dialog closes before the request is sent; the screen stays open
                        // until handleEvent receives the reply.
                        dialog.dismiss();
                        Map<String, Object> map = new HashMap<>();
                        map.put("uid", MyApp.userData.getUid());
                        map.put("token", MyApp.userData.getToken());
                        map.put("creditCardId", mBean.getCard_id());
                        // The class name passed here matches no registration argument used above,
                        // where the activity instance itself was given.
                        mManager.deleteCredit("https://service.example/api/index/index", map, CreditInfoActivity.class.getName());
                    }
                }).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    public void handleEvent(int resultCode, CtmResponse response) {
        analyzeAsyncResultCodeNoShow(resultCode, response);
        String method = response.getRequestMethod();
        if (method != null) {
            switch (method) {
                case "UnBindCard":
                    // Both outcomes toast the server message; only code 200 finishes the screen,
                    // and the list screen then reloads in its onResume.
                    if (response.getCode() == 200) {
                        ToastUtils.showToast(response.getMsg());
                        finish();
                    } else {
                        ToastUtils.showToast(response.getMsg());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops replies from reaching this activity after it is destroyed.
        mManager.unregisterCallback(this);
    }
}
