/*
 * Shows the verified user's name, phone, getMembercard and getCashcardinfo values, all read from
 * the shared MyApp.userData. Tapping the card row opens UpSaveCardActivity for a result, and only
 * the card text is refreshed when that screen returns.
 */
package com.ralretro.huiwallet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralretro.huiwallet.MyApp;
import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.common.BaseActivity;
import com.ralretro.huiwallet.config.FusionCode;

public class AttestationSucActivity extends BaseActivity {

    @BindView(R.id.attestationSuc_nameTv)
    TextView attestationSucNameTv;
    @BindView(R.id.attestationSuc_phoneTv)
    TextView attestationSucPhoneTv;
    @BindView(R.id.attestationSuc_idNumTv)
    TextView attestationSucIdNumTv;
    @BindView(R.id.attestationSuc_saveCardNumTv)
    TextView attestationSucSaveCardNumTv;
    @BindView(R.id.attestationSuc_saveCardNumRl)
    LinearLayout attestationSucSaveCardNumRl;


    @Override
    public int getContentViewId() {
        return R.layout.activity_attestation_success;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setBarDark(this);
        initTitle("实名认证信息");
        // These are read once at setup. Only the card info is refreshed afterwards, so any other
        // field that changes in MyApp.userData stays stale until the screen is recreated.
        attestationSucNameTv.setText(MyApp.userData.getName());
        attestationSucPhoneTv.setText(MyApp.userData.getPhone());
        attestationSucIdNumTv.setText(MyApp.userData.getMembercard());
        attestationSucSaveCardNumTv.setText(MyApp.userData.getCashcardinfo());
    }


    @OnClick(R.id.attestationSuc_saveCardNumRl)
    public void onClick() {
        // REQUEST_DATA_O must match the requestCode check in onActivityResult.
        jumpToPage(UpSaveCardActivity.class, true, FusionCode.REQUEST_DATA_O);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_DATA triggers a refresh. The returned intent is not read; the card info is
        // re-read from MyApp.userData, so the called screen must update that first.
        if (requestCode == FusionCode.REQUEST_DATA_O && resultCode == FusionCode.RESULT_DATA) {
            attestationSucSaveCardNumTv.setText(MyApp.userData.getCashcardinfo());
        }
    }

}
