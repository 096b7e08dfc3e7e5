/*
 * Holds one wallet transfer-out entry as two text values, an amount and a creation time; both stay
 * null until their setters are called.
 */
package com.jallerex.feimooc.bean;

/**
 *description：转出记录，/User/walletOutputRecord
 */

public class OutputRecord {
    private String amount;
    private String createdTime;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }
}
