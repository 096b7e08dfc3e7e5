/*
 * Mutable event whose four queries all derive from the paying and success flags. A sender must
 * call setPaying and setSuccess before posting it, because unset flags read as false and every
 * query then returns false. The payment string is only stored and returned; it does not affect any
 * query.
 */
package com.jallerex.feimooc.event;

/**
 * Description:订单支付或取消的结果。paying 为 true 表示支付，false 表示取消订单；success 表示操作成功。
 */
public class PayEvent {
    private boolean paying;
    private boolean success;
    private String payment;

    public void setPaying(boolean paying) {
        this.paying = paying;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public String getPayment() {
        return payment;
    }

    /** 订单状态变了（支付或取消成功） */
    public boolean getOrderChanged() {
        return success;
    }

    /** 课程变了：支付成功后课程已购 */
    public boolean getCourseChanged() {
        // Only a successful payment counts as a course change. For example, a successful cancel
        // (paying false, success true) refreshes the order list but does not reload the course
        // page.
        return success && paying;
    }

    /** 课程页需要重新加载 */
    public boolean isReload() {
        return getCourseChanged();
    }

    public boolean shouldReload() {
        return getCourseChanged();
    }

    /** 订单列表需要刷新 */
    public boolean shouldRefresh() {
        return getOrderChanged();
    }
}
