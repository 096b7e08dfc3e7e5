/*
 * Lookup tables for writing numbers in Chinese: DIGITS is indexed by digit value, SMALL_UNITS by
 * place within a four-digit group, and GROUP_UNITS by group.
 */
package com.jallerex.feimooc.utils;

/**
 * 把数字写成中文（第几章、第几节）时用到的字符表。
 * DIGITS 按数字取字，SMALL_UNITS 是一组四位内的个、十、百、千位，GROUP_UNITS 是每四位一组的单位。
 */
public final class ChineseNumerals {

    public static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    public static final String[] SMALL_UNITS = {"", "十", "百", "千"};

    public static final String[] GROUP_UNITS = {"", "万", "亿", "万亿"};

    private ChineseNumerals() {
    }
}
