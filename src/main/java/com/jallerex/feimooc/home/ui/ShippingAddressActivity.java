/*
 * Collects a shipping address for a course-package purchase. It then sends either a gift-address
 * submission or a paid order, and swaps in a success panel when that finishes. On start it asks
 * the presenter for the last saved address. It also posts a message that loads province, city and
 * district lists from a bundled JSON asset on a worker thread, for a three-level picker. The
 * commit button picks between sending the gift address for an existing orderId and validating a
 * new purchase, and the presenter's callbacks (showCheckState, showResult, showGiftSubmitted)
 * carry the flow on. The receiver fields, giftChecked and payType are shared state read by every
 * order request and by the result handlers.
 */
package com.jallerex.feimooc.home.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.jallerex.feimooc.R;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.base.BaseActivity;
import com.jallerex.feimooc.base.MyApplication;
import com.jallerex.feimooc.bean.AliPaybean;
import com.jallerex.feimooc.bean.JsonBean;
import com.jallerex.feimooc.bean.PayMenuBean;
import com.jallerex.feimooc.bean.WeixinPayBean;
import com.jallerex.feimooc.mine.MyWalletActivity;
import com.jallerex.feimooc.utils.AssetReader;
import com.jallerex.feimooc.utils.DeviceUtil;
import com.jallerex.feimooc.utils.PayResult;
import com.jallerex.feimooc.utils.ScreenUtils;
import com.jallerex.feimooc.utils.ToastUtils;
import com.jallerex.feimooc.view.ConfirmDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.umeng.analytics.MobclickAgent;

import app.mine.listener.OnItemClickListener;

import app.event.VisibleState;

import app.contract.OrderContract;

import app.presenter.ShippingAddressPresenter;

import app.popup.PayMenuPopup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as OrderContract.View2, so ShippingAddressPresenter reports address, coin-check, order and
 * gift results back through the show* methods below.
 */
public class ShippingAddressActivity extends BaseActivity implements OrderContract.View2 {
    @BindView(R.id.back_img_layout)
    LinearLayout backImgLayout;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.select_area)
    TextView selectArea;
    @BindView(R.id.detail_address)
    EditText detailAddress;
    @BindView(R.id.detail_extra)
    EditText detailExtra;
    @BindView(R.id.commit_address)
    TextView commitAddress;
    @BindView(R.id.address_layout)
    LinearLayout addressLayout;
    @BindView(R.id.buy_success_layout)
    LinearLayout buySuccessLayout;
    @BindView(R.id.go_courser)
    TextView goCourser;
    @BindView(R.id.courser_packet_title)
    TextView courserPacketTitle;
    @BindView(R.id.select_gift_img)
    ImageView selectGiftImg;
    /**
     * Stays null until the first MSG_LOAD_DATA, and the handler only starts a parse thread while
     * it is null.
     */
    private Thread dataThread;
    private final static int MSG_LOAD_DATA = 0x0001;
    private final static int MSG_DATA_LOADED = 0x0002;
    private final static int MSG_PARSE_ERROR = 0x0003;
    /**
     * Message code for the Alipay result map, which the payment worker thread posts back to the
     * handler.
     */
    private final static int MSG_PAY_RESULT = 0x0004;
    /**
     * provinceList, cityList and areaList are parallel: index i in each is the same province, and
     * areaList[i][j] lists the districts of city j in province i.
     */
    private ArrayList<JsonBean> provinceList = new ArrayList<>();

    private ArrayList<ArrayList<String>> cityList = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> areaList = new ArrayList<>();

    /**
     * Becomes true only on the handler thread after parsing finishes; until then taps on the area
     * field do nothing.
     */
    private boolean dataLoaded = false;
    private ConfirmDialog coinDialog;
    private PayMenuPopup payPopup;
    /**
     * Set just before each prepareOrder call; showResult switches on it to decide how to cast and
     * handle the server's response.
     */
    private String payType = "alipay";
    private String targetId = "";
    private String receiverName = "";
    private String receiverPhone = "";
    private String receiverArea = "";
    private String receiverAddress = "";
    private String addressExtra = "";
    /**
     * "yes" means the gift is wanted and a full address is required; "no" means the gift is
     * declined.
     */
    private String giftChecked = "yes";
    /**
     * getStringExtra returns null when the intent has no "orderId" extra, and a null here selects
     * the new-purchase path on commit.
     */
    private String orderId = "";
    private ConfirmDialog giftDialog;

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the activity, so
     * messages from the parse and payment threads are handled on that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {

            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // Guards against starting a second parse thread if MSG_LOAD_DATA arrives
                    // again.
                    if (dataThread == null) {
                        dataThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                parseAreaData();
                            }
                        });
                        dataThread.start();
                    }
                    break;
                case MSG_DATA_LOADED:
                    dataLoaded = true;
                    break;
                case MSG_PAY_RESULT:
                    // Only the status string "9000" counts as success.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                        ToastUtils.showShort("支付成功");
                        // Posting VisibleState(true) also reaches onEventMainThread in this
                        // activity, which shows the success panel or finishes.
                        EventBus.getDefault().post(new VisibleState(true));
                    } else {
                        ToastUtils.showShort("支付失败");
                    }
                    break;

            }
        }
    };

    @Override
    protected BasePresenter createPresenter() {
        // The presenter field holds a ShippingAddressPresenter because of this delegation, and
        // every cast to ShippingAddressPresenter in this class relies on it.
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shipping_address;
    }

    protected ShippingAddressPresenter newPresenter() {
        return new ShippingAddressPresenter();
    }

    @Override
    protected void initViews() {
        // Binding must come before any view field is used, since those fields are still null until
        // then.
        ButterKnife.bind(this);
        backImgLayout.setVisibility(View.VISIBLE);
        titleTv.setText("收货地址");
        // Confirming this dialog pays with coins: payType becomes "coin" so that showResult takes
        // the coin branch when the order comes back.
        coinDialog = new ConfirmDialog(ShippingAddressActivity.this,new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                showProgressDialog();
                payType = "coin";
                ((ShippingAddressPresenter) presenter).prepareOrder(targetId,payType,receiverName,receiverPhone,receiverArea,receiverAddress,giftChecked);
                coinDialog.dismissDialog();

            }
        });

        coinDialog.setMessage("确认购买该内容吗？");
        // The gift dialog only opens from selectGiftImg while giftChecked is "yes", so confirming
        // it sets "no" and shows the select_gift image; the "no" branch mirrors the tap handler.
        giftDialog = new ConfirmDialog(ShippingAddressActivity.this,new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                if(giftChecked.equals("no")){
                    giftChecked = "yes";
                    selectGiftImg.setImageResource(R.mipmap.un_select_gift);

                }else{
                    giftChecked = "no";
                    selectGiftImg.setImageResource(R.mipmap.select_gift);

                }

                giftDialog.dismissDialog();

            }
        });

        giftDialog.setMessage("是否确认放弃赠品。");
        // EventBus throws if the same subscriber registers twice, hence the isRegistered check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initData() {
        targetId = getIntent().getStringExtra("targetId");
        orderId = getIntent().getStringExtra("orderId");
        String giftTitle = getIntent().getStringExtra("gift_title");
        courserPacketTitle.setText(giftTitle);
        // Starts the area parse by way of the handler, so the picker is usually ready by the time
        // the user taps.
        handler.sendEmptyMessage(MSG_LOAD_DATA);
        payPopup = new PayMenuPopup(this, true);
        // The progress dialog is dismissed in showHistoryAddress when the saved address arrives.
        showProgressDialog();
        ((ShippingAddressPresenter) presenter).requestHistoryAddress();
    }

    @Override
    protected void initListeners() {
        selectGiftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-selecting the gift takes effect at once, while declining it goes through
                // giftDialog for confirmation.
                if(giftChecked.equals("no")){
                    giftChecked = "yes";
                    selectGiftImg.setImageResource(R.mipmap.un_select_gift);

                }else{
                    giftDialog.showDialog();

                }
            }
        });
        backImgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        selectArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceUtil.hideKeyboard(selectArea);
                if (dataLoaded) {
                    showAreaPicker();
                }
            }
        });

        commitAddress.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Text fields are read at commit time; receiverArea comes only from the picker or
                // the saved address, not from a text field.
                receiverName = nameEt.getText().toString();
                receiverPhone = phoneEt.getText().toString();
                receiverAddress = detailAddress.getText().toString();
                addressExtra = detailExtra.getText().toString();
                // Trace: with "yes" and orderId "42" and all four fields filled, the gift is
                // submitted with the address. With "yes" and no orderId, the order is validated.
                // With "no" and orderId "42", the gift is declined with blank address strings.
                // With "no" and no orderId, the order is validated without checking the fields.
                if(giftChecked.equals("yes")){
                    if(receiverName.equals("")||receiverPhone.equals("")||receiverArea.equals("")||receiverAddress.equals("")){
                        ToastUtils.showShort("请填写完整信息");
                        return;
                    }else if(orderId != null){
                        ((ShippingAddressPresenter) presenter).requestOrderGift(targetId,orderId, giftChecked,receiverName, receiverPhone, receiverArea,receiverAddress,addressExtra);
                        return;
                    }

                }
                if(orderId == null){
                    // 从套课页来（没有 orderId）：先查金币（O/isEnoughCoin），showCheckState 再弹金币确认或支付菜单，选定后 prepareOrder 下单
                    showProgressDialog();
                    ((ShippingAddressPresenter) presenter).validateOrder("package", "course", targetId);
                }else if(giftChecked.equals("no")){
                    ((ShippingAddressPresenter) presenter).requestOrderGift(targetId, orderId, giftChecked,"","","","","");
                }

            }
        });
        // Pay menu codes: 0 is WeChat, 1 is Alipay and 2 opens the wallet; each starts the order
        // with the same receiver fields under a different payType.
        payPopup.setItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(RecyclerView parent, int position) {
                if (payPopup.getAdapter().getData().get(position).getCode() == 0) {
                    // Returning here also skips the analytics event at the end.
                    if (!MyApplication.getInstance().wxApi.isWXAppInstalled()) {
                        ToastUtils.showShortResource(R.string.wx_setup);
                        return;
                    }
                    payType = "wxpay";
                    showProgressDialog();
                    ((ShippingAddressPresenter) presenter).prepareOrder(targetId,payType,receiverName,receiverPhone,receiverArea,receiverAddress,giftChecked);


                } else if (payPopup.getAdapter().getData().get(position).getCode() == 1) {
                    payType = "alipay";
                    showProgressDialog();
                    ((ShippingAddressPresenter) presenter).prepareOrder(targetId,payType,receiverName,receiverPhone,receiverArea,receiverAddress,giftChecked);

                }else if(payPopup.getAdapter().getData().get(position).getCode() == 2) {
                    // Opens the wallet without placing an order.
                    Intent intent = new Intent(ShippingAddressActivity.this,MyWalletActivity.class);
                    startActivity(intent);
                }
                MobclickAgent.onEvent(getApplicationContext(),"c_buy_pay_chose");


            }
        });
        goCourser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    /**
     * Runs on dataThread. It reads province.json, flattens it into the three parallel picker
     * lists, and then tells the handler the data is ready.
     */
    private void parseAreaData() {
        String JsonData = new AssetReader().readAssetFile(this, "province.json");//获取assets目录下的json文件数据
        ArrayList<JsonBean> jsonBean = parseJsonBeans(JsonData);

        provinceList = jsonBean;

        /**
         * 添加城市数据
         */
        for (int i = 0; i < jsonBean.size(); i++) {
            ArrayList<String> cityList_ = new ArrayList<>();
            ArrayList<ArrayList<String>> area = new ArrayList<>();
            for (int j = 0; j < jsonBean.get(i).getCityList().size(); j++) {
                cityList_.add(jsonBean.get(i).getCityList().get(j).getName());
                ArrayList<String> city = new ArrayList<>();
                // A city with a null or empty area list still gets one entry, [""], so the third
                // picker column always has something to show. For example, a province with cities
                // A (districts x, y) and B (none) yields cityList [A, B] and areaList [[x, y],
                // [""]].
                if (jsonBean.get(i).getCityList().get(j).getArea() != null && jsonBean.get(i).getCityList().get(j).getArea().size() != 0) {
                    city.addAll(jsonBean.get(i).getCityList().get(j).getArea());
                } else {
                    city.add("");
                }
                area.add(city);
            }
            cityList.add(cityList_);
            areaList.add(area);
        }

        handler.sendEmptyMessage(MSG_DATA_LOADED);


    }

    /**
     * Parses the top-level JSON array one element at a time with Gson. If any step throws, for
     * example when optJSONObject returns null for an element that is not an object, it sends
     * MSG_PARSE_ERROR and returns only the beans parsed before that element.
     */
    public ArrayList<JsonBean> parseJsonBeans(String json) {
        ArrayList<JsonBean> info = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(json);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JSONObject o = data.optJSONObject(i);
                JsonBean bean = gson.fromJson(o.toString(), JsonBean.class);
                info.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(MSG_PARSE_ERROR);
            return info;
        }
        return info;
    }

    private void showAreaPicker() {
        // The listener receives the selected index at each of the three levels. For indexes 0, 1
        // and 2 it joins the text of provinceList[0], cityList[0][1] and areaList[0][1][2] into
        // one string.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                //收货人地址
                receiverArea = provinceList.get(options1).getPickerViewText() +
                        cityList.get(options1).get(option2) +
                        areaList.get(options1).get(option2).get(options3);
                // The darker text colour sets a chosen area apart from the field's initial text.
                selectArea.setTextColor(Color.parseColor("#FF333333"));
                selectArea.setText(receiverArea);

            }
        }).setTitleText("城市选择")
                .setDividerColor(Color.parseColor("#e6e6e6"))
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18)
                .build();

        pvOptions.setPicker(provinceList, cityList, areaList);//三级选择器
        pvOptions.show();
    }

    @Override
    public void showHistoryAddress(String message) {
        dismissProgressDialog();
        try {
            JSONObject jsonObject = new JSONObject(message);
            receiverName = jsonObject.getString("name");
            receiverPhone = jsonObject.getString("telephone");
            receiverArea = jsonObject.getString("area");
            receiverAddress = jsonObject.getString("address");
            if(!receiverName.equals("")){
                nameEt.setText(receiverName);
            }
            if(!receiverPhone.equals("")){
                phoneEt.setText(receiverPhone);
            }
            if(!receiverArea.equals("")){
                selectArea.setTextColor(Color.parseColor("#FF333333"));
                selectArea.setText(receiverArea);
            }
            if(!receiverAddress.equals("")){
                detailAddress.setText(receiverAddress);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showError(int code, String message) {

    }

    @Override
    public void showCheckState(String amount,boolean isEnoughCoin) {
        dismissProgressDialog();
        if(isEnoughCoin){
            coinDialog.showDialog();
        }else{
            payPopup.setClippingEnabled(false);
            payPopup.setAmount(amount);
            payPopup.showAtLocation(commitAddress, Gravity.TOP, 0, -ScreenUtils.getStatusBarHeight(getApplicationContext()));
            MobclickAgent.onEvent(getApplicationContext(),"c_buy_pay");
        }

    }

    @Override
    public void showPayError(int code, String message) {
        dismissProgressDialog();
        ToastUtils.showShort(message);
    }

    @Override
    public void showResult(Object object) {
        dismissProgressDialog();
        titleTv.setText("提交成功");
        switch (payType){
            case "wxpay":
                WeixinPayBean weixinPayBean = (WeixinPayBean) object;
                PayReq req = new PayReq();
                req.appId = weixinPayBean.getAppid();
                req.partnerId = weixinPayBean.getPartnerid();
                req.prepayId = weixinPayBean.getPrepayid();
                req.packageValue = weixinPayBean.getPackageX();
                req.nonceStr = weixinPayBean.getNoncestr();
                req.timeStamp = weixinPayBean.getTimestamp();
                req.sign = weixinPayBean.getSign();
                // Hands the signed request to the WeChat SDK; the payment result is not delivered
                // back through this method.
                MyApplication.getInstance().wxApi.sendReq(req);
                break;
            case "alipay":
                AliPaybean aliPaybean = (AliPaybean) object;
                final String  orderInfo = aliPaybean.getSign();
                // payV2 blocks until payment ends, so it runs on its own thread and hands its
                // result map to the handler as MSG_PAY_RESULT.
                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(ShippingAddressActivity.this);
                        Map<String, String> result = alipay.payV2(orderInfo, true);
                        Message msg = new Message();
                        msg.what = MSG_PAY_RESULT;
                        msg.obj = result;
                        handler.sendMessage(msg);
                    }
                };

                Thread payThread = new Thread(payRunnable);
                payThread.start();
                break;
            case "coin":
                ToastUtils.showShort("支付成功");
                EventBus.getDefault().post(new VisibleState(true));
                break;

        }
    }

    @Override
    public void showCancelError(int code, String message) {
        dismissProgressDialog();
        ToastUtils.showShort(message);
    }


    @Override
    public void showGiftSubmitted(String message) {
        // Keeping the gift shows the success panel, while declining it closes the screen.
        if(giftChecked.equals("yes")){
            ToastUtils.showShort("提交地址成功！");
            addressLayout.setVisibility(View.GONE);
            buySuccessLayout.setVisibility(View.VISIBLE);
        }else{
            finish();
        }

    }

    @Override
    public void showRefundError(int code, String message) {
        ToastUtils.showShort(message);
    }



    @Subscribe
    public void onEventMainThread(VisibleState visibleState){
        if(visibleState.getPaid()){
            if(giftChecked.equals("yes")){
                addressLayout.setVisibility(View.GONE);
                buySuccessLayout.setVisibility(View.VISIBLE);
            }else{
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy() so no event is delivered to a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Starts VideoDetailActivity with the type and course id passed as "video_type" and "courseId"
     * extras.
     */
    private void openVideoDetail(int type,String courseId){
        Intent intent = new Intent(ShippingAddressActivity.this,VideoDetailActivity.class);
        intent.putExtra("video_type",type);
        intent.putExtra("courseId",courseId);
        startActivity(intent);
    }
}
