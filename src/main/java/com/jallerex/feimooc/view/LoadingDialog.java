package com.jallerex.feimooc.view;

import android.content.Context;
import android.view.View;

/**
 * 与 ConfirmDialog 相同的确认对话框（文创课程详情页的流量提醒用它）。
 */
public class LoadingDialog extends ConfirmDialog {

    public LoadingDialog(Context context, View.OnClickListener confirmListener) {
        super(context, confirmListener);
    }

    /**
     * 同 initButtons()：按钮显示并可点，已设置的文字保留。
     */
    public void setup() {
        initButtons();
    }
}
