/*
 * Screen that loads a red-packet offer, lets the user open it behind a timed spin of a button, and
 * passes the result on to RedPacketOpenActivity. initData reads randomNum and
 * userRedPacketRecordId from the launching intent and asks the presenter for the packet. The
 * presenter replies through showRedPackets, showMessage, showError or showRedPacketResult. The
 * open button starts an animation and a two-second delayed request, held in openAnimator and the
 * shared handler, and onDestroy clears both so no request fires after the screen is gone.
 */
package com.jallerex.feimooc.home.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.adapter.RedPacketAdapter;
import com.jallerex.feimooc.base.BaseActivity;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.bean.RedPacket;
import com.jallerex.feimooc.view.recyclerview.FRecyclerView;

import app.contract.RedPacketContract;

import app.presenter.RedPacketPresenter;

import java.util.List;

public class RedPacketActivity extends BaseActivity implements RedPacketContract.View2 {

    @BindView(R.id.back_img_layout)
    LinearLayout backImgLayout;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.red_packet_layout)
    LinearLayout redPacketLayout;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.text_type)
    TextView textType;
    @BindView(R.id.open_red_btn)
    ImageView openRedBtn;
    @BindView(R.id.recycle_view)
    FRecyclerView recycleView;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.back_home_btn)
    TextView backHomeBtn;
    private RedPacketAdapter adapter;
    /**
     * Both fields are overwritten in initData with the intent extras, which are null if the
     * launcher did not set them. randomNum is sent again when the packet is opened.
     */
    private String randomNum = "";
    private String userRedPacketRecordId = "";
    /**
     * This Handler is created with the activity on the main thread, so the delayed open request
     * runs there. It is a field so that onDestroy can drop any pending posts.
     */
    private Handler handler = new Handler();
    /**
     * Non-null only while a spin is running, and it also serves as the guard that ignores further
     * taps on the open button.
     */
    private ObjectAnimator openAnimator;

    protected RedPacketPresenter newPresenter() {
        return new RedPacketPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.red_packet_activity;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        backImgLayout.setVisibility(View.VISIBLE);
        titleTv.setText("红包活动");
        adapter = new RedPacketAdapter(this);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // The dialog stays up until showRedPackets or showMessage dismisses it.
        showProgressDialog();
        randomNum = getIntent().getStringExtra("randomNum");
        userRedPacketRecordId = getIntent().getStringExtra("userRedPacketRecordId");
        ((RedPacketPresenter) presenter).requestRedPacketLink(randomNum, userRedPacketRecordId);
    }

    @Override
    protected void initListeners() {
        backHomeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The binding's click listeners call this for both ids. The back-home button is wired
     * separately in initListeners.
     */
    @OnClick({R.id.back_img_layout, R.id.open_red_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img_layout:
                finish();
                break;
            case R.id.open_red_btn:
                if (openAnimator != null) {
                    break;
                }
                // Spin the button for two seconds, then request the packet
                final ObjectAnimator animator = ObjectAnimator.ofFloat(openRedBtn, "rotationY", 0.0F, 359.0F);
                openAnimator = animator;
                animator.setRepeatCount(ValueAnimator.INFINITE);//设置动画循环次数
                // The button makes one full turn per second and repeats forever, so it spins about
                // twice before the delayed task ends it at 2000 ms.
                animator.setDuration(1000);
                animator.start();
                // The spin repeats forever, so this delayed task is the only place the animator is
                // ended. Taps made while a delayed request is pending are ignored.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((RedPacketPresenter) presenter).requestOpenRedPacket(randomNum);
                        // end() jumps the animation to its final value, which leaves the button at
                        // 359 degrees, close to its starting face, instead of stopped mid-turn.
                        animator.end();
                        openAnimator = null;
                    }
                }, 2000);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Dropping every pending post first keeps the delayed open request from reaching the
        // presenter after destruction. cancel then stops the spin that the dropped task would have
        // ended.
        handler.removeCallbacksAndMessages(null);
        if (openAnimator != null) {
            openAnimator.cancel();
            openAnimator = null;
        }
        super.onDestroy();
    }

    @Override
    public void showRedPackets(List<RedPacket> packets, String status) {
        dismissProgressDialog();
        redPacketLayout.setVisibility(View.VISIBLE);
        // The list is filled and the bottom bar shown only when there is at least one packet and
        // status equals "1". Otherwise the bar is hidden and the adapter keeps what it held.
        // status must be non-null here.
        if (packets.size() > 0 && status.equals("1")) {
            bottomLayout.setVisibility(View.VISIBLE);
            adapter.setPackets(packets);
        } else {
            bottomLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMessage(String msg) {
        dismissProgressDialog();
        redPacketLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        textType.setText(msg);
    }

    @Override
    public void showRedPacketResult(String money, String nickname, String smallAvatar, String expiredDay) {
        // The four values travel as extras under the keys RedPacketOpenActivity reads in initData.
        // finish then removes this screen from the back stack.
        Intent intent = new Intent(this, RedPacketOpenActivity.class);
        intent.putExtra("money", money);
        intent.putExtra("nickname", nickname);
        intent.putExtra("smallAvatar", smallAvatar);
        intent.putExtra("expiredDay", expiredDay);
        startActivity(intent);
        finish();
    }

    @Override
    public void showError(int error, String msg) {
        // Shows the error text in the empty layout, as showMessage does. The error code is not
        // used.
        redPacketLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        textType.setText(msg);
    }
}
