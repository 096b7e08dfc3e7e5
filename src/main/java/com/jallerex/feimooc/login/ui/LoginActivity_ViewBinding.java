/*
 * Connects LoginActivity's annotated fields and its click handler to the inflated views;
 * ButterKnife.bind(this) in initViews finds this class by the target class's name. Each lookup
 * throws an exception naming the field if the id is missing or the view has the wrong type. Nine
 * clickable views get a listener that forwards to onViewClicked, and each is kept in a field so
 * unbind can detach it. unbind undoes both steps and can run only once.
 */
package com.jallerex.feimooc.login.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private LoginActivity target;

    /**
     * Each of these views carries a forwarding listener and is kept only so unbind can remove that
     * listener.
     */
    private View backImgView;
    private View rightTvLayoutView;
    private View passwordLoginLayoutView;
    private View codeLoginLayoutView;
    private View emptyImgView;
    private View forgetPasswordView;
    private View codeView;
    private View loginView;
    private View wechatLoginView;

    /**
     * Uses the window's decor view as the root, so ids are searched across the whole activity
     * hierarchy. The content view must already be set when this runs.
     */
    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * For each clickable view, the same View is cast into the activity field, stored here, and
     * given a listener.
     */
    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException when the id is absent, with the
        // description in its message; castView then checks the type.
        view = Utils.findRequiredView(source, R.id.back_img_layout, "field 'backImgLayout' and method 'onViewClicked'");
        target.backImgLayout = Utils.castView(view, R.id.back_img_layout, "field 'backImgLayout'", LinearLayout.class);
        backImgView = view;
        // DebouncingOnClickListener ignores clicks until a reset posted to the main thread runs.
        // That flag is shared by all such listeners, so two quick taps on any bound views reach
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without a click handler are found and cast in a single call.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.right_tv_layout, "field 'rightTvLayout' and method 'onViewClicked'");
        target.rightTvLayout = Utils.castView(view, R.id.right_tv_layout, "field 'rightTvLayout'", LinearLayout.class);
        rightTvLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.passwordLoginTv = Utils.findRequiredViewAsType(source, R.id.password_login_tv, "field 'passwordLoginTv'", TextView.class);
        target.passwordLoginLine = Utils.findRequiredViewAsType(source, R.id.password_login_line, "field 'passwordLoginLine'", TextView.class);
        view = Utils.findRequiredView(source, R.id.password_login_layout, "field 'passwordLoginLayout' and method 'onViewClicked'");
        target.passwordLoginLayout = Utils.castView(view, R.id.password_login_layout, "field 'passwordLoginLayout'", LinearLayout.class);
        passwordLoginLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.codeLoginTv = Utils.findRequiredViewAsType(source, R.id.code_login_tv, "field 'codeLoginTv'", TextView.class);
        target.codeLoginLine = Utils.findRequiredViewAsType(source, R.id.code_login_line, "field 'codeLoginLine'", TextView.class);
        view = Utils.findRequiredView(source, R.id.code_login_layout, "field 'codeLoginLayout' and method 'onViewClicked'");
        target.codeLoginLayout = Utils.castView(view, R.id.code_login_layout, "field 'codeLoginLayout'", LinearLayout.class);
        codeLoginLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.phoneImg = Utils.findRequiredViewAsType(source, R.id.phone_img, "field 'phoneImg'", ImageView.class);
        target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.empty_img, "field 'emptyImg' and method 'onViewClicked'");
        target.emptyImg = Utils.castView(view, R.id.empty_img, "field 'emptyImg'", ImageView.class);
        emptyImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.passwordImg = Utils.findRequiredViewAsType(source, R.id.password_img, "field 'passwordImg'", ImageView.class);
        target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'passwordEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.forget_password_tv, "field 'forgetPasswordTv' and method 'onViewClicked'");
        target.forgetPasswordTv = Utils.castView(view, R.id.forget_password_tv, "field 'forgetPasswordTv'", TextView.class);
        forgetPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.code_tv, "field 'codeTv' and method 'onViewClicked'");
        target.codeTv = Utils.castView(view, R.id.code_tv, "field 'codeTv'", TextView.class);
        codeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
        target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", TextView.class);
        loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.wechat_login, "field 'wechatLogin' and method 'onViewClicked'");
        target.wechatLogin = Utils.castView(view, R.id.wechat_login, "field 'wechatLogin'", ImageView.class);
        wechatLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Throws if called twice. Otherwise it drops the target first so a repeat call is caught, then
     * nulls every bound field and removes every listener.
     */
    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field set in the constructor is cleared, so the activity's bound fields are null
        // from here on.
        target.backImgLayout = null;
        target.titleTv = null;
        target.rightTv = null;
        target.rightTvLayout = null;
        target.passwordLoginTv = null;
        target.passwordLoginLine = null;
        target.passwordLoginLayout = null;
        target.codeLoginTv = null;
        target.codeLoginLine = null;
        target.codeLoginLayout = null;
        target.phoneImg = null;
        target.phoneEt = null;
        target.emptyImg = null;
        target.passwordImg = null;
        target.passwordEt = null;
        target.forgetPasswordTv = null;
        target.codeTv = null;
        target.loginBtn = null;
        target.wechatLogin = null;

        // Listeners are detached before the references are dropped, because each listener holds
        // the target activity and would keep it reachable from its view.
        backImgView.setOnClickListener(null);
        backImgView = null;
        rightTvLayoutView.setOnClickListener(null);
        rightTvLayoutView = null;
        passwordLoginLayoutView.setOnClickListener(null);
        passwordLoginLayoutView = null;
        codeLoginLayoutView.setOnClickListener(null);
        codeLoginLayoutView = null;
        emptyImgView.setOnClickListener(null);
        emptyImgView = null;
        forgetPasswordView.setOnClickListener(null);
        forgetPasswordView = null;
        codeView.setOnClickListener(null);
        codeView = null;
        loginView.setOnClickListener(null);
        loginView = null;
        wechatLoginView.setOnClickListener(null);
        wechatLoginView = null;
    }
}
