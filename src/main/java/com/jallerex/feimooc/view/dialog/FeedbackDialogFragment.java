/*
 * Shows a centered dialog that cannot be cancelled, collects free-text feedback about a course,
 * posts it to a server, and also shows a join panel with a price label. The courseId, teacherName
 * and price arguments read in onCreate feed both the price label and the request fields.
 * onCreateView binds the views, sets the price text, wires the listeners and slides the content
 * in, and onStart then sizes the window. The close icon and the commit button both post the
 * current text through submitFeedback and differ only in the type field. The dialog dismisses
 * itself when the request returns, whether it succeeds or fails.
 */
package com.jallerex.feimooc.view.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lzy.okgo.model.Response;
import com.jallerex.feimooc.R;
import com.jallerex.feimooc.utils.HttpPostUtils;
import com.jallerex.feimooc.utils.ToastUtils;

import app.callback.JsonCallback;
import app.mine.listener.ActionCallback;

import java.util.HashMap;
import java.util.Map;

public class FeedbackDialogFragment extends DialogFragment {
    /**
     * Set in onCreateView and released in onDestroy, so onDestroy assumes that onCreateView has
     * run.
     */
    private Unbinder unbinder;

    @BindView(R.id.close_dialog)
    ImageView closeDialog;
    @BindView(R.id.edit_feed_back)
    EditText editFeedBack;
    @BindView(R.id.commit_feed_back)
    TextView commitFeedBack;
    @BindView(R.id.feedback_layout)
    LinearLayout feedbackLayout;
    @BindView(R.id.add_course_dialog)
    LinearLayout addCourseDalog;
    @BindView(R.id.cancel_btn)
    TextView cancelBtn;
    @BindView(R.id.add_btn)
    TextView addBtn;
    @BindView(R.id.price_tv)
    TextView priceTv;

    /**
     * Mirrors the edit text on every change and is the value that both submit paths send. It stays
     * empty until the user types.
     */
    private String feedbackContent = "";
    /**
     * These are replaced by the argument values when arguments exist. Bundle.getString returns
     * null for a missing key, so these fields can become null.
     */
    private String courseId = "";
    private String teacherName = "";
    private String price = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            courseId = args.getString("courseId");
            teacherName = args.getString("teacherName");
            price = args.getString("price");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_feed_back, container, false);
        unbinder = ButterKnife.bind(this, v);

        // Must come after binding, because it writes priceTv.
        updatePriceText();

        initListeners();

        // The back key and touches outside the dialog do not close it; only the listeners below
        // dismiss it.
        setCancelable(false);

        slideInView(v);

        return v;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Centers the dialog and stretches it to full width. The transparent background shows the
        // layout's own shapes instead of the default dialog frame.
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    private void updatePriceText() {
        // A null price or the literal "0" shows the free label. Any other string is shown with a
        // yen sign; for example, "99" appears as "¥ 99" before the join text.
        if (price == null || price.equals("0")) {
            priceTv.setText("免费加入学习");
        } else {
            priceTv.setText("¥ " + price + " 加入学习");
        }
    }

    /**
     * Invoked only by the add button, and it may be left unset.
     */
    private ActionCallback submitCallback;

    public void setSubmitCallback(ActionCallback submitCallback) {
        this.submitCallback = submitCallback;
    }

    private void initListeners() {
        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing still posts the current text, with type "close". The dialog is dismissed
                // in the request callback, not here.
                submitFeedback(true);
            }
        });

        editFeedBack.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                feedbackContent = s.toString();
                // Commit is enabled only when the text is longer than three characters. "abc"
                // keeps the button disabled with the plain background, while "abcd" enables it and
                // switches to the selected background.
                if (s.toString().length() > 3) {
                    commitFeedBack.setBackgroundResource(R.drawable.shape_login_select_btn);
                    commitFeedBack.setEnabled(true);
                } else {
                    commitFeedBack.setBackgroundResource(R.drawable.shape_login_btn);
                    commitFeedBack.setEnabled(false);
                }
            }
        });

        commitFeedBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitFeedback(false);
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps the join panel for the feedback panel without dismissing the dialog.
                addCourseDalog.setVisibility(View.GONE);
                feedbackLayout.setVisibility(View.VISIBLE);
            }
        });

        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller is notified before the dialog is dismissed, whether or not a callback
                // was set.
                if (submitCallback != null) {
                    submitCallback.onSubmit();
                }
                dismiss();
            }
        });
    }

    public void slideInView(View parentView) {
        // The deltas are relative to the view's own size. Y starts at 1.0 of the view's height,
        // just below its resting place, and moves to 0, so the content rises into position.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(300);
        // These fill settings keep the view at its end position once the animation finishes.
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        parentView.startAnimation(animation);
    }

    /**
     * Both paths send courseId, teacherName and the current text. isClose changes only the type
     * value and whether a success toast appears.
     */
    public void submitFeedback(final boolean isClose) {
        Map<String, String> params = new HashMap<>();
        params.put("courseId", courseId);
        params.put("teacherName", teacherName);
        if (isClose) {
            params.put("type", "close");
            params.put("content", feedbackContent);
        } else {
            params.put("type", "feedback");
            params.put("content", feedbackContent);
        }
        HttpPostUtils.post("https://www.courses.example/mapi_v3/Course/trialFeedback", params, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // isAdded skips the dismiss if the fragment has already been removed.
                // dismissAllowingStateLoss does not fail if the fragment state was already saved.
                if (isAdded()) dismissAllowingStateLoss();
                if (!isClose) {
                    ToastUtils.showShort("提交成功！");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // An error also dismisses the dialog, but shows no toast.
                if (isAdded()) dismissAllowingStateLoss();
            }
        }, getClass().getName());
    }
}
