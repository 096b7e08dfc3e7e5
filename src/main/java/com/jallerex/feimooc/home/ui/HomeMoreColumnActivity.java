/*
 * Shows a paged, sortable list of either columns or classrooms, chosen by the "type" intent extra.
 * initViews picks the title and builds only the matching adapter. initData builds the sort menu
 * and popup and asks for the first page. The refresh, load-more and sort handlers move the offset
 * for the active list and call the presenter. The presenter answers through
 * showColumns/showClassRooms or the two error callbacks, which close the progress and refresh
 * indicators and either replace or append rows. The offset fields are the state shared by requests
 * and responses, so each handler must reset or advance them before it calls the presenter.
 */
package com.jallerex.feimooc.home.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.adapter.HomeMoreClassAdapter;
import com.jallerex.feimooc.adapter.HomeMoreColumnAdapter;
import com.jallerex.feimooc.adapter.PopupColumnFilterAdapter;
import com.jallerex.feimooc.base.BaseActivity;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.bean.ClassRoomBean;
import com.jallerex.feimooc.bean.ClassRoomDataBean;
import com.jallerex.feimooc.bean.ColumnBean;
import com.jallerex.feimooc.bean.ColumnDataBean;
import com.jallerex.feimooc.bean.PopupWindowStudyMenu;
import com.jallerex.feimooc.utils.ItemClickSupport;
import com.jallerex.feimooc.utils.ToastUtils;
import com.jallerex.feimooc.view.recyclerview.FRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.contract.ColumnContract;

import app.presenter.HomeMoreColumnPresenter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class HomeMoreColumnActivity extends BaseActivity implements ColumnContract.View2 {
    @BindView(R.id.back_img_layout)
    LinearLayout backImgLayout;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.subtitle_left_tv)
    TextView subtitleLeftTv;
    @BindView(R.id.subtitle_right_layout)
    LinearLayout subtitleRightLayout;
    @BindView(R.id.recycle_view)
    FRecyclerView recycleView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.more_down_img)
    ImageView moreDownImg;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.order_type)
    TextView orderType;

    /**
     * 0 selects the column list; any other value selects the classroom list, and every branch
     * below tests it the same way.
     */
    private int type = 0;

    /**
     * Start row of the next page for each list. It is reset to 0 on refresh or sort change and
     * moved by pageSize on load more, so 0 means "replace the list and subtitle" in the show
     * handlers.
     */
    private int columnOffset = 0;
    private int classOffset = 0;
    private int pageSize = 15;
    /**
     * Set by applySort to hot, createdTimeByDesc or price and sent with every later request,
     * including refresh and load more.
     */
    private String sortType = "hot";//排序类型

    /**
     * Only the adapter matching type is created in initViews; the other stays null, so each use
     * sits behind the same type check.
     */
    private HomeMoreClassAdapter classAdapter;
    /**
     * Built in initData and dereferenced in initListeners, so initData must have run before
     * listeners are attached.
     */
    private ColumnFilterPopup filterPopup;
    /**
     * Shared by the activity and the popup; the popup click handler rewrites the isSelect flags in
     * place and reads labels from here.
     */
    private ArrayList<PopupWindowStudyMenu> menus;

    private HomeMoreColumnAdapter columnAdapter;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_more_column;
    }

    /**
     * createPresenter goes through this method, and every request casts the presenter field back
     * to HomeMoreColumnPresenter, so any override must return that type.
     */
    protected HomeMoreColumnPresenter newPresenter() {
        return new HomeMoreColumnPresenter();
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);

        // A missing extra gives 0, so the column list is the default.
        type = getIntent().getIntExtra("type", 0);

        backImgLayout.setVisibility(View.VISIBLE);
        if (type == 0) {
            titleTv.setText("专栏");
            columnAdapter = new HomeMoreColumnAdapter(this);
        } else {
            titleTv.setText("班级");
            classAdapter = new HomeMoreClassAdapter(this);
        }
        // The adapter is attached later in initData, after the first request is sent.
        recycleView.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    protected void initData() {
        //默认最热
        PopupWindowStudyMenu defaultMenu = new PopupWindowStudyMenu("最热", 1);
        PopupWindowStudyMenu newestMenu = new PopupWindowStudyMenu("最新", 0);

        menus = new ArrayList<>();
        menus.add(defaultMenu);
        menus.add(newestMenu);

        filterPopup = new ColumnFilterPopup(this, menus);

        // The column path goes through applySort, which shows the progress dialog and resets the
        // offset. The classroom path calls the presenter directly with the default sortType "hot"
        // and no dialog.
        if (type == 0) {
            applySort(menus.get(0).getItem());
            recycleView.setAdapter(columnAdapter);
        } else {
            ((HomeMoreColumnPresenter) presenter).requestClassRooms(sortType, classOffset, pageSize, "");
            recycleView.setAdapter(classAdapter);
        }

    }

    @Override
    protected void initListeners() {
        backImgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Toggles the popup below the title bar and highlights the arrow and label; the dismiss
        // listener below restores them whichever way the popup closes.
        subtitleRightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (filterPopup.isShowing()) {
                    filterPopup.dismiss();
                } else {
                    filterPopup.showAsDropDown(titleLayout);
                    moreDownImg.setImageResource(R.mipmap.bolting_pre);
                    orderType.setTextColor(getResources().getColor(R.color.main_color));
                }
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // With the offset back at 0, the show handler replaces the rows and rewrites the
                // total subtitle instead of appending.
                if (type == 0) {
                    columnOffset = 0;
                    ((HomeMoreColumnPresenter) presenter).requestColumns(sortType, columnOffset, pageSize, "");
                } else {
                    classOffset = 0;
                    ((HomeMoreColumnPresenter) presenter).requestClassRooms(sortType, classOffset, pageSize, "");
                }
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The offset moves forward before the request. showColumns and showClassRooms step
                // it back if the page comes back empty, showError and showLoadError if it fails.
                if (type == 0) {
                    columnOffset += pageSize;
                    ((HomeMoreColumnPresenter) presenter).requestColumns(sortType, columnOffset, pageSize, "");
                } else {
                    classOffset += pageSize;
                    ((HomeMoreColumnPresenter) presenter).requestClassRooms(sortType, classOffset, pageSize, "");
                }

            }
        });

        ItemClickSupport.addTo(recycleView).setOnItemClickListener(
                new ItemClickSupport.OnItemClickListener() {
                    @Override
                    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                        // position indexes straight into the adapter's current list, so the list
                        // must match the rows on screen.
                        if (type == 0) {
                            String columnId = columnAdapter.getColumns().get(position).getColumnId();
                            // Detail type 1 is used for columns and 2 for classrooms.
                            openDetail(1, columnId);
                        } else {
                            String classroomId = classAdapter.getClasses().get(position).getClassroomId();
                            openDetail(2, classroomId);
                        }
                    }
                }
        );

        filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                moreDownImg.setImageResource(R.mipmap.more_down);
                orderType.setTextColor(Color.parseColor("#6D6D69"));
            }
        });

    }

    /**
     * Stops every indicator first, so a spinner never hangs, even when the page is empty.
     */
    @Override
    public void showColumns(ColumnDataBean dataBean) {
        dismissProgressDialog();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

        List<ColumnBean> columns = dataBean.getColumn();
        // An empty page past the first steps the offset back one page. For example, offset 30
        // coming back empty returns to 15, so the next load more asks for 30 again. An empty first
        // page falls through and clears the list.
        if (columns.size() <= 0 && columnOffset != 0) {
            columnOffset -= pageSize;
            if (columnOffset < 0) {
                columnOffset = 0;
            }
            ToastUtils.showShortResource(R.string.no_more_list);
            return;
        }

        if (columnOffset == 0) {
            // The total must parse as a decimal integer or parseInt throws NumberFormatException.
            // It is only read for the first page.
            String total = String.format(getResources().getString(R.string.more_class_course_total), Integer.parseInt(dataBean.getTotal()));

            String totalCourse = total + "专栏";
            subtitleLeftTv.setText(totalCourse);

            columnAdapter.setColumns(columns);
        } else {
            columnAdapter.appendColumns(columns);
        }
    }

    /**
     * Same flow as showColumns, applied to classOffset, classAdapter and the classroom label.
     */
    @Override
    public void showClassRooms(ClassRoomDataBean dataBean) {
        dismissProgressDialog();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

        List<ClassRoomBean> classes = dataBean.getClassrooms();
        // For example, with pageSize 15, an empty reply at offset 15 returns classOffset to 0.
        if (classes.size() <= 0 && classOffset != 0) {
            classOffset -= pageSize;
            if (classOffset < 0) {
                classOffset = 0;
            }
            ToastUtils.showShortResource(R.string.no_more_list);
            return;
        }

        if (classOffset == 0) {
            String total = String.format(getResources().getString(R.string.more_class_course_total), Integer.parseInt(dataBean.getTotal()));

            String totalCourse = total + "班级";
            subtitleLeftTv.setText(totalCourse);

            classAdapter.setClasses(classes);
        } else {
            classAdapter.appendClasses(classes);
        }
    }

    /**
     * Steps columnOffset back one page, clamped at 0. A failed load more from 15 returns to 0, and
     * a failed request at 0 stays at 0.
     */
    @Override
    public void showError(int code, String msg) {
        dismissProgressDialog();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        columnOffset -= pageSize;
        if (columnOffset < 0) {
            columnOffset = 0;
        }
    }

    @Override
    public void showLoadError(int code, String msg) {
        dismissProgressDialog();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        classOffset -= pageSize;
        if (classOffset < 0) {
            classOffset = 0;
        }
    }

    /**
     * 应用菜单列表的排序方式
     */
    public void applySort(String orderType) {
        showProgressDialog();
        if (orderType.equals("最热")) {
            sortType = "hot";
        } else if (orderType.equals("最新")) {
            sortType = "createdTimeByDesc";
        } else if (orderType.equals("价格最低")) {
            sortType = "price";
        } else {
            sortType = "hot";
        }
        // A new sort always restarts the active list from its first page.
        if(type == 0){
            columnOffset = 0;
            ((HomeMoreColumnPresenter) presenter).requestColumns(sortType, columnOffset, pageSize, "");
        }else{
            classOffset = 0;
            ((HomeMoreColumnPresenter) presenter).requestClassRooms(sortType, classOffset, pageSize, "");
        }
    }

    /**
     * Opens VideoDetailActivity with the kind of item in video_type and its id in courseId.
     */
    public void openDetail(int videoType, String courseId) {
        Intent intent = new Intent(this, VideoDetailActivity.class);
        intent.putExtra("video_type", videoType);
        intent.putExtra("courseId", courseId);
        startActivity(intent);
    }

    /**
     * A non-static inner class, so its click handler can use the activity's menus, orderType,
     * filterPopup and applySort. It fills the screen below the anchor, is not focusable, and
     * closes through the touchDismiss view or a menu choice.
     */
    public class ColumnFilterPopup extends PopupWindow {

        public ColumnFilterPopup(Context context, final List<PopupWindowStudyMenu> items) {
            View popupView = View.inflate(context, R.layout.popup_window_home_column, null);
            RecyclerView recyclerView = popupView.findViewById(R.id.recycle_view);
            View touchDismiss = popupView.findViewById(R.id.touchDismiss);

            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            final PopupColumnFilterAdapter adapter = new PopupColumnFilterAdapter(items);
            recyclerView.setAdapter(adapter);

            touchDismiss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            ItemClickSupport.addTo(recyclerView).setOnItemClickListener(
                    new ItemClickSupport.OnItemClickListener() {
                        @Override
                        public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                            // Clears every flag before marking the tapped one, so exactly one
                            // entry is selected. The label, sort and request then follow before
                            // the popup closes.
                            for (int i = 0; i < menus.size(); i++) {
                                menus.get(i).setIsSelect(0);
                            }
                            menus.get(position).setIsSelect(1);
                            adapter.setItems(menus);
                            orderType.setText(menus.get(position).getItem());
                            applySort(menus.get(position).getItem());
                            filterPopup.dismiss();
                        }
                    }
            );

            // MATCH_PARENT height is the fallback; on API 24+ the showAsDropDown overrides replace
            // it with the measured space below the anchor.
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            setFocusable(false);
            setOutsideTouchable(false);
            setAnimationStyle(R.style.popup_window_anim_style);
            setContentView(popupView);
        }


        //API 24 及以上时，高度限制为锚点下方到屏幕底部的距离
        @Override
        public void showAsDropDown(View anchor) {
            if (Build.VERSION.SDK_INT >= 24) {
                Rect visibleFrame = new Rect();
                anchor.getGlobalVisibleRect(visibleFrame);
                // For example, a 1920 px tall screen with the anchor bottom at 300 gives a popup
                // 1620 px tall.
                int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
                setHeight(height);
            }
            super.showAsDropDown(anchor);
        }

        @Override
        public void showAsDropDown(View anchor, int xoff, int yoff) {
            if (Build.VERSION.SDK_INT >= 24) {
                Rect visibleFrame = new Rect();
                anchor.getGlobalVisibleRect(visibleFrame);
                int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
                setHeight(height);
            }
            super.showAsDropDown(anchor, xoff, yoff);
        }
    }


}
