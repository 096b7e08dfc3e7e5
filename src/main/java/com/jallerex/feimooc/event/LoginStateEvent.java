/*
 * Immutable event carrying a single login flag, fixed at construction and read through isLogin.
 */
package com.jallerex.feimooc.event;

/**
 * Description:登录状态变化（登录、注册后为 true，退出后为 false）
 */
public class LoginStateEvent {
    private final boolean login;

    public LoginStateEvent(boolean login) {
        this.login = login;
    }

    public boolean isLogin() {
        return login;
    }
}
