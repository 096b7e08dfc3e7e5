/*
 * Activity with two tabs over one container. initViews adds both download fragments together with
 * the downloaded one hidden, and tab clicks swap which fragment is shown. The downloading tab's
 * selected state is the only record of the current tab: showTab reads it, and select sets it.
 * ButterKnife binds the tab views and routes clicks to onViewClicked.
 */
package com.jallerex.feimooc.mine;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.base.BaseActivity;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.mine.fragment.DownloadedFragment;
import com.jallerex.feimooc.mine.fragment.DownloadingFragment;
import com.jallerex.feimooc.view.textview.RoundTextView;

/**
 * 我的下载：“下载中”“已下载”两个标签切换两个 Fragment。
 * 两个 Fragment 都留在页面上，只做 show / hide，它们在 onHiddenChanged 里重新读取列表。
 */
public class DownloadActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.downloaded)
    RoundTextView mDownloadedTextView;
    @BindView(R.id.downloading)
    RoundTextView mDownloadingTextView;

    private Fragment downloadingFragment;
    private Fragment downloadedFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_download;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        // Binding has to happen before select uses the tab fields, which are null until bound.
        ButterKnife.bind(this);
        downloadingFragment = new DownloadingFragment();
        downloadedFragment = new DownloadedFragment();
        // Both fragments are added in one transaction, so later tab switches only show and hide
        // them and never recreate them.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.download_container, downloadingFragment)
                .add(R.id.download_container, downloadedFragment)
                .hide(downloadedFragment)
                .commit();
        // Starts on the downloading tab, which matches the downloaded fragment being hidden in the
        // transaction above.
        select(mDownloadingTextView, true);
        select(mDownloadedTextView, false);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    @OnClick({R.id.back_layout, R.id.downloading, R.id.downloaded})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.downloading:
                showTab(true);
                break;
            case R.id.downloaded:
                showTab(false);
                break;
        }
    }

    private void showTab(boolean downloading) {
        // 已选中的标签再点不做事，免得重复 show 触发重新加载
        if (mDownloadingTextView.isSelected() == downloading) {
            return;
        }
        select(mDownloadingTextView, downloading);
        select(mDownloadedTextView, !downloading);
        getSupportFragmentManager().beginTransaction()
                .show(downloading ? downloadingFragment : downloadedFragment)
                .hide(downloading ? downloadedFragment : downloadingFragment)
                .commit();
    }

    private void select(RoundTextView tab, boolean selected) {
        tab.setSelected(selected);
        // Besides the selected flag, the current tab is shown by text colour: black when selected,
        // gray otherwise.
        tab.setTextColor(selected ? Color.BLACK : Color.GRAY);
    }
}
