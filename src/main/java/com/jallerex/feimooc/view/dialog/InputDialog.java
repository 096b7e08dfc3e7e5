/*
 * Two-button input dialog whose confirm handler passes the EditText itself to the caller's
 * listener and then closes; cancel only closes.
 */
package com.jallerex.feimooc.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.jallerex.feimooc.R;

/**
 * 输入金额的对话框（只能输入整数）。
 * 点确定时把输入框本身（EditText）交给确定监听的 onClick，再关闭对话框；点取消直接关闭。
 */
public class InputDialog extends Dialog {

    private final EditText inputEt;
    /**
     * Optional; while it is null, confirm just dismisses without reporting any input.
     */
    private View.OnClickListener confirmListener;

    public InputDialog(Context context) {
        super(context, R.style.CustomDialog);
        setContentView(R.layout.dialog_input);
        inputEt = findViewById(R.id.input_et);
        findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) {
                    // The View argument is the EditText, so the listener can cast it and read
                    // getText() before dismiss runs.
                    confirmListener.onClick(inputEt);
                }
                dismiss();
            }
        });
    }

    /**
     * The field is read at click time, so this can be set before or after the dialog is shown.
     */
    public void setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }
}
