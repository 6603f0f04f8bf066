/*
 * Holds one server reply: the return code, the message and the decrypted data part, tagged with
 * the request it answers so a shared callback can tell interfaces apart. The same object also
 * signals whether a progress indicator should be shown or closed, through its two flags. It is a
 * plain mutable bean; every field keeps its default (0, null, false) until a setter runs.
 */
package com.ralretro.huiwallet.response;

import java.io.Serializable;

/**
 * 服务端请求结果，也用于通知进度条的显示和关闭
 */
public class CtmResponse implements Serializable {

    private int code;               //返回码
    private String msg;             //返回的提示信息
    private String responseJson;    //data 部分（已解密）
    private String requestMethod;   //请求标识，区分是哪个接口的回调
    private boolean showProgress;   //是否显示进度条
    private boolean closeProgress;  //是否关闭进度条

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Stores msg; the setter is named setMag while the getter is getMsg.
     */
    public void setMag(String msg) {
        this.msg = msg;
    }

    public String getResponseJson() {
        return responseJson;
    }

    public void setResponseJson(String responseJson) {
        this.responseJson = responseJson;
    }

    public String getRequestMethod() {
        return requestMethod;
    }

    public void setRequestMethod(String requestMethod) {
        this.requestMethod = requestMethod;
    }

    public boolean getShowProgress() {
        return showProgress;
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public boolean getCloseProgress() {
        return closeProgress;
    }

    public void setCloseProgress(boolean closeProgress) {
        this.closeProgress = closeProgress;
    }
}
