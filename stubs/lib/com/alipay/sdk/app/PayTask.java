// Stand-in for the Alipay SDK's PayTask (not served by any registry): only the members this app
// calls. The payment service is not rebuilt: every payment ends as "user cancelled", nothing paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/** Order payment; call off the main thread, as with the real service. */
public class PayTask {
    public PayTask(Activity activity) {
    }

    /** Returns resultStatus "6001" (cancelled, not paid), a memo and an empty result. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户取消");
        result.put("result", "");
        return result;
    }
}
