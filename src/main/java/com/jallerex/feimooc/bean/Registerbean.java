/*
 * Holds only the message text returned after requesting an SMS code; it is null until set.
 */
package com.jallerex.feimooc.bean;

/**
 *description：发送短信验证码的整个返回
 */

public class Registerbean {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
