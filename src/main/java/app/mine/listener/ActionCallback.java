/*
 * Callback with no arguments that runs after a dialog's submission succeeds.
 */
package app.mine.listener;

/**
 * 对话框提交成功后的回调。
 */
public interface ActionCallback {

    void onSubmit();
}
