/*
 * Holds one teacher profile: about text, title, nickname, two avatar sizes, course and follower
 * counts, a follow flag and the user id. The counts are Strings, while the follow flag is a
 * boolean that reads false when never set.
 */
package com.jallerex.feimooc.bean;

/**
 *description：老师，/User/getTeacher、/User/getAllTeachers、/User/getFollowings 等
 */

public class TeacherBean {
    private String about;
    /**
     * 当前用户是否已关注
     */
    private boolean attention;
    private String courseNum;
    /**
     * Follower count as text; to add one, parse it, e.g. "12" to 13, and store it back.
     */
    private String follower;
    private String largeAvatar;
    /**
     * Stored separately from largeAvatar; neither falls back to the other here.
     */
    private String mediumAvatar;
    private String nickname;
    private String title;
    /**
     * The underscored name carries into the getter and setter, so introspection finds a property
     * called user_id.
     */
    private String user_id;

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    /**
     * Only a local copy: setAttention just assigns the field and sends nothing anywhere.
     */
    public boolean isAttention() {
        return attention;
    }

    public void setAttention(boolean attention) {
        this.attention = attention;
    }

    public String getCourseNum() {
        return courseNum;
    }

    public void setCourseNum(String courseNum) {
        this.courseNum = courseNum;
    }

    public String getFollower() {
        return follower;
    }

    public void setFollower(String follower) {
        this.follower = follower;
    }

    public String getLargeAvatar() {
        return largeAvatar;
    }

    public void setLargeAvatar(String largeAvatar) {
        this.largeAvatar = largeAvatar;
    }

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
