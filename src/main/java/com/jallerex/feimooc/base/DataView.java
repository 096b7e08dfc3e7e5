package com.jallerex.feimooc.base;

/**
 * Model 把请求结果交回 Presenter 的回调：成功给数据，失败给错误码和提示。
 *
 * @param <T> 成功时的数据类型
 */
public interface DataView<T> {

    void showData(T data);

    void showError(int code, String msg);
}
