/*
 * Titled dialog that holds four alternative bodies in one layout: three reward-rule panels and a
 * plain message. showOnly keeps at most one of them visible at a time. Callers set the title and
 * texts, pick a body with one of the show...View methods, then call showDialog. The bottom button
 * runs the listener passed to the constructor and does not close the dialog by itself.
 */
package com.jallerex.feimooc.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jallerex.feimooc.R;

/**
 * 奖励页的说明框：标题 + 四种内容之一（注册奖励规则、首单奖励规则、完课奖励规则、普通消息），
 * 由 showXxxView() 选择显示哪一种。底部按钮调用构造时传入的监听（调用方在里面 dismissDialog）。
 */
public class TipDialog extends Dialog {

    private final TextView titleTv;
    private final View registerRuleView;
    private final View firstOrderRuleView;
    private final View courseRuleView;
    private final TextView messageTv;

    public TipDialog(Context context, View.OnClickListener buttonListener) {
        super(context, R.style.CustomDialog);
        setContentView(R.layout.dialog_tip);
        titleTv = findViewById(R.id.dialog_title);
        registerRuleView = findViewById(R.id.register_rule_view);
        firstOrderRuleView = findViewById(R.id.first_order_rule_view);
        courseRuleView = findViewById(R.id.course_rule_view);
        messageTv = findViewById(R.id.dialog_message);
        // The caller's listener is the button's only handler, so closing the dialog is up to the
        // caller, for example through dismissDialog.
        findViewById(R.id.dialog_confirm).setOnClickListener(buttonListener);
        // null matches none of the views, so all four bodies start GONE until a show...View method
        // picks one.
        showOnly(null);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Overridden so the text goes to the layout's own title TextView instead of the window
        // title.
        titleTv.setText(title);
    }

    public void setMessage(String message) {
        messageTv.setText(message);
    }

    public void showRegisterRuleView() {
        showOnly(registerRuleView);
    }

    public void showFirstOrderRuleView() {
        showOnly(firstOrderRuleView);
    }

    public void showCourseRuleView() {
        showOnly(courseRuleView);
    }

    public void showMessageView() {
        showOnly(messageTv);
    }

    /**
     * 注册奖励的有效天数。
     */
    public void setRegisterTipDay(String day) {
        ((TextView) findViewById(R.id.register_tip_day)).setText(day + "天");
    }

    /**
     * 首单奖励的金额（元）。
     */
    public void setFirstOrderTipMoney(String money) {
        ((TextView) findViewById(R.id.first_order_tip_money)).setText(money + "元");
    }

    /**
     * 首单奖励的有效天数。
     */
    public void setFirstOrderTipDay(String day) {
        ((TextView) findViewById(R.id.first_order_tip_day)).setText(day + "天");
    }

    /**
     * 完课奖励的有效天数。
     */
    public void setCourseTipDay(String day) {
        ((TextView) findViewById(R.id.course_tip_day)).setText(day + "天");
    }

    public void showDialog() {
        if (!isShowing()) {
            show();
        }
    }

    /**
     * Dismisses only while showing, so it can be called from the button listener without checking
     * state first.
     */
    public void dismissDialog() {
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * Compares by reference: the matching body becomes VISIBLE and every other body GONE; for
     * example, showCourseRuleView leaves only courseRuleView shown.
     */
    private void showOnly(View shown) {
        registerRuleView.setVisibility(shown == registerRuleView ? View.VISIBLE : View.GONE);
        firstOrderRuleView.setVisibility(shown == firstOrderRuleView ? View.VISIBLE : View.GONE);
        courseRuleView.setVisibility(shown == courseRuleView ? View.VISIBLE : View.GONE);
        messageTv.setVisibility(shown == messageTv ? View.VISIBLE : View.GONE);
    }
}
