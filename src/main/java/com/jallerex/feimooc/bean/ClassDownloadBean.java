/*
 * Holds one row of the download detail screen, pairing a lesson's id, number, title and url with
 * its download task's id, name, path, state and byte counters. Every field is a plain getter and
 * setter pair without checks. Nothing here computes progress: a caller comparing current_size 50
 * with total_size 200 gets a quarter.
 */
package com.jallerex.feimooc.bean;

/**
 *description：下载详情页的一行：课时与它的下载任务
 */

public class ClassDownloadBean {
    private String class_id;
    private int class_num;
    private String title;
    private String url;
    /**
     * An int here, while ClassDetialBean keeps its download id as a String, so copying between the
     * two needs a conversion.
     */
    private int download_id;
    private String download_name;
    private String download_path;
    /**
     * A byte, the same type as download_state in ClassDetialBean, so values copy across without a
     * cast.
     */
    private byte download_state;
    /**
     * A long, like total_size; no check keeps it at or below total_size.
     */
    private long current_size;
    private long total_size;

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public int getClass_num() {
        return class_num;
    }

    public void setClass_num(int class_num) {
        this.class_num = class_num;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getDownload_id() {
        return download_id;
    }

    public void setDownload_id(int download_id) {
        this.download_id = download_id;
    }

    public String getDownload_name() {
        return download_name;
    }

    public void setDownload_name(String download_name) {
        this.download_name = download_name;
    }

    public String getDownload_path() {
        return download_path;
    }

    public void setDownload_path(String download_path) {
        this.download_path = download_path;
    }

    public byte getDownload_state() {
        return download_state;
    }

    public void setDownload_state(byte download_state) {
        this.download_state = download_state;
    }

    public long getCurrent_size() {
        return current_size;
    }

    public void setCurrent_size(long current_size) {
        this.current_size = current_size;
    }

    public long getTotal_size() {
        return total_size;
    }

    public void setTotal_size(long total_size) {
        this.total_size = total_size;
    }
}
