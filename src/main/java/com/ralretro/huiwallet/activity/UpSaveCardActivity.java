/*
 * Lets the user change the savings card tied to the account. Setup registers with StoManager under
 * this class's name and, if a user is logged in, asks the server for the current card info. The
 * reply reaches handleEvent, which fills the form and keeps the card number and phone as
 * baselines. The save click validates the input, compares it with those baselines and sends a
 * change request. A successful reply updates MyApp.userData, flags a user refresh and returns
 * RESULT_DATA to the caller, and onDestroy removes the callback.
 */
package com.ralretro.huiwallet.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.ralretro.huiwallet.MyApp;
import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.bean.CardInfoData;
import com.ralretro.huiwallet.common.BaseActivity;
import com.ralretro.huiwallet.config.FusionCode;
import com.ralretro.huiwallet.manager.StoManager;
import com.ralretro.huiwallet.response.CtmListener;
import com.ralretro.huiwallet.response.CtmResponse;
import com.ralretro.huiwallet.util.DataValidation;
import com.ralretro.huiwallet.util.MyLogger;
import com.ralretro.huiwallet.util.SoftHideKeyBoardUtil;
import com.ralretro.huiwallet.util.SpaceText;
import com.ralretro.huiwallet.util.StringUtil;
import com.ralretro.huiwallet.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 【更改储蓄卡】
 */
public class UpSaveCardActivity extends BaseActivity implements CtmListener {
    @BindView(R.id.upSaveCard_nameTv)
    TextView mUpSaveCardNameTv;
    @BindView(R.id.upSaveCard_idCardNumTv)
    TextView mUpSaveCardIdCardNumTv;
    @BindView(R.id.upSaveCard_numEt)
    EditText mUpSaveCardNumEt;
    @BindView(R.id.upSaveCard_bankNameEt)
    TextView mUpSaveCardBankNameEt;
    @BindView(R.id.upSaveCard_phoneEt)
    EditText mUpSaveCardPhoneEt;

    /**
     * Baselines from the card-info reply. They stay empty until that reply arrives, so until then
     * any input that passes the earlier checks counts as changed.
     */
    private String mSaveNum = "";
    private String mSavePhone = "";

    /**
     * Shared manager instance; it routes replies back by the class name given at registration.
     */
    private StoManager mStoManager;


    @Override
    public int getContentViewId() {
        return R.layout.activity_up_save_card;
    }


    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        initTitle("更改储蓄卡");
        setBarDark(this);
        SoftHideKeyBoardUtil.assistActivity(this);
        mStoManager = StoManager.getInstance(this);
        // Registration comes before the request below so that its reply can reach handleEvent.
        mStoManager.registerCallback(this, UpSaveCardActivity.class.getName());

        // 从服务器获取储蓄卡信息
        if (MyApp.userData != null) {
            Map<String, Object> param = new HashMap<>();
            param.put("uid", MyApp.userData.getUid());
            param.put("token", MyApp.userData.getToken());
            mStoManager.MemberCert_get_card_info("https://wallet.example/api/index/index", param, UpSaveCardActivity.class.getName());
        }
        // Spaces in this field are removed before comparing it with the baseline and before
        // sending it.
        mUpSaveCardNumEt.addTextChangedListener(new SpaceText(mUpSaveCardNumEt));

    }

    @OnClick({R.id.upSaveCard_configTv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.upSaveCard_configTv://保存
                // Checks run in order and stop at the first failure: empty card number, empty
                // phone, phone rejected by DataValidation.checkPhone, unchanged card and phone,
                // and finally a missing user.
                if (StringUtil.isEmpty(mUpSaveCardNumEt.getText().toString().trim())) {
                    ToastUtils.showToast("银行卡号不能为空");
                } else if (StringUtil.isEmpty(mUpSaveCardPhoneEt.getText().toString().trim())) {
                    ToastUtils.showToast("手机号不能为空");
                } else if (!DataValidation.checkPhone(mUpSaveCardPhoneEt.getText().toString().trim())) {
                    ToastUtils.showToast("手机号错误,请检查");
                } else if (mSaveNum.equals(mUpSaveCardNumEt.getText().toString().trim().replace(" ", "")) &&
                        mSavePhone.equals(mUpSaveCardPhoneEt.getText().toString().trim())) {
                    ToastUtils.showToast("银行卡和手机号未发生改变");
                } else if (MyApp.userData == null) {
                    jumpToPage(LoginActivity.class);
                } else {//更改储蓄卡信息
                    // Still contains spaces at this point; they are stripped when the value is put
                    // into the map.
                    String saveCardNum = mUpSaveCardNumEt.getText().toString().trim();

                    Map<String, Object> param = new HashMap<>();
                    param.put("uid", MyApp.userData.getUid());
                    param.put("token", MyApp.userData.getToken());
                    // Name and ID number come from the read-only text views filled by the
                    // card-info reply, not from user input.
                    param.put("card_name", mUpSaveCardNameTv.getText().toString().trim());//姓名
                    param.put("card_idcard", mUpSaveCardIdCardNumTv.getText().toString().trim());//身份证号
                    param.put("card_bankno", saveCardNum.replace(" ",""));//银行卡号
                    param.put("card_phone", mUpSaveCardPhoneEt.getText().toString().trim());//手机号
                    // Its reply comes back to handleEvent under the method name
                    // "MemberCert_change_validation".
                    mStoManager.MemberCert_change_validation("https://wallet.example/api/index/index", param, UpSaveCardActivity.class.getName());
                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the shared manager from delivering replies to this destroyed activity.
        mStoManager.unregisterCallback(this);
    }

    @Override
    public void handleEvent(int resultCode, CtmResponse ctmResponse) {
        // Base-class handling of the result runs first; replies without a request method name are
        // then ignored.
        analyzeAsyncResultCodeNoShow(resultCode, ctmResponse);
        String type = ctmResponse.getRequestMethod();
        if (type == null) {
            return;
        }
        switch (type) {
            case "MemberCert_get_card_info"://获取储蓄卡信息
                // Success is judged by the response body's code, not by the resultCode argument.
                if (ctmResponse.getCode() == 200) {
                    CardInfoData cardInfoData = JSONObject.parseObject(ctmResponse.getResponseJson(), CardInfoData.class);
                    mUpSaveCardNameTv.setText(cardInfoData.getCard_name());//姓名
                    mUpSaveCardNumEt.setText(cardInfoData.getCard_bankno());//银行卡号
                    mUpSaveCardIdCardNumTv.setText(cardInfoData.getCard_idcard());//身份证
                    mUpSaveCardBankNameEt.setText(cardInfoData.getCard_bankname());//银行名称
                    mUpSaveCardPhoneEt.setText(cardInfoData.getCard_phone());//手机号
                    // Baselines are taken from the server values, which the user's save must
                    // differ from.
                    mSaveNum = cardInfoData.getCard_bankno();
                    mSavePhone = cardInfoData.getCard_phone();
                } else {
                    ToastUtils.showToast(ctmResponse.getMsg());
                }
                break;
            case "MemberCert_change_validation"://更改储蓄卡
                if (ctmResponse.getCode() == 200) {
                    ToastUtils.showToast(ctmResponse.getMsg());
                    MyLogger.wLog().e("修改储蓄卡=" + ctmResponse.getResponseJson());
                    // Stores the raw reply JSON as the user's card info and sets userRefresh so
                    // other screens know to reload.
                    MyApp.userData.setCashcardinfo(ctmResponse.getResponseJson());
                    MyApp.userRefresh = true;

                    // Tells the launching screen that the card changed; finish then returns to it.
                    setResult(FusionCode.RESULT_DATA);
                    finish();
                } else {
                    ToastUtils.showToast(ctmResponse.getMsg());
                }
                break;
        }
    }


}
