/*
 * Holds a user's profile and membership state as strings plus a role list.
 * UserInfo.DataBean.UserBean extends it, and UserInfoBean extends that class in turn, so the
 * fields here are also part of both subclasses. Setters store values as given, and getRoles
 * returns the list itself rather than a copy, so changes to it are visible through this object.
 */
package com.jallerex.feimooc.bean;

import java.util.List;

/**
 *description：用户资料，/User/getUserInfo 返回的 data，也缓存为 user_msg
 */

public class UserDataBean {
    private String gender;
    private String h5_token;
    private String mediumAvatar;
    private String mobile;
    private String nickname;
    /**
     * 包含 ROLE_TEACHER 的是老师
     */
    private List<String> roles;
    private String user_id;
    private String verifiedMobile;
    /**
     * The expiry is kept as text; nothing here parses it or compares it with the current time.
     */
    private String vipUserExpiredTime;
    /**
     * "2" 有效会员
     */
    private String vipUserStatus;
    /**
     * "1" 月卡，"2" 季卡，"3" 年卡
     */
    private String vipUserType;

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getH5_token() {
        return h5_token;
    }

    public void setH5_token(String h5_token) {
        this.h5_token = h5_token;
    }

    public String getMediumAvatar() {
        return mediumAvatar;
    }

    public void setMediumAvatar(String mediumAvatar) {
        this.mediumAvatar = mediumAvatar;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public List<String> getRoles() {
        return roles;
    }

    /**
     * roles is null until it is set, so a role check must handle null before calling contains on
     * the list.
     */
    public void setRoles(List<String> roles) {
        this.roles = roles;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getVerifiedMobile() {
        return verifiedMobile;
    }

    public void setVerifiedMobile(String verifiedMobile) {
        this.verifiedMobile = verifiedMobile;
    }

    public String getVipUserExpiredTime() {
        return vipUserExpiredTime;
    }

    public void setVipUserExpiredTime(String vipUserExpiredTime) {
        this.vipUserExpiredTime = vipUserExpiredTime;
    }

    public String getVipUserStatus() {
        return vipUserStatus;
    }

    /**
     * Compare with equals on the string, for example "2".equals(getVipUserStatus()), which also
     * returns false when the value is null.
     */
    public void setVipUserStatus(String vipUserStatus) {
        this.vipUserStatus = vipUserStatus;
    }

    public String getVipUserType() {
        return vipUserType;
    }

    public void setVipUserType(String vipUserType) {
        this.vipUserType = vipUserType;
    }
}
