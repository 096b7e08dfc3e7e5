/*
 * Builds a general message dialog with an optional image, title, message text with a clickable
 * link, and one or two buttons. Setters only store values and return the dialog for chaining.
 * refreshViews copies those values into the views in onCreate and again on every show(), so
 * changes made while the dialog is hidden appear on the next show. Button taps are only forwarded
 * to buttonListener and never dismiss the dialog themselves, so the listener decides when to close
 * it.
 */
package com.jallerex.feimooc.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.utils.CommonUtils;

public class CommonDialog extends Dialog {

    /**
     * 点击事件回调接口
     */
    public interface ButtonListener {
        /**
         * 确定按钮
         */
        void onPositiveClick();

        /**
         * 取消按钮
         */
        void onNegativeClick();
    }

    /**
     * 文字超链接点击回调
     */
    public interface LinkListener {
        void onLinkClick();
    }

    /**
     *  图片，标题，消息体，Message，取消按钮，确定按钮
     */
    private ImageView imageView;
    private TextView titleView;
    private TextView messageView;
    private Button positiveButton;
    private Button negativeButton;
    private View columnLine;

    /**
     * 设置内容，图片，消息框中的文字，确认按纽和取消按纽
     */
    private String message;
    private String title;
    private String positiveText;
    private String negativeText;
    private String linkText;
    private String spareText;
    /**
     * -1 means no image: refreshViews hides the image view unless a resource id has been set.
     */
    private int imageResId = -1;
    private boolean singleButton = false;
    public ButtonListener buttonListener;
    public LinkListener linkListener;

    /**
     * Kept to resolve the link color from resources when the message text is built.
     */
    private Context context;

    public CommonDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_layout);
        // Touches outside do not close the dialog; the back key still does.
        setCanceledOnTouchOutside(false);
        // 初始化标题，内容，按钮，图片
        findViews();
        // 刷新界面
        refreshViews();
        // The listeners read buttonListener at tap time, so it may be set or replaced after
        // creation.
        bindClickListeners();
    }

    private void bindClickListeners() {
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonListener != null) {
                    buttonListener.onPositiveClick();
                }
            }
        });
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonListener != null) {
                    buttonListener.onNegativeClick();
                }
            }
        });
    }

    /**
     * Each optional field either fills its view or hides it. An empty message leaves messageView
     * untouched, so it keeps whatever text the layout or an earlier show gave it.
     */
    private void refreshViews() {
        // 设置标题
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }
        else {
            titleView.setVisibility(View.GONE);
        }
        // 设置消息体
        if (!TextUtils.isEmpty(message)) {
            if (!TextUtils.isEmpty(linkText)) {
                // LinkMovementMethod is installed so that taps on clickable spans inside the text
                // reach those spans.
                messageView.setMovementMethod(LinkMovementMethod.getInstance());
                // CommonUtils.createClickSpan receives the message, linkText, the main color and a
                // span whose click calls linkListener at tap time.
                messageView.setText(CommonUtils.createClickSpan(
                        message, linkText, context.getResources().getColor(R.color.main_color), new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        linkListener.onLinkClick();
                    }
                }));
            }
            else {
                messageView.setText(message);
            }
        }
        // 设置正面按钮文本
        if (!TextUtils.isEmpty(positiveText)) {
            positiveButton.setText(positiveText);
        }
        else {
            // An empty or null label falls back to the built-in default, here and for the negative
            // button below.
            positiveButton.setText("确定");
        }
        // 设置副面按钮文本
        if (!TextUtils.isEmpty(negativeText)) {
            negativeButton.setText(negativeText);
        }
        else {
            negativeButton.setText("取消");
        }
        if (imageResId != -1) {
            imageView.setImageResource(imageResId);
            imageView.setVisibility(View.VISIBLE);
        }
        else {
            imageView.setVisibility(View.GONE);
        }
        // singleButton hides the negative button and the divider between the buttons, leaving only
        // the positive one. Turning it off restores both on the next refresh.
        if (singleButton) {
            columnLine.setVisibility(View.GONE);
            negativeButton.setVisibility(View.GONE);
        }
        else {
            negativeButton.setVisibility(View.VISIBLE);
            columnLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void show() {
        super.show();
        // Dialog.show() runs onCreate on first use, which has already refreshed the views. This
        // second pass matters on later shows, after setters have changed fields.
        refreshViews();
    }

    private void findViews() {
        negativeButton = findViewById(R.id.negtive);
        positiveButton = findViewById(R.id.positive);
        titleView = findViewById(R.id.title);
        messageView = findViewById(R.id.message);
        imageView = findViewById(R.id.image);
        columnLine = findViewById(R.id.column_line);
    }

    public CommonDialog setLinkListener(LinkListener linkListener) {
        this.linkListener = linkListener;
        return this;
    }

    public CommonDialog setButtonListener(ButtonListener buttonListener) {
        this.buttonListener = buttonListener;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public CommonDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public String getTitleText() {
        return title;
    }

    public CommonDialog setTitleText(String title) {
        this.title = title;
        return this;
    }

    public String getPositiveText() {
        return positiveText;
    }

    public CommonDialog setPositiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public String getNegativeText() {
        return negativeText;
    }

    public CommonDialog setNegativeText(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    public int getImageResId() {
        return imageResId;
    }

    public boolean isSingleButton() {
        return singleButton;
    }

    public CommonDialog setSingleButton(boolean singleButton) {
        this.singleButton = singleButton;
        return this;
    }

    public CommonDialog setImageResId(int imageResId) {
        this.imageResId = imageResId;
        return this;
    }

    public String getLinkText() {
        return linkText;
    }

    public CommonDialog setLinkText(String linkText) {
        this.linkText = linkText;
        return this;
    }
}
