/*
 * Builds a dialog listing string menu entries and forwards item taps to a caller-supplied
 * listener. The Builder holds the context and the listener. build inflates the menu layout into a
 * dialog styled with a fixed theme, binds one list row per string and returns the dialog without
 * showing it.
 */
package com.jallerex.feimooc.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jallerex.feimooc.R;

import com.jallerex.feimooc.adapter.ViewHolder;
import com.jallerex.feimooc.adapter.ViewHolderAdapter;

import java.util.ArrayList;

public class MenuDialog extends Dialog {
    public MenuDialog(Context context) {
        super(context);
    }

    public MenuDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        private AdapterView.OnItemClickListener itemClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setItemClickListener(AdapterView.OnItemClickListener listener) {
            this.itemClickListener = listener;
            return this;
        }

        public MenuDialog build(final ArrayList<String> menuList) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final MenuDialog dialog = new MenuDialog(context, R.style.rp_common_dialog_style);
            View layout = inflater.inflate(R.layout.rp_layout_custom_dialog_menu, null);
            dialog.addContentView(layout, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            //list view
            ListView listView = layout.findViewById(R.id.listview_dialog);
            // Each menuList string is written into its row's TextView; the list is handed to the
            // adapter as it is.
            listView.setAdapter(new ViewHolderAdapter<String>(context, menuList, R.layout.rp_layout_custom_dialog_menu_item) {
                @Override
                public void convert(ViewHolder holder, String mBankCard) {
                    TextView cardHoolder = (TextView) holder.getView(R.id.tv_dialog_unbind_bank_card);
                    cardHoolder.setText(mBankCard);
                }
            });
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The Builder's itemClickListener field is read at tap time, so a listener set
                    // after build still receives clicks.
                    itemClickListener.onItemClick(parent, view, position, id);
                }
            });
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
