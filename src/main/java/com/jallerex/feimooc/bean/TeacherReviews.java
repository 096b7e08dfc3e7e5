/*
 * Carries one message a teacher received, with its reply state and the sender's name and avatar,
 * and lets it cross Android component boundaries as a Parcelable. writeToParcel flattens the
 * fields in one fixed order, and the Parcel constructor, reached through CREATOR, reads them back
 * in exactly that order. The nested UserBean does the same for its two strings and is written
 * inside the outer parcel. Fields are plain strings except teacher, held as an untyped Object, and
 * user.
 */
package com.jallerex.feimooc.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *description：老师收到的留言，/User/getMyTeacherReviews 的 review 和 /User/replyReview；以 Parcelable 在页面之间传递
 */

public class TeacherReviews implements Parcelable {
    /**
     * "1" 显示，"0" 隐藏
     */
    private String appstatus;
    private String content;
    /**
     * 课时所属：course 或 column
     */
    private String courseType;
    private String createdTime;
    private String lessonId;
    /**
     * "1" 推荐，"0" 未推荐
     */
    private String recommended;
    /**
     * 没有回复时为 ""
     */
    private String reply;
    private String replyTime;
    private String reviewId;
    /**
     * course、column、lesson
     */
    private String reviewType;
    private String targetId;
    /**
     * 老师信息，没有读取字段
     */
    private Object teacher;
    private String title;
    /**
     * May be null; writeParcelable and readParcelable carry a null through as null.
     */
    private UserBean user;

    public String getAppstatus() {
        return appstatus;
    }

    public void setAppstatus(String appstatus) {
        this.appstatus = appstatus;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getLessonId() {
        return lessonId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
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

    public String getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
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

    public Object getTeacher() {
        return teacher;
    }

    public void setTeacher(Object teacher) {
        this.teacher = teacher;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * Declaring the Parcel constructor removes Java's implicit no-argument constructor, so this
     * one has to be written out. A new instance has every field null.
     */
    public TeacherReviews() {
    }

    /**
     * Reads fields in the same sequence that writeToParcel writes them. A Parcel stores no field
     * names, so reordering, adding or removing a read here without the matching write shifts every
     * later value into the wrong field. readString returns null wherever null was written.
     */
    protected TeacherReviews(Parcel in) {
        appstatus = in.readString();
        content = in.readString();
        courseType = in.readString();
        createdTime = in.readString();
        lessonId = in.readString();
        recommended = in.readString();
        reply = in.readString();
        replyTime = in.readString();
        reviewId = in.readString();
        reviewType = in.readString();
        targetId = in.readString();
        // Gson 把 teacher 解析成 Map/List/String 等，writeValue 能写入这些类型
        teacher = in.readValue(TeacherReviews.class.getClassLoader());
        title = in.readString();
        // The class loader passed here must be able to load UserBean, whose CREATOR builds the
        // nested object. A null written by writeParcelable comes back as null.
        user = in.readParcelable(UserBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appstatus);
        dest.writeString(content);
        dest.writeString(courseType);
        dest.writeString(createdTime);
        dest.writeString(lessonId);
        dest.writeString(recommended);
        dest.writeString(reply);
        dest.writeString(replyTime);
        dest.writeString(reviewId);
        dest.writeString(reviewType);
        dest.writeString(targetId);
        // writeValue tags the value with its type before writing it. A value of a type Parcel
        // cannot write makes this call throw a RuntimeException, so teacher must hold only
        // supported types.
        dest.writeValue(teacher);
        dest.writeString(title);
        dest.writeParcelable(user, flags);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up this public static field by name to rebuild instances, so it must keep this
     * exact name and type.
     */
    public static final Creator<TeacherReviews> CREATOR = new Creator<TeacherReviews>() {
        @Override
        public TeacherReviews createFromParcel(Parcel in) {
            return new TeacherReviews(in);
        }

        @Override
        public TeacherReviews[] newArray(int size) {
            // Returns an array of nulls of the requested length; it is used when a parcel holds an
            // array of these objects.
            return new TeacherReviews[size];
        }
    };

    /**
     * Separate from ThreadsBean.UserBean despite the same simple name. Only this one is
     * Parcelable, so refer to it as TeacherReviews.UserBean when both are in scope.
     */
    public static class UserBean implements Parcelable {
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

        public UserBean() {
        }

        /**
         * Reads largeAvatar and then nickname, the same order that writeToParcel uses.
         */
        protected UserBean(Parcel in) {
            largeAvatar = in.readString();
            nickname = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(largeAvatar);
            dest.writeString(nickname);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
            @Override
            public UserBean createFromParcel(Parcel in) {
                return new UserBean(in);
            }

            @Override
            public UserBean[] newArray(int size) {
                return new UserBean[size];
            }
        };
    }
}
