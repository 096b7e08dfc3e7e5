/*
 * Describes one home-page channel block. The outer object carries the block's display and redirect
 * fields, and two nested static types hold its course cards and tag links. The setters fill the
 * outer fields, including both lists, and the getters read them back unchanged. The list getters
 * hand out the same List objects that were stored, so changes made through them show up in this
 * object. The class does not interpret moreStatus, redirectType or type; any meaning attached to
 * those codes is applied by callers.
 */
package com.jallerex.feimooc.bean;

import java.util.List;

/**
 *description：首页频道，/Course/channelLists 和 /Course/getTopic
 */

public class HomeChannels {
    /**
     * Course cards for this channel. The field is null until its setter runs and then holds
     * exactly the list reference that was passed in.
     */
    private List<IndexChannelCoursesBean> indexChannelCourses;
    /**
     * Tag links for this channel, each pairing a label with a course id. The field is null until
     * set.
     */
    private List<IndexChannelTags> indexChannelTags;
    private String introduce;
    /**
     * "yes" 显示更多
     */
    private String moreStatus;
    private String name;
    private String picture;
    /**
     * Redirect payload stored as raw text. It is not checked against redirectType in any way.
     */
    private String redirectInfo;
    /**
     * 2、3、4
     */
    private String redirectType;
    /**
     * course、advertise、topic
     */
    private String type;

    /**
     * Returns the stored list reference, not a copy, so adding or removing items through it
     * changes this channel.
     */
    public List<IndexChannelCoursesBean> getIndexChannelCourses() {
        return indexChannelCourses;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list are
     * visible here too.
     */
    public void setIndexChannelCourses(List<IndexChannelCoursesBean> indexChannelCourses) {
        this.indexChannelCourses = indexChannelCourses;
    }

    /**
     * Shares in the same way as the course list: the stored tag list itself is returned.
     */
    public List<IndexChannelTags> getIndexChannelTags() {
        return indexChannelTags;
    }

    public void setIndexChannelTags(List<IndexChannelTags> indexChannelTags) {
        this.indexChannelTags = indexChannelTags;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getMoreStatus() {
        return moreStatus;
    }

    public void setMoreStatus(String moreStatus) {
        this.moreStatus = moreStatus;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getRedirectInfo() {
        return redirectInfo;
    }

    public void setRedirectInfo(String redirectInfo) {
        this.redirectInfo = redirectInfo;
    }

    public String getRedirectType() {
        return redirectType;
    }

    public void setRedirectType(String redirectType) {
        this.redirectType = redirectType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * One course card inside a channel. Every field is a String, including the age bounds and
     * price. Any numeric check, such as startAge against endAge, needs both parsed first, because
     * as text "9" sorts after "12". A missing field is simply null.
     */
    public static class IndexChannelCoursesBean {
        private String activityType;
        private String courseId;
        private String description;
        private String endAge;
        private String picture;
        private String price;
        private String recommendation;
        private String showStatus;
        private String startAge;
        private String studentNum;
        private String teacherPicture;
        private String title;
        /**
         * courseId and topicId are separate fields, and this class requires neither to be set.
         */
        private String topicId;

        public String getActivityType() {
            return activityType;
        }

        public void setActivityType(String activityType) {
            this.activityType = activityType;
        }

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getEndAge() {
            return endAge;
        }

        public void setEndAge(String endAge) {
            this.endAge = endAge;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getRecommendation() {
            return recommendation;
        }

        public void setRecommendation(String recommendation) {
            this.recommendation = recommendation;
        }

        public String getShowStatus() {
            return showStatus;
        }

        public void setShowStatus(String showStatus) {
            this.showStatus = showStatus;
        }

        public String getStartAge() {
            return startAge;
        }

        public void setStartAge(String startAge) {
            this.startAge = startAge;
        }

        public String getStudentNum() {
            return studentNum;
        }

        public void setStudentNum(String studentNum) {
            this.studentNum = studentNum;
        }

        public String getTeacherPicture() {
            return teacherPicture;
        }

        public void setTeacherPicture(String teacherPicture) {
            this.teacherPicture = teacherPicture;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTopicId() {
            return topicId;
        }

        public void setTopicId(String topicId) {
            this.topicId = topicId;
        }
    }

    /**
     * Short tag label paired with the course id it refers to.
     */
    public static class IndexChannelTags {
        private String courseId;
        private String tagTitle;

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public String getTagTitle() {
            return tagTitle;
        }

        public void setTagTitle(String tagTitle) {
            this.tagTitle = tagTitle;
        }
    }
}
