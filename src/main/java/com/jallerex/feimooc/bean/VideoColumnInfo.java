/*
 * Models a column detail response: a status code and a DataBean holding the column itself, the
 * share link, the favourite and review flags, and the membership object. ColumnBean mirrors many
 * fields of VideoCourseInfo.DataBean.CourseBean but shares no type with it, so column code and
 * course code read separate classes. On a new instance, nested objects and lists start null and
 * booleans start false.
 */
package com.jallerex.feimooc.bean;

import java.util.List;

/**
 *description：专栏详情，/Course/getColumn 的整个返回
 */

public class VideoColumnInfo {
    /**
     * An int that starts at 0, so an instance whose code was never set cannot be told apart from
     * an explicit 0.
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

    public static class DataBean {
        private ColumnBean column;
        /**
         * 会员信息，只判断是否为 null
         */
        private Object member;
        /**
         * A primitive boolean reads as false when unset; there is no separate state for unknown.
         */
        private boolean reviewWhiteListStatus;
        private String shareUrl;
        private boolean userFavorited;

        public ColumnBean getColumn() {
            return column;
        }

        public void setColumn(ColumnBean column) {
            this.column = column;
        }

        public Object getMember() {
            return member;
        }

        public void setMember(Object member) {
            this.member = member;
        }

        /**
         * Uses the get prefix while isUserFavorited uses is; both simply return the primitive
         * field.
         */
        public boolean getReviewWhiteListStatus() {
            return reviewWhiteListStatus;
        }

        public void setReviewWhiteListStatus(boolean reviewWhiteListStatus) {
            this.reviewWhiteListStatus = reviewWhiteListStatus;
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

        /**
         * ColumnBean is a static nested class of DataBean, so its full name is
         * VideoColumnInfo.DataBean.ColumnBean.
         */
        public static class ColumnBean {
            private String about;
            private String category_name;
            private String columnId;
            /**
             * Flags such as exclusive, serializeMode and status are stored as the text received,
             * and no values are checked here.
             */
            private String exclusive;
            private String largePicture;
            /**
             * learnedNum is an int, while lessonNum and studentNum are strings, so only learnedNum
             * can be used in arithmetic without parsing.
             */
            private int learnedNum;
            private String lessonNum;
            /**
             * The price is text, so parse it before any numeric comparison.
             */
            private String price;
            private String serializeMode;
            private String status;
            private String studentNum;
            /**
             * TeacherBean resolves from this package because no nested type or import declares it.
             * The list is null until it is set.
             */
            private List<TeacherBean> teachers;
            private String title;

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

            public String getColumnId() {
                return columnId;
            }

            public void setColumnId(String columnId) {
                this.columnId = columnId;
            }

            public String getExclusive() {
                return exclusive;
            }

            public void setExclusive(String exclusive) {
                this.exclusive = exclusive;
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
             * Returns the list itself, so changes a caller makes to it alter this object.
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
        }
    }
}
