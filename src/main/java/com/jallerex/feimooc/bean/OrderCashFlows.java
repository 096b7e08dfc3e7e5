/*
 * Holds one account flow record: amount, creation time, name, payment method, a money expiry time,
 * and a type that separates outgoing from incoming entries. An ExpressBean carries delivery
 * details for a gift, including recipient and tracking fields. The flat fields and the express
 * block are set independently, and express stays null unless setExpress is called.
 */
package com.jallerex.feimooc.bean;

/**
 *description：账户流水，/Order/cashFlows
 */

public class OrderCashFlows {
    /**
     * The amount is text whose direction comes from type. For example, "20.00" with type outflow
     * is a spend, and with any other type it is income of the same value.
     */
    private String amount;
    private String createdTime;
    private ExpressBean express;
    /**
     * Expiry time is kept as raw text, separate from createdTime. No ordering between the two is
     * checked.
     */
    private String moneyExpiredTime;
    private String name;
    private String payment;
    /**
     * outflow 支出，其他为收入
     */
    private String type;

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

    public ExpressBean getExpress() {
        return express;
    }

    public void setExpress(ExpressBean express) {
        this.express = express;
    }

    public String getMoneyExpiredTime() {
        return moneyExpiredTime;
    }

    public void setMoneyExpiredTime(String moneyExpiredTime) {
        this.moneyExpiredTime = moneyExpiredTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Delivery details for a gift: recipient name, telephone, area and address, plus courier name
     * and tracking number.
     */
    public static class ExpressBean {
        private String address;
        /**
         * area and address are stored apart, and this class offers no joined form of them.
         */
        private String area;
        /**
         * Courier and tracking fields are plain text and are not checked against expressStatus. An
         * expressStatus of "no" can therefore coexist with a set tracking number.
         */
        private String expressCompany;
        private String expressNum;
        /**
         * "no" 未发货
         */
        private String expressStatus;
        private String giftName;
        private String name;
        private String telephone;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getExpressCompany() {
            return expressCompany;
        }

        public void setExpressCompany(String expressCompany) {
            this.expressCompany = expressCompany;
        }

        public String getExpressNum() {
            return expressNum;
        }

        public void setExpressNum(String expressNum) {
            this.expressNum = expressNum;
        }

        public String getExpressStatus() {
            return expressStatus;
        }

        public void setExpressStatus(String expressStatus) {
            this.expressStatus = expressStatus;
        }

        public String getGiftName() {
            return giftName;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }
    }
}
