/*
 * Fragment that inflates the about-us layout, shows a title bar whose visible left button closes
 * the hosting activity, and fills the version text from AppUtils.getVersionName.
 */
package com.jallerex.feimooc.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.utils.AppUtils;
import com.jallerex.feimooc.utils.TitleBar;

/**
 * 关于我们：应用名称和版本
 */
public class AboutUsFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.about_us_fragment, container, false);
        TitleBar titleBar = new TitleBar(view);
        titleBar.leftButton.setVisibility(View.VISIBLE);
        // The fragment itself is the listener, and onClick ignores which view was clicked, so any
        // view registered this way finishes the activity.
        titleBar.leftButton.setOnClickListener(this);
        titleBar.titleText.setText(R.string.about_us);
        ((TextView) view.findViewById(R.id.version)).setText(getString(R.string.about_version, AppUtils.getVersionName(getActivity())));
        return view;
    }

    @Override
    public void onClick(View v) {
        getActivity().finish();
    }

    /**
     * No messages are handled here, and the refresh and load-more hooks are left empty because the
     * page has nothing to load.
     */
    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onRefresh() {
    }
}
