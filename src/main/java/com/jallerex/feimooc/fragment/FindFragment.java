/*
 * Shows a tab page whose only content is a title bar set to the find-tab text. It loads no data,
 * and its click, refresh, load-more and message hooks do nothing. It reports page start and end to
 * analytics on resume and pause.
 */
package com.jallerex.feimooc.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.utils.TitleBar;
import com.umeng.analytics.MobclickAgent;

public class FindFragment extends BaseFragment{

    private TitleBar titleBar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.find_fragment_layout,null);
        titleBar = new TitleBar((layout));
        // getActivity() is called during onCreateView, while the fragment is attached to its
        // activity.
        titleBar.titleText.setText(getActivity().getResources().getString(R.string.main_tab_find));
        return layout;
    }

    @Override
    public boolean handleMessage(Message message) {
        return false;
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("FindFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FindFragment");
    }

}
