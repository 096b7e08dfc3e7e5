/*
 * Full-screen payment-method popup whose list is built once in the constructor: WeChat is code 0,
 * Alipay is code 1 and, only when showCoin is true, coin payment is code 2. The adapter also
 * receives the coin balance read from SpUtils at that moment, so the balance shown is the one
 * stored when the popup was built. Item taps dismiss first and then report the position; cancel
 * and blank-area taps only dismiss. setAmount, updateAmount and setTitle all write the same amount
 * label.
 */
package app.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.adapter.PayMenuAdapter;
import com.jallerex.feimooc.bean.PayMenuBean;
import com.jallerex.feimooc.utils.ItemClickSupport;
import com.jallerex.feimooc.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

import app.mine.listener.OnItemClickListener;

/**
 * 支付方式弹窗（全屏，从顶部显示）：code 0 微信支付，1 支付宝支付；showCoin 为 true 时再加 code 2 学币（显示余额）。
 * 点一项先关闭弹窗再回调序号；点“取消”或空白处关闭。
 */
public class PayMenuPopup extends PopupWindow {

    private final PayMenuAdapter adapter = new PayMenuAdapter();
    private final TextView titleTv;
    /**
     * Optional, and read when the click happens, so it can be set at any time before the user
     * taps.
     */
    private OnItemClickListener itemClickListener;

    public PayMenuPopup(Context context, boolean showCoin) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_pay_menu, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View root = getContentView();
        titleTv = root.findViewById(R.id.title_tv);
        final RecyclerView recyclerView = root.findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        List<PayMenuBean> items = new ArrayList<>();
        items.add(newItem(0, R.drawable.pay_wechat, "微信支付"));
        items.add(newItem(1, R.drawable.pay_alipay, "支付宝支付"));
        // Items are added in code order, so the callback position equals the code. Position 2,
        // coin payment, exists only when showCoin is true.
        if (showCoin) {
            items.add(newItem(2, R.drawable.pay_coin, "学币支付"));
        }
        // The balance is read once here; a later change to the stored coin value does not update
        // an already built popup.
        adapter.setItems(items, SpUtils.getDefault().getString("coin"));
        ItemClickSupport.addTo(recyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView rv, int position, View v) {
                dismiss();
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(rv, position);
                }
            }
        });
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        root.findViewById(R.id.cancel_btn).setOnClickListener(close);
        root.findViewById(R.id.touch_dismiss).setOnClickListener(close);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    private static PayMenuBean newItem(int code, int iconRes, String text) {
        PayMenuBean bean = new PayMenuBean();
        bean.setCode(code);
        // The drawable resource id goes into the image-url field as decimal text, so for these
        // items that field holds a number string, not a URL.
        bean.setImgUrl(String.valueOf(iconRes));
        bean.setText(text);
        return bean;
    }

    public PayMenuAdapter getAdapter() {
        return adapter;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * 显示应付金额（isEnoughCoin 返回的 cash）。
     */
    public void setAmount(String amount) {
        // The amount is shown as given, with no formatting. For example, "9.90" shows as
        // 应付金额：9.90, and a null amount prints the word null after the label.
        titleTv.setText("应付金额：" + amount);
    }

    /**
     * Same effect as setAmount, kept as a separate entry point.
     */
    public void updateAmount(String amount) {
        setAmount(amount);
    }

    /**
     * Although it is named setTitle, the argument is treated as an amount and gets the amount
     * label.
     */
    public void setTitle(String amount) {
        setAmount(amount);
    }
}
