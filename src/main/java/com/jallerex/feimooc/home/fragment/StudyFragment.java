/*
 * Shows the signed-in user's study list in a paged RecyclerView with a filter popup and shortcut
 * rows to downloads, notes and favorites. Requests go through StudyPresenter with the current
 * type, progress and price filters plus offset and pageSize. Results come back through
 * showLearnList or showError, which adjust the shared offset and then redraw. updateViewState
 * chooses between the list and the empty or sign-in panel, using the stored isLogin flag and the
 * adapter's item count. EventBus ExpandedState events and becoming visible again both reload from
 * the first page.
 */
package com.jallerex.feimooc.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Rect;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.adapter.PopupWindowStudyMenuAdapter;
import com.jallerex.feimooc.adapter.StudyFragmentAdapter;
import com.jallerex.feimooc.base.BaseFragment;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.bean.LearnBean;
import com.jallerex.feimooc.bean.LearnListBean;
import com.jallerex.feimooc.bean.PopupWindowStudyMenu;
import com.jallerex.feimooc.home.ui.VideoDetailActivity;
import com.jallerex.feimooc.login.ui.LoginActivity;
import com.jallerex.feimooc.mine.DownloadActivity;
import com.jallerex.feimooc.mine.FavoriteActivity;
import com.jallerex.feimooc.mine.NoteActivity;
import com.jallerex.feimooc.utils.DialogUtils;
import com.jallerex.feimooc.utils.ItemClickSupport;
import com.jallerex.feimooc.utils.SpUtils;
import com.jallerex.feimooc.utils.ToastUtils;
import com.jallerex.feimooc.view.header_viewpager.HeaderScrollContainer;
import com.jallerex.feimooc.view.header_viewpager.HeaderViewPager;
import com.jallerex.feimooc.view.recyclerview.FRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import app.event.CountHolder;

import app.event.ExpandedState;

import app.contract.LearnListContract;

import app.presenter.StudyPresenter;

import app.popup.StudyMenuPopup;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 学习Fragment
 */

public class StudyFragment extends BaseFragment implements HeaderScrollContainer.ScrollableContainer,LearnListContract.View2 {

    /**
     * Values for contentState. EMPTY means the adapter has no items and CONTENT means it has at
     * least one; updateViewState recomputes this on every call.
     */
    private static final int VIEW_STATE_EMPTY = 1;
    private static final int VIEW_STATE_CONTENT = 2;
    private int contentState = VIEW_STATE_EMPTY;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.study_down_layout)
    LinearLayout studyDownLayout;
    @BindView(R.id.study_note_layout)
    LinearLayout studyNoteLayout;
    @BindView(R.id.study_collect_layout)
    LinearLayout studyCollectLayout;
    @BindView(R.id.recycle_view)
    FRecyclerView recycleView;
    @BindView(R.id.scrollableLayout)
    HeaderViewPager scrollableLayout;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.select_layout)
    LinearLayout selectLayout;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.no_login_layout)
    LinearLayout noLoginLayout;
    @BindView(R.id.describe_tv)
    TextView describeTv;
    @BindView(R.id.action_tv)
    TextView actionTv;
    @BindView(R.id.total_lesson_tv)
    TextView totalLessonTv;
    @BindView(R.id.top_layout)
    LinearLayout topLayout;

    private StudyFragmentAdapter adapter;

    /**
     * Starts true but is overwritten from the stored isLogin preference by updateViewState and
     * onHiddenChanged. The initial load, the filter OK buttons and actionTv all check it.
     */
    private boolean isLoggedIn = true;

    /**
     * Filter codes sent with every list request. An empty string is what toFilterValue returns for
     * the 全部 entry and for any label it does not know.
     */
    private String typeFilter = "";
    private String progressFilter = "";
    private String priceFilter = "";

    /**
     * Index of the first item of the last page requested. It goes up by pageSize on load-more and
     * back to 0 on any full reload; showLearnList and showError step it back down.
     */
    private int offset = 0;
    private int pageSize = 15;
    /**
     * Total from the last non-null response. It is shown in totalLessonTv only when the adapter
     * has content.
     */
    private int totalCount = 0;
    /**
     * Menu entries for the three filter groups, built in initListeners and passed to the popup.
     */
    private ArrayList<PopupWindowStudyMenu> typeMenus;
    private ArrayList<PopupWindowStudyMenu> progressMenus;
    private ArrayList<PopupWindowStudyMenu> priceMenus;

    /**
     * Created in initListeners. The selectLayout and OK-button listeners set up in initData
     * dereference it.
     */
    private StudyMenuPopup filterPopup2;

    /**
     * Created in initViews and used both to launch the mini program and by isWeChatInstalled.
     */
    public  IWXAPI wxApi;
    String wxAppId = "YOUR_WECHAT_APP_ID";

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter. Every request in this class casts presenter to
        // StudyPresenter, so the override must return one.
        return newPresenter();
    }

    /**
     * Protected so a subclass can supply a different StudyPresenter instance.
     */
    protected StudyPresenter newPresenter() {
        return new StudyPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_study;
    }

    @Override
    protected void initViews() {
        titleTv.setText("我的学习");
        // The WeChat API handle must exist before an item click reaches isWeChatInstalled, which
        // calls it without a null check.
        wxApi = WXAPIFactory.createWXAPI(getContext(), wxAppId);
        MobclickAgent.onEvent(getActivity(),"study");
        adapter =new StudyFragmentAdapter(getContext());
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleView.setAdapter(adapter);
        scrollableLayout.setCurrentScrollableContainer(this);
        scrollableLayout.setTopOffset(topLayout.getHeight());
        // Draws the initial empty or sign-in panel and loads isLoggedIn from preferences before
        // any data arrives.
        updateViewState();
    }

    @Override
    protected void initData() {
        // Pull-to-refresh is off; the layout is used only for load-more paging. Reloads from the
        // top come from filters, visibility changes and events instead.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The offset moves forward before the request. showLearnList rolls it back if the
                // page comes back empty, showError if the request fails.
                offset = offset+pageSize;
                ((StudyPresenter) presenter).requestLearnList(typeFilter,progressFilter,priceFilter,offset,pageSize);
            }
        });
        // The three shortcut rows each open a plain activity through openActivity and pass no
        // extras.
        studyDownLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              openActivity(DownloadActivity.class);
            }
        });
        studyNoteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(NoteActivity.class);
            }
        });
        studyCollectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(FavoriteActivity.class);
            }
        });

        ItemClickSupport.addTo(recycleView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
               // position indexes adapter.getItems() directly, so the adapter's list must match
               // what the RecyclerView shows.
               LearnBean bean =adapter.getItems().get(position);
               // Only an ispublished value other than null or "no" can be opened. Otherwise a
               // single-button dialog with the closed-course text is shown and nothing else
               // happens.
               if(null==bean.getIspublished()||bean.getIspublished().equals("no")){
                   DialogUtils.showSingleButtonDialog(getContext(), StudyFragment.this.getResources().getString(R.string.course_closed_cause),null);
                   return;
               }
               String targetId = bean.getTargetId();

               // Items with code 3 launch the released WeChat mini program with an empty path,
               // which opens its home page. If WeChat is not found, only a toast is shown.
               if(bean.getCode()==3){

                   if(isWeChatInstalled(getContext())){
                       WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                       req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
                       req.path = "";  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                       req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                       wxApi.sendReq(req);
                   }else{
                       ToastUtils.showShort("请安装微信客户端");
                   }
               }else {
                   // Any other code is forwarded unchanged as video_type, together with targetId
                   // as courseId.
                   openVideoDetail(bean.getCode(),targetId);
               }

            }
        });

        // Toggles the filter popup, anchored below the title bar.
        selectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (filterPopup2.isShowing()) {
                    filterPopup2.dismiss();
                } else {
                    filterPopup2.showAsDropDown(titleLayout);
                }
            }
        });

        // When signed out, the OK handler does nothing. Otherwise it reads the popup's selections
        // into the three filter fields and reloads from offset 0.
        filterPopup2.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isLoggedIn) {
                    return;
                }
                showProgressDialog();
                applyMenuFilters(filterPopup2.getAdapter());

                offset = 0;
                ((StudyPresenter) presenter).requestLearnList(typeFilter,progressFilter,priceFilter,offset,pageSize);
            }
        });

        // Signed in, it posts a CountHolder(0) on the default EventBus; signed out, it opens the
        // login screen.
        actionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLoggedIn) {
                    EventBus.getDefault().post(new CountHolder(0));
                } else {
                    openLogin();
                }
            }
        });
    }

    @Override
    protected void initListeners() {

        // The first page is requested only when isLoggedIn is true at this point; otherwise the
        // list stays empty until a later reload.
        if(isLoggedIn){
            showProgressDialog();
            offset = 0;
            ((StudyPresenter) presenter).requestLearnList(typeFilter,progressFilter,priceFilter,offset,pageSize);
        }
        // 类型：有课程，专栏
        typeMenus=new ArrayList<>();
        // In each group only the 全部 entry is built with 1, and applyMenuFilters treats
        // getIsSelect()==1 as the chosen entry.
        PopupWindowStudyMenu  taobaoMenuMode = new PopupWindowStudyMenu("全部",1);
        PopupWindowStudyMenu  taobaoMenuMode02 = new PopupWindowStudyMenu("课程",0);
        PopupWindowStudyMenu  taobaoMenuMode03 = new PopupWindowStudyMenu("专栏",0);
        typeMenus.add(taobaoMenuMode);
        typeMenus.add(taobaoMenuMode02);
        typeMenus.add(taobaoMenuMode03);

        // 进度：有未完成学习，已完成学习
        progressMenus=new ArrayList<>();
        PopupWindowStudyMenu  progressMode = new PopupWindowStudyMenu("全部",1);
        PopupWindowStudyMenu  progressMode02 = new PopupWindowStudyMenu("未完成学习",0);
        PopupWindowStudyMenu  progressMode03= new PopupWindowStudyMenu("已完成学习",0);

        progressMenus.add(progressMode);
        progressMenus.add(progressMode02);
        progressMenus.add(progressMode03);

        //价格：有免费课程，收费课程
        priceMenus=new ArrayList<>();
        PopupWindowStudyMenu  priceMode = new PopupWindowStudyMenu("全部",1);
        PopupWindowStudyMenu  priceMode02 = new PopupWindowStudyMenu("免费课程",0);
        PopupWindowStudyMenu  priceMode03= new PopupWindowStudyMenu("收费课程",0);

        priceMenus.add(priceMode);
        priceMenus.add(priceMode02);
        priceMenus.add(priceMode03);

        // The popup receives the three lists built above.
        filterPopup2 = new StudyMenuPopup(getContext(),typeMenus,progressMenus,priceMenus);

        // Paired with unregister in onDestroy, not onDestroyView, so events can arrive while the
        // fragment's views are torn down.
        EventBus.getDefault().register(this);

    }

    /**
     * Closes the progress dialog and the load-more spinner first, so both end even if listBean is
     * null.
     */
    @Override
    public void showLearnList(LearnListBean listBean) {
        dismissProgressDialog();
        refreshLayout.finishLoadMore();
        if(listBean!=null){
            totalCount = listBean.getTotal();
            List<LearnBean> list =listBean.getLearnList();
               // An empty page past the first means the end was reached, so the offset is stepped
               // back and the views are left as they are. Example: with pageSize 15, load-more
               // moves offset from 30 to 45; an empty reply brings it back to 30, and the clamp
               // keeps it from going below 0.
               if(list.size()<=0&&offset!=0){
                   offset = offset-pageSize;
                   if(offset<0){
                       offset =0;
                   }
                   return;
               }
            // Offset 0 means a fresh query, so the list is replaced; later pages are appended.
            if(offset==0){
                adapter.setItems(list);
            }else{
                adapter.addItems(list);
            }

            updateViewState();

        }
    }

    @Override
    public void showMessage(String msg) {

    }

    /**
     * Undoes the load-more step so the same page is requested next time. After a first-page
     * failure at offset 0, 0 - 15 = -15 is clamped back to 0.
     */
    @Override
    public void showError(String errorMsg) {
        dismissProgressDialog();
        refreshLayout.finishLoadMore();
        offset = offset-pageSize;
        if(offset<0){
            offset =0;
        }
        ToastUtils.showShort(errorMsg);
    }



    /**
     * The login flag is reread on every visibility change. On becoming visible, a signed-in user
     * gets a first-page reload with the progress dialog; otherwise the list is hidden and the
     * panel is shown, keeping its current texts.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isLoggedIn = SpUtils.getDefault().getBoolean("isLogin");

        if (!hidden) {
            if (isLoggedIn) {
                showProgressDialog();
                offset = 0;
                ((StudyPresenter) presenter).requestLearnList(typeFilter,progressFilter,priceFilter,offset,pageSize);
            } else {
                recycleView.setVisibility(View.GONE);
                noLoginLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * EventBus unregistration sits here to match the registration in initListeners.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }
    /**
     * Passes the item's code as video_type and its target id as courseId to the detail screen.
     */
    private void openVideoDetail(int type,String targetId){
        Intent intent=new Intent(getContext(),VideoDetailActivity.class);
        intent.putExtra("video_type",type);
        intent.putExtra("courseId",targetId);
        startActivity(intent);

    }

    public void openLogin() {
        startActivity(new Intent(getContext(), LoginActivity.class));
    }

    /**
     * Builds the Intent from getContext(), so it must only be called while the fragment is
     * attached.
     */
    private void openActivity(Class targetActivity) {
        Context context=getContext();
        startActivity(new Intent(context, targetActivity));
    }
    @Override
    public View getScrollableView() {
        return recycleView;
    }

    /**
     * A signed-in ExpandedState reloads from offset 0 without showing the progress dialog;
     * otherwise only the panel texts are redrawn.
     */
    @Subscribe
    public void onEventMainThread(ExpandedState expandedState) {
        if (expandedState.getLoggedIn()) {
            offset = 0;
            ((StudyPresenter) presenter).requestLearnList(typeFilter,progressFilter,priceFilter,offset,pageSize);
        } else {
            updateViewState();
        }
    }
    /**
     * The login flag comes from SpUtils on every call, and content is decided only by
     * adapter.getItemCount(). The adapter null check covers calls made before initViews assigns
     * it.
     */
    private void updateViewState() {
        isLoggedIn = SpUtils.getDefault().getBoolean("isLogin");
        if (adapter != null && adapter.getItemCount() > 0) {
            contentState = VIEW_STATE_CONTENT;
        } else {
            contentState = VIEW_STATE_EMPTY;
        }
        if (isLoggedIn) {
            if (contentState == VIEW_STATE_EMPTY) {
                recycleView.setVisibility(View.GONE);
                noLoginLayout.setVisibility(View.VISIBLE);
                actionTv.setText("马上去逛逛");
                describeTv.setText("你还没有加入任何内容");
                // Signed in with nothing loaded shows a count of 0 rather than totalCount, with an
                // action text that invites browsing.
                totalLessonTv.setText(String.format(getResources().getString(R.string.total_course),0));
            } else {

                totalLessonTv.setText(String.format(getResources().getString(R.string.total_course),totalCount));
                recycleView.setVisibility(View.VISIBLE);
                noLoginLayout.setVisibility(View.GONE);
            }
        } else {
            recycleView.setVisibility(View.GONE);
            noLoginLayout.setVisibility(View.VISIBLE);
            actionTv.setText("立即登录");
            describeTv.setText("登录后可查看加入的学习内容");
            totalLessonTv.setText(String.format(getResources().getString(R.string.total_course),0));
        }
    }
    /**
     * In each of the three groups, the first entry with getIsSelect()==1 sets that filter. If no
     * entry in a group is selected, that group's previous filter value stays as it was.
     */
    public void applyMenuFilters(PopupWindowStudyMenuAdapter menuAdapter) {
        List<PopupWindowStudyMenu> typeList = menuAdapter.getCourseList();
        List<PopupWindowStudyMenu> progressList = menuAdapter.getProgressList();
        List<PopupWindowStudyMenu> priceList = menuAdapter.getPriceList();

        for(PopupWindowStudyMenu menu:typeList){
           if(menu.getIsSelect()==1){
               typeFilter = toFilterValue(menu.getItem());
               break;
           }
        }

        for(PopupWindowStudyMenu menu:progressList){
            if(menu.getIsSelect()==1){
                progressFilter = toFilterValue(menu.getItem());
                break;
            }
        }

        for(PopupWindowStudyMenu menu:priceList){
            if(menu.getIsSelect()==1){
                priceFilter = toFilterValue(menu.getItem());
                break;
            }
        }
    }

    /**
     * Maps a menu label to the code sent to the server. 课程 maps to course, 专栏 to column and 班级 to
     * classroom. Both progress and price labels map to "0" or "1", so their meaning depends on
     * which parameter they are passed as. Any unmatched label falls through to "".
     */
    public String toFilterValue(String code){
         String filterString = "";
         if(code.equals("全部")){
             filterString = "";
         }else if(code.equals("课程")){
             filterString = "course";
         }else if(code.equals("专栏")){
            filterString = "column";
         }else if(code.equals("班级")){
             filterString = "classroom";
         }else if(code.equals("未完成学习")){
             filterString = "0";
         }else if(code.equals("已完成学习")){
             filterString = "1";
         }else if(code.equals("免费课程")){
             filterString = "0";
         }else if(code.equals("收费课程")){
             filterString = "1";
         }

         return filterString;
    }

    /**
     * A full-screen popup that lists the filter menus, applies the choices on OK and closes on
     * cancel or a tap on the touchDismiss area.
     */
    public class FilterPopupWindow extends PopupWindow {

        private RecyclerView recyclerView;
        private final TextView cancelBtn;
        private final TextView okBtn;
        private final View touchDismissView;
        private PopupWindowStudyMenuAdapter menuAdapter;

        /**
         * Builds the menu adapter with the fragment's presenter and the three lists, then wires
         * the buttons. Non-focusable and not outside-touchable, so closing goes only through its
         * own views or dismiss().
         */
        public FilterPopupWindow(Context context, List<PopupWindowStudyMenu> typeList, List<PopupWindowStudyMenu> progressList,List<PopupWindowStudyMenu> priceList) {
            View v = View.inflate(context, R.layout.popup_window_study_menu, null);
            recyclerView = v.findViewById(R.id.recycle_view);
            cancelBtn = v.findViewById(R.id.cancel_btn);
            okBtn = v.findViewById(R.id.ok_btn);
            touchDismissView = v.findViewById(R.id.touchDismiss);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            menuAdapter = new PopupWindowStudyMenuAdapter((StudyPresenter) presenter,context, typeList, progressList,priceList);
            recyclerView.setAdapter(menuAdapter);
            bindListeners();
            setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            setFocusable(false);
            setOutsideTouchable(false);
            setAnimationStyle(R.style.popup_window_anim_style);
            setContentView(v);
        }

        /**
         * On API 24 and above, the MATCH_PARENT height is replaced by the space left below the
         * anchor. Example: screen height 1920 and anchor bottom 300 give a height of 1620. Both
         * overloads do the same calculation.
         */
        @Override
        public void showAsDropDown(View anchor) {
            if (Build.VERSION.SDK_INT >= 24) {
                Rect rect = new Rect();
                anchor.getGlobalVisibleRect(rect);
                int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
                setHeight(h);
            }
            super.showAsDropDown(anchor);
        }

        @Override
        public void showAsDropDown(View anchor, int xoff, int yoff) {
            if (Build.VERSION.SDK_INT >= 24) {
                Rect rect = new Rect();
                anchor.getGlobalVisibleRect(rect);
                int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
                setHeight(h);
            }
            super.showAsDropDown(anchor, xoff, yoff);
        }

        private void bindListeners() {
            touchDismissView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            okBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Signed out just closes. Signed in, it applies the selections, resets offset
                    // to 0, requests the first page and then closes.
                    if (!isLoggedIn) {
                        dismiss();
                        return;
                    }else{
                        showProgressDialog();
                        applyMenuFilters(menuAdapter);

                        offset = 0;
                        ((StudyPresenter) presenter).requestLearnList(typeFilter,progressFilter,priceFilter,offset,pageSize);
                        dismiss();

                    }

                }
            });
        }
    }

    /**
     * onPageStart here and onPageEnd in onPause both use the class name, so Umeng pairs the two
     * into one page visit.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getName()); //统计页面
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName());//统计页面
    }


    /**
     * Returns true if the WeChat SDK reports the app as installed. Otherwise it scans the
     * installed package list for the WeChat package name, ignoring case; a null list yields false.
     */
    public boolean isWeChatInstalled(Context context) {
        if (wxApi.isWXAppInstalled()) {
            return true;
        } else {                                      //未安装
            List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(0);
            if (pinfo != null) {
                for (int i = 0; i < pinfo.size(); i++) {
                    String pn = pinfo.get(i).packageName;
                    if (pn.equalsIgnoreCase("com.tencent.mm")) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

}
