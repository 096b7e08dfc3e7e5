// Stand-in for the Alipay SDK (PayTask): no payment happens; payV2 answers "6001" (user cancelled).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** 测试专用：由测试自己设置下一次 payV2 的 resultStatus，用过一次即恢复为 null（未支付） */
    private static volatile String nextResultStatusForTest;

    public PayTask(Activity activity) {
    }

    public static void setNextResultStatusForTest(String resultStatus) {
        nextResultStatusForTest = resultStatus;
    }

    /**
     * orderInfo and isShowPayLoading are ignored here, while the real SDK submits orderInfo for
     * payment.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        String status = nextResultStatusForTest;
        nextResultStatusForTest = null;
        Map<String, String> result = new HashMap<>();
        if (status == null) {
            result.put("resultStatus", "6001");
            result.put("memo", "用户中途取消");
        } else {
            result.put("resultStatus", status);
            result.put("memo", "");
        }
        result.put("result", "");
        return result;
    }
}
