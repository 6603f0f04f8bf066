/*
 * Wraps the xUtils HTTP manager in a shared instance that sends GET and POST requests and turns
 * each reply into a CtmResponse for registered ListenerTransport objects. Callers put routing
 * values in a Bundle ("module", "className", "method", "showProgress"). A send first notifies a
 * show-progress event. On success the JSON envelope is parsed and its "data" is unwrapped or
 * decrypted. Failures and parse errors become error responses. Each result goes only to listeners
 * whose transport type equals the module and whose class name equals className. A reply code of
 * 317 opens LoginActivity instead of notifying anyone.
 */
package com.ralretro.huiwallet.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.ralretro.huiwallet.activity.LoginActivity;
import com.ralretro.huiwallet.config.FusionCode;
import com.ralretro.huiwallet.config.HttpCode;
import com.ralretro.huiwallet.manager.ListenerTransport;
import com.ralretro.huiwallet.response.CtmResponse;

import java.net.UnknownHostException;
import java.util.ArrayList;

import org.xutils.HttpManager;
import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * http请求类
 *
 */
public class CtmXUtil {
    /**
     * Set from the first non-null context passed to getInstance and never replaced; the reply
     * callback uses it to start LoginActivity.
     */
    private static Context mContext;//上下文
    private HttpManager mHttpManager;
    /**
     * Created lazily by getInstance; the constructor is still public, and any other instance gets
     * its own separate listener list.
     */
    private static CtmXUtil sInstance;

    /**
     * Guarded by locking on the list itself, so add, remove, clear and the notify loop never run
     * on it at the same time.
     */
    private ArrayList<ListenerTransport> mListenerTransports;//网络消息转发监听
    public CtmXUtil() {
        mHttpManager = x.http();
        mListenerTransports = new ArrayList<>();
    }

    /**
     * 获取单例
     *
     * @param originalContext 上下文，内部只保留其 application context
     * @return 单例
     */
    public synchronized static CtmXUtil getInstance(Context originalContext) {
        // Only the call made while mContext is still null checks its argument; later calls ignore
        // the context they pass. Only the application context is kept, so no Activity is held.
        if (mContext == null) {
            if (originalContext == null) {
                throw new IllegalArgumentException("context can't be null!");
            }
            mContext = originalContext.getApplicationContext();
        }
        if (sInstance == null) {
            sInstance = new CtmXUtil();
        }
        return sInstance;
    }

    /**
     * 发送请求
     *
     * @param httpMethod            请求的类型
     * @param requestParam          请求的参数
     * @param wrappedRequestParam   自己包装的参数
     */
    public synchronized void sendHttpRequest(int httpMethod, RequestParams requestParam, Bundle wrappedRequestParam) {
        // This overload carries the Bundle, which is what lets progress and result events reach
        // listeners.
        sendHttpRequest(httpMethod, requestParam, wrappedRequestParam, null, 0);
    }

    /**
     * 发送请求
     *
     * @param httpMethod            请求的类型
     * @param requestParam          请求的参数
     * @param handler               消息 handler
     * @param what                  消息标识
     */
    public synchronized void sendHttpRequest(int httpMethod, RequestParams requestParam, Handler handler,
                                             int what) {
        // With a null Bundle no progress event is sent, and onSuccess and onError notify no
        // listener; only logging and the 317 login redirect still happen.
        sendHttpRequest(httpMethod, requestParam, null, handler, what);
    }



    /**
     * 发起http请求
     *
     * @param httpMethod            请求的类型
     * @param requestParam          请求的参数
     * @param wrappedRequestParam   自己包装的参数
     * @param handler               消息 handler
     * @param what                  消息标识
     */
    private synchronized void sendHttpRequest(int httpMethod, RequestParams requestParam, final Bundle wrappedRequestParam, Handler handler, int what) {
        // Runs before the request is queued, so listeners can show progress first; the matching
        // close flag is set later on the success or failure response.
        sendShowProgressMessage(wrappedRequestParam);

        Callback.CommonCallback<String> asyncHandler = new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                MyLogger.wLog().e("☺☺☺☺☺☺☺☺☺ SUCCESS HTTP result ☺☺☺☺☺☺☺☺☺" + result);
                // For a code of 317, the server "msg" is toasted when present and the task is
                // restarted at LoginActivity. No listener is notified in that case, so this class
                // never sends a close-progress event for it.
                JSONObject object = JSONObject.parseObject(result);
                if (object.getInteger("code") == 317){
                    if ( object.getString("msg") != null){
                        ToastUtils.showToast(object.getString("msg"));
                    }

                    Intent intent = new Intent(mContext, LoginActivity.class);
                    // NEW_TASK is required to start an activity from an application context;
                    // CLEAR_TASK also removes the activities already in that task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }else {
                    if (wrappedRequestParam != null) {
                        handleHttpResultSuccess(httpMethod, result, 0, wrappedRequestParam);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // UnknownHostException and HttpException both get the "check network" text; any
                // other error gets the "server busy" text. All three use HTTP_SERVER_ERROR as the
                // code.
                MyLogger.wLog().e("-------------- FAIL HTTP Response-------------" + ex.toString());
                if (wrappedRequestParam == null) {
                    return;
                }
                if (ex instanceof UnknownHostException) {
                    handleHttpResultFail("请检查下网络连接是否正常", HttpCode.HTTP_SERVER_ERROR, wrappedRequestParam);
                } else if (ex instanceof HttpException) {
                    handleHttpResultFail("请检查下网络连接是否正常", HttpCode.HTTP_SERVER_ERROR, wrappedRequestParam);
                } else {
                    handleHttpResultFail("服务器繁忙,请稍后再试！", HttpCode.HTTP_SERVER_ERROR, wrappedRequestParam);
                }

            }

            // A cancelled request notifies no listener.
            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
            }
        };
        // HTTP_UPLOAD is sent as a POST too; it differs only in handleHttpResultSuccess, where its
        // data is kept as a raw string. Any other method value sends nothing, although the
        // progress event was already sent.
        if (httpMethod == FusionCode.HTTP_GET) {
            // get
            mHttpManager.get(requestParam, asyncHandler);
        } else if (httpMethod == FusionCode.HTTP_POST) {
            // post
            mHttpManager.post(requestParam, asyncHandler);
        } else if (httpMethod == FusionCode.HTTP_UPLOAD) {
            mHttpManager.post(requestParam, asyncHandler);
        }
    }

    /**
     * 处理http请求接口调用成功
     *
     * @param httpCode         接口返回码
     * @param responseMessage  接口返回的json
     * @param wrappedParam     自己包装的一些参数
     */
    private void handleHttpResultSuccess(int httpMethod, String responseMessage, int httpCode, Bundle wrappedParam) {
        // Only module 4 builds a response. For any other module the response stays null and the
        // result code stays 0, and listeners are still notified with that null.
        MyLogger.wLog().e("-----------HTTP Request Extra-----------" + wrappedParam.toString());
        String method = wrappedParam.getString("method");
        int module = wrappedParam.getInt("module");
        String className = wrappedParam.getString("className");
        boolean showProgress = wrappedParam.getBoolean("showProgress");
        CtmResponse response = null;
        int resultCode = 0;

        // Any exception while parsing or decrypting turns into a failure notification. The return
        // then skips the success notify, so listeners get exactly one result event.
        try {
            JSONObject object = JSONObject.parseObject(responseMessage);
            switch (module) {
                case 4:
                    CtmResponse commomParam = new CtmResponse();

                    commomParam.setCode(object.getInteger("code"));
                    resultCode = object.getInteger("code");
                    if (object.getString("msg") != null) {
                        commomParam.setMag(object.getString("msg"));
                    } else {
                        commomParam.setMag("服务器错误。。。");
                    }

                    // A missing or empty "data" becomes "". Otherwise its first character decides:
                    // '[' or '{' is passed on as JSON, except that literal "[]" or "{}" becomes
                    // "", and anything else is decrypted with AesEncryptionUtil using the key and
                    // IV arguments shown. For example, data {"a":1} passes unchanged and [] yields
                    // "".
                    if (object.getString("data") != null && (!object.getString("data").equals(""))) {
                        if (httpMethod == FusionCode.HTTP_UPLOAD) {
                            //类型3的请求直接当作字符串
                            commomParam.setResponseJson(object.getString("data"));
                        } else {
                            if (object.getString("data").substring(0, 1).equals("[") || object.getString("data").substring(0, 1).equals("{")) {
                                MyLogger.wLog().e("data return is json");
                                if (object.getString("data").equals("[]") || object.getString("data").equals("{}")) {
                                    MyLogger.wLog().e("data return is empty json");
                                    commomParam.setResponseJson("");
                                } else {
                                    commomParam.setResponseJson(object.getString("data"));
                                }
                            } else {
                                MyLogger.wLog().e("data return is Aes String");
                                MyLogger.wLog().e("解密data =" + AesEncryptionUtil.decrypt(object.getString("data"), "AES_KEY_16_CHARS", "AES_IV__16_CHARS"));
                                commomParam.setResponseJson(AesEncryptionUtil.decrypt(object.getString("data"), "AES_KEY_16_CHARS", "AES_IV__16_CHARS"));
                            }
                        }

                    } else {
                        commomParam.setResponseJson("");
                    }

                    commomParam.setRequestMethod(method);
                    // The close flag is set only when the request asked for progress, pairing it
                    // with the event from sendShowProgressMessage.
                    if (showProgress) {
                        commomParam.setCloseProgress(true);
                    }
                    response = commomParam;
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
            handleHttpResultFail("服务器繁忙,请稍后再试！", HttpCode.HTTP_SERVER_ERROR, wrappedParam);
            return;
        }
        // resultCode is the envelope "code", passed apart from the response so listeners can check
        // it without reading the response object.
        notifyResponse(resultCode, response, module, className);
    }
    /**
     * 发送消息让进度条显示
     *
     * @param wrappedParam 请求参数
     */
    private void sendShowProgressMessage(Bundle wrappedParam) {
        // Only a Bundle with showProgress true produces an event: a response with showProgress
        // set, a null method and result code 0.
        if (wrappedParam != null) {
            boolean showProgress = wrappedParam.getBoolean("showProgress");
            if (showProgress) {
                CtmResponse response = new CtmResponse();
                response.setShowProgress(true);
                response.setRequestMethod(null);
                int resultCode = 0;
                notifyResponse(resultCode, response, wrappedParam.getInt("module"), wrappedParam.getString("className"));
            }
        }
    }
    /**
     * 回调给调用方接口调取失败
     *
     * @param errorMessage 接口返回的消息
     * @param code         返回码
     * @param wrappedParam 一些另外不方便放在接口返回的参数通过该参数传递
     */
    private void handleHttpResultFail(String errorMessage, int code, Bundle wrappedParam) {
        // Follows the same module-4-only rule as the success path; the code is used both as the
        // response code and as the notified result code.
        int module = wrappedParam.getInt("module");
        String className = wrappedParam.getString("className");

        boolean showProgress = wrappedParam.getBoolean("showProgress");

        CtmResponse response = null;
        String method = wrappedParam.getString("method");
        switch (module) {
            case 4:
                CtmResponse falseParam = new CtmResponse();
                falseParam.setRequestMethod(method);

                falseParam.setCode(code);
                falseParam.setMag(errorMessage);

                if (showProgress) {
                    falseParam.setCloseProgress(true);
                }
                response = falseParam;
                break;
        }

        notifyResponse(code, response, module, className);
    }


    /**
     * 通知响应
     *
     * @param resultCode  返回码
     * @param response    请求响应
     * @param transportId transport id
     * @param clazz       调用transport的类名
     */
    private void notifyResponse(int resultCode, CtmResponse response, int transportId, String clazz) {
        // Every listener that matches is called in list order, on the thread that reached
        // notifyResponse, while the list lock is held.
        synchronized (mListenerTransports) {
            for (ListenerTransport listenerTransport : mListenerTransports) {
                if (transportId == listenerTransport.getmTransportType()
                        && clazz.equals(listenerTransport.getmListenerClass())) {
                    listenerTransport.handleEvent(resultCode, response);
                }
            }
        }
    }

    /**
     * 添加监听
     * @param event   监听事件
     */
    public void addListenerTransport(ListenerTransport event) {
        // Null events and events already present by equals are ignored, so one listener is never
        // called twice for the same event.
        if (event != null) {
            synchronized (mListenerTransports) {
                if (!mListenerTransports.contains(event)) {
                    mListenerTransports.add(event);
                }
            }
        }
    }

    /**
     * 移除监听
     * @param event   监听事件
     */
    public void removeListenerTransport(ListenerTransport event) {
        if (event != null) {
            // cancel is called even when the event was never added; removal then happens under the
            // list lock.
            event.cancel();
            synchronized (mListenerTransports) {
                if (mListenerTransports.contains(event)) {
                    mListenerTransports.remove(event);
                }
            }
        }
    }

    /**
     * 清除所有监听网络事件
     */
    public void clearListenerTransport() {
        // Empties the list without calling cancel on the removed listeners, unlike
        // removeListenerTransport.
        synchronized (mListenerTransports) {
            if (mListenerTransports != null) {
                mListenerTransports.clear();
            }
        }
    }
}
