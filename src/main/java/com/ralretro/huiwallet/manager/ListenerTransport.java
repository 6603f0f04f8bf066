/*
 * Wraps one CtmListener with a Handler bound to a given looper, or the main one if null, so
 * results handed to handleEvent run on that looper's thread. The type and listener class name are
 * tags for whoever keeps the wrapper. cancel drops every result still queued for it.
 */
package com.ralretro.huiwallet.manager;

import android.os.Handler;
import android.os.Looper;

import com.ralretro.huiwallet.response.CtmListener;
import com.ralretro.huiwallet.response.CtmResponse;

/**
 * 网络消息转发：把请求结果投递到指定线程（默认主线程）再回调给监听者
 */
public class ListenerTransport {

    private final CtmListener mObserver;
    private final Handler mHandler;
    private int mTransportType;         //模块类型
    private String mListenerClass;      //注册监听的类名

    public ListenerTransport(CtmListener observer, Looper looper) {
        mObserver = observer;
        mHandler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    public int getmTransportType() {
        return mTransportType;
    }

    public void setmTransportType(int mTransportType) {
        this.mTransportType = mTransportType;
    }

    public String getmListenerClass() {
        return mListenerClass;
    }

    public void setmListenerClass(String mListenerClass) {
        this.mListenerClass = mListenerClass;
    }

    /**
     * 转发结果。总是异步投递：结果来自网络线程，且监听者可能在回调中反注册
     */
    public void handleEvent(final int resultCode, final CtmResponse response) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mObserver.handleEvent(resultCode, response);
            }
        });
    }

    /**
     * 反注册后，尚未送达的结果不再投递
     */
    public void cancel() {
        // Passing null removes every pending runnable on this Handler, but a run already executing
        // still reaches the observer.
        mHandler.removeCallbacksAndMessages(null);
    }
}
