/*
 * Builds and sends each request this wallet client makes to its server, and keeps the listeners
 * that receive the replies. Almost every public request method fills a fixed action, method and
 * version map. bulidParams wraps that map and the caller's parameters into one JSON object,
 * AES-encrypts it into a single data parameter, and sendHttpRequest adds a Bundle of progress
 * flags, a reply tag and the caller's callBack string before passing both to the shared CtmXUtil.
 * UploadImg differs: its parameters go out unencrypted as a multipart upload. Listeners are
 * registered separately, wrapped in ListenerTransport objects that go to the same CtmXUtil.
 */
package com.ralretro.huiwallet.manager;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.ralretro.huiwallet.config.FusionCode;
import com.ralretro.huiwallet.response.CtmListener;
import com.ralretro.huiwallet.util.AesEncryptionUtil;
import com.ralretro.huiwallet.util.CtmXUtil;
import com.ralretro.huiwallet.util.MyLogger;
import com.ralretro.huiwallet.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * 对外接口类 统一管理所有的对外接口
 */
public class StoManager {

    public final static int MSG_INIT_HORAE_MANAGER = 0;
    // 登录
    public final static int LOGIN = 1;
    public final static int USERS = 2;
    // 下载地图
    public final static int DOWNLOAD_MAP = 3;
    // 停止下载
    public final static int STOP_DOWNLOAD_MAP = 4;
    // 清理缓存
    public final static int CLEAR_CACHE = 5;
    public final static int PARSE_WHEEL_XML = 6;
    public final static int UPLOAD_DEVICE_INFO = 7;
    // 清理本地设备信息
    public final static int DELETE_LOCAL_DEVICE = 8;

    /**
     * Static, so it is shared by every instance. Only getInstance assigns it, once, from the first
     * non-null context it receives; later context arguments are ignored.
     */
    private static Context mContext;

    /**
     * Single shared instance, created lazily inside the synchronized getInstance.
     */
    private static StoManager sInstance = null;

    /**
     * Every request and every listener transport goes through this one object, obtained in the
     * constructor from mContext.
     */
    private CtmXUtil mHoraeXutil;
    /**
     * Maps each observer to its transport, keyed by the observer's equals and hashCode. A second
     * registration of the same observer reuses the first transport, and unregisterCallback can
     * find it again.
     */
    private HashMap<CtmListener, ListenerTransport> mListeners = new HashMap<CtmListener, ListenerTransport>();

    /**
     * Being static synchronized, concurrent first calls cannot create two instances or set
     * mContext twice.
     */
    public static synchronized StoManager getInstance(Context context) {
        // The context is settled before the instance is created because the constructor reads
        // mContext.
        if (mContext == null) {
            if (context == null) {
                // A null context only throws while mContext is still unset; once it is set, any
                // argument, null included, is ignored.
                throw new IllegalArgumentException("context can't be null!");
            }
            // The application context is kept instead of the caller's, so a short-lived Activity
            // passed in is not held by this static field.
            mContext = context.getApplicationContext();
        }
        if (sInstance == null) {
            sInstance = new StoManager();
        }
        return sInstance;
    }

    /**
     * Depends on mContext already being set, which getInstance guarantees by assigning it before
     * calling this constructor.
     */
    public StoManager() {
        mHoraeXutil = CtmXUtil.getInstance(mContext);
    }

    // 获取注册验证码接口
    public int getNoteCode(String url, Map<String, Object> parms, String callBack) {
        // Every request method except UploadImg follows this pattern: a fixed action, a method and
        // version 1.0, merged by bulidParams with the caller's map and then sent with a reply tag.
        // Before encryption this one looks like
        // {"action":"Sms","method":"send","version":"1.0","param":{...caller's entries...}}.
        Map<String, String> fixMap = new HashMap<String, String>();
        fixMap.put("action", "Sms");
        fixMap.put("method", "send");
        fixMap.put("version", "1.0");
        RequestParams params = bulidParams(url, fixMap, parms);
        // The two booleans are showProgress true and closeProgress false. Get_NoteCode is the tag
        // stored under method in the request Bundle, and callBack is stored under className.
        sendHttpRequest(FusionCode.HTTP_POST, params, true, false, callBack,
                "Get_NoteCode", null);
        // Always 1 whatever happens to the request; the reply is not returned here.
        return 1;
    }

    // 添加银行卡获取验证码接口
    public int getCheckCode(String url, Map<String, Object> parms, String callBack) {
        // Asks for a card-binding code; addCredit below submits the card under the same
        // MemberCertCard action with addition_card_code.
        Map<String, String> fixMap = new HashMap<String, String>();
        fixMap.put("action", "MemberCertCard");
        fixMap.put("method", "addition_card");
        fixMap.put("version", "1.0");
        RequestParams params = bulidParams(url, fixMap, parms);
        sendHttpRequest(FusionCode.HTTP_POST, params, true, false, callBack,
                "AddCreditSms", null);
        return 1;
    }

    // 登录接口
    public int login(String url, Map<String, Object> parms, String callBack) {
        Map<String, String> fixMap = new HashMap<String, String>();
        fixMap.put("action", "Login");
        fixMap.put("method", "login");
        fixMap.put("version", "1.0");
        RequestParams params = bulidParams(url, fixMap, parms);
        sendHttpRequest(FusionCode.HTTP_POST, params, true, false, callBack,
                "Login", null);
        return 1;
    }

    // 注册接口
    public int register(String url, Map<String, Object> parms, String callBack) {
        Map<String, String> fixMap = new HashMap<String, String>();
        fixMap.put("action", "Register");
        fixMap.put("method", "register");
        fixMap.put("version", "1.0");
        RequestParams params = bulidParams(url, fixMap, parms);
        sendHttpRequest(FusionCode.HTTP_POST, params, true, false, callBack,
                "Register", null);
        return 1;
    }

    // 忘记密码
    public int ForgetPwd(String url, Map<String, Object> parms, String callBack) {
        Map<String, String> fixMap = new HashMap<String, String>();
        // The password-reset request uses the Login action with method find_pwd, not an action of
        // its own.
        fixMap.put("action", "Login");
        fixMap.put("method", "find_pwd");
        fixMap.put("version", "1.0");
        RequestParams params = bulidParams(url, fixMap, parms);
        sendHttpRequest(FusionCode.HTTP_POST, params, true, false, callBack,
                "ForgetPwd", null);
        return 1;
    }

    // 意见反馈
    public int feedBack(String url, Map<String, Object> parms, String callBack) {
        Map<String, String> fixMap = new HashMap<String, String>();
        fixMap.put("action", "Member");
        fixMap.put("method", "feedback");
        fixMap.put("version", "1.0");
        RequestParams params = bulidParams(url, fixMap, parms);
        sendHttpRequest(FusionCode.HTTP_POST, params, true, false, callBack,
                "USER_FEEDBACK", null);
        return 1;
    }

    // 我要升级
    public int upGrade(String url, Map<String, Object> parms, String callBack) {
        // Sends the same Member/level request as Member_level. Only the tag differs, Level here
        // and Member_level there, so a reply can be matched to the call that made it.
        Map<String, String> fixMap = new HashMap<String, String>();
        fixMap.put("action", "Member");
        fixMap.put("method", "level");
        fixMap.put("version", "1.0");
        RequestParams params = bulidParams(url, fixMap, parms);
        sendHttpRequest(FusionCode.HTTP_POST, params, true, false,
                callBack, "Level", null);
        return 1;
    }

    // 用户套餐列表
    public int memberList(String url, Map<String, Object> parms, String callBack) {
        Map<String, String> fixMap = new HashMap<String, String>();
        fixMap.put("action", "Member");
        fixMap.put("method", "get_upgrade_price");
        fixMap.put("version", "1.0");
        RequestParams params = bulidParams(url, fixMap, parms);
        sendHttpRequest(FusionCode.HTTP_POST, params, true, false,
                callBack, "Get_Upgrade_Price", null);
        return 1;
    }

    // 客服列表接口
    public int ServerItem(String url, Map<String, Object> parms, String callBack) {
        Map<String, String> fixMap = new HashMap<String, String>();
        fixMap.put("action", "ServerItem");
        fixMap.put("method", "list");
        fixMap.put("version", "1.0");
        RequestParams params = bulidParams(url, fixMap, parms);
        sendHttpRequest(FusionCode.HTTP_POST, params, true, false,
                callBack, "ServerList", null);
        return 1;
    }

    // 上传图片接口
    public int UploadImg(String url, Map<String, Object> parms, String callBack) {
        // Unlike the other requests, this one skips bulidParams. Each entry becomes its own plain
        // parameter, with no fixed action or method and no encryption.
        RequestParams params = new RequestParams(url);
        // A null map sends the bare url with no parameters.
        if (parms != null) {
            for (Map.Entry<String, Object> entry : parms.entrySet()) {
                params.addParameter(entry.getKey(), entry.getValue());
            }
        }
        // Multipart is set so the entries are sent as multipart body parts, and the request goes
        // through HTTP_UPLOAD rather than HTTP_POST.
        params.setMultipart(true);
        sendHttpRequest(FusionCode.HTTP_UPLOAD, params, true, false,
                callBack, "UpLoadImg", null);
        return 1;
    }

    // 获取银行列表
    public int getBankNumber(String url, Map<String, Object> parms,
                             String callBack) {
        // Builds exactly the same request as getBankName, tag getBankName included, so replies
        // from the two cannot be told apart by tag.
        Map<String, String> fixMap = new HashMap<String, String>();
        fixMap.put("action", "Region");
        fixMap.put("method", "getBankName");
        fixMap.put("version", "1.0");
        RequestParams params = bulidParams(url, fixMap, parms);
        // showProgress is false here, as in getBankName and BindDeviceId; every other request in
        // this class passes true.
        sendHttpRequest(FusionCode.HTTP_POST, params, false, false,
                callBack, "getBankName", null);
        return 1;
    }

    // 提交银行卡信息
    public int addCredit(String url, Map<String, Object> parms, String callBack) {

        Map<String, String> fixMap = new HashMap<String, String>();
        fixMap.put("action", "MemberCertCard");
        fixMap.put("method", "addition_card_code");
        fixMap.put("version", "1.0");
        RequestParams params = bulidParams(url, fixMap, parms);
        sendHttpRequest(FusionCode.HTTP_POST, params, true, false,
                callBack, "AddCredit", null);
        return 1;
    }

    // 获取团队
    public int getTeamInfo(String url, Map<String, Object> parms, String callBack) {

        Map<String, String> fixMap = new HashMap<String, String>();
        fixMap.put("action", "Member");
        fixMap.put("method", "get_team");
        fixMap.put("version", "1.0");
        RequestParams params = bulidParams(url, fixMap, parms);
        sendHttpRequest(FusionCode.HTTP_POST, params, true, false,
                callBack, "GetTeam", null);
        return 1;
    }

    // 获取团队属性
    public int getWallet(String url, Map<String, Object> parms, String callBack) {

        // Same Member/get_wallet request as userAsset. Only the tag differs, GetTeamProperty here
        // and Member_get_wallet there.
        Map<String, String> fixMap = new HashMap<String, String>();
        fixMap.put("action", "Member");
        fixMap.put("method", "get_wallet");
        fixMap.put("version", "1.0");
        RequestParams params = bulidParams(url, fixMap, parms);
        sendHttpRequest(FusionCode.HTTP_POST, params, true, false,
                callBack, "GetTeamProperty", null);
        return 1;
    }

    // 获取团队信息
    public int getTeamItem(String url, Map<String, Object> parms, String callBack) {

        Map<String, String> fixMap = new HashMap<String, String>();
        fixMap.put("action", "Member");
        fixMap.put("method", "get_team_info");
        fixMap.put("version", "1.0");
        RequestParams params = bulidParams(url, fixMap, parms);
        sendHttpRequest(FusionCode.HTTP_POST, params, true, false,
                callBack, "GetTeamInfo", null);
        return 1;
    }

    // 获取银行列表
    public int getBankName(String url, Map<String, Object> parms, String callBack) {

        Map<String, String> fixMap = new HashMap<String, String>();
        fixMap.put("action", "Region");
        fixMap.put("method", "getBankName");
        fixMap.put("version", "1.0");
        RequestParams params = bulidParams(url, fixMap, parms);
        sendHttpRequest(FusionCode.HTTP_POST, params, false, false,
                callBack, "getBankName", null);
        return 1;
    }

    // 获取城市信息接口
    public int getCity(String url, Map<String, Object> parms, String callBack) {

        Map<String, String> fixMap = new HashMap<String, String>();
        fixMap.put("action", "Region");
        fixMap.put("method", "getRegion");
        fixMap.put("version", "1.0");
        RequestParams params = bulidParams(url, fixMap, parms);
        sendHttpRequest(FusionCode.HTTP_POST, params, true, false,
                callBack, "getCity", null);
        return 1;
    }

    // 银行分行信息接口
    public int getBankBranch(String url, Map<String, Object> parms,
                             String callBack) {

        Map<String, String> fixMap = new HashMap<String, String>();
        fixMap.put("action", "Region");
        fixMap.put("method", "getbranch");
        fixMap.put("version", "1.0");
        RequestParams params = bulidParams(url, fixMap, parms);
        sendHttpRequest(FusionCode.HTTP_POST, params, true, false,
                callBack, "getbranch", null);
        return 1;
    }

    // 实名认证接口
    public int attestation(String url, Map<String, Object> parms,
                           String callBack) {

        Map<String, String> fixMap = new HashMap<String, String>();
        fixMap.put("action", "MemberCert");
        // Uses validationNew. MemberCert_change_validation below sends change_validationNew under
        // the same MemberCert action.
        fixMap.put("method", "validationNew");
        fixMap.put("version", "1.0");
        RequestParams params = bulidParams(url, fixMap, parms);
        sendHttpRequest(FusionCode.HTTP_POST, params, true, false,
                callBack, "MemberCert_validation", null);
        return 1;
    }

    // 获取用户账户信息接口
    public int userAsset(String url, Map<String, Object> parms, String callBack) {

        Map<String, String> fixMap = new HashMap<String, String>();
        // Same request as getWallet, but with its own tag Member_get_wallet.
        fixMap.put("action", "Member");
        fixMap.put("method", "get_wallet");
        fixMap.put("version", "1.0");
        RequestParams params = bulidParams(url, fixMap, parms);
        sendHttpRequest(FusionCode.HTTP_POST, params, true, false,
                callBack, "Member_get_wallet", null);
        return 1;
    }

    // 更新登录密码接口
    public int upLoginPwd(String url, Map<String, Object> parms,
                          String callBack) {

        Map<String, String> fixMap = new HashMap<String, String>();
        fixMap.put("action", "Member");
        fixMap.put("method", "edit_pwd");
        fixMap.put("version", "1.0");
        RequestParams params = bulidParams(url, fixMap, parms);
        sendHttpRequest(FusionCode.HTTP_POST, params, true, false,
                callBack, "Member_edit_pwd", null);
        return 1;
    }

    // 用户账户绑定
    public int bindAcount(String url, Map<String, Object> parms,
                          String callBack) {

        Map<String, String> fixMap = new HashMap<String, String>();
        fixMap.put("action", "Member");
        fixMap.put("method", "bind_account");
        fixMap.put("version", "1.0");
        RequestParams params = bulidParams(url, fixMap, parms);
        sendHttpRequest(FusionCode.HTTP_POST, params, true, false,
                callBack, "Member_bind_account", null);
        return 1;
    }

    // 解绑账户
    public int removeAcount(String url, Map<String, Object> parms,
                            String callBack) {

        Map<String, String> fixMap = new HashMap<String, String>();
        fixMap.put("action", "Member");
        fixMap.put("method", "unbind_account");
        fixMap.put("version", "1.0");
        RequestParams params = bulidParams(url, fixMap, parms);
        sendHttpRequest(FusionCode.HTTP_POST, params, true, false,
                callBack, "Member_ubbind_account", null);
        return 1;
    }

    // 获取签名
    public int getAlipaySign(String url, Map<String, Object> parms,
                             String callBack) {

        Map<String, String> fixMap = new HashMap<String, String>();
        fixMap.put("action", "Member");
        fixMap.put("method", "get_sign");
        fixMap.put("version", "1.0");
        RequestParams params = bulidParams(url, fixMap, parms);
        sendHttpRequest(FusionCode.HTTP_POST, params, true, false,
                callBack, "Member_get_sign", null);
        return 1;
    }

    // 用户提现
    public int memberWithDraw(String url, Map<String, Object> parms,
                              String callBack) {

        Map<String, String> fixMap = new HashMap<String, String>();
        fixMap.put("action", "MemberWithDraw");
        fixMap.put("method", "withdraw");
        fixMap.put("version", "1.0");
        RequestParams params = bulidParams(url, fixMap, parms);
        sendHttpRequest(FusionCode.HTTP_POST, params, true, false,
                callBack, "MemberWithDraw", null);
        return 1;
    }

    /**
     * Goes through bulidParams like the other requests, so its parameters travel inside the
     * encrypted JSON rather than as multipart parts as in UploadImg.
     */
    public int member_edit_avatar(String url, Map<String, Object> parms,
                                  String callBack) {

        Map<String, String> fixMap = new HashMap<String, String>();
        fixMap.put("action", "Member");
        fixMap.put("method", "edit_avatar");
        fixMap.put("version", "1.0");
        RequestParams params = bulidParams(url, fixMap, parms);
        sendHttpRequest(FusionCode.HTTP_POST, params, true, false,
                callBack, "Member_edit_avatar", null);
        return 1;
    }

    /**
     * Sends the same Member/level request as upGrade, under its own tag Member_level.
     */
    public int Member_level(String url, Map<String, Object> parms,
                            String callBack) {

        Map<String, String> fixMap = new HashMap<String, String>();
        fixMap.put("action", "Member");
        fixMap.put("method", "level");
        fixMap.put("version", "1.0");
        RequestParams params = bulidParams(url, fixMap, parms);
        sendHttpRequest(FusionCode.HTTP_POST, params, true, false,
                callBack, "Member_level", null);
        return 1;
    }

    // 获取我的收益
    public int myProfit(String url, Map<String, Object> parms, String callBack) {

        Map<String, String> fixMap = new HashMap<String, String>();
        fixMap.put("action", "Member");
        fixMap.put("method", "commission_list");
        fixMap.put("version", "1.0");
        RequestParams params = bulidParams(url, fixMap, parms);
        sendHttpRequest(FusionCode.HTTP_POST, params, true, false,
                callBack, "MyProfit", null);
        return 1;
    }

    // 获取用户的银行卡信息
    public int getCreditList(String url, Map<String, Object> parms,
                              String callBack) {

        Map<String, String> fixMap = new HashMap<String, String>();
        fixMap.put("action", "MemberCertCard");
        fixMap.put("method", "get_card_list");
        fixMap.put("version", "1.0");
        RequestParams params = bulidParams(url, fixMap, parms);
        sendHttpRequest(FusionCode.HTTP_POST, params, true, false,
                callBack, "GetCardList", null);
        return 1;
    }

    // 删除用户的银行卡信息
    public int deleteCredit(String url, Map<String, Object> parms,
                             String callBack) {

        Map<String, String> fixMap = new HashMap<String, String>();
        fixMap.put("action", "MemberCertCard");
        fixMap.put("method", "ubind_card");
        fixMap.put("version", "1.0");
        RequestParams params = bulidParams(url, fixMap, parms);
        sendHttpRequest(FusionCode.HTTP_POST, params, true, false,
                callBack, "UnBindCard", null);
        return 1;
    }

    // 用户信息获取接口
    public int login_get_info(String url, Map<String, Object> parms,
                              String callBack) {

        Map<String, String> fixMap = new HashMap<String, String>();
        fixMap.put("action", "Login");
        fixMap.put("method", "get_info");
        fixMap.put("version", "1.0");
        RequestParams params = bulidParams(url, fixMap, parms);
        sendHttpRequest(FusionCode.HTTP_POST, params, true, false,
                callBack, "Login_get_info", null);
        return 1;
    }

    // 用户支付通道
    public int getPaytype(String url, Map<String, Object> parms,
                          String callBack) {

        Map<String, String> fixMap = new HashMap<String, String>();
        fixMap.put("action", "Passageway");
        fixMap.put("method", "passageway_lists");
        fixMap.put("version", "1.0");
        RequestParams params = bulidParams(url, fixMap, parms);
        sendHttpRequest(FusionCode.HTTP_POST, params, true, false,
                callBack, "PassageWay", null);
        return 1;
    }

    // 修改实名认证信息
    public int MemberCert_change_validation(String url, Map<String, Object> parms,
                              String callBack) {

        Map<String, String> fixMap = new HashMap<String, String>();
        fixMap.put("action", "MemberCert");
        fixMap.put("method", "change_validationNew");
        fixMap.put("version", "1.0");
        RequestParams params = bulidParams(url, fixMap, parms);
        sendHttpRequest(FusionCode.HTTP_POST, params, true, false,
                callBack, "MemberCert_change_validation", null);
        return 1;
    }


    /**
     * 获取实名认证的卡信息
     */

    public int MemberCert_get_card_info(String url, Map<String, Object> parms,String callBack) {

        Map<String, String> fixMap = new HashMap<>();
        fixMap.put("action", "MemberCert");
        fixMap.put("method", "get_card_info");
        fixMap.put("version", "1.0");
        RequestParams params = bulidParams(url, fixMap, parms);
        sendHttpRequest(FusionCode.HTTP_POST, params, true, false, callBack, "MemberCert_get_card_info", null);
        return 1;

    }

    /**
     * 为他人注册
     */

    public int registerForOthers(String url, Map<String, Object> parms,
                                 String callBack) {

        Map<String, String> fixMap = new HashMap<String, String>();
        fixMap.put("action", "Member");
        fixMap.put("method", "registerForOthers");
        fixMap.put("version", "1.0");
        RequestParams params = bulidParams(url, fixMap, parms);
        sendHttpRequest(FusionCode.HTTP_POST, params, true, false,
                callBack, "RegisterForOthers", null);
        return 1;
    }

    /**
     * 刷卡付款
     */

    public int payMoney(String url, Map<String, Object> parms, String callBack) {

        Map<String, String> fixMap = new HashMap<String, String>();
        fixMap.put("action", "MemberCash");
        fixMap.put("method", "cardcash");
        fixMap.put("version", "1.0");
        RequestParams params = bulidParams(url, fixMap, parms);
        sendHttpRequest(FusionCode.HTTP_POST, params, true, false,
                callBack, "PayMoney", null);
        return 1;
    }

    /**
     * 获取公共信息
     */

    public int getPublicInfo(String url, Map<String, Object> parms,
                             String callBack) {

        Map<String, String> fixMap = new HashMap<String, String>();
        fixMap.put("action", "Region");
        fixMap.put("method", "get_info");
        fixMap.put("version", "1.0");
        RequestParams params = bulidParams(url, fixMap, parms);
        sendHttpRequest(FusionCode.HTTP_POST, params, true, false,
                callBack, "GetPublic", null);
        return 1;
    }

    /**
     * 判断手机号是否已经注册
     */

    public int isRegister(String url, Map<String, Object> parms,
                          String callBack) {

        Map<String, String> fixMap = new HashMap<String, String>();
        fixMap.put("action", "Register");
        fixMap.put("method", "register_phone");
        fixMap.put("version", "1.0");
        RequestParams params = bulidParams(url, fixMap, parms);
        sendHttpRequest(FusionCode.HTTP_POST, params, true, false,
                callBack, "IsRegister", null);
        return 1;
    }

    /**
     * 更换绑定手机
     */

    public int modifyPhone(String url, Map<String, Object> parms,
                           String callBack) {

        Map<String, String> fixMap = new HashMap<String, String>();
        fixMap.put("action", "Member");
        fixMap.put("method", "edit_phone");
        fixMap.put("version", "1.0");
        RequestParams params = bulidParams(url, fixMap, parms);
        sendHttpRequest(FusionCode.HTTP_POST, params, true, false,
                callBack, "ModifyPhone", null);
        return 1;
    }

    /**
     * 生成还款计划
     */

    public int repaymentPlan(String url, Map<String, Object> parms,
                             String callBack) {

        Map<String, String> fixMap = new HashMap<String, String>();
        fixMap.put("action", "RepaymentPlan");
        fixMap.put("method", "creatPlan");
        fixMap.put("version", "1.0");
        RequestParams params = bulidParams(url, fixMap, parms);
        sendHttpRequest(FusionCode.HTTP_POST, params, true, false,
                callBack, "RepaymentPlan", null);
        return 1;
    }

    /**
     * 绑定设备号
     */

    public int BindDeviceId(String url, Map<String, Object> parms,
                            String callBack) {

        Map<String, String> fixMap = new HashMap<String, String>();
        fixMap.put("action", "Member");
        // The method string bind_devince is sent as written. unbind below sends unbind_devince
        // under the same Member action.
        fixMap.put("method", "bind_devince");
        fixMap.put("version", "1.0");
        RequestParams params = bulidParams(url, fixMap, parms);
        // One of the three requests sent with showProgress false.
        sendHttpRequest(FusionCode.HTTP_POST, params, false, false,
                callBack, "BindDeviceId", null);
        return 1;
    }

    /**
     * 公告接口
     */

    public int getAnnouncement(String url, Map<String, Object> parms,
                               String callBack) {

        Map<String, String> fixMap = new HashMap<String, String>();
        fixMap.put("action", "Region");
        fixMap.put("method", "advertisement");
        fixMap.put("version", "1.0");
        RequestParams params = bulidParams(url, fixMap, parms);
        sendHttpRequest(FusionCode.HTTP_POST, params, true, false,
                callBack, "Advertisement", null);
        return 1;
    }

    /**
     * 解绑设备
     */

    public int unbind(String url, Map<String, Object> parms, String callBack) {

        Map<String, String> fixMap = new HashMap<String, String>();
        fixMap.put("action", "Member");
        fixMap.put("method", "unbind_devince");
        fixMap.put("version", "1.0");
        RequestParams params = bulidParams(url, fixMap, parms);
        sendHttpRequest(FusionCode.HTTP_POST, params, true, false,
                callBack, "UnBind", null);
        return 1;
    }

    /**
     * 版本更新接口
     */
    public int checkVersion(String url, Map<String, Object> parms,
                            String callback) {

        Map<String, String> fixMap = new HashMap<String, String>();
        fixMap.put("action", "Appversion");
        fixMap.put("method", "index");
        fixMap.put("version", "1.0");
        RequestParams params = bulidParams(url, fixMap, parms);
        sendHttpRequest(FusionCode.HTTP_POST, params, true, false,
                callback, "App_Version", null);
        return 1;
    }

    /**
     * 实名认证拍照接口
     */

    public int cert_photo(String url, Map<String, Object> parms,
                          String callback) {

        Map<String, String> fixMap = new HashMap<String, String>();
        fixMap.put("action", "MemberCert");
        fixMap.put("method", "cert_photo");
        fixMap.put("version", "1.0");
        RequestParams params = bulidParams(url, fixMap, parms);
        sendHttpRequest(FusionCode.HTTP_POST, params, true, false,
                callback, "MemberCert_cert_photo", null);
        return 1;
    }

    /**
     * 获取弹窗公告
     */

    public int openAdvertisement(String url, Map<String, Object> parms,
                                 String callback) {

        Map<String, String> fixMap = new HashMap<String, String>();
        fixMap.put("action", "Login");
        fixMap.put("method", "alert");
        fixMap.put("version", "1.0");
        RequestParams params = bulidParams(url, fixMap, parms);
        // Shares the Advertisement tag with getAnnouncement even though its action is Login and
        // its method alert, so the method value in the Bundle is the same for both calls.
        sendHttpRequest(FusionCode.HTTP_POST, params, true, false,
                callback, "Advertisement", null);
        return 1;
    }

    /**
     * 传入固定的参数 和自定义的参数, 以加密后的 JSON 作为 data 参数
     *
     * @param fixMap  不能为空
     * @param parmMap 可以为空
     */
    private RequestParams bulidParams(String url, Map<String, String> fixMap,
                                      Map<String, Object> parmMap) {
        // The url goes in as given; everything else travels inside one encrypted data parameter.
        RequestParams params = new RequestParams(url);
        JSONObject jo = new JSONObject();
        // With a null fixMap nothing is added and the bare RequestParams is returned, so the
        // request carries no data parameter at all.
        if (fixMap != null) {
            try {
                for (Map.Entry<String, String> entry : fixMap.entrySet()) {
                    // JSONObject keys are unique, so a repeated key would keep its last value.
                    // Every caller here fills fixMap with three distinct keys.
                    jo.put(entry.getKey(), entry.getValue());
                }
                // A null parmMap leaves out the param key entirely; an empty map instead sends
                // "param":{}.
                if (parmMap != null) {
                    JSONObject customparms = new JSONObject();
                    for (Map.Entry<String, Object> entry : parmMap.entrySet()) {
                        // Android's JSONObject.put removes a key whose value is null, so null
                        // entries in the caller's map are not sent. A non-finite number throws
                        // JSONException.
                        customparms.put(entry.getKey(), entry.getValue());
                    }
                    jo.put("param", customparms);
                }
                // Example: action=Login, method=login, version=1.0 with parmMap phone=123 gives
                // {"action":"Login","method":"login","version":"1.0","param":{"phone":"123"}}. Key
                // order follows HashMap iteration and may vary; the whole string is then
                // encrypted.
                String jsonresult = jo.toString();
                // The fixed key and IV strings go straight to AesEncryptionUtil.encrypt, and its
                // output is the only body parameter, named data.
                params.addParameter("data", AesEncryptionUtil.encrypt(jsonresult,
                        "AES_KEY_16_BYTES", "AES_IV_16_BYTES_"));
            } catch (JSONException e) {
                e.printStackTrace();
                // On a JSONException the method returns null instead of partial params, and the
                // error is only printed and logged.
                params = null;
                MyLogger.wLog().e("JSONException");
            }
        }
        return params;
    }

    /**
     * 开始请求网络
     *
     * @param method          请求方式
     * @param param           请求参数
     * @param showProgress    是否显示进度
     * @param closeProgress   是否关闭进度
     * @param methodEntryType 回调时区分接口的标识
     */
    private void sendHttpRequest(int method, RequestParams param,
                                 boolean showProgress, boolean closeProgress,
                                 String className, String methodEntryType,
                                 CallBackValues values) {
        // Every request method in this class passes closeProgress false and values null, so none
        // of them sets CallbackValue.
        Bundle extraInfo = new Bundle();
        extraInfo.putBoolean("showProgress", showProgress);
        extraInfo.putBoolean("closeProgress", closeProgress);
        // With an empty or null tag, the method key is simply absent from the Bundle.
        if (!StringUtil.isEmpty(methodEntryType)) {
            extraInfo.putString("method", methodEntryType);
        }
        // The caller's callBack string travels as className. registerCallback likewise records a
        // class name on each transport, taken from the context's class or from the given string.
        extraInfo.putString("className", className);
        if (values != null) {
            extraInfo.putSerializable("CallbackValue", values);
        }
        // module is always 4, the same number registerCallback sets as each transport's type.
        extraInfo.putInt("module", 4);
        // Params and Bundle are handed over together; this method does not wait for or inspect the
        // reply.
        mHoraeXutil.sendHttpRequest(method, param, extraInfo);
    }

    /**
     * 注册线程listener
     *
     * @return 1,表示成功. 负数表示失败.
     */
    public int registerCallback(CtmListener observer, Context context) {
        // Passes a null Looper, which overload resolution routes to the Looper, Context version.
        return registerCallback(observer, null, context);
    }

    /**
     * 注册线程listener
     *
     * @return 1,表示成功. 负数表示失败.
     */
    public int registerCallback(CtmListener observer, String calssName) {
        // Passes a null Looper, which routes to the Looper, String version.
        return registerCallback(observer, null, calssName);
    }

    /**
     * 注册线程listener
     *
     * @return 1,表示成功. 负数表示失败.
     */
    public int registerCallback(CtmListener observer, Looper looper,
                                Context context) {
        // A null observer returns -6 instead of throwing, unlike unregisterCallback.
        if (observer == null) {
            MyLogger.wLog().e("listener == null.");
            return -6;
        } else {
            // An observer already in mListeners keeps its first transport, so a new looper or
            // context given now is not applied to it.
            ListenerTransport ts = mListeners.get(observer);
            MyLogger.wLog().e("transport ============");
            if (ts == null) {
                MyLogger.wLog().e("transport ============null");
                ts = new ListenerTransport(observer, looper);

                ts.setmTransportType(4);
                // The context must be non-null when the observer is new, since its class name is
                // read here. It is not read for an observer that is already registered.
                ts.setmListenerClass(context.getClass().getName());
                MyLogger.wLog().e("transport ============" + context.getClass().getName());
            }
            // The map entry is rewritten and the transport handed to mHoraeXutil again on every
            // call, even when the observer was already registered.
            mListeners.put(observer, ts);
            mHoraeXutil.addListenerTransport(ts);
            return 1;
        }
    }

    /**
     * 注册线程listener
     *
     * @return 1,表示成功. 负数表示失败.
     */
    public int registerCallback(CtmListener observer, Looper looper,
                                String calssName) {
        // Same rules as the Context overload, except that the listener class is the string exactly
        // as given.
        if (observer == null) {
            MyLogger.wLog().e("listener == null.");
            return -6;
        } else {
            ListenerTransport ts = mListeners.get(observer);
            if (ts == null) {
                ts = new ListenerTransport(observer, looper);

                ts.setmTransportType(4);
                ts.setmListenerClass(calssName);
            }
            mListeners.put(observer, ts);
            mHoraeXutil.addListenerTransport(ts);
            return 1;
        }
    }

    /**
     * 反注册线程lisener
     */
    public void unregisterCallback(CtmListener observer) {
        if (observer == null) {
            // Throws on null rather than returning an error code as registerCallback does.
            throw new IllegalArgumentException("listener==null");
        } else {
            // Removing the map entry means a later registerCallback for this observer builds a
            // fresh transport with the new looper and class name.
            ListenerTransport ts = mListeners.remove(observer);
            mHoraeXutil.removeListenerTransport(ts);
        }
    }


}
