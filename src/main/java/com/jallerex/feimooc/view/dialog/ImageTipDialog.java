/*
 * Modal tip dialog in the CustomDialog style that fills a title, message and image resource once
 * at construction and closes itself from its confirm button.
 */
package com.jallerex.feimooc.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallerex.feimooc.R;

/**
 * 图文提示框：标题、说明文字、一张说明图和“知道了”按钮。
 */
public class ImageTipDialog extends Dialog {

    public ImageTipDialog(Context context, String title, String message, int imageRes) {
        super(context, R.style.CustomDialog);
        setContentView(R.layout.dialog_image_tip);
        ((TextView) findViewById(R.id.dialog_title)).setText(title);
        ((TextView) findViewById(R.id.dialog_message)).setText(message);
        ((ImageView) findViewById(R.id.dialog_image)).setImageResource(imageRes);
        findViewById(R.id.dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * show() is called only when the dialog is not already on screen, so repeated calls have no
     * further effect.
     */
    public void showDialog() {
        if (!isShowing()) {
            show();
        }
    }
}
