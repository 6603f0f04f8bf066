/*
 * Shared constants: the HTTP method selectors and timeout, server status codes compared as
 * strings, page and view-state codes, image request codes and type, storage paths, and the
 * verification-code countdown timing.
 */
package com.ralretro.huiwallet.config;

import android.os.Environment;

public class FusionCode {
    public static final String PKG_NAME = "com.ralretro.huiwallet";
    public static final int HTTP_TIME_OUT = 10000;//超时返回时间
    public static final int HTTP_GET = 1;//get访问
    public static final int HTTP_POST = 2;//post访问
    public static final int HTTP_UPLOAD = 3;

    //json包返回状态码
    public static final String JSON_RSP_OK = "";
    /**
     * Server status codes are kept as strings, so they are compared as text. Codes such as 0002
     * keep their leading zero.
     */
    public static final String JSON_RSP_SIG_FAIL = "1001";
    public static final String JSON_RSP_INSUFFICIENT_PARAM = "1002";
    public static final String JSON_RSP_PARAM_NULL = "1003";
    public static final String JSON_RSP_ERROR = "40029";
    public static final String JSON_RSP_NO_RECORDS = "0002";
    public static final String JSON_RSP_NO_QUALIFIED_RECORDS = "1111";
    public static final String JSON_RSP_SVC_EXCEPTION = "9999";
    public static final String JSON_RSP_EXCHANGE_FAIL = "8888";

    //4条请求后返回的参数(1-4)
    public static final int REQUEST_DATA_O = 1;
    public static final int REQUEST_DATA_T = 2;
    public static final int REQUEST_DATA_TH = 3;
    public static final int RESULT_DATA = 4;
    //view的状态内容（1-5）
    public static final int VIEW_CONTENT = 1;
    public static final int VIEW_WIFIFAILUER = 2;
    public static final int VIEW_LOADFAILURE = 3;
    public static final int VIEW_LOADING = 4;
    public static final int VIEW_NODATA = 5;

    public static final String CONST_KEY = "KEY_PLACEHOLDER_";
    public static final String CONST_IV = "IV_PLACEHOLDER__";

    public static final int REQUESTCODE_TAKE = 11;
    public static final int REQUESTCODE_PICK = 12;

    public static final String IMAGE_UNSPECIFIED = "image/*";
    public static final int  PICSIZELIMIT = 480000;    //定义上传文件的大小

    /**
     * Read once, when FusionCode is first initialized. The paths below are built from this value
     * at that moment and do not change later.
     */
    public static final String SD_CARD_DIR = Environment.getExternalStorageDirectory().getAbsolutePath();

    public static final String APP_PATH = SD_CARD_DIR + "/storeRoom";

    /**
     * Its value equals APP_PATH followed by /user.
     */
    public static final String USER_PIC_PATH = SD_CARD_DIR+ "/storeRoom/user";

    public static final  String DEAFAULT_TIME = "1970-01-01 00:00:00";    //默认时间

    public static final String EMT_STR = "";   //空

    /**
     * 1000*60*2 = 120000, computed as an int and widened to long. Stepping by INTERVAL_TIME of
     * 1000 gives 120 steps.
     */
    public static final long COUNT_DOWN_TIME = 1000*60*2;   //验证码倒计时

    public static final long INTERVAL_TIME = 1000 ;   //验证码倒计时时间间隔


}
