package com.jallerex.feimooc.bean;

/**
 *description：支付宝支付参数，createOrder / orderPay / buyCoin 返回的 data
 */

public class AliPaybean {
    /**
     * 完整的支付宝订单信息串，直接交给 PayTask
     */
    private String sign;

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
