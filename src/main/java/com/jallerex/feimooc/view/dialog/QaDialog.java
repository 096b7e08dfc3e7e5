/*
 * Shows a titled question-and-answer text in the CustomDialog style, set once in the constructor,
 * with a button that dismisses it.
 */
package com.jallerex.feimooc.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jallerex.feimooc.R;

/**
 * 常见问题框：标题、可滚动的问答文字和关闭按钮。
 */
public class QaDialog extends Dialog {

    public QaDialog(Context context, String title, String content) {
        super(context, R.style.CustomDialog);
        setContentView(R.layout.dialog_qa);
        ((TextView) findViewById(R.id.dialog_title)).setText(title);
        ((TextView) findViewById(R.id.dialog_message)).setText(content);
        findViewById(R.id.dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * show() runs only when the dialog is not already showing, so repeated taps on the entry point
     * are harmless.
     */
    public void showDialog() {
        if (!isShowing()) {
            show();
        }
    }
}
