/*
 * Final step of real-name verification: the name and ID number arrive in the intent and are shown,
 * and the user types a debit card number and reserved phone. A debounced confirm tap validates
 * both and shows a summary dialog. Confirming posts an attestation request through StoManager. The
 * result comes back in handleEvent. On success it flags refreshes, posts ATTESTATION_FINISH on
 * EventBus, starts UploadService and finishes; otherwise it shows a warning dialog. The callback
 * registered at start is unregistered in onDestroy.
 */
package com.ralretro.huiwallet.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ralretro.huiwallet.MyApp;
import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.common.BaseActivity;
import com.ralretro.huiwallet.config.EventBusCode;
import com.ralretro.huiwallet.manager.StoManager;
import com.ralretro.huiwallet.response.CtmListener;
import com.ralretro.huiwallet.response.CtmResponse;
import com.ralretro.huiwallet.service.UploadService;
import com.ralretro.huiwallet.util.DataValidation;
import com.ralretro.huiwallet.util.SoftHideKeyBoardUtil;
import com.ralretro.huiwallet.util.SpaceText;
import com.ralretro.huiwallet.util.StopFastClickUtil;
import com.ralretro.huiwallet.util.StringUtil;
import com.ralretro.huiwallet.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AttestationBankActivity extends BaseActivity implements CtmListener {


    @BindView(R.id.attestationBank_nameEt)
    TextView mAttestationBankNameEt;
    @BindView(R.id.attestationBank_idCardNumEt)
    TextView mAttestationBankIdCardNumEt;
    @BindView(R.id.attestationBank_numEt)
    EditText mAttestationBankNumEt;
    @BindView(R.id.attestationBank_phoneEt)
    EditText mAttestationBankPhoneEt;
    @BindView(R.id.attestationBank_configTv)
    TextView mAttestationBankConfigTv;
    /**
     * Kept as a field so the dialog's own button listeners can dismiss it.
     */
    private AlertDialog affirmDialog;
    /**
     * userName and userIdNum come from the intent, are shown read-only, and are sent as card_name
     * and card_idcard.
     */
    private String userName = null;
    //身份证
    private String userIdNum = null;
    /**
     * The card number with every space removed; it is refreshed on each confirm tap and is what
     * gets validated and sent.
     */
    private String mBankNo = "";//银行卡号
    private StoManager mStoManager;
    @Override
    public int getContentViewId() {
        return R.layout.activity_attestation_bank;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        initTitle("实名认证");
        setBarDark(this);
        SoftHideKeyBoardUtil.assistActivity(this);
        mStoManager = StoManager.getInstance(this);
        // Paired with unregisterCallback in onDestroy.
        mStoManager.registerCallback(this, AttestationBankActivity.class.getName());
        Intent intent = getIntent();
        userName = intent.getStringExtra("userName");
        userIdNum = intent.getStringExtra("userIdNum");
        mAttestationBankNameEt.setText(userName);
        mAttestationBankIdCardNumEt.setText(userIdNum);
        mAttestationBankNumEt.addTextChangedListener(new SpaceText(mAttestationBankNumEt));
    }

    @OnClick(R.id.attestationBank_configTv)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.attestationBank_configTv://认证

                //去掉空格
                mBankNo = mAttestationBankNumEt.getText().toString().trim().replace(" ", "");

                // When taps come too quickly this returns false and the tap does nothing at all.
                if (StopFastClickUtil.isClickable()) {

                    // Order: card not empty, phone not empty, phone format, card format; the first
                    // failure toasts and returns. The phone is checked untrimmed here but sent
                    // trimmed.
                    if (mAttestationBankNumEt.getText().toString().trim().equals("")) {
                        ToastUtils.showToast("请填写储蓄卡卡号");
                        return;
                    }
                    if (StringUtil.isEmpty(mAttestationBankPhoneEt.getText().toString())) {
                        ToastUtils.showToast("请输入银行预留手机号");
                        return;
                    }
                    if (!DataValidation.checkMobile(mAttestationBankPhoneEt.getText().toString())) {
                        ToastUtils.showToast("手机号错误,请检查");
                        return;
                    }
                    //银行卡格式判断
                    if (!DataValidation.checkBankCard(mBankNo)) {
                        ToastUtils.showToast("银行卡号错误,请检查");
                        return;
                    }
                    //个人信息弹窗
                    initAffirmDialog(userName, userIdNum,
                            mAttestationBankNumEt.getText().toString().trim(),
                            mAttestationBankPhoneEt.getText().toString());
                }
        }
    }

    //个人信息提示弹窗
    private void initAffirmDialog(String name, String idNum, String saveId, String phone) {
        // 加载提示框
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_affirm_identity, null);
        // All six views are looked up in the freshly inflated layout, not in the activity.
        TextView dialog_binding_sure = (TextView) view.findViewById(R.id.dialogAffirmIdentity_sure);
        TextView dialog_binding_cancle = (TextView) view.findViewById(R.id.dialogAffirmIdentity_cancel);
        TextView dialog_affirmIdentity_nameTv = (TextView) view.findViewById(R.id.dialogAffirmIdentity_name);
        TextView dialog_affirmIdentity_idNumTv = (TextView) view.findViewById(R.id.dialogAffirmIdentity_idNum);
        TextView dialogAffirmIdentity_saveId = (TextView) view.findViewById(R.id.dialogAffirmIdentity_saveId);
        TextView dialogAffirmIdentity_phone = (TextView) view.findViewById(R.id.dialogAffirmIdentity_phone);

        dialog_affirmIdentity_nameTv.setText(name);
        dialog_affirmIdentity_idNumTv.setText(idNum);
        // The summary shows the card number as typed (trimmed, inner spaces kept), while the
        // request sends mBankNo without spaces.
        dialogAffirmIdentity_saveId.setText(saveId);
        dialogAffirmIdentity_phone.setText(phone);

// 取消按钮
        dialog_binding_cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // affirmDialog is assigned at the end of this method, before any button in it can
                // be clicked, so the field is set by the time this runs.
                affirmDialog.dismiss();
            }
        });
        // 确定按钮
        dialog_binding_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The phone is read again and trimmed at confirm time; name and ID come from the
                // fields, not from this method's parameters.
                affirmDialog.dismiss();
                final Map<String, Object> cmap = new HashMap<>();
                cmap.put("uid", MyApp.userData.getUid());
                cmap.put("token", MyApp.userData.getToken());
                //用户姓名
                cmap.put("card_name",userName);
                //用户身份证号
                cmap.put("card_idcard",userIdNum);
                //用户储蓄卡号
                cmap.put("card_bankno",mBankNo);
                //预留手机号
                cmap.put("card_phone",mAttestationBankPhoneEt.getText().toString().trim());
                // Tagged with the class-name key registered in initAllMembersView, so the reply is
                // delivered to handleEvent below.
                mStoManager.attestation("https://api.example/api/index/index",cmap,AttestationBankActivity.class.getName());
            }
        });
        // Builder.show() creates and displays the dialog and returns it, which becomes the field
        // the listeners use.
        affirmDialog = new AlertDialog.Builder(this)
                .setView(view)
                .show();
    }

    @Override
    public void handleEvent(int resultCode, CtmResponse response) {
        // Runs for every response before the method check, including responses this screen then
        // ignores.
        analyzeAsyncResultCodeNoShow(resultCode, response);
        String type = response.getRequestMethod();
        if (type == null) {
            return;
        }
        switch (type){
            case "MemberCert_validation":
                // Success sets both refresh flags and notifies EventBus subscribers before
                // starting UploadService and closing this screen.
                if (response.getCode() == 200) {
                    ToastUtils.showToast(response.getMsg());
                    MyApp.userRefresh = true;
                    MyApp.isHomeRefresh=true;
                    EventBus.getDefault().post(EventBusCode.ATTESTATION_FINISH);
                    Intent intent = new Intent(this, UploadService.class);
                    startService(intent);
                    finish();
                } else {
                    //弹出弹窗
                    final SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
                    // On any other code the screen stays open with inputs intact, so the user can
                    // correct them and retry.
                    dialog.setTitleText("提示")
                            .setContentText(response.getMsg())
                            .setConfirmText("确定")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
                break;
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, so no further results reach this finishing activity.
        mStoManager.unregisterCallback(this);
    }

}
