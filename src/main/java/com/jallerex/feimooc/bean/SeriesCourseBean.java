/*
 * Holds the detail of a course series: title, image, recommendation, prices, purchase state and
 * the list of member courses. Flags and counts mix types: canBuy is a boolean, itemsCount an int
 * and orderBuy a String. When never set these read false, 0 and null. Each member course is an
 * ItemsBean with its own price, study count, tags and button status. itemsCount is stored on its
 * own rather than derived from items, so the two can disagree.
 */
package com.jallerex.feimooc.bean;

import java.util.List;

/**
 *description：系列课详情，/Series/getSeriesCourse 返回的 data
 */

public class SeriesCourseBean {
    private boolean canBuy;
    private String img;
    /**
     * Null when never set; check it before calling size() or iterating.
     */
    private List<ItemsBean> items;
    /**
     * 以 %d 格式化，必须是 int
     */
    private int itemsCount;
    /**
     * "0" 未购买
     */
    private String orderBuy;
    private String orderNum;
    private String recommend;
    private String title;
    /**
     * Both totals are stored as separate text; nothing here computes either one from the item
     * prices.
     */
    private String totalCoursePrice;
    private String totalPrice;

    public boolean isCanBuy() {
        return canBuy;
    }

    public void setCanBuy(boolean canBuy) {
        this.canBuy = canBuy;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * Returns the stored count. For example, String.format("%d", 5) gives "5", while passing a
     * String to %d throws IllegalFormatConversionException.
     */
    public int getItemsCount() {
        return itemsCount;
    }

    public void setItemsCount(int itemsCount) {
        this.itemsCount = itemsCount;
    }

    /**
     * Calling "0".equals(getOrderBuy()) gives false for null, so a missing value is not read as
     * unpurchased.
     */
    public String getOrderBuy() {
        return orderBuy;
    }

    public void setOrderBuy(String orderBuy) {
        this.orderBuy = orderBuy;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getRecommend() {
        return recommend;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTotalCoursePrice() {
        return totalCoursePrice;
    }

    public void setTotalCoursePrice(String totalCoursePrice) {
        this.totalCoursePrice = totalCoursePrice;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    /**
     * One course in the series; its buttonStatus is plain text and must be compared with equals.
     */
    public static class ItemsBean {
        /**
         * singleBuy 单独购买
         */
        private String buttonStatus;
        private String courseId;
        private String coursePicture;
        private String coursePrice;
        private String recommend;
        /**
         * Study count as text; parse it before sorting, since "100" sorts before "20" as a string.
         */
        private String studyNum;
        /**
         * May be null or empty, so check both before reading the first tag.
         */
        private List<String> tags;
        private String title;

        public String getButtonStatus() {
            return buttonStatus;
        }

        public void setButtonStatus(String buttonStatus) {
            this.buttonStatus = buttonStatus;
        }

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public String getCoursePicture() {
            return coursePicture;
        }

        public void setCoursePicture(String coursePicture) {
            this.coursePicture = coursePicture;
        }

        public String getCoursePrice() {
            return coursePrice;
        }

        public void setCoursePrice(String coursePrice) {
            this.coursePrice = coursePrice;
        }

        public String getRecommend() {
            return recommend;
        }

        public void setRecommend(String recommend) {
            this.recommend = recommend;
        }

        public String getStudyNum() {
            return studyNum;
        }

        public void setStudyNum(String studyNum) {
            this.studyNum = studyNum;
        }

        public List<String> getTags() {
            return tags;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
