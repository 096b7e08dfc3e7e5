/*
 * Wraps the whole phone-check response: the outer object holds only a nested DataBean, and callers
 * reach its single token through getData().getToken(). getData() returns null until set, so that
 * chain needs a null check.
 */
package com.jallerex.feimooc.bean;

/**
 *description：找回密码时校验手机号，/User/checkPhone 的整个返回
 */

public class CheckPhoneBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String token;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
