/*
 * A progress dialog with a fixed loading message that records the instance most recently shown in
 * a static field, so CommonUtils can close it without holding a reference; the various show and
 * hide names all forward to show and dismiss.
 */
package com.jallerex.feimooc.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Description:旧版页面的加载中对话框。各页面用的名字不同：
 * show/showLoading/showDialog，dismiss/hideLoading/dismissLoading/dismissDialog。
 */
public class LoadingDialog extends ProgressDialog {
    /** 正在显示的一个，供 CommonUtils.dismissLoading 关闭 */
    private static LoadingDialog showing;

    public LoadingDialog(Context context) {
        super(context);
        setMessage("加载中...");
        // Touching outside never closes it; whether Back cancels is controlled separately through
        // setCancelEnabled.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        super.show();
        // Recorded after super.show, so a second instance shown later replaces the first in the
        // static field.
        showing = this;
    }

    @Override
    public void dismiss() {
        // The field is cleared only when it refers to this instance, so dismissing an older dialog
        // does not lose a newer one that is still showing.
        if (showing == this) {
            showing = null;
        }
        super.dismiss();
    }

    /** 关闭正在显示的加载框 */
    public static void dismissShowing() {
        // Does nothing when no dialog is recorded; dismiss clears the field itself.
        if (showing != null) {
            showing.dismiss();
        }
    }

    public void showLoading() {
        show();
    }

    public void showDialog() {
        show();
    }

    public void hideLoading() {
        dismiss();
    }

    public void dismissLoading() {
        dismiss();
    }

    public void dismissDialog() {
        dismiss();
    }

    public void setCancelEnabled(boolean enabled) {
        setCancelable(enabled);
    }

    public void setCancelListener(DialogInterface.OnCancelListener listener) {
        setOnCancelListener(listener);
    }
}
