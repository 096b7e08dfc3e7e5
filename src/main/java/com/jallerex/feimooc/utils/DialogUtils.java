/*
 * Builds small modal dialogs from XML layouts: a two-button confirm with or without a title, a
 * single-button prompt, and a notice that shows content text. Each one is shown first and then
 * given its inflated view, and each wires OK to dismiss the dialog and then run the callback.
 * Cancel, where present, only dismisses, and a tap outside closes the dialog without running the
 * callback.
 */
package com.jallerex.feimooc.utils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jallerex.feimooc.R;

public class DialogUtils {
    public interface ConfirmCallback {
        void onConfirm();
    }
    public static void showConfirmDialog(Context context, final ConfirmCallback callback) {
        // A ProgressDialog serves only as the window here; its own contents are replaced by the
        // inflated view.
        final ProgressDialog dialog = new ProgressDialog(context, R.style.self_dialog);
        final View confirmDialogView = View.inflate(context, R.layout.dialog_teacher_space, null);
        TextView ok = confirmDialogView.findViewById(R.id.ok);
        TextView cancel = confirmDialogView.findViewById(R.id.cancel);
        // A tap outside closes the dialog without calling onConfirm.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // The view is set after show(), so that whatever layout the dialog puts in place when
        // first shown is replaced by this one rather than replacing it.
        dialog.setContentView(confirmDialogView);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The dialog is closed before the callback runs; callback is not null-checked in
                // either two-button method, so it must be non-null here.
                callback.onConfirm();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    public static void showConfirmDialog(Context context, String title, final ConfirmCallback callback) {
        final ProgressDialog dialog = new ProgressDialog(context, R.style.self_dialog);
        final View confirmDialogView = View.inflate(context, R.layout.dialog_teacher_space, null);
        TextView ok = confirmDialogView.findViewById(R.id.ok);
        TextView cancel = confirmDialogView.findViewById(R.id.cancel);
        TextView titleTv = confirmDialogView.findViewById(R.id.title_tv);
        // Sets the title text; the first overload leaves the layout's own title text in place.
        titleTv.setText(title);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setContentView(confirmDialogView);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callback.onConfirm();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /**带有确认的单按钮提示Dialog*/
    public static void showSingleButtonDialog(Context context, String title, final ConfirmCallback callback) {
        final Dialog dialog = new Dialog(context, R.style.self_dialog);
        final View confirmDialogView = View.inflate(context, R.layout.dialog_teacher_space, null);
        TextView ok = confirmDialogView.findViewById(R.id.ok);
        View cancel = confirmDialogView.findViewById(R.id.cancel);
        View line = confirmDialogView.findViewById(R.id.line);
        // The same layout as the confirm dialogs, with the cancel button and its divider hidden so
        // that only OK remains.
        cancel.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        TextView titleTv = confirmDialogView.findViewById(R.id.title_tv);
        titleTv.setText(title);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setContentView(confirmDialogView);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Unlike the two-button methods, a null callback is allowed and simply closes the
                // dialog.
                if(callback!=null){
                    callback.onConfirm();
                }
            }
        });
    }

    /**广播通知*/
    public static void showNoticeDialog(Context context, String content, final ConfirmCallback callback) {
        final Dialog dialog = new Dialog(context, R.style.self_dialog);
        // Uses a separate layout that has only an OK button and a content text view.
        final View noticeDialogView = View.inflate(context, R.layout.dialog_activity_notice, null);
        TextView ok = noticeDialogView.findViewById(R.id.ok);
        TextView contentTv = noticeDialogView.findViewById(R.id.content_tv);
        contentTv.setText(content);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setContentView(noticeDialogView);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if(callback!=null){
                    callback.onConfirm();
                }
            }
        });
    }
}
