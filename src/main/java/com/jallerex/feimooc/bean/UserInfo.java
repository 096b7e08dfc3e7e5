package com.jallerex.feimooc.bean;

import java.util.List;

/**
 *description：登录、注册的整个返回
 */

public class UserInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String newsNum;
        private String redPoint;
        private String secret_key;
        private String smallAvatar;
        private String token;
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
         * 登录后以 JSON 缓存为 user_msg，再按 UserDataBean 读回，所以也带着 UserDataBean 的字段
         */
        public static class UserBean {
            private String coin;
            private String email;
            private String emailVerified;
            private String follower;
            private String following;
            private String largeAvatar;
            private String nickname;
            private String point;
            private String setup;
            private String title;
            private String uri;
            private String user_id;
            private String verifiedMobile;
            private String gender;
            private String h5_token;
            private String mediumAvatar;
            private String mobile;
            private List<String> roles;
            private String vipUserExpiredTime;
            private String vipUserStatus;
            private String vipUserType;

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

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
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

            public List<String> getRoles() {
                return roles;
            }

            public void setRoles(List<String> roles) {
                this.roles = roles;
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
    }
}
