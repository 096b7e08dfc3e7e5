/*
 * Gson-style data holder for the order-pay response: it inherits the WeChat Pay signing fields and
 * adds the order id and its status, both kept as plain strings.
 */
package com.jallerex.feimooc.bean;

/**
 *description：/mapi_v2 Order/orderPay 的返回：微信支付参数加订单号和状态
 */

public class WXPayBean extends WeixinPayBean {
    private String orderid;
    private String status;

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
