/*
 * Looks up the shared title bar's views once and keeps them in final fields; several fields are
 * aliases holding the very same view, so each page can use whichever name it was written with.
 */
package com.jallerex.feimooc.utils;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallerex.feimooc.R;

/**
 * Description:旧版页面的标题栏（布局 title_bar），按页面里用的名字找到各个控件。
 * leftBtn、backButton 同 leftButton；titleView 同 titleText；rightTextView 同 rightText。
 */
public class TitleBar {
    public final View titleLayout;
    public final ImageView leftButton;
    public final ImageView leftBtn;
    public final ImageView backButton;
    public final TextView titleText;
    public final TextView titleView;
    public final ImageView rightButton;
    public final ImageView searchButton;
    public final TextView rightText;
    public final TextView rightTextView;

    public TitleBar(Activity activity) {
        // Searches the whole window's decor view, so it must be built after setContentView; before
        // that the lookups find nothing and the fields are null.
        this(activity.getWindow().getDecorView());
    }

    public TitleBar(View root) {
        // A view id absent from the inflated layout leaves its field null.
        titleLayout = root.findViewById(R.id.title_layout);
        leftButton = root.findViewById(R.id.title_btn_left);
        leftBtn = leftButton;
        backButton = leftButton;
        titleText = root.findViewById(R.id.title_text);
        titleView = titleText;
        rightButton = root.findViewById(R.id.title_btn_right);
        searchButton = root.findViewById(R.id.title_btn_sc_right);
        rightText = root.findViewById(R.id.title_text_right);
        rightTextView = rightText;
    }
}
