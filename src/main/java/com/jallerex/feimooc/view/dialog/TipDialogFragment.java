/*
 * Shows a full-width tip dialog with a title, one text line per notice entry and, when requested,
 * a QR code image. The arguments supply the show_code_view flag and a ShareCodeBean. onCreateView
 * binds the views with ButterKnife and fills them. onStart sizes the window and wires the OK,
 * cancel and long-press handlers to the caller's listeners, and onDestroy releases the bindings.
 * Setters return the fragment for chaining.
 */
package com.jallerex.feimooc.view.dialog;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.bean.ShareCodeBean;
import com.jallerex.feimooc.utils.ImageLoade.GlideUtils;

public class TipDialogFragment extends DialogFragment {

    private Unbinder unbinder;

    @BindView(R.id.code_view)
    View codeView;
    @BindView(R.id.code_img)
    ImageView codeImg;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.ok)
    TextView ok;
    @BindView(R.id.tip_view)
    LinearLayout tipView;

    private ShareCodeBean shareCodeBean;
    private boolean showCodeView = false;
    private View.OnClickListener okListener;
    private View.OnClickListener cancelListener;
    private View.OnLongClickListener codeLongClickListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key yields false, so the code view stays hidden by default.
            showCodeView = bundle.getBoolean("show_code_view");
            shareCodeBean = (ShareCodeBean) bundle.getSerializable("shareCodeBean");
            // A fresh bean replaces a missing one; with no arguments bundle at all, shareCodeBean
            // remains null.
            if (shareCodeBean == null) {
                shareCodeBean = new ShareCodeBean();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_tip, container, false);
        // Binding must happen before populateContent, which reads the bound fields; the unbinder
        // is released in onDestroy.
        unbinder = ButterKnife.bind(this, view);
        populateContent();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Widens the window to the screen and clears the default background, so only the inflated
        // layout is drawn.
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (okListener != null) {
                    okListener.onClick(v);
                }
                // Both buttons run the caller's listener first and then close the fragment.
                dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }
                dismiss();
            }
        });
        codeImg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (codeLongClickListener != null) {
                    codeLongClickListener.onLongClick(v);
                }
                // Returning true consumes the long press even when no listener is set.
                return true;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    private void populateContent() {
        if (showCodeView) {
            codeView.setVisibility(View.VISIBLE);
            GlideUtils.getInstance().loadImage(getActivity().getApplicationContext(), shareCodeBean.getQrcode(), codeImg);
        }
        else {
            codeView.setVisibility(View.GONE);
        }
        // Cancel and its divider start hidden, so only OK shows unless setButtonsVisible(true) is
        // called later.
        setButtonsVisible(false);
        titleTv.setText(shareCodeBean.getTitle());
        // Each notice string becomes its own TextView appended to tipView. tipView comes from a
        // freshly inflated layout each time onCreateView runs, so lines are not duplicated.
        for(int i = 0; i< shareCodeBean.getNotice().size();i++ ) {
            TextView textView = new TextView(getActivity());
            textView.setText(shareCodeBean.getNotice().get(i));
            textView.setTextColor(getResources().getColor(R.color.part_text_6color));
            textView.setTextSize(14);
            textView.setLineSpacing(2, 1.2f);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. The top margin of 3 is in pixels, while
            // setTextSize(14) is in sp.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
            layoutParams.setMargins(0, 3, 0, 0);
            textView.setLayoutParams(layoutParams);
            tipView.addView(textView);
        }
    }

    /**
     * Toggles cancel and its divider together while OK stays visible; the views must already be
     * bound.
     */
    public void setButtonsVisible(boolean isVisible) {
        if (isVisible) {
            cancel.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        }
        else {
            cancel.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
    }

    public TipDialogFragment setCancelListener(View.OnClickListener listener) {
        this.cancelListener = listener;
        return this;
    }

    public TipDialogFragment setOkListener(View.OnClickListener listener) {
        this.okListener = listener;
        return this;
    }

    public TipDialogFragment setCodeLongClickListener(View.OnLongClickListener listener) {
        this.codeLongClickListener = listener;
        return this;
    }
}
