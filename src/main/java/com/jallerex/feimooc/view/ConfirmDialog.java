/*
 * A confirm dialog whose views are created in the constructor: cancel dismisses it, while confirm
 * runs only the caller's listener and leaves dismissing to that listener. Titles go into the
 * layout's own title view, which stays hidden until showTitle or prepare; showDialog and
 * dismissDialog check isShowing, so repeated calls do nothing.
 */
package com.jallerex.feimooc.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jallerex.feimooc.R;

/**
 * 确认对话框：标题（默认隐藏）、内容、取消和确定两个按钮。
 * 取消按钮关闭对话框；确定按钮只调用构造时传入的监听，由监听自己决定何时关闭。
 * 视图在构造时就创建，所以各 set 方法在 show 前后调用都立即生效。
 */
public class ConfirmDialog extends Dialog {

    private final TextView titleTv;
    private final TextView messageTv;
    private final TextView cancelTv;
    private final TextView confirmTv;

    public ConfirmDialog(Context context, View.OnClickListener confirmListener) {
        super(context, R.style.CustomDialog);
        setContentView(R.layout.dialog_confirm);
        titleTv = findViewById(R.id.dialog_title);
        messageTv = findViewById(R.id.dialog_message);
        cancelTv = findViewById(R.id.dialog_cancel);
        confirmTv = findViewById(R.id.dialog_confirm);
        // Hidden by default, so a title set with setTitle appears only after showTitle.
        titleTv.setVisibility(View.GONE);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmTv.setOnClickListener(confirmListener);
        // Touching outside does not close it; the buttons or Back must be used.
        setCanceledOnTouchOutside(false);
    }

    public void setMessage(String message) {
        messageTv.setText(message);
    }

    /**
     * 与 setMessage 相同。
     */
    public void setContent(String content) {
        setMessage(content);
    }

    /**
     * Overrides Dialog.setTitle to write into the layout's title view instead of the window title.
     */
    @Override
    public void setTitle(CharSequence title) {
        titleTv.setText(title);
    }

    /**
     * 显示标题栏（标题文字由 setTitle 设置）。
     */
    public void showTitle() {
        titleTv.setVisibility(View.VISIBLE);
    }

    /**
     * 显示标题栏，之后 setTitle 的文字可见。
     */
    public void prepare() {
        showTitle();
    }

    /**
     * 两个按钮显示出来并恢复可点（确定的监听里可能把按钮设为不可点）；文字不变。
     */
    public void initButtons() {
        cancelTv.setVisibility(View.VISIBLE);
        confirmTv.setVisibility(View.VISIBLE);
        cancelTv.setClickable(true);
        confirmTv.setClickable(true);
    }

    public void setConfirmText(String text) {
        confirmTv.setText(text);
    }

    public void showDialog() {
        // The isShowing guard keeps a second showDialog from calling show again on a dialog
        // already visible.
        if (!isShowing()) {
            show();
        }
    }

    public void dismissDialog() {
        if (isShowing()) {
            dismiss();
        }
    }
}
