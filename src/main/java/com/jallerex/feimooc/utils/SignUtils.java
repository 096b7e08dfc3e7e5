/*
 * Produces a request signature as CommonUtils.md5 of the text, adding nothing else.
 */
package com.jallerex.feimooc.utils;

/**
 * Description:请求签名：签名串的 MD5（32 位小写十六进制）
 */
public final class SignUtils {

    private SignUtils() {
    }

    public static String sign(String text) {
        return CommonUtils.md5(text);
    }
}
