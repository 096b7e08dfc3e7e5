/*
 * Shows a paged, pull-to-refresh list of teacher news items and opens a detail or teacher screen
 * when an item's title or avatar is tapped. The presenter fetches a page by offset and page size
 * and answers through onTeacherNewsLoaded or onTeacherNewsError. The refresh and load-more
 * listeners set offset before each request. The callbacks then read that same offset to decide
 * whether to replace or append the list, and step it back after an empty or failed page. The
 * adapter created in initViews must exist before initListeners attaches the avatar and title
 * listeners to it.
 */
package com.jallerex.feimooc.home.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.adapter.FocusAdapter;
import com.jallerex.feimooc.base.BaseActivity;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.bean.TeacherNewsBean;
import com.jallerex.feimooc.utils.ToastUtils;
import com.jallerex.feimooc.view.recyclerview.FRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.contract.TeacherNewsContract;

import app.presenter.FocusPresenter;

import app.mine.listener.ItemActionListener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class FocusActivity extends BaseActivity implements TeacherNewsContract.TeacherNewsCallback{

    @BindView(R.id.recycle_view)
    FRecyclerView recyclerView;
    @BindView(R.id.empty_view)
    View emptyView;
    @BindView(R.id.back_img_layout)
    LinearLayout backImgLayout;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.empty_title)
    TextView emptyTitle;
    @BindView(R.id.empty_btn)
    TextView emptyBtn;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Shared by the list view, the click listeners and both presenter callbacks; the click
     * listeners index its current items by position.
     */
    FocusAdapter adapter;
    /**
     * Start index of the page most recently requested; 0 means the first page, whose result
     * replaces the list instead of being appended.
     */
    private int offset = 0;
    /**
     * Used both as the item count of each request and as the step by which offset moves forward or
     * back.
     */
    private int pageSize = 20;

    @Override
    protected BasePresenter createPresenter() {
        // newPresenter is protected and can be overridden, but every request casts presenter back
        // to FocusPresenter, so an override must still return that type.
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_focus;
    }

    protected FocusPresenter newPresenter(){
        return new FocusPresenter();
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        titleTv.setText("动态");
        backImgLayout.setVisibility(View.VISIBLE);
        emptyTitle.setText("暂无相关动态");
        emptyBtn.setText("马上去关注");
        adapter = new FocusAdapter(getApplicationContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The title and button text of emptyView are set just above, before it is handed to the
        // list.
        recyclerView.setEmptyView(emptyView);
    }

    @Override
    protected void initData() {
        // Both presenter callbacks dismiss this dialog, so it closes whether the first page
        // succeeds or fails.
        showProgressDialog();
        ((FocusPresenter)presenter).requestTeacherNews(offset, pageSize);
    }

    @Override
    protected void initListeners() {
        backImgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        emptyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taken from the empty state, so it is reachable only while the list has no items.
                Intent intent = new Intent(getApplicationContext(), HomeMoreTeacherActivity.class);
                startActivity(intent);
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 0 makes onTeacherNewsLoaded call setItems, so a refresh replaces
                // the list rather than appending to it.
                offset = 0;
                ((FocusPresenter)presenter).requestTeacherNews(offset, pageSize);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The offset moves before the response arrives so the callback sees the page it
                // asked for; with pageSize 20, successive loads request offsets 20, 40, 60.
                offset = offset + pageSize;
                ((FocusPresenter)presenter).requestTeacherNews(offset, pageSize);
            }
        });

        adapter.setAvatarClickListener(new ItemActionListener() {
            @Override
            public void onItemAction(View v, int position) {
                TeacherNewsBean bean = adapter.getItems().get(position);
                // Avatars of items without a user id do nothing when tapped.
                if(bean.getUserId() != null){
                    openTeacherSpace(bean.getUserId());
                }
            }
        });
        adapter.setTitleClickListener(new ItemActionListener() {
            @Override
            public void onItemAction(View v, int position) {
                TeacherNewsBean bean = adapter.getItems().get(position);
                openNewsTarget(bean);
            }
        });
    }


    @Override
    public void onTeacherNewsLoaded(List<TeacherNewsBean> list) {
        dismissProgressDialog();
        // Both indicators are finished because either gesture, or the initial load, may have
        // started the request.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // Example: at offset 40 an empty page sets offset back to 20 and shows a toast, leaving
        // the list as it was, so the next load-more asks for 40 again. An empty first page (offset
        // 0) takes the else branch instead and clears the list through setItems.
        if(offset != 0 && list.size() <= 0){
            // an empty page while loading more: step the offset back
            offset -= pageSize;
            // Keeps offset from going negative if pageSize were larger than the current offset.
            if(offset < 0){
                offset = 0;
            }
            ToastUtils.showShortResource(R.string.no_more_list);
        }else{
            if(offset == 0){
                adapter.setItems(list);
            }else{
                adapter.addItems(list);
            }
        }
    }

    @Override
    public void onTeacherNewsError(int code, String error) {
        dismissProgressDialog();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        ToastUtils.showShort(error);
        // A failed first page leaves offset at 0 and keeps whatever items are already shown.
        if(offset != 0){
            // a failed page while loading more: step the offset back
            offset -= pageSize;
            if(offset < 0){
                offset = 0;
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Chooses the target screen and extras from the item's target type. Example: "lesson_course"
     * with detail type "0" opens TeletextDetailActivity with courseId and lessonId = targetId. Any
     * other detail type opens VideoDetailActivity with video_type 0 and the item's course id. An
     * unmatched target type keeps the defaults: video screen, video_type 0 and the item's target
     * id.
     */
    public void openNewsTarget(TeacherNewsBean bean){
        Intent intent;
        boolean isVideo = true;
        int videoType = 0;
        String targetId = bean.getTargetId();
        // equals is called on the target type itself, so every item opened here needs a non-null
        // target type.
        if(bean.getTargetType().equals("course")){
            isVideo = true;
        }else if(bean.getTargetType().equals("column")){
            isVideo = true;
            videoType = 1;
        }else if(bean.getTargetType().equals("lesson_course")){
            if(bean.getDetailType() != null && bean.getDetailType().equals("0")){
                isVideo = false;
            }else{
                isVideo = true;
                targetId = bean.getCourseId();
            }
        }else if(bean.getTargetType().equals("lesson_column")){
            isVideo = false;
            videoType = 1;
        }
        intent = new Intent();
        // The video screen receives its id under "courseId", while the text screen gets the course
        // under "courseId" and the resolved target id under "lessonId".
        if(isVideo){
            intent.setClass(getApplicationContext(), VideoDetailActivity.class);
            intent.putExtra("video_type", videoType);
            intent.putExtra("courseId", targetId);
        }else{
            intent.setClass(getApplicationContext(), TeletextDetailActivity.class);
            intent.putExtra("courseId", bean.getCourseId());
            intent.putExtra("lessonId", targetId);
        }
        startActivity(intent);
    }

    public void openTeacherSpace(String teacherId){
        Intent intent = new Intent(getApplicationContext(), TeacherSpaceActivity.class);
        intent.putExtra("teacherId", teacherId);
        startActivity(intent);

    }
}
