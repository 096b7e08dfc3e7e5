/*
 * Feeds the home screen list seven fixed rows in this order: banner, today's recommendations,
 * courses, free columns, classes, popular teachers and guess-you-like. Every row except the banner
 * wraps a nested FRecyclerView. The nested lists are driven by child adapters built once in the
 * constructor and shared by whichever holder shows that row. Setters swap in new backing lists and
 * notify. onBindViewHolder pushes the current list into the child adapter, shows or hides the
 * nested list, and wires clicks that start activities, record analytics events or post a view
 * count. Holder constructors inflate headers and footers against parentView, which
 * onCreateViewHolder stores before building any holder.
 */
package com.jallerex.feimooc.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.callback.JsonCallback;
import app.request.RequestFactory;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.jallerex.feimooc.R;
import com.jallerex.feimooc.bean.ArticleRecommends;
import com.jallerex.feimooc.bean.BannerBean;
import com.jallerex.feimooc.bean.ClassRoomBean;
import com.jallerex.feimooc.bean.ColumnBean;
import com.jallerex.feimooc.bean.CourseBean;
import com.jallerex.feimooc.bean.GuessYouLike;
import com.jallerex.feimooc.bean.HomeChannels;
import com.jallerex.feimooc.bean.OneCategories;
import com.jallerex.feimooc.bean.TeacherBean;
import com.jallerex.feimooc.home.fragment.HomeFragment;
import com.jallerex.feimooc.home.ui.HomeAllCourseActivity;
import com.jallerex.feimooc.home.ui.HomeCategoryActivity;
import com.jallerex.feimooc.home.ui.HomeMoreColumnActivity;
import com.jallerex.feimooc.home.ui.HomeMoreTeacherActivity;
import com.jallerex.feimooc.home.ui.TeacherSpaceActivity;
import com.jallerex.feimooc.home.ui.TopicActivity;
import com.jallerex.feimooc.home.ui.VideoDetailActivity;
import com.jallerex.feimooc.home.ui.WebViewActivity;
import com.jallerex.feimooc.utils.ImageLoade.BannerLoader;
import com.jallerex.feimooc.utils.ItemClickSupport;
import com.jallerex.feimooc.utils.ScreenUtils;
import com.jallerex.feimooc.utils.ToastUtils;
import com.jallerex.feimooc.view.recyclerview.FRecyclerView;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragmentAdapter extends RecyclerView.Adapter {
    /**
     * Used to inflate headers and footers, to size the banner, and to start every activity
     * launched from a click.
     */
    private Context context;
    /**
     * Each child adapter is created once and shared. The matching holder attaches this same
     * instance, and onBindViewHolder hands it the latest list, so rebinding a row never builds a
     * new adapter.
     */
    private final HomeColumnAdapter columnAdapter;
    private final HomeClassAdapter classAdapter;
    private HomeRecommendAdapter recommendAdapter;
    private final HomeTeachAdapter teachAdapter;
    private HomeNeedAdapter needAdapter;
    private final HomeCourserAdapter courseAdapter;

    /**
     * Owner screen. The adapter calls back into it only from the guess-you-like header.
     */
    private HomeFragment fragment;
    /**
     * Controls the recommend row at bind time. "1" shows the list, header and divider; any other
     * non-null value hides all three; null leaves them as the layout inflated them.
     */
    private String recommendType;
    /**
     * Set on every onCreateViewHolder call before the holder is built. Holder constructors pass it
     * as the inflation parent without attaching, so headers and footers get fitting layout params.
     * It is null until the first holder is created.
     */
    private ViewGroup parentView;
    /**
     * getItemViewType maps positions 0 to 6 onto the first seven types, so each value here equals
     * its row position. TYPE_EMPTY only answers positions from 7 up, which getItemCount never
     * reaches.
     */
    private static final int TYPE_BANNER = 0;
    private static final int TYPE_RECOMMEND = 1;    //今日推荐
    private static final int TYPE_COURSES = 2;      //课程
    private static final int TYPE_COLUMN = 3;       //专栏
    private static final int TYPE_CLASS = 4;        //班级
    private static final int TYPE_TEACHER = 5;      //热门老师
    private static final int TYPE_NEED = 6;         //猜你喜欢
    private static final int TYPE_EMPTY = 7;

    /**
     * The lists start empty so rows can bind before any data arrives. The setters replace them
     * with the caller's own lists, which must not be null because binding calls size() on them.
     */
    private List<BannerBean> banners = new ArrayList<>();
    private  List<CourseBean> courses = new ArrayList<>();
    private List<ColumnBean> columns = new ArrayList<>();
    private List<ClassRoomBean> classRooms = new ArrayList<>();
    private List<TeacherBean> teachers = new ArrayList<>();
    private List<HomeChannels> homeChannels = new ArrayList<>();
    private List<GuessYouLike> guessYouLike = new ArrayList<>();
    private List<OneCategories> oneCategories = new ArrayList<>();
    private List<ArticleRecommends> articleRecommends = new ArrayList<>();

    /**
     * Child adapters that take a list are given these initial empty lists. The course adapter gets
     * its channels later, through setChannelList. wxAppId is already assigned here because field
     * initializers run before the constructor body, even though its declaration sits at the end of
     * the class.
     */
    public HomeFragmentAdapter(Context context, HomeFragment fragment) {
        this.context = context;
        this.fragment = fragment;
        needAdapter = new HomeNeedAdapter(guessYouLike, context);
        teachAdapter = new HomeTeachAdapter(teachers, context);
        courseAdapter = new HomeCourserAdapter(context);
        columnAdapter = new HomeColumnAdapter(columns, context);
        classAdapter = new HomeClassAdapter(classRooms, context);
        recommendAdapter = new HomeRecommendAdapter(articleRecommends, context);
        wxApi = WXAPIFactory.createWXAPI(context, wxAppId);
    }

    /**
     * Stores the new section lists and rebinds every row with notifyDataSetChanged. Binding then
     * hands most of these lists to their child adapters. The teacher, column and recommend
     * adapters are also notified directly.
     */
    public void setHomeData( List<BannerBean> banners, List<CourseBean> courses, List<ColumnBean> columns,
                             List<ClassRoomBean> classRooms, List<TeacherBean> teachers, List<ArticleRecommends> articleRecommends) {
        this.banners = banners;
        this.columns = columns;
        this.classRooms = classRooms;
        this.teachers = teachers;
        this.articleRecommends = articleRecommends;
        notifyDataSetChanged();
        teachAdapter.notifyDataSetChanged();
        columnAdapter.notifyDataSetChanged();
        recommendAdapter.notifyDataSetChanged();
    }

    /**
     * The courses row reads this list on bind: a non-empty list shows the nested list and goes to
     * the course adapter, and an empty one hides it. All seven rows rebind, not just that one.
     */
    public void setHomeChannels(List<HomeChannels> homeChannels) {
        this.homeChannels = homeChannels;
        notifyDataSetChanged();
    }
    /**
     * Rebinds the guess-you-like row (position 6), which hands the list to its child adapter.
     */
    public void setGuessYouLike(List<GuessYouLike> guessYouLikes) {
        this.guessYouLike = guessYouLikes;
        // Index 6 is the row that getItemViewType maps to TYPE_NEED. If the rows are reordered,
        // this number must move with it.
        notifyItemChanged(6);
    }


    public void setOneCategories(List<OneCategories> oneCategories) {
        // Only stored; nothing is notified, so no row redraws because of this call.
        this.oneCategories = oneCategories;
    }

    public void setRecommendType(String recommendType) {
        // Not notified either. The new value shows only when row 1 next binds, for example after
        // setHomeData.
        this.recommendType = recommendType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stored first, because the holder constructors below inflate their headers and footers
        // against it.
        parentView = parent;
        RecyclerView.ViewHolder viewHolder;
        // Any type not matched here, including TYPE_EMPTY, falls through to the empty holder.
        if (viewType == TYPE_BANNER) {
            View bannerView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_home_banner, parent, false);
            viewHolder = new BannerViewHolder(bannerView);
        } else if (viewType == TYPE_COURSES) {
            View courseView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_home_courses, parent, false);
            viewHolder = new CoursesViewHolder(courseView);
        }else if (viewType == TYPE_COLUMN) {
            View columnView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_home_column, parent, false);
            viewHolder = new ColumnViewHolder(columnView);
        }else if (viewType == TYPE_CLASS) {
            View classView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_home_class, parent, false);
            viewHolder = new ClassViewHolder(classView);
        }else if (viewType == TYPE_TEACHER) {
            View teacherView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_home_teacher, parent, false);
            viewHolder = new TeacherViewHolder(teacherView);
        }else if (viewType == TYPE_NEED) {
            View needView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_home_need, parent, false);
            viewHolder = new NeedViewHolder(needView);
        }else if (viewType == TYPE_RECOMMEND) {
            View needView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_home_recommend, parent, false);
            viewHolder = new RecommendViewHolder(needView);
        }else {
            View emptyView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_home_empty, parent, false);
            viewHolder = new EmptyViewHolder(emptyView);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Rows are told apart by holder class, so a holder always gets the branch for the type it
        // was created for.
        if (holder instanceof BannerViewHolder) {
            BannerViewHolder viewHolder = (BannerViewHolder)holder;
            Banner banner = viewHolder.banner;
            // Image URLs are collected in banner order, so the index the banner reports on click
            // is also an index into banners.
            List<String> urlList = new ArrayList<>();
            for (int i = 0; i < banners.size(); i++) {
                urlList.add(banners.get(i).getImgUrl());
            }
            banner.setImages(urlList);
            // Pages every 5000 ms. Images, loader and start are applied again on each bind of this
            // row.
            banner.setDelayTime(5000);
            banner.setImageLoader(new BannerLoader());
            banner.start();
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // The click code is parsed as an int. 0 does nothing; 1 opens getBannerUrl in
                    // the web view; 2 opens video detail with getCode as the course type and
                    // getBannerTargetId as the id; any other number only logs. A non-numeric code
                    // throws NumberFormatException. Here position is the banner's own page index,
                    // which shadows the row position.
                    if (Integer.parseInt(banners.get(position).getBannerClick()) != 0) {
                        if (Integer.parseInt(banners.get(position).getBannerClick()) == 1) {
                            openWebView(banners.get(position).getBannerUrl());
                        }else if (Integer.parseInt(banners.get(position).getBannerClick()) == 2) {
                            startVideoDetail(banners.get(position).getCode(), banners.get(position).getBannerTargetId());
                        }
                    }
                    // Every click is logged as h_banner with the page index as a string, for
                    // example "0" for the first banner, whatever its click code.
                    Map<String, String> keyValues = new HashMap<>();
                    keyValues.put("clickIndex", position+"");
                    MobclickAgent.onEvent(context, "h_banner", keyValues);
                }
            });
            // The three category tiles all open HomeCategoryActivity and differ only in the
            // categoryType code they pass: pc, c or ce.
            viewHolder.home_layout_parenting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, HomeCategoryActivity.class);
                    intent.putExtra("categoryType", "pc");
                    context.startActivity(intent);
                }
            });
            viewHolder.home_layout_finance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, HomeCategoryActivity.class);
                    intent.putExtra("categoryType", "c");
                    context.startActivity(intent);
                }
            });
            viewHolder.home_layout_upgrade.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, HomeCategoryActivity.class);
                    intent.putExtra("categoryType", "ce");
                    context.startActivity(intent);
                }
            });

            // Passes an empty categoryType, the same extra the courses footer sends.
            viewHolder.allCourserLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, HomeAllCourseActivity.class);
                    intent.putExtra("categoryType", "");
                    context.startActivity(intent);
                }
            });

            viewHolder.allColumnLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, TopicActivity.class);
                    intent.putExtra("topicId", "");
                    context.startActivity(intent);
                }
            });

            // The free shortcut reuses the category screen with the mc code.
            viewHolder.allFreeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, HomeCategoryActivity.class);
                    intent.putExtra("categoryType", "mc");
                    context.startActivity(intent);
                }
            });

            viewHolder.pictureBookLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The mini program launches only when the install check passes. Otherwise the
                    // user gets a short toast and no request is sent.
                    if (isWeChatInstalled(context)) {
                        // 拉起微信小程序
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = "YOUR_MINI_PROGRAM_ID";
                        req.path = "";
                        // Launches the release build of the mini program through the API object
                        // made in the constructor.
                        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                        wxApi.sendReq(req);
                    }else {
                        ToastUtils.showShort("请安装微信客户端");
                    }
                }
            });

            // The shortcut strip is shown once banners exist. No branch hides it again, so it
            // stays visible on this view after that.
            if (banners.size() > 0) {
                viewHolder.categoryLayout.setVisibility(View.VISIBLE);
            }
        } else if (holder instanceof CoursesViewHolder) {
            CoursesViewHolder viewHolder = (CoursesViewHolder)holder;
            // An empty channel list hides the nested list. Otherwise the course adapter receives
            // the current channel list on every bind.
            if (homeChannels.size() > 0) {
                viewHolder.recyclerView.setVisibility(View.VISIBLE);
                courseAdapter.setChannelList(homeChannels);
            }else {
                viewHolder.recyclerView.setVisibility(View.GONE);
            }
        }else if (holder instanceof ColumnViewHolder) {
            ColumnViewHolder viewHolder = (ColumnViewHolder)holder;
            // The title lives in the header added by the constructor, so it is set here rather
            // than through a bound field.
            viewHolder.titleText.setText("免费专栏推荐");
            columnAdapter.setColumns(columns);
            // Visibility follows the child adapter's own count after the new list is set, not the
            // list size directly.
            if (columnAdapter.getItemCount() > 0) {
                viewHolder.recyclerView.setVisibility(View.VISIBLE);
            }else {
                viewHolder.recyclerView.setVisibility(View.GONE);
            }
            // Positions count the header first. Anything below the header size is ignored. The
            // position equal to the adapter's count minus the footer size is the footer. The rest
            // map to columns by subtracting the header size. For example, with one header, one
            // footer and a getItemCount of 5, position 4 opens the all-courses screen and position
            // 2 opens columns index 1.
            ItemClickSupport.addTo(viewHolder.recyclerView).setOnItemClickListener((parent, position1, v) -> {
                FRecyclerView recyclerView1 = (FRecyclerView) parent;
                if (position1 >= recyclerView1.getHeaderSize()) {
                    if (recyclerView1.getFooterSize() > 0 && position1 == recyclerView1.getAdapter().getItemCount() - recyclerView1.getFooterSize()) {
                        Intent intent = new Intent(context, HomeAllCourseActivity.class);
                        intent.putExtra("categoryType", "column");
                        context.startActivity(intent);
                    } else {
                        ColumnBean column = columns.get(position1 - recyclerView1.getHeaderSize());
                        // Columns open video detail with course type 1; classes below use 2.
                        startVideoDetail(1, column.getColumnId());
                        MobclickAgent.onEvent(context, "h_zl");
                    }
                }
            });
        }else if (holder instanceof ClassViewHolder) {
            ClassViewHolder viewHolder = (ClassViewHolder)holder;
            viewHolder.titleText.setText("班级推荐");
            // Same visibility rule as the column row: decided by the child adapter's count after
            // setItems.
            classAdapter.setItems(classRooms);
            if (classAdapter.getItemCount() > 0) {
                viewHolder.recyclerView.setVisibility(View.VISIBLE);
            }else {
                viewHolder.recyclerView.setVisibility(View.GONE);
            }
            // The header's more link and the list footer lead to the same screen and log the same
            // h_bjlb event.
            viewHolder.moreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, HomeMoreColumnActivity.class);
                    intent.putExtra("type", 1);
                    context.startActivity(intent);
                    MobclickAgent.onEvent(context, "h_bjlb");
                }
            });

            ItemClickSupport.addTo(viewHolder.recyclerView).setOnItemClickListener((parent, position1, v) -> {
                FRecyclerView recyclerView1 = (FRecyclerView) parent;
                if (position1 >= recyclerView1.getHeaderSize()) {
                    if (recyclerView1.getFooterSize() > 0 && position1 == recyclerView1.getAdapter().getItemCount() - recyclerView1.getFooterSize()) {
                        Intent intent = new Intent(context, HomeMoreColumnActivity.class);
                        intent.putExtra("type", 1);
                        context.startActivity(intent);
                        MobclickAgent.onEvent(context, "h_bjlb");
                    } else {
                        // Reads from classRooms, the list just handed to the adapter, offset by
                        // the header.
                        ClassRoomBean classRoom = classRooms.get(position1 - recyclerView1.getHeaderSize());
                        startVideoDetail(2, classRoom.getClassroomId());
                        MobclickAgent.onEvent(context, "h_bj");
                    }
                }
            });
        }else if (holder instanceof TeacherViewHolder) {
            TeacherViewHolder viewHolder = (TeacherViewHolder)holder;
            viewHolder.titleText.setText("热门导师");
            // Only a non-empty teacher list is passed to the adapter. When the list is empty, the
            // adapter keeps whatever it held before and the nested list is hidden.
            if (teachers.size() > 0) {
                viewHolder.recyclerView.setVisibility(View.VISIBLE);
                teachAdapter.setItems(teachers);
            }else {
                viewHolder.recyclerView.setVisibility(View.GONE);
            }
            ItemClickSupport.addTo(viewHolder.recyclerView).setOnItemClickListener((parent, position1, v) -> {
                FRecyclerView recyclerView1 = (FRecyclerView) parent;
                if (position1 >= recyclerView1.getHeaderSize()) {
                    if (recyclerView1.getFooterSize() > 0 && position1 == recyclerView1.getAdapter().getItemCount() - recyclerView1.getFooterSize()) {
                        Intent intent = new Intent(context, HomeMoreTeacherActivity.class);
                        context.startActivity(intent);
                        MobclickAgent.onEvent(context, "h_dslb");
                    } else {
                        // Looks the teacher up in the adapter's own items, so the tapped row and
                        // the opened profile come from the same list.
                        TeacherBean bean = teachAdapter.getItems().get(position1 - recyclerView1.getHeaderSize());
                        Intent intent = new Intent(context, TeacherSpaceActivity.class);
                        intent.putExtra("teacherId", bean.getUser_id());
                        context.startActivity(intent);
                        MobclickAgent.onEvent(context, "h_ds");
                    }
                }
            });
        }else if (holder instanceof NeedViewHolder) {
            NeedViewHolder viewHolder = (NeedViewHolder)holder;
            // Same rule as teachers: the grid is shown and receives the list only when
            // guessYouLike is non-empty.
            if (guessYouLike.size() > 0) {
                viewHolder.recycleViewGuess.setVisibility(View.VISIBLE);
                needAdapter.setItems(guessYouLike);
            }else {
                viewHolder.recycleViewGuess.setVisibility(View.GONE);
            }
            viewHolder.updateRightLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(context, "换一批", Toast.LENGTH_SHORT).show();
                    // Reloads only this section (guess-you-like) through the fragment.
                    fragment.reloadGuessYouLike();
                }
            });
        }else if (holder instanceof RecommendViewHolder) {
            RecommendViewHolder viewHolder = (RecommendViewHolder)holder;
            // With recommendType null, neither branch runs, so the three views keep their layout
            // visibility and the adapter is not given new items.
            if (recommendType != null) {
                if (recommendType.equals("1")) {
                    viewHolder.recycleViewRecommend.setVisibility(View.VISIBLE);
                    viewHolder.headerView.setVisibility(View.VISIBLE);
                    viewHolder.viewHeightLine.setVisibility(View.VISIBLE);
                    recommendAdapter.setItems(articleRecommends);
                }else {
                    viewHolder.recycleViewRecommend.setVisibility(View.GONE);
                    viewHolder.headerView.setVisibility(View.GONE);
                    viewHolder.viewHeightLine.setVisibility(View.GONE);
                }
            }
            // Position 0 is the title header added in the holder constructor, so position n opens
            // article n-1. For example, position 3 opens articleRecommends index 2 and posts its
            // id to the counter.
            ItemClickSupport.addTo(viewHolder.recycleViewRecommend).setOnItemClickListener((parent, position1, v) -> {
                if (position1 != 0) {
                    if (articleRecommends.size() > 0) {
                        String webUrl = articleRecommends.get(position1-1).getLink();
                        String arId =  articleRecommends.get(position1-1).getArId();
                        openWebView(webUrl);
                        postArticleRecommendCount(arId);
                    }
                }
            });

        }else if (holder instanceof EmptyViewHolder) {

        }
    }

    /**
     * Starts video detail with the course type as an int extra. Callers pass 1 for columns, 2 for
     * classes, and the banner's code for banners.
     */
    private void startVideoDetail(int courseType ,String courserId) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("video_type", courseType);
        intent.putExtra("courseId", courserId);
        context.startActivity(intent);
    }

    /**
     * Opens the given link in the in-app web view under the webUrl extra.
     */
    private void openWebView(String link) {
        Intent webIntent = new Intent(context, WebViewActivity.class);
        webIntent.putExtra("webUrl", link);
        context.startActivity(webIntent);
    }

    /**
     * Posts the article id to the count endpoint. The request is tagged with this adapter, a
     * successful body is only logged, and errors go to JsonCallback's own handling. Nothing waits
     * for the result, so the web view opens either way.
     */
    private void postArticleRecommendCount(String arId) {
        String url = "https://app.example/mapi_v3/Course/countArticleRecommend";
        PostRequest request = (PostRequest) RequestFactory.post(url).tag(this);
        ((PostRequest) request.params("arId", arId, new boolean[0])).execute(new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                Log.d("ArticleRecommend", "onSuccess: "+result);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }


    /**
     * The row count is fixed at seven whatever the data. Empty sections hide their nested list
     * instead of being removed, which keeps each section at a constant position.
     */
    @Override
    public int getItemCount() {
        return 7;
    }

    /**
     * Maps each row position to its section. Because positions are fixed, setGuessYouLike can
     * address a row by number.
     */
    @Override
    public int getItemViewType(int position) {
        int type;
        if (position == 0) {
            type = TYPE_BANNER;
        }else if (position == 1) {
            type = TYPE_RECOMMEND;
        }else if (position == 2) {
            type = TYPE_COURSES;
        }else if (position == 3) {
            type = TYPE_COLUMN;
        }else if (position == 4) {
            type = TYPE_CLASS;
        }else if (position == 5) {
            type = TYPE_TEACHER;
        }else if (position == 6) {
            type = TYPE_NEED;
        }else {
            type = TYPE_EMPTY;
        }
        return type;
    }

    /**
     * Holds the banner, the three category tiles, the shortcut strip and its four shortcuts.
     * ButterKnife fills every field when the constructor binds.
     */
    public class BannerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.home_banner)
        Banner banner;
        @BindView(R.id.home_layout_finance)
        LinearLayout home_layout_finance;
        @BindView(R.id.home_layout_parenting)
        LinearLayout home_layout_parenting;
        @BindView(R.id.home_layout_upgrade)
        LinearLayout home_layout_upgrade;
        @BindView(R.id.category_layout)
        LinearLayout categoryLayout;
        @BindView(R.id.home_finance_tv)
        TextView homeFinanceTv;
        @BindView(R.id.home_parenting_tv)
        TextView homeParentingTv;
        @BindView(R.id.all_courser_layout)
        LinearLayout allCourserLayout;
        @BindView(R.id.all_column_layout)
        LinearLayout allColumnLayout;
        @BindView(R.id.all_free_layout)
        LinearLayout allFreeLayout;
        @BindView(R.id.picture_book_layout)
        LinearLayout pictureBookLayout;

        public BannerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The banner height is 0.32 of the screen width, truncated to int: a screen 1080 px
            // wide gives 345 px.
            double bannerRatio = 0.32;
            double bannerHeight = ScreenUtils.getScreenWidth(context) * bannerRatio;
            LinearLayout.LayoutParams bannerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)bannerHeight);
            banner.setLayoutParams(bannerParams);
        }
    }

    public class CoursesViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.recycle_view_courser)
        FRecyclerView recyclerView;

        /**
         * Builds the vertical courses list with snap scrolling and a more footer, whose
         * footer_height view is turned on and whose click opens all courses. This setup runs once
         * per holder, so rebinding never adds a second footer.
         */
        public CoursesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(courseAdapter);
            LinearSnapHelper snapHelper = new LinearSnapHelper();
            snapHelper.attachToRecyclerView(recyclerView);
            // Inflated against parentView without attaching, so it takes its layout params from
            // the outer list's parent.
            View footerView = LayoutInflater.from(context).inflate(R.layout.item_footer_more, parentView, false);
            recyclerView.addFooterView(footerView);
            footerView.findViewById(R.id.footer_height).setVisibility(View.VISIBLE);
            footerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, HomeAllCourseActivity.class);
                    intent.putExtra("categoryType", "");
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * Adds a title header and a more footer around the column list. titleText is filled at bind
     * time because the header is not a bound view.
     */
    public class ColumnViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.recycle_view_column)
        FRecyclerView recyclerView;
        TextView titleText;

        public ColumnViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            View headerView = LayoutInflater.from(context).inflate(R.layout.header_home_courser_title, parentView, false);
            titleText = headerView.findViewById(R.id.title_bar_tv);
            View footerView = LayoutInflater.from(context).inflate(R.layout.item_footer_more, parentView, false);
            footerView.findViewById(R.id.footer_height).setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(columnAdapter);

            recyclerView.addHeaderView(headerView);
            recyclerView.addFooterView(footerView);
        }
    }

    /**
     * Uses a title bar header whose more link is exposed as moreLayout, and a different footer
     * layout from the other sections.
     */
    public class ClassViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.recycle_view_class)
        FRecyclerView recyclerView;
        TextView titleText;
        LinearLayout moreLayout;
        View footerView;

        public ClassViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            View headerView = LayoutInflater.from(context).inflate(R.layout.header_home_title_bar, parentView, false);
            titleText = headerView.findViewById(R.id.title_bar_tv);
            moreLayout = headerView.findViewById(R.id.more_right_layout);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(classAdapter);
            recyclerView.addHeaderView(headerView);
            footerView = LayoutInflater.from(context).inflate(R.layout.item_fav_more, parentView, false);
            recyclerView.addFooterView(footerView);
        }
    }

    /**
     * Same header and footer layouts as the column row, but the footer's footer_height view is
     * left as inflated.
     */
    class TeacherViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.recycle_view_teach)
        FRecyclerView recyclerView;
        TextView titleText;

        TeacherViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            View headerView = LayoutInflater.from(context).inflate(R.layout.header_home_courser_title, parentView, false);
            titleText = headerView.findViewById(R.id.title_bar_tv);
            View footerView = LayoutInflater.from(context).inflate(R.layout.item_footer_more, parentView, false);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(teachAdapter);

            recyclerView.addHeaderView(headerView);
            recyclerView.addFooterView(footerView);
        }
    }

    /**
     * Guess-you-like shows two columns of items under a header that carries the refresh button,
     * with no footer.
     */
    public class NeedViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.recycle_view_guess)
        FRecyclerView recycleViewGuess;
        private LinearLayout updateRightLayout;

        public NeedViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            View headerView = LayoutInflater.from(context).inflate(R.layout.header_guess_you_like, parentView, false);
            updateRightLayout = headerView.findViewById(R.id.update_right_layout);
            recycleViewGuess.setLayoutManager(new GridLayoutManager(context,2));
            recycleViewGuess.setAdapter(needAdapter);
            recycleViewGuess.addHeaderView(headerView);
        }
    }

    /**
     * Recommend list under a title header whose more link opens the last article in the list.
     */
    public class RecommendViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recycle_view_recommend)
        FRecyclerView recycleViewRecommend;
        @BindView(R.id.view_height_line)
        View viewHeightLine;
        View headerView;

        public RecommendViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            recycleViewRecommend.setLayoutManager(new LinearLayoutManager(context));
            headerView = LayoutInflater.from(context).inflate(R.layout.header_home_courser_title, parentView, false);
            LinearLayout layout = headerView.findViewById(R.id.more_right_layout);
            TextView titleTv = headerView.findViewById(R.id.title_bar_tv);
            recycleViewRecommend.setAdapter(recommendAdapter);
            recycleViewRecommend.addHeaderView(headerView);
            titleTv.setText("今日推荐");
            layout.setVisibility(View.VISIBLE);
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Takes the last entry, at index size-1. With an empty list the click does
                    // nothing.
                    int size = articleRecommends.size();
                    if (size > 0) {
                        String webUrl = articleRecommends.get(size-1).getLink();
                        String arId =  articleRecommends.get(size-1).getArId();
                        openWebView(webUrl);
                        postArticleRecommendCount(arId);
                    }
                }
            });
        }
    }

    /**
     * Holds the layout for positions without a section. It has no fields and nothing is bound into
     * it.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder{

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * App id handed to the API factory in the constructor.
     */
    String wxAppId = "YOUR_WECHAT_APP_ID";
    public IWXAPI wxApi;

    /**
     * 判断微信是否是可用的
     */
    public boolean isWeChatInstalled(Context context) {
        // The SDK's own check is asked first. The package scan below runs only when it answers no.
        boolean isIns = wxApi.isWXAppInstalled();
        if (!isIns) {
            // 获取手机里所有已安装应用的信息
            List<PackageInfo> pInfoList = context.getPackageManager()
                    .getInstalledPackages(0);
            // getInstalledPackages(0) requests basic info only; the null check guards the loop.
            if (pInfoList != null) {
                for (int i = 0; i < pInfoList.size(); i++) {
                    String pn = pInfoList.get(i).packageName;
                    // Package names are compared ignoring case. The loop keeps going after a
                    // match, which does not change the result.
                    if (pn.equalsIgnoreCase("com.tencent.mm")) {
                        isIns = true;
                    }
                }
            }
        }
        return isIns;
    }
}
