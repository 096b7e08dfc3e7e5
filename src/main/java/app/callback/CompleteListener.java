/*
 * Single-method callback that signals an operation has finished, with no arguments.
 */
package app.callback;

/**
 * 操作完成的通知（如加入课程对话框完成后）。
 */
public interface CompleteListener {

    void onComplete();
}
