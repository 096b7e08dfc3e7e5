/*
 * Shows the user's coin balance and a grid of top-up amounts, lets the user pick or type an
 * amount, and starts a WeChat or Alipay payment for it through MyWalletPresenter. initData asks
 * the presenter for the balance and fills six local amount labels; showCoinBalance later writes
 * server amounts over those labels. The chosen amount is kept in selectedAmount, parsed from
 * labels that end in 元. payType records the chosen channel so onPayParams can cast the order
 * reply. An Alipay result comes back from a worker thread through handler to handleMessage, which
 * posts a VisibleState event; the subscriber closes the progress dialog and reloads the balance
 * when the event reports a payment.
 */
package com.jallerex.feimooc.mine;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.jallerex.feimooc.R;
import com.jallerex.feimooc.adapter.MyWalletAdapter;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.base.BaseActivity;
import com.jallerex.feimooc.base.MyApplication;
import com.jallerex.feimooc.bean.AliPaybean;
import com.jallerex.feimooc.bean.WeixinPayBean;
import com.jallerex.feimooc.utils.ItemClickSupport;
import com.jallerex.feimooc.utils.PayResult;
import com.jallerex.feimooc.utils.ScreenUtils;
import com.jallerex.feimooc.utils.ToastUtils;
import com.jallerex.feimooc.utils.WeakHandler;
import com.jallerex.feimooc.view.dialog.InputDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.umeng.analytics.MobclickAgent;

import app.event.VisibleState;
import app.api.contract.PayContract;
import app.mine.presenter.MyWalletPresenter;
import app.popup.PayMenuPopup;

import app.mine.listener.OnItemClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyWalletActivity extends BaseActivity implements Handler.Callback, PayContract.PayView {
    @BindView(R.id.back_img_layout)
    LinearLayout backImgLayout;
    @BindView(R.id.right_tv_layout)
    LinearLayout rightTvLayout;
    @BindView(R.id.tv_overage)
    TextView tvOverage;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.order_btn)
    TextView orderBtn;

    private MyWalletAdapter walletAdapter;
    private InputDialog inputDialog;
    private PayMenuPopup payMenuPopup;

    /**
     * These are the grid labels, and each ends in the single character 元, which is why parsing
     * drops the last character. The last entry is the custom-amount slot.
     */
    List<String> amountList = new ArrayList<>();
    private String payType;

    /**
     * This is the amount passed to createPayOrder; the order button refuses any value of 0 or
     * below.
     */
    private float selectedAmount = 0.00f;
    /**
     * Holds the last balance reported by the presenter; it is only displayed.
     */
    private double overage = 0.00;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createWalletPresenter();
    }

    protected MyWalletPresenter createWalletPresenter() {
        return new MyWalletPresenter();
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        // Three-column grid
        recycleView.setLayoutManager(new GridLayoutManager(this, 3));
        walletAdapter = new MyWalletAdapter(this);
        recycleView.setAdapter(walletAdapter);

        inputDialog = new InputDialog(this);
        payMenuPopup = new PayMenuPopup(this, false);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }


    /**
     * This is the index of the default selection. With the labels set in initData it points at
     * "128元", so the default amount is 128.
     */
    private final int fixedIndex = 2;

    @Override
    protected void initData() {
        ((MyWalletPresenter) presenter).requestCoinBalance();

        // This progress dialog is dismissed by showCoinBalance or showError.
        showProgressDialog();
        //初始化列表数据
        amountList.add("12元");
        amountList.add("68元");
        amountList.add("128元");
        amountList.add("298元");
        amountList.add("388元");
        amountList.add("其他金额");
        walletAdapter.setPrices(amountList);
        // This has to run after the list is filled, because it reads the label at fixedIndex.
        selectDefaultAmount();

    }

    @Override
    protected void initListeners() {
        ItemClickSupport.addTo(recycleView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                // The last cell holds the custom slot, whose label is not a number, so tapping it
                // opens the input dialog instead of parsing the label.
                if (position == walletAdapter.getItemCount() - 1) {
                    //弹窗
                    inputDialog.show();
                } else {
                    //更新adapter数据
                    walletAdapter.selectItem(position);
                    // Drops the trailing 元 and parses the rest, so "68元" gives 68.0.
                    selectedAmount = Float.parseFloat(amountList.get(position).substring(0, amountList.get(position).length() - 1));
                }
            }
        });

        orderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A value of 0 means no amount has been chosen yet.
                if (selectedAmount>0) {
                    payMenuPopup.setClippingEnabled(false);
                    // Clipping is disabled, and the y offset is minus the status bar height, so
                    // the popup is shifted up by that height.
                    payMenuPopup.showAtLocation(orderBtn, Gravity.TOP, 0, -ScreenUtils.getStatusBarHeight(getApplicationContext()));
                } else {
                    Toast.makeText(MyWalletActivity.this,"请选择要充值的金额数",Toast.LENGTH_SHORT).show();
                }
            }
        });

        payMenuPopup.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView view, int position) {
                // Menu code 0 selects WeChat Pay and code 1 selects Alipay; any other code does
                // nothing. WeChat Pay is only attempted when the WeChat app is installed.
                if (payMenuPopup.getAdapter().getData().get(position).getCode() == 0) {
                    if (!MyApplication.getInstance().wxApi.isWXAppInstalled()) {
                        ToastUtils.showShortResource(R.string.wx_setup);
                    } else {
                        // payType is remembered so that onPayParams knows how to cast and handle
                        // the reply.
                        payType = "wxpay";
                        showProgressDialog();
                        ((MyWalletPresenter) presenter).createPayOrder(selectedAmount, payType);
                    }
                } else if (payMenuPopup.getAdapter().getData().get(position).getCode() == 1) {
                    // There is no app check for Alipay here; the Alipay PayTask runs later in
                    // onPayParams.
                    payType = "alipay";
                    showProgressDialog();
                    ((MyWalletPresenter) presenter).createPayOrder(selectedAmount, payType);
                }

            }
        });


        rightTvLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the label under the key "record" to the order record screen.
                Intent intent = new Intent(MyWalletActivity.this, OrderRecordActivity.class);
                intent.putExtra("record", "交易记录");
                startActivity(intent);
            }
        });
        inputDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view passed to this listener is cast to EditText, and its text is read as
                // the amount.
                String moneyString = ((EditText) v).getText().toString();
                int money;
                try {
                    // Input that is not an integer, such as "12.5" or "abc", becomes 0 and fails
                    // the check below, so only whole positive amounts are accepted.
                    money = Integer.parseInt(moneyString);
                } catch (NumberFormatException e) {
                    money = 0;
                }
                if (!moneyString.equals("") && money > 0) {
                    // The custom slot's label becomes the typed amount, so "50" is shown as "50元".
                    // The slot stays last, so tapping it again reopens the dialog.
                    amountList.set(walletAdapter.getItemCount() - 1, moneyString + "元");
                    walletAdapter.selectItem(walletAdapter.getItemCount() - 1);
                    //更新金额
                    selectedAmount = money;
                }
            }
        });
        backImgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Selects fixedIndex and parses its label, so that label must be a number followed by one
     * character.
     */
    public void selectDefaultAmount() {
        walletAdapter.selectItem(fixedIndex);
        selectedAmount = Float.parseFloat(amountList.get(fixedIndex).substring(0, amountList.get(fixedIndex).length() - 1));
    }

    @Override
    public void showCoinBalance(double overage, List<String> data) {
        dismissProgressDialog();
        this.overage = overage;
        tvOverage.setText(this.overage + "");
        if (data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                amountList.set(i, data.get(i) + "元");
                walletAdapter.setPrices(amountList);
            }
            // Only when the label at index 2 has been replaced does the default selection need
            // parsing again; with fewer entries the earlier selection stands.
            if (data.size()>2) {
                selectDefaultAmount();
            }
        }
    }

    @Override
    public void showError(int id, String message) {
        dismissProgressDialog();
    }

    @Override
    public void onPayParams(Object data) {
        // payType is set just before createPayOrder, and it decides which bean type the reply is
        // cast to.
        if (payType.equals("wxpay")) {
            WeixinPayBean bean = (WeixinPayBean) data;
            // Copies each field of the server's WeChat reply into a PayReq, which sendReq passes
            // to the WeChat SDK.
            PayReq request = new PayReq();
            request.appId = bean.getAppid();
            request.partnerId = bean.getPartnerid();
            request.prepayId = bean.getPrepayid();
            request.packageValue = bean.getPackageX();
            request.nonceStr = bean.getNoncestr();
            request.timeStamp = bean.getTimestamp();
            request.sign = bean.getSign();
            MyApplication.getInstance().wxApi.sendReq(request);
        } else if (payType.equals("alipay")) {
            // The Alipay order string is read from the bean's sign field.
            final String alipayInfo = ((AliPaybean) data).getSign();
            // payV2 runs on a new thread. Its result map is sent to handler with what = 1, so the
            // result is read back in handleMessage.
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(MyWalletActivity.this);
                    String payInfo = alipayInfo;
                    Map<String, String> result = alipay.payV2(payInfo, true);
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = result;
                    handler.sendMessage(msg);
                }
            };
            Thread thread = new Thread(payRunnable);
            thread.start();
        }
    }

    /**
     * Built with this activity, which implements Handler.Callback. handleMessage is the method
     * here that reads the what = 1 messages sent by the Alipay thread.
     */
    private WeakHandler<MyWalletActivity> handler = new WeakHandler<>(this);

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // PayResult parses the map. Only the status "9000" counts as success; every other
                // status counts as failure. In both cases a VisibleState event is posted.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                payResult.parseResult();
                if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                    ToastUtils.showShort("支付成功");
                    EventBus.getDefault().post(new VisibleState(true));
                } else {
                    ToastUtils.showShort("支付失败");
                    EventBus.getDefault().post(new VisibleState(false));
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void showFailure(int id, String data) {
        // A failure is handled like showError: the dialog closes and nothing else happens.
        dismissProgressDialog();
    }

    @Subscribe
    public void onEventMainThread(VisibleState data) {
        dismissProgressDialog();
        if (data.getPaid()) {
            //reload
            ((MyWalletPresenter) presenter).requestCoinBalance();
            MobclickAgent.onEvent(getApplicationContext(), "c_buy_pay_chose_done");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration done in initViews, so events stop reaching this activity once
        // it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


}
