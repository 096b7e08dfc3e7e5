/*
 * Supplies search-result course rows to a RecyclerView. All known courses are kept in one list,
 * and filterClasses copies the ones whose title contains the keyword into a second list. The
 * adapter counts and binds only that second list, so nothing is shown until the first filter call.
 * Each row holder gets its views through ButterKnife. Binding fills in the amount, the price label
 * and its colour, the keyword-highlighted title, the cover image and the description.
 */
package com.jallerex.feimooc.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.bean.ClassBean;
import com.jallerex.feimooc.utils.ImageLoade.GlideUtils;
import com.jallerex.feimooc.view.KeywordTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果中课程的适配器
 */
public class SearchClassAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Rows actually displayed. filterClasses rebuilds this list, and bindItemView indexes it by
     * adapter position.
     */
    private List<ClassBean> filteredClasses = new ArrayList<>();
    /**
     * Source list that filtering reads. Nothing here removes from it; it only grows.
     */
    private List<ClassBean> allClasses = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Last search keyword, handed to the title view for highlighting. It is null until the first
     * filterClasses call.
     */
    private String keyword;
    /**
     * Price text colours, resolved once here instead of on every bind.
     */
    private int freeColor;
    private int moneyColor;

    public SearchClassAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        Resources res = context.getResources();
        // Below API 23 only the theme-less getColor(int) exists. From API 23 on, the two-argument
        // form is used with a null theme.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            freeColor = res.getColor(R.color.charge_free);
            moneyColor = res.getColor(R.color.charge_money);
        } else {
            freeColor = res.getColor(R.color.charge_free, null);
            moneyColor = res.getColor(R.color.charge_money, null);
        }
    }



    /**
     * 加载所有课程信息
     */
    public void loadSampleClasses() {
        // Appends two fixed courses, both with charge type 0. It neither filters nor notifies, so
        // they appear only after filterClasses. Calling it a second time adds both courses again.
        ClassBean item1 = new ClassBean();
        item1.setImgUrl("http://img.example/large/class_cover.jpg");
        item1.setAmount(321);
        item1.setTitle("保险省钱班");
        item1.setContent("本班课程由精算师担纲理财上线，手把手教你");
        item1.setChargeType(0);
        allClasses.add(item1);
        ClassBean item2 = new ClassBean();
        item2.setImgUrl("http://img.example/large/class_cover.jpg");
        item2.setAmount(321);
        item2.setTitle("基金小白班");
        item2.setContent("本班课程由精算师担纲理财上线，手把手教你如何绕开保险理财陷阱，科学构建家庭...");
        item2.setChargeType(0);
        allClasses.add(item2);
    }

    /**
     * 使用给定的关键词过滤显示课程
     *
     * @param keyword 关键词
     */
    public void filterClasses(String keyword) {
        this.keyword = keyword;
        // The list is cleared before refilling so matches for an earlier keyword do not remain.
        // The keyword must be non-null, because String.contains throws on null. An empty keyword
        // matches every non-null title. Example: with the two sample courses, keyword 基金 keeps
        // only 基金小白班.
        filteredClasses.clear();
        for (ClassBean classBean : allClasses) {
            String title = classBean.getTitle();
            if (title != null && title.contains(keyword)) {
                filteredClasses.add(classBean);
            }
        }
        // A full refresh is used because any rows may come or go between searches.
        notifyDataSetChanged();
    }

    /**
     * 创建ViewHolder
     *
     * @param parent   parent
     * @param viewType type
     */
    public SearchClassItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is passed
        // only so the row's layout params are resolved.
        View view = inflater.inflate(R.layout.item_search_class, parent, false);
        return new SearchClassItemViewHolder(view);
    }

    /**
     * 绑定ViewHolder数据
     *
     * @param holder   ViewHolder
     * @param position position
     */
    public void bindItemView(SearchClassItemViewHolder holder, int position) {
        ClassBean item = filteredClasses.get(position);
        // The amount is converted to String because setText(int) would treat the number as a
        // string resource id.
        holder.mAmountTextView.setText(String.valueOf(item.getAmount()));
        // Charge type 0 shows the fixed 免费 label in the free colour. Any other value shows the
        // bean's price in the money colour.
        if (item.getChargeType() == 0) {
            holder.mPriceTextView.setTextColor(freeColor);
            holder.mPriceTextView.setText("免费");
        } else {
            holder.mPriceTextView.setTextColor(moneyColor);
            holder.mPriceTextView.setText(item.getPrice());
        }
        // The colour is parsed again on each bind. The title view is given the current keyword for
        // highlighting.
        holder.mTitleTextView.setHighlightText(item.getTitle(), keyword, Color.parseColor("#ffff462f"));
        GlideUtils.getInstance().displayImage(context, item.getImgUrl(), holder.mClassImgView);
        holder.mContentTextView.setText(item.getContent());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates this holder type.
        bindItemView((SearchClassItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }



    @Override
    public int getItemCount() {
        return filteredClasses.size();
    }

    /**
     * 课程ViewHolder
     */
    public static class SearchClassItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.class_image)
        ImageView mClassImgView;

        @BindView(R.id.class_title)
        KeywordTextView mTitleTextView;

        @BindView(R.id.amount)
        TextView mAmountTextView;

        @BindView(R.id.price)
        TextView mPriceTextView;

        @BindView(R.id.class_content)
        TextView mContentTextView;

        public SearchClassItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
