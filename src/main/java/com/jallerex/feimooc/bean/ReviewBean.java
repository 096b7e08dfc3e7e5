/*
 * Holds one course review: id, text, rating, creation time and a nested author object with id,
 * nickname and avatar. All values are Strings behind getter and setter pairs.
 */
package com.jallerex.feimooc.bean;

/**
 *description：课程评价，/mapi_v2 Course/getReviews 的 data 元素
 */

public class ReviewBean {
    private String id;
    private String content;
    /**
     * Rating as text; a star widget needs it parsed, e.g. Float.parseFloat("4.5") gives 4.5.
     */
    private String rating;
    private String createdTime;
    /**
     * Null when no author object was set, so check it before reading the nickname or avatar.
     */
    private UserBean user;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * A separate type from the same-named nested classes in other beans here; this one also
     * carries an id.
     */
    public static class UserBean {
        private String id;
        private String nickname;
        private String largeAvatar;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getLargeAvatar() {
            return largeAvatar;
        }

        public void setLargeAvatar(String largeAvatar) {
            this.largeAvatar = largeAvatar;
        }
    }
}
