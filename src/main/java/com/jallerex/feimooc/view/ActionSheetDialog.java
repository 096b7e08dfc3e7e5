/*
 * Builds a bottom sheet of text options: builder inflates the layout and creates a full-width
 * Dialog anchored to the bottom of the screen, addSheetItem appends rows to the item container,
 * and show displays it. builder must run before any other method, because dialog and itemLayout
 * are null until then. Each row keeps its 1-based position and, when tapped, dismisses the dialog
 * before calling its listener; the cancel view only dismisses.
 */
package com.jallerex.feimooc.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallerex.feimooc.R;

/**
 * 从底部弹出的操作菜单：builder() 建好对话框，addSheetItem 依次加入条目，最下面是“取消”。
 * 点条目先关闭菜单，再回调 onClick(条目序号，从 1 开始)。
 */
public class ActionSheetDialog {

    /**
     * Only one color exists, and addSheetItem falls back to it when color is null.
     */
    public enum SheetItemColor {
        Black("#333333");

        private final String color;

        SheetItemColor(String color) {
            this.color = color;
        }

        public String getColor() {
            return color;
        }
    }

    public interface OnSheetItemClickListener {
        /**
         * which is the row's 1-based position, in the order addSheetItem was called.
         */
        void onClick(int which);
    }

    private final Context context;
    private Dialog dialog;
    private LinearLayout itemLayout;

    public ActionSheetDialog(Activity context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_action_sheet, null);
        // The full screen width is set as the minimum so the dialog cannot wrap the content
        // narrower than the screen.
        view.setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);
        itemLayout = view.findViewById(R.id.sheet_item_layout);
        view.findViewById(R.id.sheet_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dialog is read at click time, after builder has assigned it below.
                dialog.dismiss();
            }
        });
        dialog = new Dialog(context, R.style.CustomDialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            // START|BOTTOM gravity with zero offsets and MATCH_PARENT width stretches the sheet
            // across the bottom edge.
            window.setGravity(Gravity.START | Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = 0;
            lp.y = 0;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /** 同 setCancelable */
    public ActionSheetDialog setCancelEnabled(boolean cancelable) {
        return setCancelable(cancelable);
    }

    /** 同 setCanceledOnTouchOutside */
    public ActionSheetDialog setCancelOnTouchOutside(boolean cancel) {
        return setCanceledOnTouchOutside(cancel);
    }

    /** 条目上方的标题 */
    public ActionSheetDialog setTitleText(String title) {
        // The title goes into itemLayout's parent at index 0 rather than into itemLayout, so it
        // sits above the rows and does not change item numbers; padding is 12 dp, e.g. 36 px at
        // density 3.0. Calling this twice stacks two titles, the newer on top.
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        titleView.setPadding(padding, padding, padding, padding);
        ((ViewGroup) itemLayout.getParent()).addView(titleView, 0);
        return this;
    }

    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, final OnSheetItemClickListener listener) {
        // Numbered from the rows already present, so the first call gets 1 and the third gets 3;
        // the number is fixed at this point.
        final int which = itemLayout.getChildCount() + 1;
        TextView item = new TextView(context);
        item.setText(text);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        item.setGravity(Gravity.CENTER);
        item.setTextColor(Color.parseColor((color == null ? SheetItemColor.Black : color).getColor()));
        // 45 dp row height in pixels, e.g. 135 px at density 3.0.
        int height = (int) (45 * context.getResources().getDisplayMetrics().density);
        item.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing first means the sheet is already gone when the listener runs, and it
                // still closes when listener is null.
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(which);
                }
            }
        });
        itemLayout.addView(item);
        return this;
    }

    public void show() {
        dialog.show();
    }

    /**
     * Alias for show.
     */
    public void showDialog() {
        show();
    }
}
