/*
 * Shows the user's task rewards: a header with a register reward, a first-order reward and a
 * course section, followed by a paged list of finished-course rewards. initData, pull-to-refresh
 * and load-more each ask RewardPresenter.fetchReward for a page at offset pageIndex. The answer
 * comes back through showReward or showError, which stop the spinners and fill in the header and
 * the list. The header buttons claim a reward through requestRewardClaim, and the outcome arrives
 * in showClaimed or showFailure. pageIndex is shared by the listeners and callbacks, and it is
 * stepped back when a later page comes back empty or fails.
 */
package com.jallerex.feimooc.mine;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.adapter.MyRewardAdapter;
import com.jallerex.feimooc.base.BaseActivity;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.bean.TaskReward;
import com.jallerex.feimooc.home.ui.HomeActivity;
import com.jallerex.feimooc.utils.CommonUtils;
import com.jallerex.feimooc.utils.SpUtils;
import com.jallerex.feimooc.utils.ToastUtils;
import com.jallerex.feimooc.view.dialog.TipDialog;
import com.jallerex.feimooc.view.recyclerview.FRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.api.contract.TaskContract;

import app.mine.presenter.RewardPresenter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class RewardActivity extends BaseActivity implements TaskContract.TaskView {

    @BindView(R.id.recycle_view)
    FRecyclerView recycleView;
    @BindView(R.id.back_img_layout)
    LinearLayout backImgLayout;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.empty_view)
    View emptyView;
    @BindView(R.id.empty_title)
    TextView emptyTitle;
    @BindView(R.id.empty_btn)
    TextView emptyBtn;

    /**
     * Holds the course-reward list. The first page replaces its content through setRewards, and
     * later pages are appended through addRewards.
     */
    private MyRewardAdapter rewardAdapter;
    /**
     * An offset rather than a page number. It moves in steps of pageSize, so pages are requested
     * at 0, 10, 20 and so on. It is reset to 0 on refresh and after a claim.
     */
    private int pageIndex = 0;
    private int pageSize = 10;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private View headerView;
    private LinearLayout registerLayout;
    private TextView registerBtn;
    private LinearLayout firstOrderLayout;
    private TextView firstOrderBtn;
    private LinearLayout completeCourseLayout;
    private TextView registerPrice;
    private TextView registerTime;
    private TextView firstOrderPrice;
    private TextView firstOrderTime;
    /**
     * Log ids and statuses of the first register reward and the first first-order reward from the
     * latest showReward. The header click handlers read them to decide what a tap does and which
     * reward to claim.
     */
    private String registerLogId;
    private String firstOrderLogId;
    private String registerStatus;
    private String firstOrderStatus;
    /**
     * Tip texts for the rule dialogs start empty, so a dialog opened before the first response
     * gets an empty string. showReward overwrites them.
     */
    private String registerTipDay = "";
    private ImageView registerImage;
    private ImageView firstOrderImage;
    private ImageView completeCourseImage;
    private ImageView registerCompleteImg;
    private ImageView firstOrderImg;
    private String firstOrderTipDay = "";
    private String finishedCourseTipDay = "";
    /**
     * Holds the dialog created most recently. Each dialog's close listener reads this field at tap
     * time, so it dismisses whatever dialog is stored here at that moment.
     */
    private TipDialog tipDialog;
    private String firstOrderTipMoney = "";
    @BindView(R.id.look_btn)
    TextView lookBtn;
    @BindView(R.id.nothing_layout)
    LinearLayout nothingLayout;

    @Override
    protected BasePresenter createPresenter() {
        // The casts of presenter to RewardPresenter throughout this class depend on this returning
        // the object built by newPresenter.
        return newPresenter();
    }

    /**
     * Declared to return RewardPresenter, so an override must still supply one and the casts keep
     * holding.
     */
    protected RewardPresenter newPresenter() {

        return new RewardPresenter();
    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_reward;
    }

    @Override
    protected void initViews() {
        // Binding must come first, because every @BindView field used below is null until then.
        ButterKnife.bind(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(manager);

        // Inflated against recycleView to get its layout parameters but not attached, because
        // addHeaderView below places it in the list.
        headerView = LayoutInflater.from(this).inflate(R.layout.header_activity_reward, recycleView, false);
        registerLayout = headerView.findViewById(R.id.register_layout);
        registerBtn = headerView.findViewById(R.id.register_btn);
        registerCompleteImg = headerView.findViewById(R.id.register_complete_img);
        registerPrice = headerView.findViewById(R.id.register_price);
        registerTime = headerView.findViewById(R.id.register_time);
        firstOrderTime = headerView.findViewById(R.id.first_order_time);
        firstOrderLayout = headerView.findViewById(R.id.first_order_layout);
        firstOrderBtn = headerView.findViewById(R.id.first_order_btn);
        firstOrderImg = headerView.findViewById(R.id.first_order_img);
        firstOrderPrice = headerView.findViewById(R.id.first_order_price);
        completeCourseLayout = headerView.findViewById(R.id.complete_courser_layout);
        registerImage = headerView.findViewById(R.id.register_image);
        firstOrderImage = headerView.findViewById(R.id.first_order_image);
        completeCourseImage = headerView.findViewById(R.id.complete_courser_image);

        backImgLayout.setVisibility(View.VISIBLE);
        titleTv.setText("任务奖励");
        emptyBtn.setVisibility(View.GONE);
        emptyTitle.setText("暂无任务");
        rewardAdapter = new MyRewardAdapter(this, (RewardPresenter) presenter);
        recycleView.setAdapter(rewardAdapter);
        recycleView.addHeaderView(headerView);

    }

    @Override
    protected void initData() {
        // The progress dialog shown here is dismissed again in showReward or showError.
        showProgressDialog();
        ((RewardPresenter) presenter).fetchReward(pageIndex, pageSize);
    }

    @Override
    protected void initListeners() {
        registerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a register task in status "finished" is claimed; a tap in any other status
                // does nothing.
                if (registerStatus.equals("finished")) {
                    ((RewardPresenter) presenter).requestRewardClaim(registerLogId);
                }
            }
        });
        firstOrderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A status matching none of the cases leaves the tap with no effect.
                switch (firstOrderStatus) {
                    case "ready":

                        // Records where the user came from before opening HomeActivity. This
                        // screen is then finished, so back does not return to it.
                        SpUtils.getDefault().putString2("from", "RewardActivity");
                        Intent intent = new Intent(RewardActivity.this, HomeActivity.class);
                        startActivity(intent);
                        finish();
                        break;
                    case "finished":
                        ((RewardPresenter) presenter).requestRewardClaim(firstOrderLogId);
                        break;
                    case "close":  //关闭
                        ToastUtils.showShort("已关闭");
                        break;
                    case "expired":
                    case "fail":
                        ToastUtils.showShort("已过期");
                        break;
                    case "received":
                        ToastUtils.showShort("已领取");
                        break;
                }
            }
        });
        lookBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpUtils.getDefault().putString2("from", "RewardActivity");
                Intent intent = new Intent(RewardActivity.this, HomeActivity.class);
                startActivity(intent);
                finish();
            }
        });
        backImgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull to refresh restarts at offset 0, which showReward treats as a replacement
                // of the list rather than an append.
                pageIndex = 0;
                ((RewardPresenter) presenter).fetchReward(pageIndex, pageSize);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advances the offset by one page, for example from 10 to 20. showReward or
                // showError steps it back if that page is empty or fails.
                pageIndex = pageIndex + pageSize;
                ((RewardPresenter) presenter).fetchReward(pageIndex, pageSize);
            }
        });
        registerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipDialog = new TipDialog(RewardActivity.this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tipDialog.dismissDialog();
                    }
                });
                tipDialog.showRegisterRuleView();
                tipDialog.setTitle("规则说明");
                tipDialog.setRegisterTipDay(registerTipDay);
                tipDialog.showDialog();
            }
        });
        firstOrderImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipDialog = new TipDialog(RewardActivity.this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tipDialog.dismissDialog();
                    }
                });
                tipDialog.showFirstOrderRuleView();
                tipDialog.setTitle("规则说明");
                tipDialog.setFirstOrderTipMoney(firstOrderTipMoney);
                tipDialog.setFirstOrderTipDay(firstOrderTipDay);
                tipDialog.showDialog();
            }
        });

        completeCourseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipDialog = new TipDialog(RewardActivity.this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tipDialog.dismissDialog();
                    }
                });
                tipDialog.showCourseRuleView();
                tipDialog.setTitle("规则说明");
                // An empty course tip day is not passed to the dialog, so its course day is left
                // unset.
                if (!finishedCourseTipDay.equals("")) {
                    tipDialog.setCourseTipDay(finishedCourseTipDay);
                }
                tipDialog.showDialog();
            }
        });
    }

    @Override
    public void showReward(TaskReward reward) {
        // Both spinners are stopped whatever started the fetch, because this one callback serves
        // the initial load, refresh and load more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        dismissProgressDialog();
        List<TaskReward.DataBean.RegisterRewardBean> registerReward = reward.getData().getRegisterReward();
        List<TaskReward.DataBean.FirstOrderTaskRewardBean> firstOrderTaskReward = reward.getData().getFirstOrderTaskReward();
        List<TaskReward.DataBean.FinishedCourseTaskRewardBean> finishedCourseTaskReward = reward.getData().getFinishedCourseTaskReward();
        // Only the first entry of the register and first-order lists is shown, and an empty list
        // hides that header row.
        if (registerReward.size() > 0) {
            registerLayout.setVisibility(View.VISIBLE);
            registerPrice.setText(registerReward.get(0).getTitle());
            registerLogId = registerReward.get(0).getTaskRewardLogId();
            registerStatus = registerReward.get(0).getTaskStatus();
            registerTipDay = reward.getData().getRegisterTipDay();
            String receiveExpiredTime = registerReward.get(0).getReceiveExpiredTime();
            // Only a "finished" task shows its claim deadline and completion image; the click
            // handlers claim in that same status.
            if (registerStatus.equals("finished")) {
                registerTime.setVisibility(View.VISIBLE);
                registerTime.setText("领取截止时间：" +  receiveExpiredTime);
                registerCompleteImg.setVisibility(View.VISIBLE);
            } else {
                registerCompleteImg.setVisibility(View.GONE);
                registerTime.setVisibility(View.GONE);
            }
            CommonUtils.setRewardStatus(registerBtn, registerStatus);
        } else {
            registerLayout.setVisibility(View.GONE);
        }

        if (firstOrderTaskReward.size() > 0) {
           firstOrderLayout.setVisibility(View.VISIBLE);
            firstOrderPrice.setText(firstOrderTaskReward.get(0).getTitle());
            firstOrderLogId = firstOrderTaskReward.get(0).getTaskRewardLogId();
            firstOrderStatus = firstOrderTaskReward.get(0).getTaskStatus();
            firstOrderTipDay = reward.getData().getFirstOrderTipDay();
            firstOrderTipMoney = reward.getData().getFirstOrderTipMoney();
            String receiveExpiredTime = firstOrderTaskReward.get(0).getReceiveExpiredTime();
            if (firstOrderStatus.equals("finished")){
                firstOrderImg.setVisibility(View.VISIBLE);
                firstOrderTime.setVisibility(View.VISIBLE);
                firstOrderTime.setText("领取截止时间："+ receiveExpiredTime);
            } else {
                firstOrderImg.setVisibility(View.GONE);
                firstOrderTime.setVisibility(View.GONE);
            }
            CommonUtils.setRewardStatus(firstOrderBtn, firstOrderStatus);
        } else {
            firstOrderLayout.setVisibility(View.GONE);
        }
        // The course tip day and the course section are updated on every response, even when the
        // course list is empty.
        finishedCourseTipDay = reward.getData().getFinishedCourseTipDay();
        completeCourseLayout.setVisibility(View.VISIBLE);

        // Only the first page sets the placeholder: hidden when it holds course rewards, shown otherwise.
        if (pageIndex == 0 && finishedCourseTaskReward.size() > 0) {
            nothingLayout.setVisibility(View.GONE);
        } else if (pageIndex == 0) {
            nothingLayout.setVisibility(View.VISIBLE);
        }

        // an empty page after the first one means there is nothing more; step the offset back
        if (finishedCourseTaskReward.size() == 0 && pageIndex != 0) {
            pageIndex = pageIndex - pageSize;
            // The offset never goes below 0. With pageIndex at 10, an empty page brings it back to
            // 0, and the next load more asks for 10 again.
            if (pageIndex < 0){
                pageIndex = 0;
            }
            ToastUtils.showShortResource(R.string.no_more_list);
        } else if (pageIndex == 0) {
            // Page 0 goes to setRewards even when it is empty, while the placeholder above is made
            // visible.
            rewardAdapter.setRewards(finishedCourseTaskReward);
        } else {
            rewardAdapter.addRewards(finishedCourseTaskReward);
        }
    }

    @Override
    public void showError(int code, String message) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        dismissProgressDialog();
        // A failed page is undone like an empty one, for example 20 back to 10. Math.max keeps the
        // offset from going below 0.
        if (pageIndex != 0) {
            pageIndex = Math.max(0, pageIndex - pageSize);
        }
        ToastUtils.showShort(message);
    }

    @Override
    public void showClaimed(String amount, String validDays) {
        // Refetches from the first page so the claimed reward's new status is shown, then reports
        // the amount and the validity days in a dialog.
        pageIndex = 0;
        ((RewardPresenter) presenter).fetchReward(pageIndex, pageSize);
        tipDialog = new TipDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipDialog.dismissDialog();
            }
        });
        tipDialog.setTitle("领取成功！");
        tipDialog.showMessageView();
        tipDialog.setMessage("恭喜你获得无门槛金额" + amount + "元，可用于购买任何课程，有效期为" + validDays + "天。可到【我的-我的钱包】查看。");
        tipDialog.showDialog();
    }

    @Override
    public void showFailure(int code, String message) {
        // A failed claim is only reported; the statuses and pageIndex stay as they were.
        ToastUtils.showShort(message);
    }
}
