/*
 * Lets a logged-in user change the login password. Two eye icons toggle the new and confirm fields
 * between masked and visible text. The confirm button validates the input and sends the old and
 * new passwords, with uid and token, through StoManager. handleEvent shows the server message and
 * closes the screen on code 200. The activity registers with StoManager at setup and unregisters
 * in onDestroy.
 */
package com.ralretro.huiwallet.activity;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralretro.huiwallet.MyApp;
import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.common.BaseActivity;
import com.ralretro.huiwallet.manager.StoManager;
import com.ralretro.huiwallet.response.CtmListener;
import com.ralretro.huiwallet.response.CtmResponse;
import com.ralretro.huiwallet.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Project : huiwallet
 * Package : com.ralretro.huiwallet.activity
 * Description : 修改密码
 */
public class UpLoginPwdActivity extends BaseActivity implements CtmListener{

    @BindView(R.id.uploginPsd_oldPsd)
    EditText uploginPsdOldPsd;
    @BindView(R.id.uploginPsd_newPsd)
    EditText uploginPsdNewPsd;
    @BindView(R.id.uploginPsd_newPsd_img)
    ImageView uploginPsdNewPsdImg;
    @BindView(R.id.uploginPsd_configPsd)
    EditText uploginPsdConfigPsd;
    @BindView(R.id.uploginPsd_configPsd_img)
    ImageView uploginPsdConfigPsdImg;
    @BindView(R.id.uploginPsd_sure)
    TextView uploginPsdSure;
    /**
     * True while the field is masked; each eye tap flips it and updates the input type and icon
     * together.
     */
    private boolean newPsdHidden   = true;
    private boolean configPsdHidden   = true;
    private StoManager mStoManager;

    @Override
    public int getContentViewId() {
        return R.layout.activity_up_loginpswd;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setBarDark(this);
        initTitle("修改登录密码");
        mStoManager=StoManager.getInstance(this);
        mStoManager.registerCallback(this,UpLoginPwdActivity.class.getName());
    }

    @OnClick({R.id.uploginPsd_newPsd_img, R.id.uploginPsd_configPsd_img, R.id.uploginPsd_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.uploginPsd_newPsd_img:
                if (newPsdHidden) {
                    uploginPsdNewPsdImg.setImageResource(R.mipmap.password_open);
                    // Changing the input type switches the field between visible and masked text;
                    // the icon is switched to match.
                    uploginPsdNewPsd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    newPsdHidden = false;
                } else {
                    uploginPsdNewPsdImg.setImageResource(R.mipmap.password_close);
                    uploginPsdNewPsd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    newPsdHidden = true;
                }
                break;
            case R.id.uploginPsd_configPsd_img:
                if (configPsdHidden) {
                    uploginPsdConfigPsdImg.setImageResource(R.mipmap.password_open);
                    uploginPsdConfigPsd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    configPsdHidden = false;
                } else {
                    uploginPsdConfigPsdImg.setImageResource(R.mipmap.password_close);
                    uploginPsdConfigPsd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    configPsdHidden = true;
                }
                break;
            case R.id.uploginPsd_sure:
                upLoginPsd();
                break;
        }
    }
    /**
     * Checks in order and stops at the first failure with a toast: old password not empty, new
     * password not empty, new password at least 6 characters, confirm equals new. For example,
     * "abc12" fails the length check even when the confirm field matches.
     */
    private void upLoginPsd() {
        // Trimming means leading and trailing spaces are never part of the password that is sent.
        String oldPsd=uploginPsdOldPsd.getText().toString().trim();
        if (oldPsd.isEmpty()){
            ToastUtils.showToast("请输入原密码");
            return;
        }
        String newPsd=uploginPsdNewPsd.getText().toString().trim();
        if (newPsd.isEmpty()){
            ToastUtils.showToast("请输入新密码");
            return;
        }
        if (newPsd.length()<6){
            ToastUtils.showToast("密码不少于6位");
            return;
        }
        String configPsd=uploginPsdConfigPsd.getText().toString().trim();
        // An empty confirm field needs no separate check, because the new password is already
        // known to be non-empty, so the two cannot be equal.
        if (!newPsd.equals(configPsd)){
            ToastUtils.showToast("密码输入不一致");
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("uid", MyApp.userData.getUid());
        map.put("token", MyApp.userData.getToken());
        map.put("oldPwd",oldPsd);
        map.put("newPwd",newPsd);
        mStoManager.upLoginPwd("https://wallet.example/api/index/index",map,UpLoginPwdActivity.class.getName());
    }

    @Override
    public void handleEvent(int resultCode, CtmResponse response) {
        analyzeAsyncResultCodeNoShow(resultCode, response);
        String type = response.getRequestMethod();
        if (type == null) {
            return;
        }
        switch (type){
            case "Member_edit_pwd":
                // On success the screen closes after the toast; on failure it stays open so the
                // user can correct the input.
                if (response.getCode()==200){
                    ToastUtils.showToast(response.getMsg());
                    finish();
                }else {
                    ToastUtils.showToast(response.getMsg());
                }
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered so the shared manager stops calling back into this destroyed activity.
        mStoManager.unregisterCallback(this);
    }
}
