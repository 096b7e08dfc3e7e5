/*
 * Shows one course series: it loads the series through the presenter, fills a list header and a
 * course list, and runs a purchase with coins, WeChat Pay or Alipay. Loading starts in initData,
 * and showSeriesCourse and bindSeriesData take the result. A purchase starts with checkOrder, then
 * showCheckState opens either the coin dialog or the pay menu, and confirmOrder's result reaches
 * showResult. payType is shared state that tells showResult how to read that result. A finished
 * coin or Alipay payment posts SelectedState(true), which this activity also receives, so it
 * reloads the series and redraws the buy state.
 */
package com.jallerex.feimooc.home.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallerex.feimooc.utils.DimenUtils;

import com.alipay.sdk.app.PayTask;
import com.jallerex.feimooc.R;
import com.jallerex.feimooc.adapter.SeriesDetailAdapter;
import com.jallerex.feimooc.base.BaseActivity;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.base.MyApplication;
import com.jallerex.feimooc.bean.AliPaybean;
import com.jallerex.feimooc.bean.PayMenuBean;
import com.jallerex.feimooc.bean.SeriesCourseBean;
import com.jallerex.feimooc.bean.WeixinPayBean;
import com.jallerex.feimooc.mine.MyWalletActivity;
import com.jallerex.feimooc.utils.ImageLoade.GlideUtils;
import com.jallerex.feimooc.utils.ItemClickSupport;
import com.jallerex.feimooc.utils.PayResult;
import com.jallerex.feimooc.utils.ScreenUtils;
import com.jallerex.feimooc.utils.ToastUtils;
import com.jallerex.feimooc.utils.WeakHandler;
import com.jallerex.feimooc.view.ConfirmDialog;
import com.jallerex.feimooc.view.header_viewpager.HeaderScrollContainer;
import com.jallerex.feimooc.view.header_viewpager.HeaderViewPager;
import com.jallerex.feimooc.view.recyclerview.FRecyclerView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.umeng.analytics.MobclickAgent;

import app.mine.listener.OnItemClickListener;

import app.event.ExpandedState;
import app.event.SelectedState;

import app.contract.PaymentContract;

import app.presenter.SeriesDetailPresenter;

import app.popup.PayMenuPopup;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import qiu.niorgai.StatusBarCompat;

public class SeriesDetailActivity extends BaseActivity implements Handler.Callback, HeaderScrollContainer.ScrollableContainer, PaymentContract.SeriesDetailView {


    @BindView(R.id.root_view)
    LinearLayout rootView;
    @BindView(R.id.status_bar_fix)
    View statusBarFix;
    @BindView(R.id.head_layout)
    LinearLayout headLayout;
    @BindView(R.id.app_bar_layout)
    LinearLayout appBarLayout;
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.video_title)
    TextView videoTitle;
    @BindView(R.id.video_collect)
    ImageView videoCollect;
    @BindView(R.id.video_share)
    ImageView videoShare;
    @BindView(R.id.video_menu)
    ImageView videoMenu;
    @BindView(R.id.right_image_layout)
    LinearLayout rightImageLayout;
    @BindView(R.id.title_bar_height)
    View titleBarHeight;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingLayout;
    @BindView(R.id.target_img)
    ImageView targetImg;
    @BindView(R.id.top_layout)
    LinearLayout topLayout;
    @BindView(R.id.scrollableLayout)
    HeaderViewPager scrollableLayout;
    @BindView(R.id.recycle_view)
    FRecyclerView recycleView;
    private TextView titleText, recommendText, discountPriceText, originalPriceText,
            canBuyNumText, cannotBuyNumText,
            listTitleText;
    private RelativeLayout canBuyContent, cannotBuyContent;
    private String seriesId;
    private SeriesDetailAdapter adapter;
    private SeriesCourseBean seriesCourse;
    private ImageView headImage;
    @BindView(R.id.btn_buy)
    TextView btnBuy;
    private TextView buyButton;
    private PayMenuPopup payMenuPopup;
    /**
     * Last chosen payment method. showResult branches on this value to decide how to cast the
     * order result, so it must be set before each confirmOrder call.
     */
    private String payType = "alipay";
    private ConfirmDialog buyDialog;
    private String seriesType = "series";
    /**
     * Carries the Alipay result from the worker thread in showResult back as a message with what
     * 1, the case handleMessage parses.
     */
    private WeakHandler<SeriesDetailActivity> handler = new WeakHandler<>(this);

    @Override
    protected BasePresenter createPresenter() {
        // The presenter is cast to SeriesDetailPresenter throughout, which relies on newPresenter
        // returning that type.
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_series_detail;
    }

    protected SeriesDetailPresenter newPresenter() {
        return new SeriesDetailPresenter();
    }


    @Override
    protected void initViews() {
        ButterKnife.bind(this);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (Build.VERSION.SDK_INT >= 19) {
            StatusBarCompat.translucentStatusBar(SeriesDetailActivity.this);
            // From API 19 the status bar is made translucent so the header image can sit behind
            // it; older versions get a solid main color instead.
            StatusBarCompat.translucentStatusBar(this, true);
        } else {
            StatusBarCompat.setStatusBarColor(SeriesDetailActivity.this, getResources().getColor(R.color.main_color));
        }
        scrollableLayout.setVerticalScrollBarEnabled(false);
        scrollableLayout.setLocation(true);

        // The filler view is exactly as tall as the status bar and starts fully transparent, so
        // the scroll listener can fade it in together with the title bar.
        statusBarFix.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.getStatusBarHeight(SeriesDetailActivity.this)));
        statusBarFix.setAlpha(0f);
        titleBarHeight.setAlpha(0f);
        seriesId = getIntent().getStringExtra("seriesid");
        adapter = new SeriesDetailAdapter(this);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(adapter);

        // Passing the recycler as parent with attachToRoot false gives the header correct layout
        // params without adding it twice; addHeaderView below then shifts every item position by
        // the header count.
        View headerView = LayoutInflater.from(this).inflate(R.layout.item_series_detail_heard, recycleView, false);
        titleText = headerView.findViewById(R.id.item_heard_title);
        recommendText = headerView.findViewById(R.id.item_heard_content);
        discountPriceText = headerView.findViewById(R.id.item_heard_discount_moeny);
        originalPriceText = headerView.findViewById(R.id.item_heard_early_moeny);
        canBuyNumText = headerView.findViewById(R.id.item_heard_can_buy_study_num);
        cannotBuyNumText = headerView.findViewById(R.id.item_heard_cannt_buy_study_num);
        buyButton = headerView.findViewById(R.id.item_heard_btn);
        listTitleText = headerView.findViewById(R.id.item_list_title);

        canBuyContent = headerView.findViewById(R.id.item_heard_can_buy_content);
        cannotBuyContent = headerView.findViewById(R.id.item_heard_cannt_buy_content);
        recycleView.addHeaderView(headerView);

        // Confirming the coin dialog sets payType to "coin" before confirmOrder, so showResult
        // takes the coin branch; the dialog closes right after the request is sent.
        buyDialog = new ConfirmDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = "coin";
                showProgressDialog();
                ((SeriesDetailPresenter) presenter).confirmOrder(seriesType, seriesId, payType);
                buyDialog.dismissDialog();
            }
        });
        buyDialog.setContent("确定购买该内容吗？");
        // The recycler returned by getRecyclerView is the scrollable child the header container
        // tracks.
        scrollableLayout.setCurrentScrollableContainer(this);
    }

    @Override
    protected void initData() {
        ((SeriesDetailPresenter) presenter).requestSeriesCourse(seriesId);
        // setupPayMenu in initListeners dereferences payMenuPopup, so this must run before it.
        payMenuPopup = new PayMenuPopup(this, true);
    }

    @Override
    protected void initListeners() {
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ItemClickSupport.addTo(recycleView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                // Positions count the header rows. With one header, position 3 maps to items index
                // 2; clicks on the header itself are ignored. seriesCourse must already be loaded
                // for a list item to be clicked.
                FRecyclerView frecycler = (FRecyclerView) recyclerView;
                if (position >= frecycler.getHeaderSize()) {
                    SeriesCourseBean.ItemsBean item = seriesCourse.getItems().get(position - frecycler.getHeaderSize());
                    openVideoDetail(0, item.getCourseId());
                }
            }

        });
        btnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SeriesDetailPresenter) presenter).checkOrder(seriesType, seriesId);
            }
        });
        // The text is checked once, when listeners are set up; bindSeriesData later writes the
        // same label when the series can be bought.
        if (buyButton.getText().equals("一键加入")) {
            buyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((SeriesDetailPresenter) presenter).checkOrder(seriesType, seriesId);
                }
            });
        }

        setupPayMenu();
        scrollableLayout.setOnScrollListener(new HeaderViewPager.OnScrollListener() {
            @Override
            public void onScroll(final int scrollY, int maxY) {

                // The header moves at half the scroll speed, with integer division, so scrollY 151
                // gives a translation of 75.
                headLayout.setTranslationY(scrollY / 2);
                // Fraction of the header scrolled away, from 0 to 1, used as alpha. With scrollY
                // 150 and maxY 300 it is 0.5. A maxY of 0 is divided by 1 instead, so there is no
                // division by zero.
                float reduce = 1f * scrollY / (maxY == 0 ? 1 : maxY);
                titleBarHeight.setAlpha(reduce);
                statusBarFix.setAlpha(reduce);
                // Only when fully scrolled does the title text replace the right-hand icons; any
                // partial scroll keeps the icons.
                if (reduce == 1) {
                    videoTitle.setVisibility(View.VISIBLE);
                    rightImageLayout.setVisibility(View.GONE);
                } else {
                    videoTitle.setVisibility(View.GONE);
                    rightImageLayout.setVisibility(View.VISIBLE);
                }
                relocateIfNeeded();
            }
        });
    }

    /**
     * initViews sets the location flag to true. Once the container reports that it needs
     * relocating, the flag is cleared and a new layout pass is requested.
     */
    public void relocateIfNeeded() {
        if (scrollableLayout.needRelocate()) {
            scrollableLayout.setLocation(false);
            scrollableLayout.requestLayout();
        }
    }


    private void openVideoDetail(int videoType, String courseId) {
        Intent intent = new Intent(this, VideoDetailActivity.class);
        intent.putExtra("video_type", videoType);
        intent.putExtra("courseId", courseId);
        startActivity(intent);
    }

    @Override
    public void showSeriesCourse(SeriesCourseBean course) {
        // Kept so item clicks can map list positions back to course ids.
        seriesCourse = course;
        dismissProgressDialog();
        bindSeriesData(course);
    }


    private void setupPayMenu() {
        payMenuPopup.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, int position) {
                // Menu code 0 is WeChat Pay and needs the WeChat app installed, 1 is Alipay, and 2
                // opens the wallet screen without placing an order. Any other code does nothing.
                if (payMenuPopup.getAdapter().getData().get(position).getCode() == 0) {
                    if (!MyApplication.getInstance().wxApi.isWXAppInstalled()) {
                        ToastUtils.showShortResource(R.string.wx_setup);
                    } else {
                        payType = "wxpay";
                        showProgressDialog();
                        ((SeriesDetailPresenter) presenter).confirmOrder(seriesType, seriesId, payType);
                    }
                } else if (payMenuPopup.getAdapter().getData().get(position).getCode() == 1) {
                    payType = "alipay";
                    showProgressDialog();
                    ((SeriesDetailPresenter) presenter).confirmOrder(seriesType, seriesId, payType);
                } else if (payMenuPopup.getAdapter().getData().get(position).getCode() == 2) {
                    Intent intent = new Intent(SeriesDetailActivity.this, MyWalletActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void showError(int code, String msg) {
        dismissProgressDialog();
        ToastUtils.showShort(msg);
    }

    /**
     * When isEnoughCoin is true, the purchase goes through the coin confirm dialog. Otherwise the pay
     * menu opens with the amount, lifted by the status bar height with clipping off so it can
     * cover the status bar.
     */
    @Override
    public void showCheckState(String amount, boolean isEnoughCoin) {
        dismissProgressDialog();
        if (isEnoughCoin) {
            buyDialog.showDialog();
        } else {
            payMenuPopup.setClippingEnabled(false);
            payMenuPopup.updateAmount(amount);
            payMenuPopup.showAtLocation(rootView, Gravity.TOP, 0, -ScreenUtils.getStatusHeight(getApplicationContext()));
            MobclickAgent.onEvent(getApplicationContext(), "c_buy_pay");
        }
    }

    @Override
    public void showPayError(int code, String msg) {
        dismissProgressDialog();
        ToastUtils.showShort(msg);
    }

    @Override
    public void showResult(Object result) {
        dismissProgressDialog();
        // The result object's type depends on payType, which must still hold the method passed to
        // the confirmOrder call that produced it; a mismatch fails the cast.
        if (payType.equals("wxpay")) {
            WeixinPayBean payBean = (WeixinPayBean) result;
            // Each field of the server's prepay bean is copied into the WeChat request, and the
            // app-wide API object sends it.
            PayReq request = new PayReq();
            request.appId = payBean.getAppid();
            request.partnerId = payBean.getPartnerid();
            request.prepayId = payBean.getPrepayid();
            request.packageValue = payBean.getPackageX();
            request.nonceStr = payBean.getNoncestr();
            request.timeStamp = payBean.getTimestamp();
            request.sign = payBean.getSign();
            MyApplication.getInstance().wxApi.sendReq(request);
        } else if (payType.equals("alipay")) {
            AliPaybean aliPayBean = (AliPaybean) result;
            final String orderInfo = aliPayBean.getSign();
            // payV2 blocks until the Alipay flow ends, so it runs on a new thread; its result map
            // is sent back through handler.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(SeriesDetailActivity.this);
                    Map<String, String> result = alipay.payV2(orderInfo, true);
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = result;
                    handler.sendMessage(msg);
                }
            }).start();
        } else if (payType.equals("coin")) {
            ToastUtils.showShort("支付成功");
            // This activity receives the same event in onEventMainThread and reloads the series to
            // show the joined state.
            EventBus.getDefault().post(new SelectedState(true));
        }
    }


    @Override
    public void showCancelError(int code, String msg) {
        dismissProgressDialog();
        ToastUtils.showShort(msg);
    }


    private void bindSeriesData(SeriesCourseBean data) {
        // Three cases. orderBuy "0" with canBuy true shows the buy panel, the bottom buy button
        // and "一键加入". orderBuy "0" with canBuy false, or any other orderBuy with canBuy true,
        // shows only the cannot-buy panel. Any other orderBuy with canBuy false counts as already
        // joined: the header button reads "已加入" and stops taking clicks. In the second and third
        // cases the bottom button is hidden.
        if (data.getOrderBuy().equals("0") && data.isCanBuy()) {
            btnBuy.setVisibility(View.VISIBLE);
            canBuyContent.setVisibility(View.VISIBLE);
            cannotBuyContent.setVisibility(View.GONE);
            buyButton.setText("一键加入");
            buyButton.setTextColor(Color.parseColor("#ffffff"));
            buyButton.setBackgroundResource(R.drawable.org_solid_rect_bg);
        } else {
            btnBuy.setVisibility(View.GONE);
            if (data.getOrderBuy().equals("0") || data.isCanBuy()) {
                canBuyContent.setVisibility(View.GONE);
                cannotBuyContent.setVisibility(View.VISIBLE);
            } else {
                canBuyContent.setVisibility(View.VISIBLE);
                cannotBuyContent.setVisibility(View.GONE);
                buyButton.setText("已加入");
                buyButton.setClickable(false);
                buyButton.setTextColor(Color.parseColor("#FF8153"));
                buyButton.setBackgroundResource(R.drawable.org_border_rect);
            }
        }

        adapter.setItems(data.getItems());
        GlideUtils.getInstance().loadImage(this, data.getImg(), targetImg);
        titleText.setText(data.getTitle());
        recommendText.setText(data.getRecommend());
        discountPriceText.setText(data.getTotalPrice());
        // The struck-through original price shows only when it differs from the series price.
        // INVISIBLE, not GONE, keeps its space in the layout.
        if (data.getTotalPrice().equals(data.getTotalCoursePrice())) {
            originalPriceText.setVisibility(View.INVISIBLE);
        } else {
            originalPriceText.setVisibility(View.VISIBLE);
            originalPriceText.setText(String.format("原价%s元", data.getTotalCoursePrice()));
            // The strike-through flag is added to the existing paint flags rather than replacing
            // them.
            originalPriceText.getPaint().setFlags(originalPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        canBuyNumText.setText(data.getOrderNum() + "人学习");
        cannotBuyNumText.setText(data.getOrderNum() + "人学习");
        // The %d format needs getItemsCount to return an integer type, or format throws at
        // runtime.
        listTitleText.setText(String.format("包含课程(%d)", data.getItemsCount()));

    }

    /**
     * Posted by a finished coin or Alipay payment. It reloads the series behind a progress dialog
     * so the buy state updates.
     */
    @Subscribe
    public void onEventMainThread(SelectedState state) {
        if (state.getPurchased()) {
            showProgressDialog();
            ((SeriesDetailPresenter) presenter).requestSeriesCourse(seriesId);
        }
    }

    /**
     * Reloads the series after a login event, without a progress dialog.
     */
    @Subscribe
    public void onEventMainThread(ExpandedState state) {
        if (state.getLoggedIn()) {
            ((SeriesDetailPresenter) presenter).requestSeriesCourse(seriesId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews, so the destroyed activity gets no more events.
        EventBus.getDefault().unregister(this);
        if (buyDialog != null) {
            buyDialog = null;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // The raw Alipay result map is wrapped in PayResult so that resultStatus can be
                // read from it.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtils.showShort("支付成功");
                    EventBus.getDefault().post(new SelectedState(true));
                } else {
                    ToastUtils.showShort("支付失败");
                }

                break;
            default:
                break;
        }
        // As a Handler.Callback, returning false leaves the message to the Handler's own
        // handleMessage as well.
        return false;
    }

    @Override
    public View getRecyclerView() {
        return recycleView;
    }

    @Override
    public View getScrollableView() {
        return getRecyclerView();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The container's top offset is the height of the top layout. It is read here, after
        // layout, because a view's height is 0 until it has been measured.
        super.onWindowFocusChanged(hasFocus);
        //滑动的距离
        scrollableLayout.setTopOffset(topLayout.getHeight());
    }
}
