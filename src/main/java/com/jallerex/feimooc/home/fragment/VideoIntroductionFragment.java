/*
 * Shows the introduction tab of a video detail screen for either a course or a column, read from
 * the host activity's intent in onCreate. initViews inflates a header (teacher, package, gift and
 * donation rows) above the recommendation list, and initData wires that header's clicks, so
 * initViews must run first. initListeners calls loadCourseData, and the presenter answers through
 * onCourseInfo or onColumnInfo. Those callbacks fill the header, request package and liked-course
 * data, push flags to VideoDetailActivity and post a CourseBundle on EventBus. The follow state in
 * isFollowed is set from loaded data, from CheckedState events and from the teacher-space result.
 */
package com.jallerex.feimooc.home.fragment;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.adapter.HomeIntroductionAdapter;
import com.jallerex.feimooc.base.BaseVideoFragment;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.bean.DownloadLessons;
import com.jallerex.feimooc.bean.LikeCourses;
import com.jallerex.feimooc.bean.SeriesBean;
import com.jallerex.feimooc.bean.TeacherBean;
import com.jallerex.feimooc.bean.VideoColumnInfo;
import com.jallerex.feimooc.bean.VideoCourseInfo;
import com.jallerex.feimooc.home.ui.CourserPacketActivity;
import com.jallerex.feimooc.home.ui.DonationDialogActivity;
import com.jallerex.feimooc.home.ui.TeacherSpaceActivity;
import com.jallerex.feimooc.home.ui.VideoDetailActivity;
import com.jallerex.feimooc.home.ui.WebViewActivity;
import com.jallerex.feimooc.login.ui.LoginActivity;
import com.jallerex.feimooc.utils.DensityUtils;
import com.jallerex.feimooc.utils.ImageLoade.GlideUtils;
import com.jallerex.feimooc.utils.LogUtils;
import com.jallerex.feimooc.utils.PermissionUtils;
import com.jallerex.feimooc.utils.SpUtils;
import com.jallerex.feimooc.utils.ToastUtils;
import com.jallerex.feimooc.view.ActionSheetDialog;
import com.jallerex.feimooc.view.ConfirmDialog;
import com.jallerex.feimooc.view.recyclerview.FRecyclerView;
import com.jallerex.feimooc.view.textview.RoundTextView;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.umeng.analytics.MobclickAgent;

import app.event.CheckedState;
import app.event.CourseBundle;

import app.contract.VideoContract;

import app.presenter.VideoIntroPresenter;

import com.jallerex.feimooc.Listener.DownloadCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 介绍的fragment视图
 */

public class VideoIntroductionFragment extends BaseVideoFragment implements VideoContract.VideoCallback {

    /**
     * List whose first row is the inflated header; getScrollView hands this view to the base
     * class.
     */
    @BindView(R.id.recycle_view)
    FRecyclerView recycleView;
    @BindView(R.id.root_view)
    LinearLayout rootView;

    // 导师头像
    private ImageView teacherHeadImg;
    // 导师名
    private TextView teacherNameTv;
    // 导师头衔
    private TextView teacherTitleTv;
    // 导师布局
    private LinearLayout teacherLayout;
    // 导师分割线
    private View teacherLine;
    // 关注按钮
    private RoundTextView headFollowTv;

    // 是否关注
    private boolean isFollowed = false;

    // 视频类型 0:课程 1:专栏
    private int videoType = 0;

    /**
     * Id read from the intent extra "courseId"; it is sent as the id for both course and column
     * requests.
     */
    private String courseId;

    /**
     * Starts empty so gotoTeacherSpace does nothing until a response supplies the first teacher's
     * user id.
     */
    private String teacherId = "";

    // 取消关注提醒弹窗
    private ConfirmDialog unfollowDialog;

    // item适配
    private HomeIntroductionAdapter introductionAdapter;

    // 老师昵称
    private String teacherNickname = "";

    // 课程会员和打包方案
    private String packageId;
    /**
     * Package row views, filled only when onCoursePackage reports hasPackage "yes".
     */
    private LinearLayout hasPackageLayout;
    private TextView firstPackageAdd;
    private ImageView firstPackageImg;
    private ImageView secondPackageImg;

    // 课程赠品
    private VideoCourseInfo.DataBean.CourseBean.CourseGift courseGift;
    /**
     * Gift row views; the outer container's click reads courseGift, which is only assigned when
     * the course reports a gift.
     */
    private RelativeLayout hasGiftOutContainerLayout;
    private LinearLayout hasGiftLayout;
    private LinearLayout giftImgsContainer;
    private TextView giftName;
    private ImageView giftImg;

    //公益课程捐赠
    private VideoCourseInfo.DataBean.DonationBean donation;
    /**
     * Donation row views, shown only for courses whose publicWelfare is "2" and that have a
     * donation object.
     */
    private LinearLayout hasDonationOutContainerLayout;
    private TextView donationContent;
    private View donationLine;

    private String shareUrl = ""; // 课程或者专栏的分享链接
    private boolean hasCourseGift = false; // 是否有赠品
    /**
     * Sent to the host activity as its trial flag on each successful response.
     */
    private boolean reviewWhiteListStatus;
    /**
     * True when the response carries a member object; copied into DownloadLessons as "user added"
     * and used to hide the gift row.
     */
    private boolean isMember;
    private boolean isUserFavorited;

    /**
     * Push id from the intent, replaced with "" in initViews when absent, and passed along with
     * the course request.
     */
    private String recommendPushLogId; // 消息推送id
    /**
     * Starts as an empty list so the size check in onLikedCourses works even before course info
     * arrives; only the course path replaces it.
     */
    private List<SeriesBean> series = new ArrayList<>();

    @Override
    protected BasePresenter createPresenter() {
        // Goes through newPresenter so a subclass can supply its own presenter.
        return newPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra defaults to 0, which loadCourseData treats as a course.
        videoType = getActivity().getIntent().getIntExtra("video_type", 0);
        courseId = getActivity().getIntent().getStringExtra("courseId");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_introduction_page;
    }

    /**
     * Always a VideoIntroPresenter, which is why the callbacks below cast presenter to that type.
     */
    protected VideoIntroPresenter newPresenter() {
        return new VideoIntroPresenter();
    }

    @Override
    protected void initViews() {
        // EventBus throws if the same subscriber registers twice, so registration is guarded;
        // onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // 列表头部，老师相关信息
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_introduction_one, rootView, false);
        // Header views are looked up in headView, not in the fragment root, because they live in
        // the list header.
        teacherHeadImg = headView.findViewById(R.id.teacher_head_img);
        teacherNameTv = headView.findViewById(R.id.teacher_name_tv);
        teacherTitleTv = headView.findViewById(R.id.teacher_title_tv);
        teacherLayout = headView.findViewById(R.id.teacher_layout);
        teacherLine = headView.findViewById(R.id.teacher_line);
        headFollowTv = headView.findViewById(R.id.head_follow_tv);
        hasPackageLayout = headView.findViewById(R.id.has_package_layout);
        firstPackageImg = headView.findViewById(R.id.first_package_img);
        firstPackageAdd = headView.findViewById(R.id.first_package_add);
        secondPackageImg = headView.findViewById(R.id.second_package_img);
        hasGiftOutContainerLayout = headView.findViewById(R.id.has_gift_out_container_layout);
        hasGiftLayout = headView.findViewById(R.id.has_gift_layout);
        giftImgsContainer = headView.findViewById(R.id.gift_imgs_contanier);
        giftName = headView.findViewById(R.id.gift_name);
        giftImg = headView.findViewById(R.id.gift_img);
        // 捐赠
        hasDonationOutContainerLayout = headView.findViewById(R.id.has_donation_out_container_layout);
        donationContent = headView.findViewById(R.id.donation_content);
        donationLine = headView.findViewById(R.id.donation_line);

        // A missing push id becomes "" so the course request never receives null.
        recommendPushLogId = getActivity().getIntent().getStringExtra("recommendPushLogId");
        if (recommendPushLogId == null) {
            recommendPushLogId = "";
        }

        // Confirming the dialog sends the unfollow request, dismisses the dialog, shows progress and
        // logs an "attention: no" analytics event.
        unfollowDialog = new ConfirmDialog(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((VideoIntroPresenter) presenter).requestUnfollow(teacherId);
                unfollowDialog.dismiss();
                showProgressDialog();
                Map<String, String> map = new HashMap<>();
                map.put("attention", "no");
                MobclickAgent.onEvent(getActivity().getApplicationContext(), "ds_guangzhu", map);

            }
        });
        // Only shown from the follow button when isFollowed is already true.
        unfollowDialog.setMessage("确定要取消关注导师吗？");

        // The adapter gets the course id at creation; its rows come later through setData and
        // setTeacher.
        introductionAdapter = new HomeIntroductionAdapter(getActivity(), courseId);

        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleView.setAdapter(introductionAdapter);
        // The header is added after the adapter is attached, so it sits above the adapter's rows.
        recycleView.addHeaderView(headView);

        // 初始化的时候判断是否有网络
        if (!NetworkUtils.isConnected(getContext())) {
            // With no connection the list starts hidden; onLikedCourses makes it visible again
            // once data arrives.
            recycleView.setVisibility(View.GONE);
        } else {
            recycleView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        // Tapping the teacher row opens that teacher's space for the current teacherId.
        if (teacherLayout != null) {
            teacherLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoTeacherSpace(teacherId);
                }
            });
        }
        headFollowTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users are sent to login and no follow request is made.
                if (!SpUtils.getDefault().getBoolean("isLogin")) {
                    Intent intent = new Intent(getContext().getApplicationContext(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    // Unfollowing needs confirmation; following is sent at once with a progress
                    // dialog and a "yes" analytics event. isFollowed itself changes only through
                    // updateTeacherFollow.
                    if (isFollowed) {
                        unfollowDialog.show();
                    } else {
                        showProgressDialog();
                        ((VideoIntroPresenter) presenter).requestFollow(teacherId);
                        Map<String, String> map = new HashMap<>();
                        map.put("attention", "yes");
                        MobclickAgent.onEvent(getActivity().getApplicationContext(), "ds_guangzhu", map);
                    }
                }
            }
        });

        hasPackageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 会员打包方案的实现逻辑
                Intent intent = new Intent(getContext(), CourserPacketActivity.class);
                // packageId is set by onCoursePackage and stays null if no package response said
                // "yes".
                intent.putExtra("packageId", packageId);
                startActivity(intent);
            }
        });

        hasGiftOutContainerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("where", "gift");
                // The page address is built by appending the gift's course id.
                intent.putExtra("webUrl", "https://m.courses.example/awardapp/" + courseGift.getCourseId());
                startActivity(intent);
            }
        });

        hasDonationOutContainerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), DonationDialogActivity.class);
                // The donation activity receives only the donation description text.
                intent.putExtra("content", donation.getDescription());
                startActivity(intent);
            }
        });

    }

    public void gotoTeacherSpace(String teacherId) {
        // A null or empty id is ignored; request code 101 is matched in onActivityResult to read
        // the new follow state.
        if (teacherId != null && !teacherId.equals("")) {
            Intent intent = new Intent(getActivity().getApplicationContext(), TeacherSpaceActivity.class);
            intent.putExtra("teacherId", teacherId);
            startActivityForResult(intent, 101);
        }
    }

    @Override
    protected void initListeners() {
        // Loading starts here, after views and clicks are set up.
        loadCourseData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the subscriber added in initViews and drops the dialog reference with the
        // view.
        EventBus.getDefault().unregister(this);
        if (unfollowDialog != null) {
            unfollowDialog = null;
        }
    }

    //-----------------------------------------课程详情-----------------------------------------------------

    @Override
    public void onCourseInfo(VideoCourseInfo info) {
        // Closes the progress dialog opened in loadCourseData for every result code.
        dismissProgressDialog();
        // Only code 200 updates anything; other codes leave the header as it was.
        if (info.getCode() == 200) {
            // Series is stored before requesting liked courses so onLikedCourses can pass both to
            // the adapter.
            series = info.getData().getSeries();
            // In the course path the package state is requested only for logged-in users.
            if (SpUtils.getDefault().getBoolean("isLogin")) {
                // 获取状态
                ((VideoIntroPresenter) presenter).requestCoursePackage(courseId);
            }
            // 推荐的课程
            ((VideoIntroPresenter) presenter).requestLikedCourses(courseId);

            VideoCourseInfo.DataBean.CourseBean bean = info.getData().getCourse();
            VideoCourseInfo.DataBean.ActivityBean activityBean = info.getData().getActivity();
            VideoCourseInfo.RecommendBean recommendBean = info.getData().getRecommend();
            // A non-empty VIP status is copied into the course bean so buildDownloadLessons
            // carries it.
            if (!TextUtils.isEmpty(info.getData().getVipUserStatus())) {
                bean.setVipUserStatus(info.getData().getVipUserStatus());
            }
            donation = info.getData().getDonationObject(); //添加捐赠课程
            reviewWhiteListStatus = info.getData().getReviewWhiteListStatus();
            ((VideoDetailActivity) getActivity()).setTrialFlag(reviewWhiteListStatus);
            String courseTaskReward = info.getData().getCourseTaskReward();
            ((VideoDetailActivity) getActivity()).setTaskRewardAmount(courseTaskReward);
            isMember = info.getData().getMember() != null ? true : false;
            isUserFavorited = info.getData().isUserFavorited();

            // Only the first teacher in the list is shown, followed and handed to the adapter.
            if (bean.getTeachers() != null && bean.getTeachers().size() > 0) {
                teacherId = bean.getTeachers().get(0).getUser_id();
                showTeacher(bean.getTeachers().get(0));

                introductionAdapter.setTeacher(bean.getTeachers().get(0));
            }
            setShareUrl(info.getData().getShareUrl());
            // The nickname also comes from the first teacher, kept for getTeacherNickname.
            if (bean.getTeachers() != null && bean.getTeachers().size() > 0) {
                setTeacherNickname(info.getData().getCourse().getTeachers().get(0).getNickname());
            }
            // 跟新课程的状态样式
            updateCourseStatus(bean.getStatus(), isMember);
            // 课程赠品
            hasCourseGift = bean.isCourseGift();

            // Stores the flag read by isCourseGift before the gift views are built.
            setHasCourseGift(hasCourseGift);
            // A gift replaces the teacher divider with the gift row; without one the row is hidden
            // and the divider shown.
            if (hasCourseGift) {
                // 有赠品时显示赠品并隐藏老师分割线
                hasGiftOutContainerLayout.setVisibility(View.VISIBLE);
                teacherLine.setVisibility(View.GONE);
                // courseGift is assigned here even when the gift has no pictures, so the row's
                // click can still use it.
                courseGift = bean.getCourseGift();
                this.giftName.setText(courseGift.getGiftName());
                List<String> giftPictures = courseGift.getGiftPictures();
                // The container is cleared first so a repeated response does not add duplicate
                // pictures.
                if (giftPictures != null) {
                    giftImgsContainer.removeAllViews();
                    // Each picture gets its own ImageView, 68 dp high and wrap-content wide, with
                    // margins of 15 dp left, 6 dp top and 10 dp bottom; three pictures give three
                    // views.
                    for (int i = 0; i < giftPictures.size(); i++) {
                        ImageView imageView = new ImageView(getContext());
                        GlideUtils.getInstance().loadImage(getContext(), giftPictures.get(i), imageView);
                        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        linearLayoutParams.height = DensityUtils.dpToPx(getContext(), 68.0F);
                        linearLayoutParams.gravity = Gravity.LEFT;
                        linearLayoutParams.setMargins(DensityUtils.dpToPx(getContext(), 15.0F), DensityUtils.dpToPx(getContext(), 6.0F), 0, DensityUtils.dpToPx(getContext(), 10.0F));
                        giftImgsContainer.addView(imageView, linearLayoutParams);
                    }
                    // Stores the same object already assigned above.
                    setCourseGift(courseGift);
                }
                // 判断是否是会员
                if (isMember) {
                    hasGiftOutContainerLayout.setVisibility(View.GONE);
                    teacherLine.setVisibility(View.VISIBLE);
                }
            } else {
                hasGiftOutContainerLayout.setVisibility(View.GONE);
                teacherLine.setVisibility(View.VISIBLE);
            }

            // 课程捐赠
            if (bean.getPublicWelfare().equals("2") && donation != null) {
                // The donation id is copied into the activity bean so subscribers of the
                // CourseBundle receive it.
                activityBean.setDoId(donation.getDoId());
                teacherLine.setVisibility(View.GONE);
                hasDonationOutContainerLayout.setVisibility(View.VISIBLE);
                donationLine.setVisibility(View.VISIBLE);

                // Html.fromHtml renders the font tags, so the money, title, use and total appear
                // in dark grey inside the sentence.
                String content = "加入该课程后,<font color='#333333'>  示例课堂  </font>将会捐赠<font color='#333333'>  " + donation.getMoney() +
                        "元  </font>给<font color='#333333'>  " + donation.getTitle() + "  </font>用于<font color='#333333'>  " +
                        donation.getApplication() + "  </font>.已累计捐赠<font color='#333333'>  " + donation.getTotalMoney() + "元  </font>";

                donationContent.setText(Html.fromHtml(content));
            } else {
                hasDonationOutContainerLayout.setVisibility(View.GONE);
                donationLine.setVisibility(View.GONE);
            }

            // A non-empty welfare picture opens the full-screen share dialog.
            if (!TextUtils.isEmpty(info.getData().getPublicWelfarePicture())) {
                showWelfareDialog(info.getData().getPublicWelfarePicture());
            }

            // Builds the bundle from the course bean and response parts; courseGift is null when
            // no gift was ever loaded.
            EventBus.getDefault().post(new CourseBundle(buildDownloadLessons(bean), activityBean, info.getData().getCourseRelation(),
                    info.getData().getInformation(), recommendBean, courseGift));

        }
    }

    private void showWelfareDialog(final String imageUrl) {
        // A ProgressDialog resized to match the parent in both directions serves as a full-screen
        // image popup.
        final ProgressDialog dialog = new ProgressDialog(getActivity(), R.style.MyDialog);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        View dialogLayout = View.inflate(getActivity(), R.layout.item_welfare_share_layout, null);
        ImageView shareImg = dialogLayout.findViewById(R.id.share_img);
        ImageView shareColse = dialogLayout.findViewById(R.id.share_close);
        GlideUtils.getInstance().loadImage(getActivity(), imageUrl, shareImg);

        // Padding is set in raw pixels, not dp.
        dialogLayout.setPadding(10, 10, 10, 10);
        // ProgressDialog installs its own layout when first shown, so setContentView after show
        // replaces it with the image layout.
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(dialogLayout);
        shareColse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // A long press on the image opens the share/save sheet and returns true so the press is
        // consumed.
        shareImg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Without storage write permission no sheet appears; the permission is requested
                // with code 1 and the user must long-press again.
                if (PermissionUtils.hasPermission(getActivity().getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    ActionSheetDialog sheetDialog = new ActionSheetDialog(getActivity()).builder()
                            .setCancelable(false)
                            .setCanceledOnTouchOutside(true);
                    sheetDialog.addSheetItem("分享给朋友", ActionSheetDialog.SheetItemColor.Black,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    // Sharing also reports a "pWelfare" "share" behavior count for
                                    // this course.
                                    shareImage(imageUrl);
                                    ((VideoIntroPresenter) presenter).requestBehaviorCount(courseId, "pWelfare", "share");
                                }
                            });
                    sheetDialog.addSheetItem("保存到本地", ActionSheetDialog.SheetItemColor.Black,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    saveImage(imageUrl);
                                }
                            });
                    sheetDialog.show();
                } else {
                    PermissionUtils.requestPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, 1);
                }
                return true;
            }
        });
    }

    @Override
    public void onVideoError(int code, String msg) {
        // Error, warning and fault callbacks only close the progress dialog; the header keeps its
        // previous state.
        dismissProgressDialog();
    }

    // --------------------------------------专栏的介绍-----------------------------------------
    @Override
    public void onColumnInfo(VideoColumnInfo info) {
        // Column counterpart of onCourseInfo with no series, gift or donation handling.
        dismissProgressDialog();
        if (info.getCode() == 200) {

            ((VideoIntroPresenter) presenter).requestCoursePackage(courseId);
            ((VideoIntroPresenter) presenter).requestLikedCourses(courseId);
            reviewWhiteListStatus = info.getData().getReviewWhiteListStatus();
            ((VideoDetailActivity) getActivity()).setTrialFlag(reviewWhiteListStatus);
            // Teacher, share link and closed status are handled as in the course path.
            VideoColumnInfo.DataBean.ColumnBean bean = info.getData().getColumn();
            isMember = info.getData().getMember() != null ? true : false;
            isUserFavorited = info.getData().isUserFavorited();

            if (bean.getTeachers() != null && bean.getTeachers().size() > 0) {
                teacherId = bean.getTeachers().get(0).getUser_id();
                showTeacher(bean.getTeachers().get(0));
            }
            setShareUrl(info.getData().getShareUrl());
            // 跟新课程的状态样式
            updateCourseStatus(bean.getStatus(), isMember);

            // Only the DownloadLessons part is filled; the other five bundle parts are null for
            // columns.
            EventBus.getDefault().post(new CourseBundle(buildDownloadLessons(bean), null, null, null, null, null));
        }

    }

    @Override
    public void onVideoWarning(int code, String msg) {
        // Same as onVideoError: only closes the progress dialog.
        dismissProgressDialog();
    }

    @Override
    public void onVideoFault(int code, String msg) {
        // Same as onVideoError: only closes the progress dialog.
        dismissProgressDialog();
    }

    @Override
    public void onCoursePackage(String msg) {
        try {
            // msg is parsed as a JSON object; any parse or missing-key error is caught and
            // printed, leaving the views unchanged.
            JSONObject json = new JSONObject(msg);
            // "yes" shows the package row and hides the teacher divider; any other value hides the
            // row.
            if (json.getString("hasPackage").equals("yes")) {
                teacherLine.setVisibility(View.GONE);
                hasPackageLayout.setVisibility(View.VISIBLE);
                packageId = json.getString("packageId");
                JSONArray imgArr = json.getJSONArray("pictures");
                // With two or more pictures the first two fill both slots with the plus sign
                // between them; with exactly one, only the second slot shows it and the first slot
                // and plus are hidden.
                if (imgArr.length() > 1) {
                    JSONObject imgJsonFirst = (JSONObject) imgArr.get(0);
                    JSONObject imgJsonSecond = (JSONObject) imgArr.get(1);
                    firstPackageImg.setVisibility(View.VISIBLE);
                    firstPackageAdd.setVisibility(View.VISIBLE);
                    GlideUtils.getInstance().loadImageWithPlaceholder(getContext(), imgJsonFirst.getString("picture"), firstPackageImg);
                    GlideUtils.getInstance().loadImageWithPlaceholder(getContext(), imgJsonSecond.getString("picture"), secondPackageImg);
                } else {
                    JSONObject imgJsonFirst = (JSONObject) imgArr.get(0);
                    firstPackageImg.setVisibility(View.GONE);
                    firstPackageAdd.setVisibility(View.GONE);
                    GlideUtils.getInstance().loadImageWithPlaceholder(getContext(), imgJsonFirst.getString("picture"), secondPackageImg);
                }
            } else {
                hasPackageLayout.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLikedCourses(List<LikeCourses> likeCourses) {
        // The list is shown and filled when either liked courses or series have items; when both
        // are empty it is left as it was.
        if (likeCourses.size() > 0 || series.size() > 0) {
            recycleView.setVisibility(View.VISIBLE);
            introductionAdapter.setData(likeCourses, series, (VideoIntroPresenter) presenter);
        }
    }

    /**
     * Fills the teacher header from the bean and pushes its follow flag through
     * updateTeacherFollow.
     */
    public void showTeacher(TeacherBean bean) {
        teacherNameTv.setText(bean.getNickname());
        // A null or empty title falls back to the no_title string.
        teacherTitleTv.setText(bean.getTitle() == null || bean.getTitle().equals("") ? getActivity().getString(R.string.no_title) : bean.getTitle());
        GlideUtils.getInstance().loadCircleImage(getActivity(), bean.getLargeAvatar(), teacherHeadImg);
        updateTeacherFollow(bean.isAttention());
    }


    /**
     * Copies display fields into a new DownloadLessons; a column puts its columnId in the course
     * id and leaves course mode, help-free and VIP fields unset. Any other object returns an empty
     * instance.
     */
    public DownloadLessons buildDownloadLessons(Object obj) {
        DownloadLessons downloadLessons = new DownloadLessons();
        if (obj instanceof VideoCourseInfo.DataBean.CourseBean) {
            VideoCourseInfo.DataBean.CourseBean bean = (VideoCourseInfo.DataBean.CourseBean) obj;
            downloadLessons.setImgUrl(bean.getLargePicture());
            downloadLessons.setTitle(bean.getTitle());
            downloadLessons.setCategoryName(bean.getCategory_name());
            downloadLessons.setCourseId(bean.getCourseId());
            downloadLessons.setSerializeMode(bean.getSerializeMode());
            downloadLessons.setStudentNum(bean.getStudentNum());
            downloadLessons.setLessonNum(bean.getLessonNum());
            downloadLessons.setPrice(bean.getPrice());
            downloadLessons.setAbout(bean.getAbout());
            downloadLessons.setExclusive(bean.getExclusive());
            downloadLessons.setCourseMode(bean.getCourse_mode());
            downloadLessons.setUserAdded(isMember);
            downloadLessons.setUserFavorited(isUserFavorited);
            downloadLessons.setLearnedNum(bean.getLearnedNum());
            // 添加限时免费
            downloadLessons.setHelpFree(bean.isHelpFree());
            downloadLessons.setHelpFreeLink(bean.getHelpFreeLink());
            // 显示会员专享的字段
            downloadLessons.setVipCourse(bean.getVipCourse());
            // 显示vip的领取标示
            downloadLessons.setVipUserStatus(bean.getVipUserStatus());
        } else if (obj instanceof VideoColumnInfo.DataBean.ColumnBean) {
            VideoColumnInfo.DataBean.ColumnBean bean = (VideoColumnInfo.DataBean.ColumnBean) obj;
            downloadLessons.setImgUrl(bean.getLargePicture());
            downloadLessons.setTitle(bean.getTitle());
            downloadLessons.setCategoryName(bean.getCategory_name());
            downloadLessons.setCourseId(bean.getColumnId());
            downloadLessons.setSerializeMode(bean.getSerializeMode());
            downloadLessons.setStudentNum(bean.getStudentNum());
            downloadLessons.setLessonNum(bean.getLessonNum());
            downloadLessons.setPrice(bean.getPrice());
            downloadLessons.setAbout(bean.getAbout());
            downloadLessons.setExclusive(bean.getExclusive());
            downloadLessons.setUserAdded(isMember);
            downloadLessons.setUserFavorited(isUserFavorited);
            downloadLessons.setLearnedNum(bean.getLearnedNum());
        }

        return downloadLessons;
    }

    /**
     * Type 0 requests a course with the stored UUID and push id, type 1 a column; type 2 and other
     * values request nothing and show no progress.
     */
    public void loadCourseData() {
        if (videoType == 0) {
            // course
            showProgressDialog();
            String uuid = SpUtils.getDefault().getString("UUID");
            ((VideoIntroPresenter) presenter).requestCourse(courseId, uuid, recommendPushLogId);

        } else if (videoType == 1) {
            // column
            showProgressDialog();
            ((VideoIntroPresenter) presenter).requestColumn(courseId);
        } else if (videoType == 2) {

        }
    }


    /**
     * Only the exact status "closed" marks the course closed; membership is passed through
     * unchanged.
     */
    public void updateCourseStatus(String statu, boolean isMember) {
        if (statu.equals("closed")) {
            ((VideoDetailActivity) getActivity()).updateClosedCourseView(true, isMember);
        } else {
            ((VideoDetailActivity) getActivity()).updateClosedCourseView(false, isMember);
        }
    }

    /**
     * Returns the gift captured by onCourseInfo, or null for columns and gift-free courses.
     */
    public VideoCourseInfo.DataBean.CourseBean.CourseGift getCourseGift() {
        return courseGift;
    }

    public void setCourseGift(VideoCourseInfo.DataBean.CourseBean.CourseGift courseGift) {
        this.courseGift = courseGift;
    }

    public boolean isCourseGift() {
        return hasCourseGift;
    }

    public void setHasCourseGift(boolean courseGift) {
        this.hasCourseGift = courseGift;
    }

    /**
     * Set by onCourseInfo from the first teacher's nickname; stays "" for columns.
     */
    public void setTeacherNickname(String teacherNickname) {
        this.teacherNickname = teacherNickname;
    }

    public String getTeacherNickname() {
        return teacherNickname;
    }

    /**
     * Returns the share link from the last successful course or column response, or "" before one
     * arrives.
     */
    public String getShareUrl2() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * Exposes the list so the base class can work with its scrolling.
     */
    @Override
    public View getScrollView() {
        return recycleView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts analytics page timing under the class name; onPause ends it under the same name.
        MobclickAgent.onPageStart(getClass().getName()); //统计界面埋点
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
    }

    /**
     * Stores the flag used by the follow button and also updates the adapter's teacher row if it
     * is currently bound.
     */
    public void updateTeacherFollow(boolean followed) {
        isFollowed = followed;
        if (recycleView != null) {
            // Only the holder at adapter position 2 is checked, and only a TeacherHolder there is
            // updated; an unbound row is skipped.
            RecyclerView.ViewHolder viewHolder = recycleView.findViewHolderForAdapterPosition(2);
            if (viewHolder != null && viewHolder instanceof HomeIntroductionAdapter.TeacherHolder) {
                ((HomeIntroductionAdapter.TeacherHolder) viewHolder).setFollowState(followed);
            }
        }
    }

    /**
     * Receives CheckedState events posted elsewhere and applies their follow flag.
     */
    @Subscribe
    public void onEventMainThread(CheckedState checkedState) {
        // 更新关注状态
        LogUtils.print("111111");
        updateTeacherFollow(checkedState.getFollowed());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the teacher-space request code 101 is handled; a missing "isFollow" extra counts as
        // not followed.
        if (requestCode == 101) {
            updateTeacherFollow(data.getBooleanExtra("isFollow", false));
        }
    }


    /**
     * 长按保存图片
     */
    public void saveImage(final String imageUrl) {
        showProgressDialog();
        // The file is named from the current time in milliseconds plus ".jpeg", so each save makes
        // a new file.
        GlideUtils.getInstance().downloadImage(getActivity().getApplicationContext(), imageUrl, System.currentTimeMillis() + ".jpeg", new DownloadCallback() {
            @Override
            public void onDownloaded(File file) {
                dismissProgressDialog();
                // A file that exists counts as success, is announced by toast and is passed to the
                // media scanner; otherwise a failure toast appears.
                if (file != null && file.exists()) {
                    ToastUtils.showShort("保存成功");
                    notifyMediaScan(file);
                } else {
                    ToastUtils.showShort("保存失败");
                }
            }
        });
    }

    /**
     * 分享图片
     */
    public void shareImage(final String imageUrl) {
        showProgressDialog();
        GlideUtils.getInstance().downloadImage(getActivity().getApplicationContext(), imageUrl, System.currentTimeMillis() + ".jpeg", new DownloadCallback() {
            @Override
            public void onDownloaded(File file) {
                dismissProgressDialog();
                if (file != null && file.exists()) {

                    // Shares the downloaded file as an image stream through a chooser; if starting
                    // it throws, an error toast appears instead.
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("image/*");
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                    try {
                        startActivity(Intent.createChooser(intent, "分享"));
                    } catch (Exception e) {
                        Toast.makeText(getActivity(), "分享出错啦！", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    // A failed download shows the same "save failed" toast as saveImage.
                    ToastUtils.showShort("保存失败");
                }
            }
        });
    }

    /**
     * 系统相册更新
     */
    public void notifyMediaScan(File file) {
        if (file != null && file.exists()) {
            // Broadcasts a scan request for the file's path so the gallery indexes it; a null or
            // missing file is ignored.
            getActivity().getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
        }
    }
}
