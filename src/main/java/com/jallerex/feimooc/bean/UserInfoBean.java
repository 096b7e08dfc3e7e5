package com.jallerex.feimooc.bean;

/**
 *description：/mapi_v2 的用户（登录返回的 user、老师、搜索结果），也以 JSON 缓存为 userInfo；
 * 在 UserInfo 的 UserBean 上加 id 和 change_about
 */

public class UserInfoBean extends UserInfo.DataBean.UserBean {
    private String id;
    /**
     * 老师介绍
     */
    private String change_about;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChange_about() {
        return change_about;
    }

    public void setChange_about(String change_about) {
        this.change_about = change_about;
    }
}
