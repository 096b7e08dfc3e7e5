/*
 * Drives a verification-code button with Android's CountDownTimer. start greys out and locks the
 * button, each tick rewrites its text, and the timer's finish calls the public onFinish, which
 * restores it. The counting flag follows these calls.
 */
package com.jallerex.feimooc.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.jallerex.feimooc.R;

/**
 * Description:获取验证码按钮的倒计时：计时中按钮显示剩余秒数、不可点，结束（或 onFinish）后恢复可点。
 */
public class CodeCountDownTimer {
    private final TextView button;
    private final Context context;
    private final CountDownTimer timer;
    private boolean counting;

    public CodeCountDownTimer(long millisInFuture, long countDownInterval, TextView button, Context context) {
        this.button = button;
        this.context = context;
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left, rounded down, so 59,800 ms shows 59.
                CodeCountDownTimer.this.button.setText((millisUntilFinished / 1000) + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                CodeCountDownTimer.this.onFinish();
            }
        };
    }

    public void start() {
        counting = true;
        button.setClickable(false);
        button.setTextColor(context.getResources().getColor(R.color.login_hint_color));
        timer.start();
    }

    /**
     * Stops the ticks and clears the flag but leaves the button's text, colour and clickability as
     * they are; calling onFinish restores them.
     */
    public void cancel() {
        timer.cancel();
        counting = false;
    }

    /** 倒计时结束：按钮恢复 */
    public void onFinish() {
        counting = false;
        button.setText("重新获取");
        button.setClickable(true);
        button.setTextColor(context.getResources().getColor(R.color.tip_color));
    }

    public boolean isCounting() {
        return counting;
    }

    /**
     * Reads the same flag as isCounting.
     */
    public boolean isRunning() {
        return counting;
    }
}
