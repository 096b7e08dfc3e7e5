/*
 * Holds one course entry for the search page as twelve String fields, each with a plain getter and
 * setter that store and return the value unchanged. Numeric-looking values such as price, num,
 * courseId and the type and status codes are all text, so callers parse them or compare them as
 * strings. The field names, including the underscore in course_type, follow the keys listed in the
 * sample comment.
 */
package com.jallerex.feimooc.bean;

/**
 *description：搜索页面课程的bean对象
 */

public class SearchHotCourses {

    /**
     * id : 6abd9cc92e3e5b67c9a2ff5e519b08e3
     * courseId : 374
     * price : 9.90
     * num : 5000
     * course_type : 6
     * activityType : 0
     * joinStatus : 1
     * showStatus：0 预售，隐藏购买，但是可以抢顺序。 1 抢购。
     */

    private String id;
    private String courseId;
    private String title;
    /**
     * A price such as 9.90 stays exactly as set; parse it to a number before comparing, since in
     * string order "10.00" sorts before "9.90".
     */
    private String price;
    private String middlePicture;
    private String nickname;
    private String userTitle;
    private String num;
    /**
     * The accessors keep the underscore, getCourse_type/setCourse_type, so bean-style tools map
     * them to a property named course_type.
     */
    private String course_type;
    private String activityType;
    private String joinStatus;
    private String showStatus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMiddlePicture() {
        return middlePicture;
    }

    public void setMiddlePicture(String middlePicture) {
        this.middlePicture = middlePicture;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUserTitle() {
        return userTitle;
    }

    public void setUserTitle(String userTitle) {
        this.userTitle = userTitle;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getCourse_type() {
        return course_type;
    }

    public void setCourse_type(String course_type) {
        this.course_type = course_type;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getJoinStatus() {
        return joinStatus;
    }

    public void setJoinStatus(String joinStatus) {
        this.joinStatus = joinStatus;
    }

    public String getShowStatus() {
        return showStatus;
    }

    public void setShowStatus(String showStatus) {
        this.showStatus = showStatus;
    }
}
