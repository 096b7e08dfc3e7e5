/*
 * Holds one culture course as Gson reads it from JSON, including its lessons as
 * CultureProvinceCourse items. Each field maps to the JSON key named in its SerializedName
 * annotation, and plain getters and setters expose the fields. Serializable lets the whole object
 * be written out, for example into a Bundle.
 */
package com.jallerex.feimooc.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CultureCourseBean implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("userId")
    private String userId;
    @SerializedName("cultureCourseId")
    private String cultureCourseId;
    @SerializedName("title")
    private String title;
    /**
     * Boxed Integer and Boolean fields stay null when the JSON omits the key. Unboxing them
     * directly, as in an if on getUnlockStatus(), would throw a NullPointerException.
     */
    @SerializedName("unLearnNum")
    private Integer unLearnNum;
    @SerializedName("startClassTime")
    private String startClassTime;
    @SerializedName("createdTime")
    private String createdTime;
    @SerializedName("period")
    private String period;
    @SerializedName("poster")
    private String poster;
    @SerializedName("unlockStatus")
    private Boolean unlockStatus;
    @SerializedName("finishStatus")
    private Boolean finishStatus;
    /**
     * The element type matches the list CultureVideoDetailAdapter takes, so this list can be
     * passed to its updateData or setCourses.
     */
    @SerializedName("lessons")
    private List<CultureProvinceCourse> lessons;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCultureCourseId() {
        return cultureCourseId;
    }

    public void setCultureCourseId(String cultureCourseId) {
        this.cultureCourseId = cultureCourseId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getUnLearnNum() {
        return unLearnNum;
    }

    public void setUnLearnNum(Integer unLearnNum) {
        this.unLearnNum = unLearnNum;
    }

    public String getStartClassTime() {
        return startClassTime;
    }

    public void setStartClassTime(String startClassTime) {
        this.startClassTime = startClassTime;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    /**
     * Null here means the JSON had no unlockStatus key, which is not the same as false.
     */
    public Boolean getUnlockStatus() {
        return unlockStatus;
    }

    public void setUnlockStatus(Boolean unlockStatus) {
        this.unlockStatus = unlockStatus;
    }

    public Boolean getFinishStatus() {
        return finishStatus;
    }

    public void setFinishStatus(Boolean finishStatus) {
        this.finishStatus = finishStatus;
    }

    /**
     * Returns the same list instance that was deserialized or set, so changes made through it also
     * change this bean.
     */
    public List<CultureProvinceCourse> getLessons() {
        return lessons;
    }

    public void setLessons(List<CultureProvinceCourse> lessons) {
        this.lessons = lessons;
    }
}
