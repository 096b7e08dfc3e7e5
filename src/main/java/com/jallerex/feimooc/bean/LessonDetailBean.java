/*
 * Holds the detail of one text lesson: the lesson title, the parent item it belongs to (target),
 * activity pricing, the view permission code, a membership marker, and two link fields. Three
 * small nested types group the lesson, target and activity fields, and the outer getters return
 * them as stored. isView is text rather than a boolean, so null, "0" and any other string are all
 * distinct values. member stays a raw Object because only its presence is used.
 */
package com.jallerex.feimooc.bean;

/**
 *description：图文课时详情，/Lesson/getLesson 返回的 data
 */

public class LessonDetailBean {
    /**
     * Activity block, null until set. This null state is separate from the block existing with a
     * type of none.
     */
    private ActivityBean activity;
    /**
     * "1" 可以查看
     */
    private String isView;
    private LessonBean lesson;
    /**
     * 会员信息，只判断是否为 null
     */
    private Object member;
    /**
     * shareUrl and url are two independent link fields; neither is derived from the other here.
     */
    private String shareUrl;
    private TargetBean target;
    private String url;

    public ActivityBean getActivity() {
        return activity;
    }

    public void setActivity(ActivityBean activity) {
        this.activity = activity;
    }

    public String getIsView() {
        return isView;
    }

    public void setIsView(String isView) {
        this.isView = isView;
    }

    public LessonBean getLesson() {
        return lesson;
    }

    public void setLesson(LessonBean lesson) {
        this.lesson = lesson;
    }

    public Object getMember() {
        return member;
    }

    public void setMember(Object member) {
        this.member = member;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public TargetBean getTarget() {
        return target;
    }

    public void setTarget(TargetBean target) {
        this.target = target;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Only the lesson title is kept at this level.
     */
    public static class LessonBean {
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Summary of the parent item: title, cover picture and price, all as text, so a price such as
     * "9.90" stays a String.
     */
    public static class TargetBean {
        private String largePicture;
        private String price;
        private String title;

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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Activity details. quota and surplus are Strings, so comparing them needs both parsed first.
     * For example, "3" and "50" compared as text put "3" after "50".
     */
    public static class ActivityBean {
        /**
         * Price under the activity, held apart from the target's own price field.
         */
        private String activityPrice;
        private String quota;
        private String surplus;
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

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
