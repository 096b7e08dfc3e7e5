/*
 * Holds one message entry: the writer's content and time, a reply text, the review id, and two
 * nested author records. TeacherBean and UserBean have the same two fields, avatar and nickname,
 * but are separate types, so one cannot be assigned where the other is expected.
 */
package com.jallerex.feimooc.bean;

/**
 *description：我的留言，/User/getMyReviews 和 /User/getOnlyMyReviews
 */

public class LeaveWordBean {
    private String content;
    private String createdTime;
    /**
     * No separate flag records whether a reply exists; this text field is all there is, and it is
     * null until set.
     */
    private String reply;
    private String reviewId;
    /**
     * Nested record that is null until setTeacher is called. Reading its nickname therefore needs
     * a null check on the record first.
     */
    private TeacherBean teacher;
    /**
     * Same rule as teacher: null until setUser runs.
     */
    private UserBean user;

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

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public String getReviewId() {
        return reviewId;
    }

    public void setReviewId(String reviewId) {
        this.reviewId = reviewId;
    }

    public TeacherBean getTeacher() {
        return teacher;
    }

    public void setTeacher(TeacherBean teacher) {
        this.teacher = teacher;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * Avatar and nickname on the teacher side of the entry.
     */
    public static class TeacherBean {
        private String mediumAvatar;
        private String nickname;

        public String getMediumAvatar() {
            return mediumAvatar;
        }

        public void setMediumAvatar(String mediumAvatar) {
            this.mediumAvatar = mediumAvatar;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }

    /**
     * Same shape as TeacherBean, but kept as its own type for the user side.
     */
    public static class UserBean {
        private String mediumAvatar;
        private String nickname;

        public String getMediumAvatar() {
            return mediumAvatar;
        }

        public void setMediumAvatar(String mediumAvatar) {
            this.mediumAvatar = mediumAvatar;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
