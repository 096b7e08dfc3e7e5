/*
 * Shows the discover tab. It has two rows, one opening the focus screen (or login when logged out)
 * and one opening the ranking screen, plus an avatar and a text shown when the presenter reports a
 * red point. On each onResume, and whenever the fragment becomes visible again after being hidden,
 * refreshLoginState reads the "isLogin" flag. It then either asks FindPresenter for the red-point
 * status or hides the avatar, the text and the HomeActivity badge. onResume and onPause also
 * report page start and end to MobclickAgent, keyed by the class name.
 */
package com.jallerex.feimooc.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.base.BaseFragment;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.bean.PointBean;
import com.jallerex.feimooc.home.ui.FocusActivity;
import com.jallerex.feimooc.home.ui.HomeActivity;
import com.jallerex.feimooc.home.ui.RankingActivity;
import com.jallerex.feimooc.login.ui.LoginActivity;
import com.jallerex.feimooc.utils.ImageLoade.GlideUtils;
import com.jallerex.feimooc.utils.SpUtils;
import com.umeng.analytics.MobclickAgent;

import app.contract.PointContract;
import app.presenter.FindPresenter;

public class FindFragment extends BaseFragment implements PointContract.PointCallback {

    @BindView(R.id.news_img)
    ImageView newsImg;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.focus_layout)
    LinearLayout mFocusLayout;
    @BindView(R.id.ranking_layout)
    LinearLayout mRankingLayout;
    @BindView(R.id.news_active_tv)
    TextView newsActiveTv;


    /**
     * Copy of the "isLogin" flag, rewritten on every refreshLoginState call.
     */
    private boolean isLoggedIn = false;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find;
    }

    protected FindPresenter newPresenter() {
        return new FindPresenter();
    }

    @Override
    protected void initViews() {
        titleTv.setText("发现");
    }

    /**
     * Butter Knife sends clicks on both rows here, and the view id chooses the screen to open.
     */
    @OnClick({R.id.focus_layout, R.id.ranking_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.focus_layout:
                openFocusOrLogin();
                break;
            case R.id.ranking_layout:
                openRanking();
                break;
        }
    }

    private void openFocusOrLogin() {
        Context context = getContext();
        // The flag is read fresh from SpUtils on each click, so a login or logout since the last
        // refresh is picked up.
        if (!SpUtils.getDefault().getBoolean("isLogin")) {
            context.startActivity(new Intent(context, LoginActivity.class));
        } else {
            context.startActivity(new Intent(context, FocusActivity.class));
        }
    }

    private void openRanking() {
        Context context = getContext();
        context.startActivity(new Intent(context, RankingActivity.class));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, with the same class name as the page key.
        MobclickAgent.onPageStart(getClass().getName());
        refreshLoginState();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding and showing through a FragmentTransaction does not call onResume, so the
        // red-point state is refreshed here when the fragment becomes visible.
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshLoginState();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
    }

    @Override
    public void onRedPointStatusLoaded(PointBean point) {
        // A red point of 0 hides the avatar, the text and the HomeActivity badge. Any other value
        // shows the avatar, loaded as a circle, and the text, and leaves the HomeActivity badge as
        // it was.
        if (point.getRedPoint() == 0) { // 没有小红点提示
            newsImg.setVisibility(View.GONE);
            newsActiveTv.setVisibility(View.GONE);
            hideHomeBadge();
        } else {
            newsImg.setVisibility(View.VISIBLE);
            GlideUtils.getInstance().loadCircleImage(getContext().getApplicationContext(), point.getSmallAvatar(), newsImg);
            newsActiveTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Errors are ignored, so the views keep whatever state they last had.
     */
    @Override
    public void onRedPointStatusError(int code, String error) {

    }

    /**
     * 隐藏 HomeActivity 中的提示视图
     */
    public void hideHomeBadge() {
        ((HomeActivity) (getActivity())).getNewsFindTv().setVisibility(View.GONE);
    }

    /**
     * When logged in, asks the presenter for points, handled in onRedPointStatusLoaded. When logged out,
     * hides every badge without a request. hideHomeBadge casts the activity to HomeActivity, so
     * this fragment must be hosted there.
     */
    public void refreshLoginState() {
        // Read again on every call, so a login or logout done on another screen shows up when this
        // tab returns.
        isLoggedIn = SpUtils.getDefault().getBoolean("isLogin");
        if (isLoggedIn) {
            ((FindPresenter) presenter).requestRedPointStatus();
        } else {
            hideHomeBadge();
            newsImg.setVisibility(View.GONE);
            newsActiveTv.setVisibility(View.GONE);
        }
    }
}
