/*
 * Summarizes one course on the download screen: its id, title, image, lesson count, how many
 * lessons are downloaded, total downloaded size and an overall state. These are plain getter and
 * setter pairs with nothing derived here. lesson_num is text while download_class_num is an int,
 * so comparing "10" with 4 needs parsing first.
 */
package com.jallerex.feimooc.bean;

/**
 *description：下载页的一行：一门课程的缓存情况
 */

public class DownloadCacheBean {
    private String course_id;
    private String title;
    private String img_url;
    private String lesson_num;
    private int download_class_num;
    /**
     * A long, so values above Integer.MAX_VALUE fit.
     */
    private long download_size;
    /**
     * 0 已下载完，1 下载中
     */
    private int download_state;

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getLesson_num() {
        return lesson_num;
    }

    public void setLesson_num(String lesson_num) {
        this.lesson_num = lesson_num;
    }

    public int getDownload_class_num() {
        return download_class_num;
    }

    public void setDownload_class_num(int download_class_num) {
        this.download_class_num = download_class_num;
    }

    public long getDownload_size() {
        return download_size;
    }

    public void setDownload_size(long download_size) {
        this.download_size = download_size;
    }

    public int getDownload_state() {
        return download_state;
    }

    public void setDownload_state(int download_state) {
        this.download_state = download_state;
    }
}
