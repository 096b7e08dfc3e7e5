/*
 * Full-screen popup that lists trial lessons through a TestLearnAdapter created with it. An item
 * tap only reports the position to the optional listener and leaves the popup open. Cancel and the
 * blank area dismiss it.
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

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.adapter.TestLearnAdapter;
import com.jallerex.feimooc.utils.ItemClickSupport;

import app.mine.listener.OnItemClickListener;

/**
 * 试看课时弹窗（全屏）：点一项回调序号（由调用方关闭弹窗）；点“取消”或空白处关闭。
 */
public class TestLearnPopup extends PopupWindow {

    private final TestLearnAdapter adapter = new TestLearnAdapter();
    private OnItemClickListener itemClickListener;

    public TestLearnPopup(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_test_learn, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View root = getContentView();
        RecyclerView recyclerView = root.findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        ItemClickSupport.addTo(recyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView rv, int position, View v) {
                // There is no dismiss here, so the popup stays open unless the listener closes it.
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
        // Focusable, together with the non-null background, lets the back key close the popup as
        // well.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
