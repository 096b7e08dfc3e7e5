/*
 * Shows topics grouped by age range: one tab per range, a header with the chosen range's
 * description, and a list of course channels below. initData reads the launching topic id, adds
 * the header and asks the presenter for data. The presenter answers through onNavigationLoaded,
 * onChannelsLoaded or onTopicFailed, and each of these hides the progress dialog. The first
 * non-empty navigation list builds the tabs, selects the one matching the launch id, and gives
 * each tab view a click handler that requests that tab's topic.
 */
package com.jallerex.feimooc.home.ui;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.adapter.HomeCourserAdapter;
import com.jallerex.feimooc.base.BaseActivity;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.bean.HomeChannels;
import com.jallerex.feimooc.bean.TopicNavigationList;
import com.jallerex.feimooc.utils.ToastUtils;
import com.jallerex.feimooc.view.MyTabLayout;
import com.jallerex.feimooc.view.recyclerview.FRecyclerView;

import app.contract.TopicContract;

import app.presenter.TopicPresenter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class TopicActivity extends BaseActivity implements TopicContract.TopicCallback {

    @BindView(R.id.tab_layout)
    MyTabLayout mTabLayout;
    @BindView(R.id.recycle_view)
    FRecyclerView recycleView;
    @BindView(R.id.back_img_layout)
    LinearLayout backImgLayout;
    @BindView(R.id.title_tv)
    TextView titleTv;

    private HomeCourserAdapter adapter;
    /**
     * The id the screen was opened with; it only chooses the initially selected tab, because tab
     * clicks use their own local id.
     */
    private String topicId = "";
    /**
     * Replaced on every navigation callback, so tab click handlers index into whatever list is
     * current when the click happens.
     */
    private List<TopicNavigationList> topicNavigationList = new ArrayList<>();
    /**
     * initTopicTabs sets this to false so the tabs are built only once.
     */
    private boolean firstLoad = true;
    private TextView introduceTv;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activit_topic;
    }

    /**
     * initData and the tab handlers cast presenter to TopicPresenter, so an override must still
     * return one.
     */
    protected TopicPresenter newPresenter() {
        return new TopicPresenter();
    }

    @Override
    protected void initViews() {
        // Binding must happen before the bound fields are used on the next lines.
        ButterKnife.bind(this);
        backImgLayout.setVisibility(View.VISIBLE);
        titleTv.setText("年龄专题");
    }

    @Override
    protected void initData() {
        adapter = new HomeCourserAdapter(this);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(adapter);
        // The launching intent must carry "topicId". Without it topicId is null and the equals
        // call in initTopicTabs throws.
        topicId = getIntent().getStringExtra("topicId");

        // Inflated with the list as parent but not attached, so the header gets the list's layout
        // params; introduceTv lives in this header.
        View view = LayoutInflater.from(this).inflate(R.layout.header_tipic_introduction, recycleView, false);
        recycleView.addHeaderView(view);
        introduceTv = view.findViewById(R.id.introduce_tv);
        // The dialog stays up until one of the three callbacks dismisses it.
        showProgressDialog();
        ((TopicPresenter) presenter).requestTopics("100", topicId);

    }

    @Override
    protected void initListeners() {
        backImgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onNavigationLoaded(List<TopicNavigationList> topicNavigationList) {
        this.topicNavigationList = topicNavigationList;
        dismissProgressDialog();
        // Navigation can arrive again after each request, but tabs are built only on the first
        // non-empty load, so none are added twice.
        if (firstLoad && !topicNavigationList.isEmpty()) {
            initTopicTabs();
        }
    }

    @Override
    public void onChannelsLoaded(List<HomeChannels> courseChannelsList) {
        dismissProgressDialog();
        adapter.setChannelList(courseChannelsList);
    }

    @Override
    public void onTopicFailed(int code, String s) {
        dismissProgressDialog();
        ToastUtils.showShort(s);
    }

    public void initTopicTabs() {
        firstLoad = false;
        // Stays at the first tab when no entry matches the launch id; with several matches the
        // last one wins. For example, three ranges where the third matches give selectedTab 2.
        int selectedTab = 0;
        for (int i = 0; i < topicNavigationList.size(); i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(topicNavigationList.get(i).getStartAge() + "-" + topicNavigationList.get(i).getEndAge() + "岁"));
            if (topicId.equals(topicNavigationList.get(i).getTopicId())){
                selectedTab = i;
            }
        }
        // Index 0 is skipped because TabLayout already selects the first tab added.
        if (selectedTab != 0){
            mTabLayout.getTabAt(selectedTab).select();
        }
        // The header shows the selected range's description, or the first range's when nothing
        // matched.
        introduceTv.setText(topicNavigationList.get(selectedTab).getDescription());
        // Reach each tab's own view via reflection to handle clicks on it directly
        for (int tabCount = 0; tabCount < mTabLayout.getTabCount(); tabCount++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(tabCount);
            // A null tab or tab view returns from the whole method, so later tabs get no handler.
            if (tab == null) {
                return;
            }
            Class c = tab.getClass();
            try {
                // Reads the tab's "view" field. If it is missing or inaccessible, the
                // exception is printed and that tab gets no custom click handler.
                Field field = c.getDeclaredField("view");
                field.setAccessible(true);
                final View tabView = (View) field.get(tab);
                if (tabView == null) {
                    return;
                }
                // The tab's index is stored in the view's tag and read back on click to pick the
                // matching list entry.
                tabView.setTag(tabCount);
                tabView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = (int) tabView.getTag();
                        showProgressDialog();
                        // This local id shadows the field, which keeps the launch value.
                        String topicId = topicNavigationList.get(position).getTopicId();
                        introduceTv.setText(topicNavigationList.get(position).getDescription());
                        ((TopicPresenter) presenter).requestTopics("100", topicId);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
