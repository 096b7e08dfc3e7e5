/*
 * Shows a bottom-anchored, full-width panel for joining a course. It offers either a plain join
 * button or, when the activity bean carries a promotion type, a countdown price view in its place.
 * Callers set the button text, activity and listeners before showing. onCreate binds the views and
 * wires the button, and onStart calls updateActivityView, so the chosen mode is applied on every
 * start. When the countdown finishes, the plain button comes back and the complete listener is
 * notified.
 */
package com.jallerex.feimooc.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.bean.LessonDetailBean;
import com.jallerex.feimooc.utils.CountDownManager;
import com.jallerex.feimooc.utils.PriceCountdownHolder;

import app.callback.CompleteListener;

public class AddCourseDialog extends Dialog {

    private Button addButton;
    private ImageView cancelImg;
    private View timeView;

    private View.OnClickListener confirmListener;
    private View.OnClickListener cancelListener;
    /**
     * Text for the join button. For promotions, the part before the marker "加入学习" is reused as the
     * real price, so the text is expected to contain that marker and must be set before
     * updateActivityView runs.
     */
    private String buttonText;
    private PriceCountdownHolder countdownView;
    private LessonDetailBean.ActivityBean activity;
    private CompleteListener completeListener;

    public AddCourseDialog(Context context) {
        super(context, R.style.addCourseDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_course);
        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            if (lp != null) {
                // Full width, wrap-content height and bottom gravity together make the dialog sit
                // as a sheet along the bottom edge of the screen.
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.gravity = Gravity.BOTTOM;
                window.setAttributes(lp);
            }
        }
        bindViews();
        // Applies text set before creation. A later setButtonText call updates the button
        // directly, because addButton is then non-null.
        addButton.setText(buttonText);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                }
                // The dialog closes after any confirm callback, so the listener does not need to
                // dismiss it.
                dismiss();
            }
        });
        cancelImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Touches outside the panel are ignored; the back key still cancels, since setCancelable
        // is left at its default.
        setCanceledOnTouchOutside(false);
    }

    public void setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setCompleteListener(CompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
        if (addButton != null) {
            addButton.setText(this.buttonText);
        }
    }

    public void setActivity(LessonDetailBean.ActivityBean activity) {
        this.activity = activity;
    }

    /**
     * Chooses between the plain button and the countdown view from the activity's type. It touches
     * the bound views, so it must run after onCreate. A null activity, a null or "none" type, and
     * an unrecognized type all end with the plain button shown.
     */
    public void updateActivityView() {
        if (activity != null) {
            if (activity.getType() == null || activity.getType().equals("none")) {
                timeView.setVisibility(View.GONE);
                addButton.setVisibility(View.VISIBLE);
            } else {
                timeView.setVisibility(View.VISIBLE);
                addButton.setVisibility(View.GONE);
                // Reinstalls the background, the finish listener and the click handler on each
                // call, replacing any set by an earlier call.
                setupCountdown();
                if (activity.getType().equals("special")) {
                    countdownView.setActivityPrice("￥" + activity.getActivityPrice() + " 加入学习");
                    // Example: buttonText "￥99 加入学习" splits to "￥99 ", which becomes the real
                    // price; text without the marker is passed whole.
                    countdownView.setRealPrice(buttonText.split("加入学习")[0]);
                    // Only the special type starts the countdown here; free and newcomer only set
                    // prices and the person limit.
                    countdownView.startCountDown();
                } else if (activity.getType().equals("free")) {
                    String quota = activity.getQuota();
                    String surplus = activity.getSurplus();
                    countdownView.setRealPrice(buttonText.split("加入学习")[0]);
                    countdownView.setActivityPrice("免费加入学习");
                    // The quota and surplus strings go to the holder as they are, without parsing.
                    countdownView.showPersonLimit(quota, surplus);
                } else if (activity.getType().equals("newcomer")) {
                    countdownView.setActivityPrice("￥" + activity.getActivityPrice() + " 加入学习");
                    countdownView.setRealPrice(buttonText.split("加入学习")[0]);
                } else {
                    timeView.setVisibility(View.GONE);
                    addButton.setVisibility(View.VISIBLE);
                }
            }
        } else {
            timeView.setVisibility(View.GONE);
            addButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        updateActivityView();
    }

    /**
     * Does nothing before onCreate, because countdownView is only created in bindViews.
     */
    public void stopCountdown() {
        if (countdownView != null) {
            countdownView.stopCountDown();
        }
    }

    private void bindViews() {
        addButton = findViewById(R.id.btn_add);
        cancelImg = findViewById(R.id.cancel);
        timeView = findViewById(R.id.time_view);

        // The holder drives the views inside timeView and receives the application context rather
        // than the dialog's.
        countdownView = new PriceCountdownHolder(getContext().getApplicationContext(), timeView);
    }

    private void setupCountdown() {
        countdownView.setAddBackground();
        countdownView.setListener(new CountDownManager.TickListener() {
            @Override
            public void onTick2(String text) {

            }

            @Override
            public void onFinish2() {
                // On expiry the panel falls back to the plain join button, and completeListener
                // lets the caller react.
                timeView.setVisibility(View.GONE);
                addButton.setVisibility(View.VISIBLE);
                if (completeListener != null) {
                    completeListener.onComplete();
                }
            }
        });
        //设置时间点击事件
        countdownView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the countdown area reports through cancelListener, the only place that
                // listener is used, then closes the dialog.
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }
                dismiss();
            }
        });
    }
}
