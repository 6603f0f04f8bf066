/*
 * Uploads three identity photos one after another (front, back, then hand-held) and then sends
 * their three returned links in a single certification request before stopping itself.
 * onStartCommand sends the front image, and each later step is driven by handleEvent, which
 * StoManager calls with each response for the callback registered here. imgType records which
 * photo the pending upload is for, and the image paths come from the static FusionField fields,
 * each cleared once its upload succeeds. A failed upload, a missing link or the certification
 * reply unregisters the callback and stops the service.
 */
package com.ralretro.huiwallet.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.ralretro.huiwallet.MyApp;
import com.ralretro.huiwallet.bean.UpLoadData;
import com.ralretro.huiwallet.config.FusionField;
import com.ralretro.huiwallet.manager.StoManager;
import com.ralretro.huiwallet.response.CtmListener;
import com.ralretro.huiwallet.response.CtmResponse;
import com.ralretro.huiwallet.util.MyLogger;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 上传图片到服务器的服务..　三张图片顺序　正面，反面，手持
 */
public class UploadService extends Service implements CtmListener {
    private StoManager mStoManager;
    /**
     * Stage of the pending upload: 1 front, 2 back, 3 hand-held; handleEvent advances it only
     * after a successful upload.
     */
    private int imgType=1;
    /**
     * Links returned by the server for each photo; the certification request is sent only when all
     * three are non-null.
     */
    private String frontLink=null;
    private String backLink=null;
    private String handLink=null;

    @Override
    public void onCreate() {
        MyLogger.wLog().e("启动服务");
        mStoManager = StoManager.getInstance(this);
        // Registered before any upload starts, with the same class-name string that every request
        // below passes as its tag.
        mStoManager.registerCallback(this,UploadService.class.getName());
        super.onCreate();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Reset so the next upload response is treated as the front photo, even when the service
        // is started again after an earlier run.
        imgType=1;
        // With no front image path there is nothing to upload, so the service stops at once.
        if(FusionField.frontImg!=null){
            Map<String, Object> map = new HashMap<>();
            map.put("token", MyApp.userData.getToken());
            map.put("user",MyApp.userData.getUid());
            map.put("file", new File(FusionField.frontImg));
            MyLogger.wLog().e( "开始上传正面照片");
            mStoManager.UploadImg("https://upload.example/api/Upload/index",map,UploadService.class.getName());
        }else{
            stopSelf();
            mStoManager.unregisterCallback(this);
        }

        return super.onStartCommand(intent, flags, startId);
    }


    @Override
    public void handleEvent(int id, CtmResponse response) {
        // Dispatches on the request method carried by the response; a null method or any other
        // value is ignored.
        String type = response.getRequestMethod();
        if (type != null) {
            switch (type) {
                case "UpLoadImg":{
                    if (response.getCode() == 200) {
                        UpLoadData data = JSONObject.parseObject(response.getResponseJson(), UpLoadData.class);
                        MyLogger.wLog().e("上传成功 suc data="+data.getLink());
                        // After the front upload succeeds, its link is kept, imgType becomes 2 and
                        // the back image is sent; backImg must be set by then, because new
                        // File(null) throws NullPointerException.
                        if(imgType==1){
                            FusionField.frontImg=null;
                            imgType=2;
                            frontLink =data.getLink();
                            Map<String, Object> map = new HashMap<>();
                            map.put("token", MyApp.userData.getToken());
                            map.put("user",MyApp.userData.getUid());
                            map.put("file", new File(FusionField.backImg));
                            MyLogger.wLog().e( "开始上传反面照片");
                            mStoManager.UploadImg("https://upload.example/api/Upload/index",map,UploadService.class.getName());
                        }else if(imgType==2){
                            FusionField.backImg=null;
                            imgType=3;
                            backLink =data.getLink();
                            Map<String, Object> map = new HashMap<>();
                            map.put("token", MyApp.userData.getToken());
                            map.put("user",MyApp.userData.getUid());
                            map.put("file", new File(FusionField.handImg));
                            MyLogger.wLog().e( "开始上传手持身份证");
                            mStoManager.UploadImg("https://upload.example/api/Upload/index",map,UploadService.class.getName());
                        }else if(imgType==3){
                            FusionField.handImg=null;
                            handLink=data.getLink();
                            if(handLink!=null&&frontLink!=null&&backLink!=null) {
                                Map<String, Object> map = new HashMap<>();
                                map.put("uid", MyApp.userData.getUid());
                                map.put("token", MyApp.userData.getToken());
                                map.put("IdPositiveImgUrl", frontLink);
                                map.put("IdNegativeImgUrl", backLink);
                                map.put("IdPortraitImgUrl", handLink);
                                mStoManager.cert_photo("https://upload.example/api/index/index", map,UploadService.class.getName());
                            }else {
                                stopSelf();
                                mStoManager.unregisterCallback(this);
                            }
                        }

                    } else {
                        // Any non-200 upload ends the whole sequence, and the photos that remain
                        // are not sent.
                        MyLogger.wLog().e( "上传图片失败结束服务");
                        stopSelf();
                        mStoManager.unregisterCallback(this);
                    }
                }
                break;
                case "MemberCert_cert_photo":{
                    // Whatever the result code, the certification reply ends the sequence.
                    if(response.getCode()==200){

                        MyLogger.wLog().e( "上传三张url suc ="+response.getMsg());

                    }else{
                        MyLogger.wLog().e( "上传三张url  des ="+response.getMsg());
                    }
                    MyLogger.wLog().e( "操作完成 结束服务");
                    stopSelf();
                    mStoManager.unregisterCallback(this);
                }
                break;
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyLogger.wLog().e("UploadService  onDestroy");
        // Unregistering here also covers the case where the service is destroyed in the middle of
        // the sequence.
        mStoManager.unregisterCallback(this);
        stopSelf();
    }


}
