/*
 * Defines two fixed int codes, 0 and 1, and nothing here checks stored values.
 */
package com.jallerex.feimooc.bean;

/**
 * 常量类，标识课程的付费还是免费
 */
public class ChargeType {
    public final static int CHARGE_FREE = 0;
    public final static int CHARGE_MONEY = 1;
}
