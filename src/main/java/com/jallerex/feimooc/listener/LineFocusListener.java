/*
 * Focus listener that recolours a separate underline view: the main colour while the watched field
 * has focus, the divider colour otherwise.
 */
package com.jallerex.feimooc.listener;

import android.content.Context;
import android.view.View;

import com.jallerex.feimooc.R;

/**
 * Description:输入框的下划线：获得焦点时主色，失去焦点时灰色
 */
public class LineFocusListener implements View.OnFocusChangeListener {
    private final Context context;
    private final View line;

    public LineFocusListener(Context context, View line) {
        this.context = context;
        this.line = line;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // With a null line the listener does nothing, so it can be attached where no underline
        // exists.
        if (line != null) {
            line.setBackgroundColor(context.getResources().getColor(hasFocus ? R.color.main_color : R.color.divider));
        }
    }
}
