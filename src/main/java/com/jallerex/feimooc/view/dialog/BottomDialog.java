/*
 * Shows a full-width menu anchored to the bottom of the screen, with three action rows and a
 * cancel row, and reports the tapped row to an OnItemActionListener. showOptions may run before or
 * after the view exists. It stores the position and the three labels in fields, and applyOptions
 * copies them into the TextViews once the bound views are present. applyOptions is called from
 * both onCreateView and showOptions. dismiss is guarded so callers can invoke it whether or not
 * the fragment is currently added.
 */
package com.jallerex.feimooc.view.dialog;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jallerex.feimooc.R;

import app.mine.listener.OnItemActionListener;

/**
 * 留言管理的底部菜单：回复、显示、推荐三项，外加取消。
 * showOptions 给出当前留言的序号和三项的文字；点某项回调 onItemAction(动作, 文字, 序号)，
 * 动作 1 = 回复，2 = 显示，3 = 推荐。菜单由调用方在请求结束后 dismiss。
 */
public class BottomDialog extends DialogFragment {

    @BindView(R.id.review_item)
    TextView reviewItem;
    @BindView(R.id.show_item)
    TextView showItem;
    @BindView(R.id.recommend_item)
    TextView recommendItem;

    private Unbinder unbinder;
    private OnItemActionListener onItemActionListener;
    private int position;
    private String reviewText = "";
    private String showText = "";
    private String recommendText = "";

    /**
     * The returned instance has no listener or labels until setOnItemActionListener and
     * showOptions are called.
     */
    public static BottomDialog create() {
        return new BottomDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_bottom, container, false);
        // Binding must happen before applyOptions, which treats a non-null reviewItem as the sign
        // that the views exist.
        unbinder = ButterKnife.bind(this, view);
        view.findViewById(R.id.cancel_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Applies labels that showOptions stored before the view was created; without this call
        // they would not appear.
        applyOptions();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() can be null when the fragment is not shown as a dialog, so the window
        // styling is skipped in that case.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // MATCH_PARENT width with WRAP_CONTENT height makes the sheet span the screen bottom
            // while being only as tall as its rows.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * 可以在 show 之后立即调用：视图还没建好时先记下，建好后再显示。
     */
    public void showOptions(int position, String reviewText, String showText, String recommendText) {
        this.position = position;
        this.reviewText = reviewText;
        this.showText = showText;
        this.recommendText = recommendText;
        applyOptions();
    }

    /**
     * Only reviewItem is checked because ButterKnife.bind fills all three views together.
     */
    private void applyOptions() {
        if (reviewItem != null) {
            reviewItem.setText(reviewText);
            showItem.setText(showText);
            recommendItem.setText(recommendText);
        }
    }

    public void setOnItemActionListener(OnItemActionListener onItemActionListener) {
        this.onItemActionListener = onItemActionListener;
    }

    /**
     * Maps the clicked view id to action 1, 2 or 3 and passes the label and position stored by the
     * latest showOptions. Any other id is ignored, as is any click while no listener is set.
     */
    public void onViewClicked(View view) {
        if (onItemActionListener == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.review_item) {
            onItemActionListener.onItemAction(1, reviewText, position);
        } else if (id == R.id.show_item) {
            onItemActionListener.onItemAction(2, showText, position);
        } else if (id == R.id.recommend_item) {
            onItemActionListener.onItemAction(3, recommendText, position);
        }
    }

    /**
     * 调用方在每次请求结束后都会 dismiss，菜单可能并没有显示，此时什么也不做。
     */
    @Override
    public void dismiss() {
        // isAdded() is false when the menu was never shown or was already removed, so
        // super.dismiss() is skipped in that state.
        if (isAdded()) {
            super.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // ButterKnife rejects a second unbind of the same binding, so the reference is cleared
            // after use.
            unbinder = null;
        }
    }
}
