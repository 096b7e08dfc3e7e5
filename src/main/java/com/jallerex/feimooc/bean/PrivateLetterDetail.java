/*
 * Holds one private-chat message: a side code, the text, the creation time and the creator's
 * avatar in a nested class.
 */
package com.jallerex.feimooc.bean;

/**
 *description：私信消息，/User/getMessageList
 */

public class PrivateLetterDetail {
    /**
     * 0 自己发的（右侧），1 对方发的（左侧）
     */
    private int code;
    /**
     * An int field reads 0 when never set, which is the own-message value, so an item without a
     * code lands on the own side.
     */
    private String content;
    private String createdTime;
    /**
     * Null when the message has no creator object, so check it before calling getLargeAvatar().
     */
    private CreatedUserBean createdUser;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public CreatedUserBean getCreatedUser() {
        return createdUser;
    }

    public void setCreatedUser(CreatedUserBean createdUser) {
        this.createdUser = createdUser;
    }

    /**
     * Carries only the avatar, whose getter returns null until set.
     */
    public static class CreatedUserBean {
        private String largeAvatar;

        public String getLargeAvatar() {
            return largeAvatar;
        }

        public void setLargeAvatar(String largeAvatar) {
            this.largeAvatar = largeAvatar;
        }
    }
}
