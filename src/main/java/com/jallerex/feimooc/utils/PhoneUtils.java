package com.jallerex.feimooc.utils;

import java.util.regex.Pattern;

/**
 * 手机号相关工具类
 */
public final class PhoneUtils {

    /** 中国大陆手机号：1 开头，第二位 3-9，共 11 位数字 */
    private static final Pattern PHONE_PATTERN = Pattern.compile("^1[3-9]\\d{9}$");

    private PhoneUtils() {
    }

    /** 是否为 11 位大陆手机号，null 或空串返回 false */
    public static boolean isPhoneNumber(String phone) {
        return phone != null && PHONE_PATTERN.matcher(phone.trim()).matches();
    }
}
