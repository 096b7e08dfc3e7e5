/*
 * Full-screen filter popup that passes the caller's type, progress and price lists to one
 * PopupWindowStudyMenuAdapter. Cancel and the blank area only dismiss. OK runs OkClickListener
 * first and then dismisses, so the listener reads the chosen filters while the popup is still
 * showing. showAsDropDown is overridden to cap the height below the anchor on API 24 and later.
 */
package app.popup;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.adapter.PopupWindowStudyMenuAdapter;
import com.jallerex.feimooc.bean.PopupWindowStudyMenu;

import java.util.ArrayList;

/**
 * 学习页筛选弹窗（类型、进度、价格三组）。三组列表与页面共用同一批对象，选中状态直接改在上面；
 * 点“确定”先回调 OkClickListener 再关闭；点“取消”或空白处关闭。
 */
public class StudyMenuPopup extends PopupWindow {

    private final PopupWindowStudyMenuAdapter adapter;
    private View.OnClickListener okClickListener;

    public StudyMenuPopup(Context context, ArrayList<PopupWindowStudyMenu> typeList,
                          ArrayList<PopupWindowStudyMenu> progressList, ArrayList<PopupWindowStudyMenu> priceList) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_study_menu, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View root = getContentView();
        RecyclerView recyclerView = root.findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new PopupWindowStudyMenuAdapter(context, typeList, progressList, priceList);
        recyclerView.setAdapter(adapter);
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        root.findViewById(R.id.cancel_btn).setOnClickListener(close);
        root.findViewById(R.id.touch_dismiss).setOnClickListener(close);
        root.findViewById(R.id.ok_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; with none set, OK behaves like cancel and just closes
                // the popup.
                if (okClickListener != null) {
                    okClickListener.onClick(v);
                }
                dismiss();
            }
        });
        // Focusable is never set here, so the back key goes to the window underneath rather than
        // closing this popup.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * 7.0 起 MATCH_PARENT 的下拉弹窗会盖住整个屏幕，这里把高度限制在锚点以下。
     */
    @Override
    public void showAsDropDown(View anchor) {
        // Example: an anchor whose bottom is at 300 px on a 1920 px tall display gives a popup
        // height of 1620 px. The height stays set afterwards, and each call measures the anchor
        // again.
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            setHeight(anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom);
        }
        super.showAsDropDown(anchor);
    }

    public PopupWindowStudyMenuAdapter getAdapter() {
        return adapter;
    }

    public void setOkClickListener(View.OnClickListener listener) {
        this.okClickListener = listener;
    }
}
