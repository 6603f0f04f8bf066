// Stand-in for the Alipay SDK's AuthTask (not served by any registry): only the members this app
// calls. The payment service is not rebuilt: every authorisation ends as "user cancelled".
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/** Account authorisation; call off the main thread, as with the real service. */
public class AuthTask {
    public AuthTask(Activity activity) {
    }

    /** Returns resultStatus "6001" (cancelled, not authorised), a memo and an empty result. */
    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户取消");
        result.put("result", "");
        return result;
    }
}
