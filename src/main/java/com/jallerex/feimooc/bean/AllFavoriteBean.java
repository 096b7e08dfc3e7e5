/*
 * Mirrors the favorites index in three groups, columns, courses and lessons, each a list with its
 * own total kept as a string. The nested beans differ in shape, and the two TeachersBean classes
 * are separate types with different avatar fields.
 */
package com.jallerex.feimooc.bean;

import java.util.List;

/**
 *description：收藏首页，/User/getFavoriteIndex 返回的 data
 */

public class AllFavoriteBean {
    /**
     * Kept as text, so it must be parsed before any arithmetic; nothing here converts it.
     */
    private String columnTotal;
    /**
     * The getter and setter pass this list reference itself and make no copy, so edits made
     * through either one show in the bean.
     */
    private List<ColumnsBean> columns;
    private String courseTotal;
    private List<CoursesBean> courses;
    private String lessonTotal;
    private List<LessonsBean> lessons;

    /**
     * Returns the stored string unchanged, or null if it was never set.
     */
    public String getColumnTotal() {
        return columnTotal;
    }

    public void setColumnTotal(String columnTotal) {
        this.columnTotal = columnTotal;
    }

    /**
     * The same list object the setter stored, or null if it was never set, so callers check before
     * iterating.
     */
    public List<ColumnsBean> getColumns() {
        return columns;
    }

    public void setColumns(List<ColumnsBean> columns) {
        this.columns = columns;
    }

    /**
     * The course total is also a string, and no code here ties it to the size of courses.
     */
    public String getCourseTotal() {
        return courseTotal;
    }

    public void setCourseTotal(String courseTotal) {
        this.courseTotal = courseTotal;
    }

    /**
     * Elements are AllFavoriteBean.CoursesBean, the only group without teachers.
     */
    public List<CoursesBean> getCourses() {
        return courses;
    }

    public void setCourses(List<CoursesBean> courses) {
        this.courses = courses;
    }

    /**
     * The lesson total as text, independent of lessons.size().
     */
    public String getLessonTotal() {
        return lessonTotal;
    }

    public void setLessonTotal(String lessonTotal) {
        this.lessonTotal = lessonTotal;
    }

    /**
     * Each element carries a code that tells a course lesson from a column lesson.
     */
    public List<LessonsBean> getLessons() {
        return lessons;
    }

    public void setLessons(List<LessonsBean> lessons) {
        this.lessons = lessons;
    }

    /**
     * A favorited column; unlike a course it lists teachers, who carry large avatars.
     */
    public static class ColumnsBean {
        private String about;
        private String category_name;
        private String columnId;
        /**
         * The published flag is kept as a string, so compare its text rather than treat it as a
         * boolean.
         */
        private String ispublished;
        private String largePicture;
        /**
         * The price stays a string, so formatting or comparing it needs an explicit parse.
         */
        private String price;
        private String studentNum;
        /**
         * Teachers of type ColumnsBean.TeachersBean, not the variant the lessons use.
         */
        private List<TeachersBean> teachers;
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

        public String getIspublished() {
            return ispublished;
        }

        public void setIspublished(String ispublished) {
            this.ispublished = ispublished;
        }

        public String getLargePicture() {
            return largePicture;
        }

        public void setLargePicture(String largePicture) {
            this.largePicture = largePicture;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getStudentNum() {
            return studentNum;
        }

        public void setStudentNum(String studentNum) {
            this.studentNum = studentNum;
        }

        /**
         * Returns the stored list as it is, which may be null or empty.
         */
        public List<TeachersBean> getTeachers() {
            return teachers;
        }

        public void setTeachers(List<TeachersBean> teachers) {
            this.teachers = teachers;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * A column teacher: a nickname plus a large avatar address.
         */
        public static class TeachersBean {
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

    /**
     * A favorited course; it adds activityType, which the other groups lack.
     */
    public static class CoursesBean {
        private String about;
        /**
         * Held as given; no code here limits its values.
         */
        private String activityType;
        private String category_name;
        /**
         * The course id as a string, the same type as the lessons' courseId.
         */
        private String courseId;
        private String ispublished;
        private String largePicture;
        private String price;
        private String studentNum;
        private String title;

        public String getAbout() {
            return about;
        }

        public void setAbout(String about) {
            this.about = about;
        }

        public String getActivityType() {
            return activityType;
        }

        public void setActivityType(String activityType) {
            this.activityType = activityType;
        }

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public String getIspublished() {
            return ispublished;
        }

        public void setIspublished(String ispublished) {
            this.ispublished = ispublished;
        }

        /**
         * The picture address as stored; if it is empty, ViewHolder.setImageUrl shows the
         * placeholder.
         */
        public String getLargePicture() {
            return largePicture;
        }

        public void setLargePicture(String largePicture) {
            this.largePicture = largePicture;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getStudentNum() {
            return studentNum;
        }

        public void setStudentNum(String studentNum) {
            this.studentNum = studentNum;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * A favorited lesson, holding both columnId and courseId as well as its own lessonId, with
     * teachers that carry small avatars.
     */
    public static class LessonsBean {
        private String category_name;
        /**
         * 0 课程的课时，1 专栏的课时
         */
        private int code;
        private String columnId;
        private String courseId;
        private String ispublished;
        private String largePicture;
        /**
         * The lesson's own id, separate from the id of its course or column.
         */
        private String lessonId;
        private String price;
        /**
         * Uses LessonsBean.TeachersBean, which has smallAvatar rather than largeAvatar.
         */
        private List<TeachersBean> teachers;
        private String title;

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        /**
         * A primitive int, so a code that was never set reads as 0, the course-lesson value.
         */
        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getColumnId() {
            return columnId;
        }

        public void setColumnId(String columnId) {
            this.columnId = columnId;
        }

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public String getIspublished() {
            return ispublished;
        }

        public void setIspublished(String ispublished) {
            this.ispublished = ispublished;
        }

        public String getLargePicture() {
            return largePicture;
        }

        public void setLargePicture(String largePicture) {
            this.largePicture = largePicture;
        }

        public String getLessonId() {
            return lessonId;
        }

        public void setLessonId(String lessonId) {
            this.lessonId = lessonId;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public List<TeachersBean> getTeachers() {
            return teachers;
        }

        public void setTeachers(List<TeachersBean> teachers) {
            this.teachers = teachers;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * A lesson teacher: a nickname and a small avatar only.
         */
        public static class TeachersBean {
            private String nickname;
            private String smallAvatar;

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            /**
             * Returns the small avatar address as stored, or null if it was never set.
             */
            public String getSmallAvatar() {
                return smallAvatar;
            }

            public void setSmallAvatar(String smallAvatar) {
                this.smallAvatar = smallAvatar;
            }
        }
    }
}
