/*
 * Wraps a login or sign-up response: the top level holds only data, which carries the session
 * strings and the user. DataBean.UserBean extends UserDataBean, and UserInfoBean extends UserBean,
 * so one JSON body can fill the fields of all three classes. Each getter returns the stored
 * reference, and each setter replaces it with no validation.
 */
package com.jallerex.feimooc.bean;

/**
 *description：登录、注册的整个返回
 */

public class UserInfo {
    /**
     * data is null until it is set, so reach the user through getData().getUser() only after
     * checking each step for null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Counts and flags such as newsNum and redPoint are text, so newsNum, for example, must be
         * parsed before any arithmetic.
         */
        private String newsNum;
        private String redPoint;
        private String secret_key;
        private String smallAvatar;
        private String token;
        /**
         * Declared as the nested UserBean rather than UserDataBean, so the extra fields below are
         * kept too. A UserInfoBean can be stored here because it is a subclass.
         */
        private UserBean user;

        public String getNewsNum() {
            return newsNum;
        }

        public void setNewsNum(String newsNum) {
            this.newsNum = newsNum;
        }

        public String getRedPoint() {
            return redPoint;
        }

        public void setRedPoint(String redPoint) {
            this.redPoint = redPoint;
        }

        public String getSecret_key() {
            return secret_key;
        }

        public void setSecret_key(String secret_key) {
            this.secret_key = secret_key;
        }

        public String getSmallAvatar() {
            return smallAvatar;
        }

        public void setSmallAvatar(String smallAvatar) {
            this.smallAvatar = smallAvatar;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        /**
         * 登录后以 JSON 缓存为 user_msg，再按 UserDataBean 读回，所以继承 UserDataBean 的字段
         */
        public static class UserBean extends UserDataBean {
            /**
             * All counters here, such as coin, follower and point, are strings. Declaring here a
             * field whose name UserDataBean already uses would hide the inherited field and leave
             * two fields under one name.
             */
            private String coin;
            private String email;
            private String emailVerified;
            private String follower;
            private String following;
            /**
             * largeAvatar is declared here, while mediumAvatar comes from UserDataBean, so code
             * typed as UserDataBean can reach only the medium one.
             */
            private String largeAvatar;
            private String point;
            private String setup;
            private String title;
            private String uri;

            public String getCoin() {
                return coin;
            }

            public void setCoin(String coin) {
                this.coin = coin;
            }

            public String getEmail() {
                return email;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public String getEmailVerified() {
                return emailVerified;
            }

            public void setEmailVerified(String emailVerified) {
                this.emailVerified = emailVerified;
            }

            public String getFollower() {
                return follower;
            }

            public void setFollower(String follower) {
                this.follower = follower;
            }

            public String getFollowing() {
                return following;
            }

            public void setFollowing(String following) {
                this.following = following;
            }

            public String getLargeAvatar() {
                return largeAvatar;
            }

            public void setLargeAvatar(String largeAvatar) {
                this.largeAvatar = largeAvatar;
            }

            public String getPoint() {
                return point;
            }

            public void setPoint(String point) {
                this.point = point;
            }

            public String getSetup() {
                return setup;
            }

            public void setSetup(String setup) {
                this.setup = setup;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getUri() {
                return uri;
            }

            public void setUri(String uri) {
                this.uri = uri;
            }

        }
    }
}
