/*
 * Names the preference keys for the stored user record and the nickname.
 */
package com.jallerex.feimooc.utils;

public interface PrefKeys {
    /**
     * 用户信息
     */
    String USER_MSG = "user_msg";

    /**
     * 昵称
     */
    String NICKNAME = "nickname";
}
