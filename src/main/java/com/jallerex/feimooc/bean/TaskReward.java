/*
 * Holds a task-reward response: an int code and a message at the top, and a data block with day
 * tips, one status string per reward kind, and three lists of reward entries for registration,
 * first order and finished courses. The nested static classes are plain beans whose fields match
 * the keys in their sample comments, and every getter and setter stores and returns values
 * unchanged. All three entry types share id, receiveMoney, taskStatus, title, finishStatus,
 * taskRewardLogId and receiveExpiredTime. Only the finished-course entry adds targetId,
 * smallPicture and activityExpiredTime. Money amounts and expiry times are text throughout.
 */
package com.jallerex.feimooc.bean;

import java.util.List;

public class TaskReward {

    /**
     * code : 1
     * message : success
     */

    private int code;
    private String message;
    /**
     * Null until set, so getData() must be null-checked before any nested field or list is read.
     */
    private DataBean data;

    /**
     * code is an int while every status inside data is a String, so the top-level check compares
     * numbers, such as 1 in the sample, and the inner checks compare text.
     */
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Groups, per reward kind, a tip-day string, a status string and a list of entries; only the
     * first-order kind also has a tip-money string.
     */
    public static class DataBean {
        /**
         * Each list stays null, not empty, until set, so code iterating it must check for null
         * first; entries keep the order the setter was given.
         */
        private List<FinishedCourseTaskRewardBean> finishedCourseTaskReward;

        /**
         * Money stays text, so a value like 10.00 keeps both decimals; parse it before adding or
         * comparing.
         */
        public String getFirstOrderTipMoney() {
            return firstOrderTipMoney;
        }

        public void setFirstOrderTipMoney(String firstOrderTipMoney) {
            this.firstOrderTipMoney = firstOrderTipMoney;
        }

        private String firstOrderTipMoney;
        /**
         * The three tip-day values are Strings, so a day count must be parsed before any
         * arithmetic and may be null or empty.
         */
        private String registerTipDay;
        private String finishedCourseTipDay;
        private String firstOrderTipDay;
        /**
         * One status string per reward kind, separate from each entry's taskStatus and
         * finishStatus; compare with equals, since "1" and 1 differ.
         */
        private String registerRewardStatus;
        private String finishedCourseTaskRewardStatus;
        private String firstOrderTaskRewardStatus;
        private List<RegisterRewardBean> registerReward;
        private List<FirstOrderTaskRewardBean> firstOrderTaskReward;

        public String getRegisterTipDay() {
            return registerTipDay;
        }

        public void setRegisterTipDay(String registerTipDay) {
            this.registerTipDay = registerTipDay;
        }

        public String getFinishedCourseTipDay() {
            return finishedCourseTipDay;
        }

        public void setFinishedCourseTipDay(String finishedCourseTipDay) {
            this.finishedCourseTipDay = finishedCourseTipDay;
        }

        public String getFirstOrderTipDay() {
            return firstOrderTipDay;
        }

        public void setFirstOrderTipDay(String firstOrderTipDay) {
            this.firstOrderTipDay = firstOrderTipDay;
        }

        public String getRegisterRewardStatus() {
            return registerRewardStatus;
        }

        public void setRegisterRewardStatus(String registerRewardStatus) {
            this.registerRewardStatus = registerRewardStatus;
        }

        public String getFinishedCourseTaskRewardStatus() {
            return finishedCourseTaskRewardStatus;
        }

        public void setFinishedCourseTaskRewardStatus(String finishedCourseTaskRewardStatus) {
            this.finishedCourseTaskRewardStatus = finishedCourseTaskRewardStatus;
        }

        public String getFirstOrderTaskRewardStatus() {
            return firstOrderTaskRewardStatus;
        }

        public void setFirstOrderTaskRewardStatus(String firstOrderTaskRewardStatus) {
            this.firstOrderTaskRewardStatus = firstOrderTaskRewardStatus;
        }

        public List<FinishedCourseTaskRewardBean> getFinishedCourseTaskReward() {
            return finishedCourseTaskReward;
        }

        public void setFinishedCourseTaskReward(List<FinishedCourseTaskRewardBean> finishedCourseTaskReward) {
            this.finishedCourseTaskReward = finishedCourseTaskReward;
        }

        public List<RegisterRewardBean> getRegisterReward() {
            return registerReward;
        }

        public void setRegisterReward(List<RegisterRewardBean> registerReward) {
            this.registerReward = registerReward;
        }

        public List<FirstOrderTaskRewardBean> getFirstOrderTaskReward() {
            return firstOrderTaskReward;
        }

        public void setFirstOrderTaskReward(List<FirstOrderTaskRewardBean> firstOrderTaskReward) {
            this.firstOrderTaskReward = firstOrderTaskReward;
        }

        /**
         * One first-order reward entry; its sample omits receiveExpiredTime, which is still a
         * field, read and written like the rest.
         */
        public static class FirstOrderTaskRewardBean {
            /**
             * id : 2
             * receiveMoney : 10.00
             * taskStatus : 1
             * title : 首次支付任务奖励
             * finishStatus : 1
             * taskRewardLogId : 39
             */

            private String id;
            /**
             * Amount as text, 10.00 in the sample; the two decimals survive only while it stays a
             * String, so format again after parsing.
             */
            private String receiveMoney;
            /**
             * taskStatus and finishStatus are independent codes: the samples pair taskStatus 1
             * with finishStatus 1 in one entry and 2 in another, so neither can be inferred from
             * the other.
             */
            private String taskStatus;
            private String title;
            private String finishStatus;
            private String taskRewardLogId;
            private String receiveExpiredTime;

            public String getReceiveExpiredTime() {
                return receiveExpiredTime;
            }

            public void setReceiveExpiredTime(String receiveExpiredTime) {
                this.receiveExpiredTime = receiveExpiredTime;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getReceiveMoney() {
                return receiveMoney;
            }

            public void setReceiveMoney(String receiveMoney) {
                this.receiveMoney = receiveMoney;
            }

            public String getTaskStatus() {
                return taskStatus;
            }

            public void setTaskStatus(String taskStatus) {
                this.taskStatus = taskStatus;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getFinishStatus() {
                return finishStatus;
            }

            public void setFinishStatus(String finishStatus) {
                this.finishStatus = finishStatus;
            }

            public String getTaskRewardLogId() {
                return taskRewardLogId;
            }

            public void setTaskRewardLogId(String taskRewardLogId) {
                this.taskRewardLogId = taskRewardLogId;
            }
        }

        /**
         * Mirrors the first-order entry member for member, but the two share no base type, so a
         * change to one must be made in both by hand.
         */
        public static class RegisterRewardBean {
            /**
             * id : 1
             * receiveMoney : 10.00
             * taskStatus : 2
             * title : 首次注册任务奖励
             * finishStatus : 0
             * taskRewardLogId : 33
             */

            private String id;
            private String receiveMoney;
            private String taskStatus;
            private String finishStatus;
            private String title;
            private String taskRewardLogId;
            /**
             * Kept as text in whatever form was set; comparing it against the current time needs
             * parsing, and null means it was never set.
             */
            private String receiveExpiredTime;

            public String getReceiveExpiredTime() {
                return receiveExpiredTime;
            }

            public void setReceiveExpiredTime(String receiveExpiredTime) {
                this.receiveExpiredTime = receiveExpiredTime;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getReceiveMoney() {
                return receiveMoney;
            }

            public void setReceiveMoney(String receiveMoney) {
                this.receiveMoney = receiveMoney;
            }

            public String getTaskStatus() {
                return taskStatus;
            }

            public void setTaskStatus(String taskStatus) {
                this.taskStatus = taskStatus;
            }

            public String getFinishStatus() {
                return finishStatus;
            }

            public void setFinishStatus(String finishStatus) {
                this.finishStatus = finishStatus;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTaskRewardLogId() {
                return taskRewardLogId;
            }

            public void setTaskRewardLogId(String taskRewardLogId) {
                this.taskRewardLogId = taskRewardLogId;
            }
        }

        /**
         * The kind-level status keys in the sample below are not members here; read them from the
         * DataBean fields of the same names.
         */
        public static class FinishedCourseTaskRewardBean {
            /**
             * id : 749
             * targetId : 1326
             * receiveMoney : 0.01
             * taskStatus : 1
             * finishedCourseTaskRewardStatus : 0
             * firstOrderTaskRewardStatus : 1
             * finishStatus : 2
             * activityExpiredTime : 2017-09-04
             * receiveExpiredTime : 2017-09-08
             * taskRewardLogId :
             */

            private String id;
            /**
             * targetId is separate from id; in the sample they are 749 and 1326, so the two are
             * distinct values and must not be swapped.
             */
            private String targetId;
            private String receiveMoney;
            private String taskStatus;
            private String title;
            private String smallPicture;
            private String finishStatus;
            /**
             * Two separate expiry strings, held as text with no parsing or ordering check between
             * them.
             */
            private String activityExpiredTime;
            private String receiveExpiredTime;
            /**
             * Can be empty as well as null, as the sample shows, so a check for presence must test
             * both.
             */
            private String taskRewardLogId;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTargetId() {
                return targetId;
            }

            public void setTargetId(String targetId) {
                this.targetId = targetId;
            }

            public String getReceiveMoney() {
                return receiveMoney;
            }

            public void setReceiveMoney(String receiveMoney) {
                this.receiveMoney = receiveMoney;
            }

            public String getTaskStatus() {
                return taskStatus;
            }

            public void setTaskStatus(String taskStatus) {
                this.taskStatus = taskStatus;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getSmallPicture() {
                return smallPicture;
            }

            public void setSmallPicture(String smallPicture) {
                this.smallPicture = smallPicture;
            }

            public String getFinishStatus() {
                return finishStatus;
            }

            public void setFinishStatus(String finishStatus) {
                this.finishStatus = finishStatus;
            }

            public String getActivityExpiredTime() {
                return activityExpiredTime;
            }

            public void setActivityExpiredTime(String activityExpiredTime) {
                this.activityExpiredTime = activityExpiredTime;
            }

            public String getReceiveExpiredTime() {
                return receiveExpiredTime;
            }

            public void setReceiveExpiredTime(String receiveExpiredTime) {
                this.receiveExpiredTime = receiveExpiredTime;
            }

            public String getTaskRewardLogId() {
                return taskRewardLogId;
            }

            public void setTaskRewardLogId(String taskRewardLogId) {
                this.taskRewardLogId = taskRewardLogId;
            }
        }
    }
}
