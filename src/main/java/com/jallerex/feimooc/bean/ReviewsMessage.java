/*
 * Holds one course or lesson comment with its author, reply text, like counts and flags. Most
 * values are Strings, so flags such as complaint and recommended are compared as text like "0".
 * The two like flags are real booleans that read false when never set. A nested UserBean carries
 * the author's avatar and nickname, while the author's id sits separately in userId on the outer
 * object.
 */
package com.jallerex.feimooc.bean;

/**
 *description：课程留言，/User/getReviews 等
 */

public class ReviewsMessage {
    private String content;
    private String courseId;
    /**
     * "0" 未举报
     */
    private String isComplaint;
    /**
     * The name already starts with "is", so the getter becomes isIsReviewLike and bean
     * introspection sees a property called isReviewLike.
     */
    private boolean isReviewLike;
    /**
     * Follows the same naming pattern as the field above and also reads false when never set.
     */
    private boolean isReviewLikeReply;
    private String lessonTitle;
    /**
     * Like count as text; to add one locally, parse it, add one and store it back, e.g. "7"
     * becomes "8".
     */
    private String postLikeNum;
    /**
     * "0" 未推荐
     */
    private String recommended;
    /**
     * Null when no reply was set, so check it before showing the reply.
     */
    private String reply;
    private String reviewId;
    /**
     * course、lesson
     */
    private String reviewType;
    /**
     * Kept apart from courseId and reviewId; this class does not link them to one another.
     */
    private String targetId;
    /**
     * A separate counter from postLikeNum, also held as text.
     */
    private String teacherLikeNum;
    private UserBean user;
    private String userId;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    /**
     * Calling "0".equals(getIsComplaint()) gives false for a null value instead of throwing.
     */
    public String getIsComplaint() {
        return isComplaint;
    }

    public void setIsComplaint(String isComplaint) {
        this.isComplaint = isComplaint;
    }

    public boolean isIsReviewLike() {
        return isReviewLike;
    }

    public void setIsReviewLike(boolean isReviewLike) {
        this.isReviewLike = isReviewLike;
    }

    public boolean isIsReviewLikeReply() {
        return isReviewLikeReply;
    }

    public void setIsReviewLikeReply(boolean isReviewLikeReply) {
        this.isReviewLikeReply = isReviewLikeReply;
    }

    public String getLessonTitle() {
        return lessonTitle;
    }

    public void setLessonTitle(String lessonTitle) {
        this.lessonTitle = lessonTitle;
    }

    public String getPostLikeNum() {
        return postLikeNum;
    }

    public void setPostLikeNum(String postLikeNum) {
        this.postLikeNum = postLikeNum;
    }

    public String getRecommended() {
        return recommended;
    }

    public void setRecommended(String recommended) {
        this.recommended = recommended;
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

    public String getReviewType() {
        return reviewType;
    }

    public void setReviewType(String reviewType) {
        this.reviewType = reviewType;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getTeacherLikeNum() {
        return teacherLikeNum;
    }

    public void setTeacherLikeNum(String teacherLikeNum) {
        this.teacherLikeNum = teacherLikeNum;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Author profile for this comment; it is a separate type from the UserBean classes in other
     * beans.
     */
    public static class UserBean {
        private String largeAvatar;
        private String nickname;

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
    }
}
