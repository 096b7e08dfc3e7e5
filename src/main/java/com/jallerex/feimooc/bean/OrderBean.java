/*
 * Serves two shapes of order data in one type. One shape is a set of flat outer fields describing
 * a single order. The other is a nested DataBean whose orders list holds lighter OrdersBean
 * entries. Each getter returns only what was set, so on an instance filled in just one shape, the
 * other shape's getters return null. OrdersBean repeats several outer fields (sn, paidTime,
 * payment, totalPrice, largePicture) and adds orderId and title.
 */
package com.jallerex.feimooc.bean;

import java.util.List;

/**
 *description：订单。/Order/getMyOrders 的整个返回用 data.orders；旧接口的单个订单直接用外层字段
 */

public class OrderBean {
    /**
     * Money values amount, coinAmount and totalPrice are Strings. Combining them needs parsing
     * first: "10.00" + "5.00" as text gives "10.005.00", not 15.00.
     */
    private String amount;
    private String cashSn;
    private String coinAmount;
    private String courseTitile;
    private String createdTime;
    /**
     * 只有 /Order/getMyOrders 的返回才有
     */
    private DataBean data;
    private String largePicture;
    private String paidTime;
    private String payment;
    /**
     * Order number of the flat shape. Entries in data.orders carry their own sn.
     */
    private String sn;
    /**
     * created、paid、cancelled
     */
    private String status;
    /**
     * Id and type of the bought item. The class places no constraint on targetType's values.
     */
    private String targetId;
    private String targetType;
    private String totalPrice;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCashSn() {
        return cashSn;
    }

    public void setCashSn(String cashSn) {
        this.cashSn = cashSn;
    }

    public String getCoinAmount() {
        return coinAmount;
    }

    public void setCoinAmount(String coinAmount) {
        this.coinAmount = coinAmount;
    }

    public String getCourseTitile() {
        return courseTitile;
    }

    public void setCourseTitile(String courseTitile) {
        this.courseTitile = courseTitile;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    /**
     * Returns the nested holder as stored. Reading the list goes through getData().getOrders(),
     * and either step can yield null.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getLargePicture() {
        return largePicture;
    }

    public void setLargePicture(String largePicture) {
        this.largePicture = largePicture;
    }

    public String getPaidTime() {
        return paidTime;
    }

    public void setPaidTime(String paidTime) {
        this.paidTime = paidTime;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getTargetType() {
        return targetType;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    /**
     * Holds only the order list. It is null on instances built from the flat shape.
     */
    public static class DataBean {
        private List<OrdersBean> orders;

        public List<OrdersBean> getOrders() {
            return orders;
        }

        public void setOrders(List<OrdersBean> orders) {
            this.orders = orders;
        }

        /**
         * One list entry. It uses its own orderId and title in place of the outer targetId and
         * courseTitile.
         */
        public static class OrdersBean {
            private String largePicture;
            private String orderId;
            private String paidTime;
            /**
             * wxpay、alipay、coin
             */
            private String payment;
            private String sn;
            private String title;
            /**
             * Total is kept as text, as in the outer type.
             */
            private String totalPrice;

            public String getLargePicture() {
                return largePicture;
            }

            public void setLargePicture(String largePicture) {
                this.largePicture = largePicture;
            }

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getPaidTime() {
                return paidTime;
            }

            public void setPaidTime(String paidTime) {
                this.paidTime = paidTime;
            }

            public String getPayment() {
                return payment;
            }

            public void setPayment(String payment) {
                this.payment = payment;
            }

            public String getSn() {
                return sn;
            }

            public void setSn(String sn) {
                this.sn = sn;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTotalPrice() {
                return totalPrice;
            }

            public void setTotalPrice(String totalPrice) {
                this.totalPrice = totalPrice;
            }
        }
    }
}
