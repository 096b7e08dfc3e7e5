/*
 * Drives a home-page category screen chosen by the "categoryType" intent extra: a collapsing
 * header over a channel list, plus a footer that depends on the type. initViews builds the list
 * and inflates one of three footers: latest-column lessons for "c", age, scene and training tag
 * rows with a game list for "mc", and a plain "more" footer for any other type. initData sets the
 * header text and background and asks HomeCategoryPresenter for data. The HomeContract callbacks
 * then fill the adapters and the list fields that the click listeners index by position.
 * initListeners wires only the footer views that initViews created for the same type, so both must
 * branch the same way.
 */
package com.jallerex.feimooc.home.ui;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.adapter.GameListAdapter;
import com.jallerex.feimooc.adapter.GameTagAdapter;
import com.jallerex.feimooc.adapter.HomeCourserAdapter;
import com.jallerex.feimooc.adapter.LatestColumnAdapter;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.base.BaseVideoActivity;
import com.jallerex.feimooc.bean.CourseBean;
import com.jallerex.feimooc.bean.GameBean;
import com.jallerex.feimooc.bean.GameTag;
import com.jallerex.feimooc.bean.HomeChannels;
import com.jallerex.feimooc.bean.LatestColumnLessons;
import com.jallerex.feimooc.bean.ScenesBean;
import com.jallerex.feimooc.bean.UserDataBean;
import com.jallerex.feimooc.utils.ItemClickSupport;
import com.jallerex.feimooc.utils.LogUtils;
import com.jallerex.feimooc.utils.SpUtils;
import com.jallerex.feimooc.utils.ToastUtils;
import com.jallerex.feimooc.utils.UserDataStorage;
import com.jallerex.feimooc.view.header_viewpager.HeaderScrollContainer;
import com.jallerex.feimooc.view.header_viewpager.HeaderViewPager;
import com.jallerex.feimooc.view.recyclerview.FRecyclerView;

import app.contract.HomeContract;

import app.presenter.HomeCategoryPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页分类详情页
 */
public class HomeCategoryActivity extends BaseVideoActivity implements HeaderScrollContainer.ScrollableContainer, HomeContract.HomeCallback {
    private HomeCourserAdapter courseAdapter;
    private GameTagAdapter trainTagAdapter;
    private GameTagAdapter sceneTagAdapter;
    @BindView(R.id.recycle_view)
    FRecyclerView recycleView;
    @BindView(R.id.back)
    ImageView backImg;
    @BindView(R.id.scrollableLayout)
    HeaderViewPager scrollableLayout;
    @BindView(R.id.titleBar)
    View titleBar;
    @BindView(R.id.status_bar_fix)
    View statusBarFix;
    @BindView(R.id.bg)
    View titleBar_Bg;
    @BindView(R.id.title)
    TextView titleBar_title;
    @BindView(R.id.layout_bgm)
    LinearLayout layoutBgm;
    @BindView(R.id.introduction)
    TextView introductionTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    private LatestColumnAdapter latestColumnAdapter;
    private FRecyclerView latestColumnRecycler;
    /**
     * Replaced with the presenter's list in onLatestColumnsLoaded, so it and latestColumnAdapter
     * hold the same lessons and a clicked position maps to the right item.
     */
    private List<LatestColumnLessons> latestColumnLessons = new ArrayList<>();
    /**
     * Only one footer layout is inflated per screen; latestColumnFooter exists only for "c" and
     * gameFooter only for "mc", and both stay null otherwise.
     */
    private View latestColumnFooter,footerView,gameFooter;
    /**
     * Built locally in initViews for "mc", while sceneList and trainList are swapped for the
     * server's lists in onGameTagLoaded.
     */
    private List<ScenesBean> ageScenes = new ArrayList<>();
    private List<ScenesBean> sceneList = new ArrayList<>();
    private List<ScenesBean> trainList = new ArrayList<>();
    private GameTagAdapter ageTagAdapter;
    private GameListAdapter gameListAdapter;
    private List<GameBean> gameList = new ArrayList<>();
    private FRecyclerView ageRecycler,sceneRecycler,trainRecycler,gameListRecycler;
    private LinearLayout moreRightLayout;
    String categoryType;
    //标题栏背景颜色
    private String titleBarColor = "#FFB2C266";

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter so a subclass can supply another presenter; initData casts the
        // base presenter to HomeCategoryPresenter, so the override must still return that type.
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_category;
    }

    protected HomeCategoryPresenter newPresenter() {
        return new HomeCategoryPresenter();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The title bar's height is only non-zero once it has been laid out, which is why the
        // offset is set on focus change rather than in initViews; the header container then uses
        // it as its top offset.
        scrollableLayout.setTopOffset(titleBar.getHeight());
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        // The container asks this activity for getScrollableView, which returns recycleView, to
        // decide how the header and list share a scroll.
        scrollableLayout.setCurrentScrollableContainer(this);
        categoryType = getIntent().getStringExtra("categoryType");
        courseAdapter = new HomeCourserAdapter(this);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(manager);
        recycleView.setAdapter(courseAdapter);
        // A null "categoryType" extra makes equals throw here, so callers must always pass one.
        if (categoryType.equals("c")){
            footerView = LayoutInflater.from(this).inflate(R.layout.footer_latest_column,recycleView,false);
            latestColumnAdapter = new LatestColumnAdapter(this);
            latestColumnRecycler = footerView.findViewById(R.id.recycle_view);
            latestColumnFooter = footerView.findViewById(R.id.footer);
            RecyclerView.LayoutManager manager1 = new LinearLayoutManager(this);
            latestColumnRecycler.setLayoutManager(manager1);
            latestColumnRecycler.setAdapter(latestColumnAdapter);
        }else{
            if (categoryType.equals("mc")){
                // Each label's array index becomes its id, so "全部" gets "0", "1-2岁" gets "2" and
                // "6岁以上" gets "7"; the age click handler forwards that id to GameAllActivity.
                String[] ages = new String[]{"全部","一岁以下","1-2岁","2-3岁","3-4岁","4-5岁","5-6岁","6岁以上"};
                for (int i = 0;i < ages.length;i++){
                    ScenesBean bean = new ScenesBean();
                    bean.setName(ages[i]);
                    bean.setId(String.valueOf(i));
                    ageScenes.add(bean);
                }
                footerView = LayoutInflater.from(this).inflate(R.layout.footer_game_list,recycleView,false);
                moreRightLayout = footerView.findViewById(R.id.more_right_layout);
                RecyclerView.LayoutManager manager1 = new LinearLayoutManager(this);
                ((LinearLayoutManager) manager1).setOrientation(LinearLayoutManager.HORIZONTAL);
                ageTagAdapter = new GameTagAdapter(this);
                ageRecycler = footerView.findViewById(R.id.item_age_rv);
                ageRecycler.setLayoutManager(manager1);
                ageRecycler.setAdapter(ageTagAdapter);
                RecyclerView.LayoutManager manager2 = new LinearLayoutManager(this);
                ((LinearLayoutManager) manager2).setOrientation(LinearLayoutManager.HORIZONTAL);
                sceneTagAdapter = new GameTagAdapter(this);
                sceneRecycler = footerView.findViewById(R.id.item_scene_rv);
                sceneRecycler.setLayoutManager(manager2);
                sceneRecycler.setAdapter(sceneTagAdapter);
                RecyclerView.LayoutManager manager3 = new LinearLayoutManager(this);
                ((LinearLayoutManager) manager3).setOrientation(LinearLayoutManager.HORIZONTAL);
                trainTagAdapter = new GameTagAdapter(this);
                trainRecycler = footerView.findViewById(R.id.item_train_rv);
                trainRecycler.setLayoutManager(manager3);
                trainRecycler.setAdapter(trainTagAdapter);
                RecyclerView.LayoutManager manager4 = new LinearLayoutManager(this);
                gameListAdapter = new GameListAdapter(this);
                gameListRecycler = footerView.findViewById(R.id.item_game_list_rv);
                gameListRecycler.setLayoutManager(manager4);
                gameListRecycler.setAdapter(gameListAdapter);
                gameFooter = footerView.findViewById(R.id.game_footer);
            }else {
                footerView = LayoutInflater.from(this).inflate(R.layout.item_footer_more,recycleView,false);
            }
        }
        // The footer is appended after the course adapter's rows, so on "c" and "mc" the nested
        // RecyclerViews scroll as part of the outer list.
        recycleView.addFooterView(footerView);
    }

    @Override
    protected void initData() {
        // onChannelsLoaded, onCoursesLoaded and the error callbacks dismiss this dialog.
        showProgressDialog();
        // Each case sets the same three texts and background, then requests channels with "100"
        // and a type-specific second argument; "c" also requests the latest columns, and "mc"
        // requests 20 games plus the tag lists. An unknown type loads nothing and leaves the
        // progress dialog showing.
        switch (categoryType) {
            case "y":
                titleBar_title.setText("科学育儿");
                titleTv.setText("科学育儿");
                introductionTv.setText("科学养育，让孩子赢在起点");
                layoutBgm.setBackgroundResource(R.mipmap.parenting);
                ((HomeCategoryPresenter) presenter).requestChannels("100", "2");
                break;
            case "pc":
                titleBar_title.setText("父母课堂");
                titleTv.setText("父母课堂");
                introductionTv.setText("做智慧父母,给孩子最好的教育");
                layoutBgm.setBackgroundResource(R.mipmap.parenting);
                ((HomeCategoryPresenter) presenter).requestChannels("100", "7");
                break;
            case "c":
                titleBar_title.setText("家庭理财");
                titleTv.setText("家庭理财");
                introductionTv.setText("家庭保障与财富增值");
                layoutBgm.setBackgroundResource(R.mipmap.finance);
                ((HomeCategoryPresenter) presenter).requestChannels("100", "3");
                ((HomeCategoryPresenter) presenter).requestLatestColumns();
                break;
            case "o":
                titleBar_title.setText("自我提升");
                titleTv.setText("自我提升");
                introductionTv.setText("内外兼修，成为更好的自己");
                layoutBgm.setBackgroundResource(R.mipmap.upgrade);
                ((HomeCategoryPresenter) presenter).requestChannels("100", "4");
                break;
            case "ce":
                titleBar_title.setText("少儿视野");
                titleTv.setText("少儿视野");
                introductionTv.setText("拓展视野,让孩子博学多才");
                layoutBgm.setBackgroundResource(R.mipmap.upgrade);
                ((HomeCategoryPresenter) presenter).requestChannels("100", "8");
                break;
            case "mc":
                titleBar_title.setText("亲子互动馆");
                titleTv.setText("亲子互动馆");
                introductionTv.setText("做高质量的亲子陪伴");
                layoutBgm.setBackgroundResource(R.mipmap.childer_game_bg);
                ((HomeCategoryPresenter) presenter).requestChannels("100", "6");
                ((HomeCategoryPresenter) presenter).requestGames("20","","","","index");
                ((HomeCategoryPresenter) presenter).requestGameTag();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initListeners() {
        scrollableLayout.setOnScrollListener(new HeaderViewPager.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                // Header fade from scroll progress: at currentY 150 of maxY 300 alpha is 0.5, and
                // the bar and the status-bar patch become fully opaque when currentY reaches maxY.
                float alpha = (1f * currentY) / maxY;
                titleBar_Bg.setAlpha(alpha);
                statusBarFix.setAlpha(alpha);
                // The solid title color is applied only at exactly full scroll.
                if (alpha == 1) {
                    titleBar_Bg.setBackgroundColor(Color.parseColor(titleBarColor));
                }
            }
        });
        // latestColumnRecycler and latestColumnFooter are non-null only when initViews took the
        // "c" branch, so this guard must match that one.
        if (categoryType.equals("c")){
            ItemClickSupport.addTo(latestColumnRecycler).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                    // Uses latestColumnLessons, which onLatestColumnsLoaded keeps identical to the
                    // adapter's data, so the position indexes the same item shown.
                    LatestColumnLessons columnLessons = latestColumnLessons.get(position);
                    Intent intent = new Intent(HomeCategoryActivity.this,TeletextDetailActivity.class);
                    // Opens the detail screen for one lesson, passing the column id as "courseId"
                    // alongside the lesson id and a "text" content type.
                    intent.putExtra("type",1);
                    intent.putExtra("courseId",columnLessons.getColumnId());
                    intent.putExtra("lessonId",columnLessons.getLessonId());
                    intent.putExtra("textType","text");
                    startActivity(intent);
                }
            });
            latestColumnFooter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//点击更多
                    Intent intent = new Intent(HomeCategoryActivity.this, HomeAllCourseActivity.class);
                    intent.putExtra("categoryType",categoryType);
                    startActivity(intent);
                }
            });
        }
        // ageRecycler, sceneRecycler, trainRecycler, gameListRecycler, moreRightLayout and
        // gameFooter all come from the "mc" footer and are null for other types.
        if (categoryType.equals("mc")){
            moreRightLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   // Both "more" entries open the full game list with type "all", id "1", label
                   // "全部" and position 0.
                   openGameAll("all","1","全部",0);
                }
            });
            ItemClickSupport.addTo(ageRecycler).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                    ScenesBean bean = ageScenes.get(position);
                    LogUtils.debug(bean.getName()+bean.getId(),bean.getName());
                    // The age id is the label's index from initViews, and the row position is
                    // passed on as well.
                    openGameAll("age",bean.getId(),bean.getName(),position);
                }
            });
            ItemClickSupport.addTo(sceneRecycler).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                    ScenesBean bean = sceneList.get(position);
                    LogUtils.debug(bean.getName()+bean.getId());
                    openGameAll("scene",bean.getId(),bean.getName(),position);
                }
            });
            ItemClickSupport.addTo(trainRecycler).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                    ScenesBean bean = trainList.get(position);
                    // Logs the direction id, but passes getId to openGameAll like the scene row
                    // does.
                    LogUtils.debug(bean.getName()+bean.getDirectionId());
                    openGameAll("train",bean.getId(),bean.getName(),position);
                }
            });
            //游戏列表点击
            ItemClickSupport.addTo(gameListRecycler).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                    // gameList is replaced in onGamesLoaded with the same list given to
                    // gameListAdapter, so positions line up.
                    GameBean gameBean = gameList.get(position);
                    String token = com.jallerex.feimooc.utils.SpUtils.getInstance().getString("h5token");
                    // With no stored user data the phone stays empty rather than null, so the
                    // formatted URL never holds the text "null" for it.
                    String phone = "";
                    UserDataBean userDataBean = UserDataStorage.getUserData();
                    if (userDataBean != null){
                        phone = userDataBean.getVerifiedMobile();
                    }
                    // Builds the game page address with the game id, the stored "h5token" value
                    // and the phone as query parameters, inserted unencoded by String.format.
                    String url = String.format("%s/childGame?gameId=%s&token=%s&phone=%s",
                            "https://m.courses.example",gameBean.getGameId(),token,phone);
                    openWebView(url);
                }
            });
            gameFooter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//点击更多
                    openGameAll("all","1","全部",0);
                }
            });
        }
        //底部更多点击
        if (!categoryType.equals("c") && !categoryType.equals("mc")){
            footerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(HomeCategoryActivity.this, HomeAllCourseActivity.class);
                    intent.putExtra("categoryType",categoryType);
                    startActivity(intent);
                }
            });
        }
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //打开web
    private void openWebView(String url) {
        // Hands the address to WebViewWithPhoto under the "webUrl" extra.
        Intent intent = new Intent(this, WebViewWithPhoto.class);
        intent.putExtra("webUrl", url);
        startActivity(intent);
    }


    //打开游戏列表
    private void openGameAll(String type,String id,String name,int position) {
        // GameAllActivity receives the filter kind ("all", "age", "scene" or "train"), its id, a
        // display name and the clicked row position.
        Intent intent = new Intent(this, GameAllActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("id",id);
        intent.putExtra("name",name);
        intent.putExtra("position",position);
        startActivity(intent);
    }

    @Override
    public void onCoursesLoaded(List<CourseBean> content) {
    // The course list is not used here; this callback only closes the loading dialog.
    dismissProgressDialog();
    }

    @Override
    public void onCoursesError(int errorCode, String msg) {
        dismissProgressDialog();
        ToastUtils.showShort(msg);
    }

    @Override
    public void onGamesError(int appCode, String message) {
        dismissProgressDialog();
        ToastUtils.showShort(message);

    }

    @Override
    public void onChannelsLoaded(List<HomeChannels> content) {
        dismissProgressDialog();
        // Channels feed the outer list's adapter; the footer stays below them whatever their
        // count.
        courseAdapter.setChannelList(content);
    }

    @Override
    public void onChannelsError(int httpCode, String message) {
        dismissProgressDialog();
        ToastUtils.showShort(message);
    }

    @Override
    public void onLatestColumnsLoaded(List<LatestColumnLessons> content) {
        // Keeps the field pointing at the same list given to the adapter so the click handler in
        // initListeners reads matching items.
        latestColumnLessons = content;
        latestColumnAdapter.setLessons(latestColumnLessons);
    }

    @Override
    public void onLatestColumnsError(int code, String msg) {
        dismissProgressDialog();
        ToastUtils.showShort(msg);
    }

    @Override
    public View getScrollableView() {
        return recycleView;
    }


    @Override
    public void onGameTagError(int code, String msg) {
        dismissProgressDialog();
        ToastUtils.showShort(msg);
    }

    @Override
    public void onGameTagLoaded(GameTag gameTag) {
        // The age row is filled here rather than in initViews, so all three tag rows appear
        // together once the tags arrive.
        ageTagAdapter.setItems(ageScenes);
        // The lists are stored before the adapters are set, so the scene and train click handlers
        // index the same data the rows display.
        sceneList = gameTag.getScenes();
        trainList = gameTag.getDirection();
        sceneTagAdapter.setItems(gameTag.getScenes());
        trainTagAdapter.setItems(gameTag.getDirection());
    }


    @Override
    public void onGamesLoaded(List<GameBean> content) {
        // Reassigning the field, not copying into it, keeps the click handler's list and the
        // adapter's list the same object.
        gameList = content;
        gameListAdapter.setItems(content);
    }
}
