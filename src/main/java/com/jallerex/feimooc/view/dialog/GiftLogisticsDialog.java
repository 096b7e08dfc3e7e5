/*
 * Wraps an AlertDialog that shows the shipping details of a gift: carrier, tracking number with a
 * copy action, gift name, address and recipient. The constructor inflates the layout and creates
 * the dialog once. bindExpress fills the views from an express bean, and show() attaches the
 * layout after the dialog is shown. The copy action puts the tracking number on the system
 * clipboard and confirms with a toast.
 */
package com.jallerex.feimooc.view.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.bean.OrderCashFlows;
import com.jallerex.feimooc.utils.ToastUtils;

public class GiftLogisticsDialog {

    private RelativeLayout rootView;
    private TextView companyView;
    private TextView orderNumberView;
    private TextView copyView;
    private TextView giftNameView;
    private TextView addressView;
    private TextView userInfoView;
    private Context context;
    private Dialog dialog;
    private final ClipboardManager clipboard;
    private OrderCashFlows.ExpressBean express;

    public GiftLogisticsDialog(Context context) {
        this.context = context;
        clipboard = (ClipboardManager) this.context.getSystemService(Context.CLIPBOARD_SERVICE);
        initViews();
    }

    /**
     * A null bean leaves the views as they were. An expressStatus of "no" hides the tracking
     * number and copy action and shows the not-shipped text; any other status shows the carrier
     * and number.
     */
    public void bindExpress(OrderCashFlows.ExpressBean express) {
        this.express = express;
        if (this.express != null) {
            if (this.express.getExpressStatus().equals("no")) {
                orderNumberView.setVisibility(View.GONE);
                copyView.setVisibility(View.GONE);
                companyView.setText("未发货");
            } else {
                orderNumberView.setVisibility(View.VISIBLE);
                copyView.setVisibility(View.VISIBLE);
                companyView.setText("快递公司：" + this.express.getExpressCompany());
                orderNumberView.setText("物流单号：" + this.express.getExpressNum());
            }
            giftNameView.setText("赠品名称：" + this.express.getGiftName());
            // Area and address are joined with no separator; name and phone are separated by four
            // spaces.
            addressView.setText(this.express.getArea() + this.express.getAddress());
            userInfoView.setText(this.express.getName() + "    " + this.express.getTelephone());
        }
    }

    private void initViews() {
        rootView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.dialog_gift_logistics, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyDialog);
        dialog = builder.create();

        companyView = rootView.findViewById(R.id.company);
        orderNumberView = rootView.findViewById(R.id.order_number);
        copyView = rootView.findViewById(R.id.copy);
        giftNameView = rootView.findViewById(R.id.gift_name);
        addressView = rootView.findViewById(R.id.address);
        userInfoView = rootView.findViewById(R.id.user_info);
        ImageView closeImg = rootView.findViewById(R.id.close_img);
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        copyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads express at tap time, so bindExpress must have supplied a bean first. The
                // clip label is a fixed "Label".
                ClipData clip = ClipData.newPlainText("Label", express.getExpressNum());
                clipboard.setPrimaryClip(clip);
                ToastUtils.showShort("复制成功!");

            }
        });
    }

    public void show() {
        dialog.show();
        // Content is set after show() so that the inflated layout replaces what AlertDialog
        // installs when it is first shown.
        dialog.setContentView(rootView);
    }

    public void dismiss() {
        // Cancels only while showing, so calling this on a hidden dialog does nothing.
        if (dialog.isShowing()) {
            dialog.cancel();
        }
    }
}
