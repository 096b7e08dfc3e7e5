/*
 * Models the course detail response: a status code and a DataBean that gathers the course, an
 * activity, a donation, a recommendation, an information block, related and series lists, the
 * membership object and the viewer's flags. InformationBean and RecommendBean are declared on
 * VideoCourseInfo itself, so their full names are VideoCourseInfo.InformationBean and
 * VideoCourseInfo.RecommendBean, while ActivityBean, CourseBean and DonationBean live under
 * DataBean. Every class is a mutable bean whose getters return stored references and whose setters
 * store values unchecked.
 */
package com.jallerex.feimooc.bean;

import java.util.List;

/**
 *description：课程详情，/Course/getCourse 的整个返回
 */

public class VideoCourseInfo {
    /**
     * 0 until it is set, so an unset code and an explicit 0 look the same.
     */
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Each block is independent: activity, course, donationObject, information, recommend,
     * courseRelation and series are each null until set, so check each one on its own before use.
     */
    public static class DataBean {
        /**
         * Null until set. When it is set, its type field decides whether the other activity fields
         * apply.
         */
        private ActivityBean activity;
        private CourseBean course;
        /**
         * CourseRelationBean and SeriesBean are not nested here and resolve from this package.
         * Both lists are returned without copying.
         */
        private List<CourseRelationBean> courseRelation;
        /**
         * Kept as text; nothing here reads its contents.
         */
        private String courseTaskReward;
        /**
         * The field is named donationObject although its type is DonationBean; the getter and
         * setter follow the field name.
         */
        private DonationBean donationObject;
        /**
         * Resolves to VideoCourseInfo.InformationBean because DataBean is nested inside
         * VideoCourseInfo.
         */
        private InformationBean information;
        /**
         * 会员信息，只判断是否为 null
         */
        private Object member;
        private String publicWelfarePicture;
        /**
         * Resolves to VideoCourseInfo.RecommendBean in the same way as information.
         */
        private RecommendBean recommend;
        /**
         * Primitive booleans cannot be null, so an unset reviewWhiteListStatus or userFavorited
         * reads as false.
         */
        private boolean reviewWhiteListStatus;
        private List<SeriesBean> series;
        private String shareUrl;
        private boolean userFavorited;
        /**
         * CourseBean has a second vipUserStatus. The two are separate fields, and neither getter
         * reads the other.
         */
        private String vipUserStatus;

        public ActivityBean getActivity() {
            return activity;
        }

        public void setActivity(ActivityBean activity) {
            this.activity = activity;
        }

        public CourseBean getCourse() {
            return course;
        }

        public void setCourse(CourseBean course) {
            this.course = course;
        }

        public List<CourseRelationBean> getCourseRelation() {
            return courseRelation;
        }

        public void setCourseRelation(List<CourseRelationBean> courseRelation) {
            this.courseRelation = courseRelation;
        }

        public String getCourseTaskReward() {
            return courseTaskReward;
        }

        public void setCourseTaskReward(String courseTaskReward) {
            this.courseTaskReward = courseTaskReward;
        }

        public DonationBean getDonationObject() {
            return donationObject;
        }

        public void setDonationObject(DonationBean donationObject) {
            this.donationObject = donationObject;
        }

        public InformationBean getInformation() {
            return information;
        }

        public void setInformation(InformationBean information) {
            this.information = information;
        }

        public Object getMember() {
            return member;
        }

        public void setMember(Object member) {
            this.member = member;
        }

        public String getPublicWelfarePicture() {
            return publicWelfarePicture;
        }

        public void setPublicWelfarePicture(String publicWelfarePicture) {
            this.publicWelfarePicture = publicWelfarePicture;
        }

        public RecommendBean getRecommend() {
            return recommend;
        }

        public void setRecommend(RecommendBean recommend) {
            this.recommend = recommend;
        }

        public boolean getReviewWhiteListStatus() {
            return reviewWhiteListStatus;
        }

        public void setReviewWhiteListStatus(boolean reviewWhiteListStatus) {
            this.reviewWhiteListStatus = reviewWhiteListStatus;
        }

        public List<SeriesBean> getSeries() {
            return series;
        }

        public void setSeries(List<SeriesBean> series) {
            this.series = series;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public boolean isUserFavorited() {
            return userFavorited;
        }

        public void setUserFavorited(boolean userFavorited) {
            this.userFavorited = userFavorited;
        }

        public String getVipUserStatus() {
            return vipUserStatus;
        }

        public void setVipUserStatus(String vipUserStatus) {
            this.vipUserStatus = vipUserStatus;
        }

        /**
         * Activity block: prices, counts and times are all kept as text, and none of them is
         * parsed or compared here.
         */
        public static class ActivityBean {
            private String activityPrice;
            /**
             * doId also appears in DonationBean; the two are separate fields of separate classes.
             */
            private String doId;
            private String endedTime;
            /**
             * quota and surplus are strings, so convert both before comparing them, since "9"
             * sorts after "10" as text.
             */
            private String quota;
            private String surplus;
            /**
             * time and endedTime are two separate text fields, and neither is parsed.
             */
            private String time;
            /**
             * none 表示没有活动
             */
            private String type;

            public String getActivityPrice() {
                return activityPrice;
            }

            public void setActivityPrice(String activityPrice) {
                this.activityPrice = activityPrice;
            }

            public String getDoId() {
                return doId;
            }

            public void setDoId(String doId) {
                this.doId = doId;
            }

            public String getEndedTime() {
                return endedTime;
            }

            public void setEndedTime(String endedTime) {
                this.endedTime = endedTime;
            }

            public String getQuota() {
                return quota;
            }

            public void setQuota(String quota) {
                this.quota = quota;
            }

            public String getSurplus() {
                return surplus;
            }

            public void setSurplus(String surplus) {
                this.surplus = surplus;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        /**
         * Course detail block with pricing, status, the teacher list and the gift. learnedNum is
         * an int, while lessonNum, studentNum and price are strings, so only learnedNum can be
         * used as a number without parsing.
         */
        public static class CourseBean {
            private String about;
            private String category_name;
            /**
             * The gift object and the isCourseGift flag below are independent fields, and setting
             * one does not change the other, so a true flag alongside a null courseGift can occur.
             */
            private CourseGift courseGift;
            /**
             * 是否有赠品
             */
            private boolean isCourseGift;
            /**
             * CourseGift also has a courseId, which is not kept in step with this one.
             */
            private String courseId;
            /**
             * Uses snake_case like category_name, and the accessors keep the underscore, so the
             * getter is getCourse_mode().
             */
            private String course_mode;
            private String exclusive;
            /**
             * helpFree is a boolean and helpFreeLink is a string, and they are set independently,
             * so a true flag does not guarantee a link.
             */
            private boolean helpFree;
            private String helpFreeLink;
            private String largePicture;
            private int learnedNum;
            private String lessonNum;
            private String price;
            /**
             * publicWelfare here and publicWelfarePicture in DataBean are separate strings, so a
             * caller that needs both must read both paths.
             */
            private String publicWelfare;
            /**
             * serializeMode and status are text values passed through unchecked.
             */
            private String serializeMode;
            private String status;
            private String studentNum;
            /**
             * TeacherBean resolves from this package and is the same type that VideoColumnInfo's
             * ColumnBean uses.
             */
            private List<TeacherBean> teachers;
            private String title;
            /**
             * vipCourse and vipUserStatus are plain strings, so compare them with equals, not ==.
             */
            private String vipCourse;
            private String vipUserStatus;

            public String getAbout() {
                return about;
            }

            public void setAbout(String about) {
                this.about = about;
            }

            public String getCategory_name() {
                return category_name;
            }

            public void setCategory_name(String category_name) {
                this.category_name = category_name;
            }

            public CourseGift getCourseGift() {
                return courseGift;
            }

            public void setCourseGift(CourseGift courseGift) {
                this.courseGift = courseGift;
            }

            /**
             * Returns the boolean flag, not the gift; getCourseGift() returns the CourseGift
             * object. The two names differ only in their prefix.
             */
            public boolean isCourseGift() {
                return isCourseGift;
            }

            /**
             * Sets the boolean flag; setCourseGift is a different method that sets the gift
             * object.
             */
            public void setIsCourseGift(boolean isCourseGift) {
                this.isCourseGift = isCourseGift;
            }

            public String getCourseId() {
                return courseId;
            }

            public void setCourseId(String courseId) {
                this.courseId = courseId;
            }

            public String getCourse_mode() {
                return course_mode;
            }

            public void setCourse_mode(String course_mode) {
                this.course_mode = course_mode;
            }

            public String getExclusive() {
                return exclusive;
            }

            public void setExclusive(String exclusive) {
                this.exclusive = exclusive;
            }

            public boolean isHelpFree() {
                return helpFree;
            }

            public void setHelpFree(boolean helpFree) {
                this.helpFree = helpFree;
            }

            public String getHelpFreeLink() {
                return helpFreeLink;
            }

            public void setHelpFreeLink(String helpFreeLink) {
                this.helpFreeLink = helpFreeLink;
            }

            public String getLargePicture() {
                return largePicture;
            }

            public void setLargePicture(String largePicture) {
                this.largePicture = largePicture;
            }

            public int getLearnedNum() {
                return learnedNum;
            }

            public void setLearnedNum(int learnedNum) {
                this.learnedNum = learnedNum;
            }

            public String getLessonNum() {
                return lessonNum;
            }

            public void setLessonNum(String lessonNum) {
                this.lessonNum = lessonNum;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getPublicWelfare() {
                return publicWelfare;
            }

            public void setPublicWelfare(String publicWelfare) {
                this.publicWelfare = publicWelfare;
            }

            public String getSerializeMode() {
                return serializeMode;
            }

            public void setSerializeMode(String serializeMode) {
                this.serializeMode = serializeMode;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getStudentNum() {
                return studentNum;
            }

            public void setStudentNum(String studentNum) {
                this.studentNum = studentNum;
            }

            /**
             * Returns the stored list, so changes a caller makes to it alter this object.
             */
            public List<TeacherBean> getTeachers() {
                return teachers;
            }

            public void setTeachers(List<TeacherBean> teachers) {
                this.teachers = teachers;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getVipCourse() {
                return vipCourse;
            }

            public void setVipCourse(String vipCourse) {
                this.vipCourse = vipCourse;
            }

            public String getVipUserStatus() {
                return vipUserStatus;
            }

            public void setVipUserStatus(String vipUserStatus) {
                this.vipUserStatus = vipUserStatus;
            }

            /**
             * Gift details: a gift id, a course id, a name and a list of picture strings.
             */
            public static class CourseGift {
                private String courseGiftId;
                private String courseId;
                private String giftName;
                /**
                 * Null until set, and returned without copying.
                 */
                private List<String> giftPictures;

                public String getCourseGiftId() {
                    return courseGiftId;
                }

                public void setCourseGiftId(String courseGiftId) {
                    this.courseGiftId = courseGiftId;
                }

                public String getCourseId() {
                    return courseId;
                }

                public void setCourseId(String courseId) {
                    this.courseId = courseId;
                }

                public String getGiftName() {
                    return giftName;
                }

                public void setGiftName(String giftName) {
                    this.giftName = giftName;
                }

                public List<String> getGiftPictures() {
                    return giftPictures;
                }

                public void setGiftPictures(List<String> giftPictures) {
                    this.giftPictures = giftPictures;
                }
            }
        }

        /**
         * Donation block. money and totalMoney are text, so summing or comparing them requires
         * parsing first.
         */
        public static class DonationBean {
            private String application;
            private String description;
            private String doId;
            private String money;
            private String title;
            private String totalMoney;

            public String getApplication() {
                return application;
            }

            public void setApplication(String application) {
                this.application = application;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getDoId() {
                return doId;
            }

            public void setDoId(String doId) {
                this.doId = doId;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTotalMoney() {
                return totalMoney;
            }

            public void setTotalMoney(String totalMoney) {
                this.totalMoney = totalMoney;
            }
        }
    }

    /**
     * Declared directly in VideoCourseInfo, outside DataBean; DataBean.information refers to it.
     */
    public static class InformationBean {
        /**
         * GivingCourseBean resolves from this package. The list is null until it is set.
         */
        private List<GivingCourseBean> list;
        private String title;
        private String token;

        public List<GivingCourseBean> getList() {
            return list;
        }

        public void setList(List<GivingCourseBean> list) {
            this.list = list;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }

    /**
     * Declared at the VideoCourseInfo level like InformationBean. It groups the recommended course
     * content with push-log ids and a has-recommend marker, all as strings.
     */
    public static class RecommendBean {
        private ContentBean content;
        private String isHasPushLogId;
        /**
         * isHasRecommend and isHasPushLogId are strings despite the is prefix, so they are read
         * with getIsHasRecommend() and getIsHasPushLogId(), not with boolean accessors.
         */
        private String isHasRecommend;
        /**
         * joinPushLogId and ContentBean.recommendPushLogId are separate strings, and nothing here
         * keeps them equal.
         */
        private String joinPushLogId;

        public ContentBean getContent() {
            return content;
        }

        public void setContent(ContentBean content) {
            this.content = content;
        }

        public String getIsHasPushLogId() {
            return isHasPushLogId;
        }

        public void setIsHasPushLogId(String isHasPushLogId) {
            this.isHasPushLogId = isHasPushLogId;
        }

        public String getIsHasRecommend() {
            return isHasRecommend;
        }

        public void setIsHasRecommend(String isHasRecommend) {
            this.isHasRecommend = isHasRecommend;
        }

        public String getJoinPushLogId() {
            return joinPushLogId;
        }

        public void setJoinPushLogId(String joinPushLogId) {
            this.joinPushLogId = joinPushLogId;
        }

        /**
         * Holds the recommended course's id and title, its push-log and table ids, a display time
         * and a small picture, all as strings.
         */
        public static class ContentBean {
            private String recommendCourseId;
            private String recommendCourseTitle;
            private String recommendPushLogId;
            private String recommendTableId;
            /**
             * showTime is text, and no time or duration parsing happens here.
             */
            private String showTime;
            private String smallPicture;

            public String getRecommendCourseId() {
                return recommendCourseId;
            }

            public void setRecommendCourseId(String recommendCourseId) {
                this.recommendCourseId = recommendCourseId;
            }

            public String getRecommendCourseTitle() {
                return recommendCourseTitle;
            }

            public void setRecommendCourseTitle(String recommendCourseTitle) {
                this.recommendCourseTitle = recommendCourseTitle;
            }

            public String getRecommendPushLogId() {
                return recommendPushLogId;
            }

            public void setRecommendPushLogId(String recommendPushLogId) {
                this.recommendPushLogId = recommendPushLogId;
            }

            public String getRecommendTableId() {
                return recommendTableId;
            }

            public void setRecommendTableId(String recommendTableId) {
                this.recommendTableId = recommendTableId;
            }

            public String getShowTime() {
                return showTime;
            }

            public void setShowTime(String showTime) {
                this.showTime = showTime;
            }

            public String getSmallPicture() {
                return smallPicture;
            }

            public void setSmallPicture(String smallPicture) {
                this.smallPicture = smallPicture;
            }
        }
    }
}
