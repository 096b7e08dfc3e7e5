package com.jallerex.feimooc.utils;

import java.util.Map;

/**
 * 支付宝支付结果：payV2 返回的 Map 里的 resultStatus（"9000" 为成功）和 result。
 */
public class PayResult {

    private final Map<String, String> rawResult;
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        this.rawResult = rawResult;
        parseResult();
    }

    /** 从结果 Map 读出各字段，Map 为 null 时各字段为 null */
    public void parseResult() {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
