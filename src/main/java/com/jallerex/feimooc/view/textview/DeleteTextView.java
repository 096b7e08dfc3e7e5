/*
 * Shows its text struck through by adding strike-through and anti-aliasing to its paint when the
 * view is built.
 */
package com.jallerex.feimooc.view.textview;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 带删除线的 TextView，用于显示划掉的原价。
 */
public class DeleteTextView extends AppCompatTextView {

    public DeleteTextView(Context context) {
        this(context, null);
    }

    public DeleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The OR keeps the paint's current flags and adds the two new ones; both constructors end
        // here.
        getPaint().setFlags(getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }
}
