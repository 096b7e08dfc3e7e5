/*
 * Home screen: a recycler list of banners, course, column, classroom, teacher and article
 * sections, channels and a guess-you-like row, plus a red packet icon and an ad popup shown once
 * per ad id. It is the view for a HomePresenter. initListeners sends the first requests, and the
 * presenter answers through the show* callbacks, which pass the data to a single
 * HomeFragmentAdapter. Banners and home content arrive separately, so the six section lists are
 * cached in fields and the adapter always receives the full set. The fragment registers with
 * EventBus in initViews and unregisters in onDestroyView, and an ExpandedState event makes it
 * recheck the red packet.
 */
package com.jallerex.feimooc.home.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.adapter.HomeFragmentAdapter;
import com.jallerex.feimooc.base.BaseFragment;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.bean.AdBean;
import com.jallerex.feimooc.bean.ArticleRecommends;
import com.jallerex.feimooc.bean.BannerBean;
import com.jallerex.feimooc.bean.ClassRoomBean;
import com.jallerex.feimooc.bean.ColumnBean;
import com.jallerex.feimooc.bean.CourseBean;
import com.jallerex.feimooc.bean.GuessYouLike;
import com.jallerex.feimooc.bean.HomeChannels;
import com.jallerex.feimooc.bean.OneCategories;
import com.jallerex.feimooc.bean.RedPacketRecord;
import com.jallerex.feimooc.bean.TeacherBean;
import com.jallerex.feimooc.home.ui.RedPacketActivity;
import com.jallerex.feimooc.home.ui.SearchActivity;
import com.jallerex.feimooc.home.ui.VideoDetailActivity;
import com.jallerex.feimooc.home.ui.WebViewActivity;
import com.jallerex.feimooc.mine.DownloadActivity;
import com.jallerex.feimooc.utils.ToastUtils;
import com.jallerex.feimooc.utils.SpUtils;
import com.jallerex.feimooc.view.dialog.ImageDialog;
import com.umeng.analytics.MobclickAgent;

import app.api.HomeRemoteSource;
import app.contract.HomeContract;
import app.event.ExpandedState;
import app.presenter.HomePresenter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeFragment extends BaseFragment implements HomeContract.View2 {

    /**
     * The one adapter for the whole list. Each show* callback pushes its part of the data into it.
     */
    private HomeFragmentAdapter homeAdapter;
    /**
     * showBanners and showHomeContent each deliver only part of what setHomeData needs, so all six
     * lists are cached here. Whichever callback arrives first renders with the other sections
     * still empty.
     */
    private List<BannerBean> banners;
    private List<CourseBean> courses;
    private List<ColumnBean> columns;
    private List<ClassRoomBean> classRooms;
    private List<TeacherBean> teachers;
    private List<ArticleRecommends> articles;

    @BindView(R.id.home_recycle_view)
    RecyclerView homeRecycleView;
    @BindView(R.id.home_img_search)
    ImageView homeImgSearch;
    @BindView(R.id.home_img_download)
    ImageView homeImgDownload;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    /**
     * Held in a field so the dismiss listener can read the dialog's click result.
     */
    private ImageDialog adDialog;
    @BindView(R.id.red_btn)
    ImageView redBtn;
    @BindView(R.id.red_icon_layout)
    LinearLayout redIconLayout;
    @BindView(R.id.red_packet_close)
    ImageView redPacketClose;

    /**
     * Values from the last showRedPacketRecord. They are passed to RedPacketActivity and sent with
     * the close request, and stay empty strings until a record arrives.
     */
    private String randomNum = "";
    private String redPacketRecordId = "";

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * createPresenter delegates to this factory. The rest of the class casts presenter to
     * HomePresenter, so an override must return a HomePresenter.
     */
    protected HomePresenter newPresenter() {
        return new HomePresenter();
    }

    @Override
    protected void initViews() {
        // The lists are created before any request is sent, so setHomeData gets empty lists for
        // sections that have not loaded yet.
        homeAdapter = new HomeFragmentAdapter(getContext(), HomeFragment.this);
        banners = new ArrayList<>();
        courses = new ArrayList<>();
        columns = new ArrayList<>();
        classRooms = new ArrayList<>();
        teachers = new ArrayList<>();
        articles = new ArrayList<>();

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        homeRecycleView.setLayoutManager(manager);

        // Only pull-down refresh is used; the list has no paging.
        refreshLayout.setEnableLoadMore(false);
        homeRecycleView.setAdapter(homeAdapter);
        // Paired with the unregister call in onDestroyView, so the subscription lasts as long as
        // the view.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initListeners() {
        // Only showHomeContent or showMessage closes this dialog. The ad request sends the id of
        // the last ad shown, which is stored under "adPopupId", or -1 if no ad has been shown.
        showProgressDialog();
        ((HomeRemoteSource) ((HomePresenter) presenter).getModel()).submitSecretKeyLogin();
        ((HomePresenter) presenter).requestBanners();
        ((HomePresenter) presenter).requestHomeContent();
        ((HomePresenter) presenter).requestHomeChannels("100", "1");
        // 猜你喜欢的第一批；换一批的入口在这一行的表头上，行为空时不显示
        ((HomePresenter) presenter).requestGuessYouLike();
        ((HomePresenter) presenter).requestAd(SpUtils.getDefault().getInt("adPopupId", -1));
    }

    /**
     * With EventBus's default thread mode, this runs on the thread that posted the event. It only
     * rechecks whether the red packet icon should be visible.
     */
    @Subscribe
    public void onEventMainThread(ExpandedState event) {
        refreshRedPacket();
    }

    @Override
    protected void initData() {
        // Reports the close with the current record id and hides the icon at once, without waiting
        // for a response.
        redPacketClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((HomePresenter) presenter).requestRedPacketCount("close", redPacketRecordId);
                redIconLayout.setVisibility(View.GONE);
            }
        });

        // Opens RedPacketActivity with the values saved by showRedPacketRecord; both extras are
        // empty strings if no record has arrived.
        redBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), RedPacketActivity.class);
                intent.putExtra("randomNum", randomNum);
                intent.putExtra("userRedPacketRecordId", redPacketRecordId);
                startActivity(intent);
            }
        });

        homeImgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SearchActivity.class);
                startActivity(intent);
            }
        });

        homeImgDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), DownloadActivity.class);
                startActivity(intent);
                // Analytics event that counts taps on the download button.
                MobclickAgent.onEvent(getContext(), "h_download");
            }
        });

        // A refresh reloads banners, content and channels, but not guess-you-like, the ad or the
        // red packet. showHomeContent or showMessage ends the refresh animation.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                ((HomePresenter) presenter).requestBanners();
                ((HomePresenter) presenter).requestHomeContent();
                ((HomePresenter) presenter).requestHomeChannels("100", "1");
            }
        });
    }

    /**
     * Public so callers outside this class can fetch a new batch for the guess-you-like row; the
     * result arrives in showGuessYouLike.
     */
    public void reloadGuessYouLike() {
        ((HomePresenter) presenter).requestGuessYouLike();
    }

    @Override
    public void showRedPacketRecord(RedPacketRecord record) {
        redIconLayout.setVisibility(View.VISIBLE);
        randomNum = record.getRandomNum();
        redPacketRecordId = record.getUserRedPacketRecordId();
    }

    @Override
    public void showError(int errorNumber, String errorDescription) {
        redIconLayout.setVisibility(View.GONE);
    }

    @Override
    public void showBanners(List<BannerBean> bannerList) {
        // Sends the cached content lists along with the new banners, so the adapter always has all
        // six sections.
        banners = bannerList;
        homeAdapter.setHomeData(banners, courses, columns, classRooms, teachers, articles);
    }

    @Override
    public void showHomeContent(List<CourseBean> courseList, List<ColumnBean> columnList, List<ClassRoomBean> classRoomList, List<TeacherBean> teacherList, List<ArticleRecommends> articleList, String recommendType) {
        courses = courseList;
        columns = columnList;
        classRooms = classRoomList;
        this.teachers = teacherList;
        this.articles = articleList;
        homeAdapter.setRecommendType(recommendType);
        homeAdapter.setHomeData(banners, courses, columns, classRooms, teachers, articles);
        refreshLayout.finishRefresh();
        dismissProgressDialog();
    }

    @Override
    public void showGuessYouLike(List<GuessYouLike> guessYouLike) {
        homeAdapter.setGuessYouLike(guessYouLike);

    }

    @Override
    public void showOneCategories(List<OneCategories> oneCategories) {
        homeAdapter.setOneCategories(oneCategories);
    }

    @Override
    public void showHomeChannels(List<HomeChannels> homeChannels) {
        homeAdapter.setHomeChannels(homeChannels);
    }

    @Override
    public void showLoadError(int errorNumber, String errorDescription) {

    }

    /**
     * The stored id is the last ad shown. If it equals this ad's id, the method returns without
     * showing anything. Example: stored 7 and ad id "7" returns at once; ad id "8" shows the
     * dialog and stores 8. The id is written as soon as the dialog is set up, whether or not the
     * user taps it.
     */
    @Override
    public void showAd(final AdBean ad) {
        // The popup is shown only once for each ad id
        int showId = SpUtils.getDefault().getInt("adPopupId", -1);
        if (showId == Integer.parseInt(ad.getAdPopupId())) return;
        adDialog = new ImageDialog(getActivity());
        adDialog.show();
        adDialog.loadImage(ad.getImageUrl());
        // A tap on the image routes by click type: "course" opens the video detail with type 0,
        // "column" with type 1, and "link" opens the web view. Any other click type does nothing.
        adDialog.setBgClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if("course".equals(ad.getClickType())){
                    openVideoDetail(0,ad.getTargetId());
                } else if ("column".equals(ad.getClickType())) {
                    openVideoDetail(1,ad.getTargetId());
                } else if ("link".equals(ad.getClickType())) {
                    openWebView(ad.getLink());
                }
            }
        });
        // On dismiss, sends the dialog's click result together with the ad id.
        adDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                ((HomePresenter) presenter).requestAdPopupCount(adDialog.getClickResult(), ad.getAdPopupId());
            }
        });
        int adPopId = Integer.parseInt(ad.getAdPopupId());
        SpUtils.getDefault().putInt2("adPopupId", adPopId);
    }

    @Override
    public void showMessage(String message) {
        dismissProgressDialog();
        refreshLayout.finishRefresh();
        ToastUtils.showShort(message);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Together with onPause, marks the start and end of this page for analytics, keyed by the
        // class name.
        MobclickAgent.onPageStart(this.getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the register call in initViews.
        EventBus.getDefault().unregister(this);
    }

    /**
     * showAd passes type 0 for courses and 1 for columns. The method uses getActivity(), so it
     * only works while the fragment is attached.
     */
    private void openVideoDetail(int type,String courseId) {
        Intent intent = new Intent(getActivity().getApplicationContext(), VideoDetailActivity.class);
        intent.putExtra("video_type", type);
        intent.putExtra("courseId", courseId);
        getActivity().startActivity(intent);
    }

    private void openWebView(String url) {
        Intent intent = new Intent(getActivity().getApplicationContext(), WebViewActivity.class);
        intent.putExtra("webUrl", url);
        getActivity().startActivity(intent);
    }

    /**
     * Logged-out users never see the icon. For logged-in users, record "1" is requested, and
     * showRedPacketRecord or showError then sets the icon's visibility.
     */
    private void refreshRedPacket(){
        if (SpUtils.getDefault().getBoolean("isLogin")) {
            ((HomePresenter) presenter).requestRedPacketRecord("1");
        } else {
            redIconLayout.setVisibility(View.GONE);
        }
    }
}
