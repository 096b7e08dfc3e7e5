/*
 * Describes one lesson and also serves as its local download record, keeping server fields
 * alongside download bookkeeping and a nested UploadFileBean for the media file. The class is
 * Serializable, so a whole instance can be passed between screens. Serializing the outer object
 * requires the nested bean to be Serializable as well, which it is. Identity rests on id alone
 * through equals and hashCode, so two instances with the same id but different download states
 * count as equal in lists and hash sets.
 */
package com.jallerex.feimooc.bean;

import java.io.Serializable;

/**
 *description：课时（/mapi_v2 Lesson/getCourseVideoLessons 的 lessons），也是本地下载记录；在页面之间传递
 */

public class ClassDetialBean implements Serializable {
    private String id;
    private String courseId;
    private String mediaId;
    private String mediaName;
    private String title;
    /**
     * Nested file details, null until set, so code reading the video URL must check this first.
     */
    private UploadFileBean uploadFile;
    /**
     * 本地下载记录：FileDownloader 的任务 id
     */
    private String download_id;
    /**
     * 本地下载记录：FileDownloader 的状态，-3 为下载完成
     */
    private byte download_state;
    /**
     * A long, so values above Integer.MAX_VALUE fit without overflow.
     */
    private long download_size;
    /**
     * 课时序号，从 1 开始
     */
    private int class_num;
    /**
     * Plain string; nothing here checks that the path exists.
     */
    private String filePath;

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

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getMediaName() {
        return mediaName;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public UploadFileBean getUploadFile() {
        return uploadFile;
    }

    public void setUploadFile(UploadFileBean uploadFile) {
        this.uploadFile = uploadFile;
    }

    public String getDownload_id() {
        return download_id;
    }

    public void setDownload_id(String download_id) {
        this.download_id = download_id;
    }

    public byte getDownload_state() {
        return download_state;
    }

    public void setDownload_state(byte download_state) {
        this.download_state = download_state;
    }

    public long getDownload_size() {
        return download_size;
    }

    public void setDownload_size(long download_size) {
        this.download_size = download_size;
    }

    public int getClass_num() {
        return class_num;
    }

    public void setClass_num(int class_num) {
        this.class_num = class_num;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * 同一课时（id 相同）视为同一条，列表用 contains 去重
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ClassDetialBean)) return false;
        // A null id never equals anything but the same instance, not even another bean whose id is
        // also null. Two beans with id "12", for example, are equal whatever their titles or
        // download states.
        return id != null && id.equals(((ClassDetialBean) o).id);
    }

    @Override
    public int hashCode() {
        // Agrees with equals: equal ids give equal hashes, and every bean with a null id hashes to
        // 0.
        return id == null ? 0 : id.hashCode();
    }

    /**
     * Media file details for the lesson. fileSize is kept as text, so any size arithmetic must
     * parse it first.
     */
    public static class UploadFileBean implements Serializable {
        private String videoUrl;
        private String fileSize;
        private String filename;

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getFileSize() {
            return fileSize;
        }

        public void setFileSize(String fileSize) {
            this.fileSize = fileSize;
        }

        public String getFilename() {
            return filename;
        }

        public void setFilename(String filename) {
            this.filename = filename;
        }
    }
}
