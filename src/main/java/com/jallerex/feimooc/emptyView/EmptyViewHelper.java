/*
 * Switches a content view between itself and three state views: loading, empty and error. The
 * constructor inserts a hidden StateLayout right after the content in the same parent. Each show
 * call then hides one of the two and shows the other, and inside StateLayout only the requested
 * child stays visible. The empty and error views are built on their first show, passed through the
 * callback hooks once, and reused after that.
 */
package com.jallerex.feimooc.emptyView;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jallerex.feimooc.R;

/**
 * Description:列表的加载中、空、出错三种状态。三个状态视图放在 stateLayout 里，stateLayout 放在内容视图的父布局里、
 * 紧挨着内容视图，用同样的布局参数；显示某个状态时内容视图隐藏，showContent（hide / hideLoading / reset）时内容视图回来。
 * 页面用的入口名不同：create / attach / bind；showError 同 showRetry。
 */
public class EmptyViewHelper {
    private final View content;
    private final EmptyViewCallback callback;
    /** 装状态视图的布局（先隐藏） */
    public final StateLayout stateLayout;
    private View emptyView;
    private View errorView;

    /**
     * The content view must already have a ViewGroup parent when the helper is created, or the
     * parent lookup and addView fail. Reusing its layout params puts the state layout where the
     * content sits.
     */
    private EmptyViewHelper(View content, EmptyViewCallback callback) {
        this.content = content;
        this.callback = callback;
        stateLayout = new StateLayout(content.getContext());
        stateLayout.setVisibility(View.GONE);
        ViewGroup parent = (ViewGroup) content.getParent();
        // Index plus one places it directly after the content. For example, content at index 2
        // puts stateLayout at 3, so in a LinearLayout it takes the content's place while the
        // content is GONE.
        parent.addView(stateLayout, parent.indexOfChild(content) + 1, content.getLayoutParams());
    }

    public static EmptyViewHelper create(View content, EmptyViewCallback callback) {
        return new EmptyViewHelper(content, callback);
    }

    public static EmptyViewHelper attach(View content, EmptyViewCallback callback) {
        return create(content, callback);
    }

    public static EmptyViewHelper bind(View content, EmptyViewCallback callback) {
        return create(content, callback);
    }

    public void showLoading() {
        show(stateLayout.getLoadingView());
    }

    public void showEmpty() {
        // Built only once. Later calls skip creation and the hooks and go straight to onShowEmpty
        // and show.
        if (emptyView == null) {
            View view = callback.createEmptyView();
            if (view == null) {
                // Layout precedence is createEmptyView, then getEmptyLayoutId, then getLayoutId.
                // inflate falls back to the default layout when that is 0 as well.
                view = inflate(callback.getEmptyLayoutId() != 0 ? callback.getEmptyLayoutId() : callback.getLayoutId());
            }
            emptyView = stateLayout.add(view);
            bindCommon(emptyView);
            callback.onBindEmptyView(emptyView);
            callback.onEmptyView(emptyView);
            callback.setupEmptyView(emptyView);
            callback.setUpEmptyView(emptyView);
            callback.initEmptyView(emptyView);
            callback.onEmptyViewCreated(emptyView);
        }
        // Runs on every showEmpty call, before the view becomes visible, so it can refresh the
        // view each time.
        callback.onShowEmpty(emptyView);
        show(emptyView);
    }

    public void showError() {
        if (errorView == null) {
            // The error view ignores getEmptyLayoutId and createEmptyView; it uses getLayoutId or
            // the default layout.
            errorView = stateLayout.add(inflate(callback.getLayoutId()));
            // The text is set before the hooks run, so a hook can replace it. If the layout lacks
            // these ids, or they are not TextViews, the text is skipped.
            View text = errorView.findViewById(R.id.empty_text);
            if (text instanceof TextView) ((TextView) text).setText("加载失败，请检查网络后重试");
            View btn = errorView.findViewById(R.id.btn);
            if (btn instanceof TextView) ((TextView) btn).setText("重新加载");
            bindCommon(errorView);
            callback.onErrorView(errorView);
            callback.setupErrorView(errorView);
            callback.setUpErrorView(errorView);
            callback.initErrorView(errorView);
            callback.onRetryViewCreated(errorView);
        }
        show(errorView);
    }

    public void showRetry() {
        showError();
    }

    /** 回到内容视图 */
    public void showContent() {
        show(content);
    }

    public void hide() {
        showContent();
    }

    public void hideLoading() {
        showContent();
    }

    public void reset() {
        showContent();
    }

    private View inflate(int layoutId) {
        return LayoutInflater.from(content.getContext())
                .inflate(layoutId != 0 ? layoutId : R.layout.empty_state_view, null);
    }

    private void bindCommon(View view) {
        callback.onBind(view);
        callback.bindView(view);
        callback.onBindView(view);
        callback.onViewCreated(view);
        callback.onPrepare(view);
    }

    /** visible 为内容视图或 stateLayout 里的一个状态视图 */
    private void show(View visible) {
        // Passing content shows it and hides the whole state layout. Passing a state view hides
        // the content and, through the loop, every other state child.
        content.setVisibility(visible == content ? View.VISIBLE : View.GONE);
        stateLayout.setVisibility(visible == content ? View.GONE : View.VISIBLE);
        for (int i = 0; i < stateLayout.getChildCount(); i++) {
            View child = stateLayout.getChildAt(i);
            child.setVisibility(child == visible ? View.VISIBLE : View.GONE);
        }
    }

    /** 状态视图的容器，加载中视图（居中的进度圈）用到时才建 */
    public static class StateLayout extends FrameLayout {
        private View loadingView;

        public StateLayout(Context context) {
            super(context);
        }

        public View getLoadingView() {
            // Built the first time loading is shown and reused after that; the progress spinner is
            // centred in a full-size frame.
            if (loadingView == null) {
                FrameLayout frame = new FrameLayout(getContext());
                frame.addView(new ProgressBar(getContext()), new LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                loadingView = add(frame);
            }
            return loadingView;
        }

        View add(View view) {
            // Starts hidden, so adding a view never shows it before show selects it.
            view.setVisibility(GONE);
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            return view;
        }
    }
}
