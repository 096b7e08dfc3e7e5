/*
 * Lets the user enter an amount to move out of a balance passed in through the starting Intent,
 * and checks that amount against the balance on every edit. After a confirm dialog, the amount
 * goes to the presenter, and a progress dialog opens. The presenter answers through
 * showOutputSuccess or showError, and both close that dialog. The text watcher and the hint both
 * depend on the balance field, which initViews fills from the "money" extra.
 */
package com.jallerex.feimooc.mine;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.base.BaseActivity;
import com.jallerex.feimooc.utils.DialogUtils;

import app.api.contract.SmsContract;

import app.mine.presenter.TurnOutCashPresenter;

public class TurnOutCashActivity extends BaseActivity implements SmsContract.SmsView {
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.back_img_layout)
    LinearLayout backImgLayout;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.right_tv_layout)
    LinearLayout rightTvLayout;
    @BindView(R.id.price_et)
    EditText priceEt;
    @BindView(R.id.notification_tv)
    TextView notificationTv;
    @BindView(R.id.ok_tv)
    TextView okTv;
    /**
     * Stays 0 when the "money" extra is missing or empty, so in that case any positive entry is
     * over the limit and disables the button.
     */
    private double balance=0;

    /**
     * 返回当前Activity的布局文件id
     *
     * @return
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_turn_out_cash;
    }

    /**
     * 创建Presenter
     *
     * @return
     */
    protected TurnOutCashPresenter newPresenter() {
        return new TurnOutCashPresenter();
    }

    /**
     * 初始化views
     */
    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        backImgLayout.setVisibility(View.VISIBLE);
        rightTvLayout.setVisibility(View.VISIBLE);
        String money=getIntent().getStringExtra("money");
        if(money!=null&&!money.equals("")){
            balance= Double.parseDouble(money);
        }
        titleTv.setText("转出");
        rightTv.setText("转出记录");
        // The double is joined to the text as is, so a "money" extra of "100" shows as "¥100.0".
        notificationTv.setText("最多可转出 ¥"+balance);

    }

    @Override
    protected void initData() {

    }

    /**
     * 初始化事件
     */
    @Override
    protected void initListeners() {
        priceEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str=priceEt.getText().toString();
                // An empty field restores the normal hint and enables the button, but the click
                // handler still rejects an empty amount with a toast.
                if(str.equals("")){
                    okTv.setClickable(true);
                    okTv.setBackgroundResource(R.drawable.shape_login_select_btn);
                    notificationTv.setTextColor(getResources().getColor(R.color.part_text_9color));
                    notificationTv.setText("最多可转出 ¥" + balance);
                }else{
                    double value;
                    try{
                        value=Double.parseDouble(str);
                    }catch(NumberFormatException e){
                        // Text that is not a number, such as a lone ".", returns early. The button
                        // and hint then keep the state they had after the last valid edit.
                        return;
                    }
                    // An amount equal to the balance passes. With a balance of 50.0, typing 50
                    // keeps the button enabled, while 50.01 disables it and shows the warning text
                    // in the warning color.
                    if(value>balance){//转出金额是否大于余额
                        okTv.setClickable(false);
                        okTv.setBackgroundResource(R.drawable.shape_login_btn);
                        notificationTv.setTextColor(getResources().getColor(R.color.bind_phone_tip));
                        notificationTv.setText("转出金额不能大于余额");
                    }else{
                        okTv.setClickable(true);
                        okTv.setBackgroundResource(R.drawable.shape_login_select_btn);
                        notificationTv.setTextColor(getResources().getColor(R.color.part_text_9color));
                        notificationTv.setText("最多可转出 ¥" + balance);
                    }
                }
            }
        });

        rightTvLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the record list and passes the record title as the "record" extra.
                Intent intent=new Intent(TurnOutCashActivity.this,OrderRecordActivity.class);
                intent.putExtra("record","转出记录");
                startActivity(intent);
            }
        });

        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The raw text is sent without parsing. It is final so the confirm callback can
               // capture it.
               final String amount=priceEt.getText().toString();//单位为元
                if(!amount.equals("")){
                    DialogUtils.showConfirmDialog(TurnOutCashActivity.this, "转出的金额仅限于购买课程，是否确认转出？", new DialogUtils.ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            ((TurnOutCashPresenter) presenter).requestWalletOutput(amount);
                            showProgressDialog();
                        }
                    });

                }else{
                    Toast.makeText(TurnOutCashActivity.this, "请输入转出金额数", Toast.LENGTH_SHORT).show();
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

    @Override
    public void showOutputSuccess(String success) {
      // Ignores the success text and shows a fixed toast. It then clears the field and closes the
      // page.
      dismissProgressDialog();
        Toast.makeText(this, "转出成功", Toast.LENGTH_SHORT).show();
        priceEt.setText("");
        finish();
    }

    @Override
    public void showError(String error, int errorCode) {
       dismissProgressDialog();
        // Shows the presenter's error text and keeps the page open, so the user can edit the
        // amount and confirm again.
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns a TurnOutCashPresenter, which the confirm handler relies on when it casts
        // presenter back.
        return newPresenter();
    }


}
