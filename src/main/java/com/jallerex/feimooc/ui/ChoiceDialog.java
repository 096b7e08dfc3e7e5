/*
 * Builds a single-choice AlertDialog that tracks the selection in a field as the user taps rows.
 * The positive button reports the last selected index and text through both listener methods.
 */
package com.jallerex.feimooc.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

/**
 * Description:单选对话框：列出 items，默认选第一项，点“确定”时把选中的一项交给 OnChoiceListener。
 * show()/showDialog() 返回显示出来的 AlertDialog。
 */
public class ChoiceDialog extends AlertDialog.Builder {
    /**
     * Starts at 0 to match the initial selection passed to setSingleChoiceItems, so pressing OK
     * without tapping reports the first item.
     */
    private int checked;

    public ChoiceDialog(Context context, final String[] items, String title, final OnChoiceListener listener) {
        super(context);
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                checked = which;
            }
        });
        setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // An empty items array would make items[0] fail, so OK then does nothing; once
                // items exist the listener must be non-null.
                if (items.length > 0) {
                    // onChoice runs before onChoose, and both get the same index and item.
                    listener.onChoice(dialog, checked, items[checked]);
                    listener.onChoose(dialog, checked, items[checked]);
                }
            }
        });
        // A null listener means this button just dismisses the dialog.
        setNegativeButton("取消", null);
    }

    public AlertDialog showDialog() {
        return show();
    }

    /** 选定一项；两个名字都会被调用，页面重写其中一个 */
    public interface OnChoiceListener {
        default void onChoice(DialogInterface dialog, int which, String item) {
        }

        default void onChoose(DialogInterface dialog, int which, String item) {
        }
    }
}
