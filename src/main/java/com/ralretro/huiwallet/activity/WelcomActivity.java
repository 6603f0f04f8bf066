/*
 * Launch screen that waits two seconds on a Timer and then sends the user on. On first run (the
 * "isFrist" preference, read with true as its fallback) it opens SplashActivity. Otherwise it asks
 * StoManager for public info at once and, once the delay ends, either logs in with the saved name
 * and password (when "isSave" is set) or opens LoginActivity. Replies arrive in handleEvent
 * because onCreate registers this activity with StoManager: the login reply picks HomeActivity or
 * LoginActivity, and the public-info reply fills MyApp.sInfo and several preferences. onDestroy
 * unregisters the callback and cancels the timer.
 */
package com.ralretro.huiwallet.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.ralretro.huiwallet.MyApp;
import com.ralretro.huiwallet.bean.PublicInfo;
import com.ralretro.huiwallet.bean.UserData;
import com.ralretro.huiwallet.manager.StoManager;
import com.ralretro.huiwallet.response.CtmListener;
import com.ralretro.huiwallet.response.CtmResponse;
import com.ralretro.huiwallet.util.MyLogger;
import com.ralretro.huiwallet.util.SPUtils;
import com.ralretro.huiwallet.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class WelcomActivity extends Activity implements CtmListener{
    private ImmersionBar mImmersionBar;
    private StoManager mStoManager;
    private Timer timer;
    /**
     * Set only in the returning-user branch of onCreate; the timer task reads it after the
     * two-second delay.
     */
    private boolean isSave = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        mStoManager = StoManager.getInstance(this);
        mStoManager.registerCallback(this,WelcomActivity.class.getName());
        boolean isFrist = (boolean) SPUtils.get(WelcomActivity.this, "isFrist", true);
        if (isFrist){
            // A Timer is created in both branches so that onDestroy always has one to cancel.
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's background thread; finish() closes the welcome screen so
                    // the back key does not return to it.
                    startActivity(new Intent(WelcomActivity.this,SplashActivity.class));
                    finish();
                }
            },2000);
        }else {
            timer = new Timer();
            // Fired right away, so it runs alongside the two-second wait; its reply is handled by
            // the "GetPublic" case in handleEvent.
            mStoManager.getPublicInfo("https://wallet-service.example/api/index/index",null,this.getClass().getName());
             isSave = (boolean) SPUtils.get(WelcomActivity.this, "isSave", false);
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (isSave){
                        String name = (String) SPUtils.get(WelcomActivity.this, "name", "");
                        String password = (String) SPUtils.get(WelcomActivity.this, "password", "");
                        Map<String,Object> map = new HashMap<>();
                        MyLogger.dLog().e("name"+name);

                        map.put("phone",name);
                        map.put("pwd",password);
                        // This branch neither navigates nor finishes; the "Login" case in
                        // handleEvent does both once the reply arrives.
                        mStoManager.login("https://wallet-service.example/api/index/index",map, WelcomActivity.class.getName());
                    }
                     else {
                        startActivity(new Intent(WelcomActivity.this,LoginActivity.class));
                        finish();
                    }

                }
            },2000);
        }
    }

    private void setStatusBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fullScreen(false)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();
    }

    @Override
    public void handleEvent(int result, CtmResponse response) {
        // Replies are told apart by their request-method string; a null method returns without
        // navigating.
        String type = response.getRequestMethod();
        if (type == null) {
            return;
        }
        switch (type){
            case "Login":
                // On 200 the body is parsed into UserData and kept app-wide in MyApp.userData
                // before HomeActivity opens.
                if (result ==200){
                    String responseJson  = response.getResponseJson();
                    MyApp.userData = JSONObject.parseObject(responseJson,UserData.class);
                    startActivity(new Intent(WelcomActivity.this,HomeActivity.class));
                    finish();
                }else {
                    // Any other result shows the server's message and falls back to LoginActivity.
                    ToastUtils.showToast(response.getMsg());
                    startActivity(new Intent(WelcomActivity.this,LoginActivity.class));
                    finish();
                }
                break;
            case "GetPublic":
                // A non-200 public-info reply is ignored, so MyApp.sInfo and the stored
                // "min"/"max" values stay as they were.
                if (result == 200){
                    String json = response.getResponseJson();
                    PublicInfo publicInfo = JSONObject.parseObject(json,PublicInfo.class);
                    MyApp.sInfo = publicInfo;
                    SPUtils.put(WelcomActivity.this,"min",publicInfo.getMinWithdraw());
                    SPUtils.put(WelcomActivity.this,"max",publicInfo.getMax_withdrawals());

                    // Each customer-service entry's title is compared with three fixed strings. A
                    // match stores the contact under "phone" (with its service time under "time"),
                    // "qq" or "wechat". A later entry with the same title overwrites an earlier
                    // one, and entries with other titles are skipped.
                    for (int i = 0;i< publicInfo.getCustomerser().size();i++){
                        if (publicInfo.getCustomerser().get(i).getService_title().equals("电话")){
                            SPUtils.put(WelcomActivity.this,"phone",publicInfo.getCustomerser().get(i).getService_contact());
                            SPUtils.put(WelcomActivity.this,"time",publicInfo.getCustomerser().get(i).getService_time());
                        }else if(publicInfo.getCustomerser().get(i).getService_title().equals("QQ")){
                            SPUtils.put(WelcomActivity.this,"qq",publicInfo.getCustomerser().get(i).getService_contact());
                        }else if(publicInfo.getCustomerser().get(i).getService_title().equals("微信")){
                            SPUtils.put(WelcomActivity.this,"wechat",publicInfo.getCustomerser().get(i).getService_contact());
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering keeps StoManager from calling back into a destroyed activity; cancelling
        // the timer drops a delayed task that has not yet run.
        mStoManager.unregisterCallback(this);
        timer.cancel();
    }
}
