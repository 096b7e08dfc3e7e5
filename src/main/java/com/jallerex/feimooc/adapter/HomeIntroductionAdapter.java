/*
 * Drives a fixed four-row list: a WebView with the course page, a teacher card, a nested list of
 * SeriesBean items and a nested list of LikeCourses items. getItemViewType maps positions 0 to 3
 * onto row types, onCreateViewHolder builds the matching holder, and onBindViewHolder pushes the
 * current lists or teacher into it. setData and setTeacher replace the shared state and trigger a
 * full rebind. The two nested lists reuse adapters created once in the constructor. Taps open
 * other activities, send follow, unfollow and course-click requests to the presenter given to
 * setData, and log analytics events.
 */
package com.jallerex.feimooc.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.bean.LikeCourses;
import com.jallerex.feimooc.bean.SeriesBean;
import com.jallerex.feimooc.bean.TeacherBean;
import com.jallerex.feimooc.home.ui.SeriesDetailActivity;
import com.jallerex.feimooc.home.ui.TeacherSpaceActivity;
import com.jallerex.feimooc.home.ui.VideoDetailActivity;
import com.jallerex.feimooc.login.ui.LoginActivity;
import com.jallerex.feimooc.utils.ImageLoade.GlideUtils;
import com.jallerex.feimooc.utils.ItemClickSupport;
import com.jallerex.feimooc.utils.SpUtils;
import com.jallerex.feimooc.view.ConfirmDialog;
import com.jallerex.feimooc.view.recyclerview.FRecyclerView;
import com.jallerex.feimooc.view.textview.RoundTextView;
import com.umeng.analytics.MobclickAgent;

import app.presenter.VideoIntroPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


public class HomeIntroductionAdapter extends RecyclerView.Adapter {

    /**
     * Row types are returned by getItemViewType and tested in onCreateViewHolder; any value not
     * matched there falls through to the empty layout.
     */
    private static final int TYPE_WEB = 0;
    private static final int TYPE_LIKE_COURSES = 1;
    private static final int TYPE_EMPTY = 2;
    private static final int TYPE_SERIES = 3;
    private static final int TYPE_TEACHER = 4;

    /**
     * setData keeps these lists by reference. They are read when binding and again when an item
     * tap maps a position back to an element.
     */
    private List<LikeCourses> likeCourses = new ArrayList<>();
    private String courseId = "";
    private Context context;

    private List<SeriesBean> seriesList = new ArrayList<>();
    /**
     * Receives the follow, unfollow and course-click requests. It is assigned only through
     * setData, so those taps rely on setData having run first.
     */
    private VideoIntroPresenter callback;
    /**
     * Each adapter is created once per outer adapter and attached by every TwoViewHolder or
     * SeriesViewHolder, so binding only swaps their items.
     */
    private LikeCoursesAdapter likeCoursesAdapter;
    private SeriesAdapter seriesAdapter;

    private TeacherBean teacher;

    /**
     * Holds the last parent passed to onCreateViewHolder. The holder constructors inflate their
     * header views against it.
     */
    private ViewGroup parent;

    public HomeIntroductionAdapter(Context context, String courseId) {
        this.likeCoursesAdapter = new LikeCoursesAdapter(context);
        this.seriesAdapter = new SeriesAdapter(context);
        this.context = context;
        this.courseId = courseId;
    }

    /**
     * Replaces both lists and the callback, then rebinds all rows. Passing the same list instances
     * again still refreshes the nested adapters, because each bind pushes the lists into them.
     */
    public void setData(List<LikeCourses> likeCourses, List<SeriesBean> series, VideoIntroPresenter callback) {
        this.likeCourses = likeCourses;
        this.seriesList = series;
        this.callback = callback;
        notifyDataSetChanged();
    }

    /**
     * The teacher may be null. In that case bindTeacher leaves the card's texts and click
     * listeners unset.
     */
    public void setTeacher(TeacherBean teacher) {
        this.teacher = teacher;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        // This must be assigned before any holder is constructed, because TwoViewHolder and
        // SeriesViewHolder read it while inflating their headers.
        this.parent = parent;

        if (viewType == TYPE_WEB) {
            // The web row is a WebView built in code, full width with a height that follows its
            // content, rather than an inflated layout.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            WebView mWebView = new WebView(parent.getContext());
            mWebView.setLayoutParams(params);
            holder = new WebViewHolder(mWebView);
        } else if (viewType == TYPE_LIKE_COURSES) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_introduction_two, parent, false);
            holder = new TwoViewHolder(itemView);
        } else if (viewType == TYPE_SERIES) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_introduction_series, parent, false);
            holder = new SeriesViewHolder(itemView);
        } else if (viewType == TYPE_TEACHER) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_introduction_teacher, parent, false);
            holder = new TeacherHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_empty, parent, false);
            holder = new EmptyViewHolder(itemView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Only three holder kinds are bound here. The web row loads its page once in its
        // constructor, and the empty row has nothing to fill.
        if (holder instanceof TwoViewHolder) {
            TwoViewHolder holder2 = (TwoViewHolder) holder;
            // An empty list hides the whole nested RecyclerView, header included, since the header
            // lives inside it. A non-empty list is handed to the shared adapter.
            if(likeCourses.size()>0){
                holder2.recyclerView.setVisibility(View.VISIBLE);
                likeCoursesAdapter.setCourses(likeCourses);
            }else{
                holder2.recyclerView.setVisibility(View.GONE);
            }
        } else if (holder instanceof SeriesViewHolder) {
            SeriesViewHolder holder2 = (SeriesViewHolder) holder;
            if(seriesList.size()>0){
                holder2.recyclerView.setVisibility(View.VISIBLE);
                seriesAdapter.setItems(seriesList);
            }else{
                holder2.recyclerView.setVisibility(View.GONE);
            }
        } else if (holder instanceof TeacherHolder) {
            ((TeacherHolder) holder).bindTeacher();
        }

    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    class WebViewHolder extends RecyclerView.ViewHolder {
        WebViewHolder(View itemView) {
            super(itemView);
            // The page load happens only at creation, so rebinding this row never reloads it.
            if (itemView instanceof WebView) {
                loadWebContent(itemView);
            }
        }

        private void loadWebContent(View view) {
            WebView webview = (WebView) view;
            // The address is built from the courseId given to the outer constructor.
            String html = "https://m.course-site.example/coursecontent/" + courseId;
            WebSettings webSettings = webview.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setSupportZoom(true);
            webSettings.setBuiltInZoomControls(false);
            webSettings.setSupportMultipleWindows(true);
            // setMixedContentMode exists only from API 21, so older devices keep the WebView
            // default.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            webview.getSettings().setDomStorageEnabled(true);

            webview.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    //当从 Y 页面跳转到 X 页面时保持从X页面在本webView中显示,意思就是用本WebView来显示URL的内容。
                    view.loadUrl(url);
                    // Returning true marks the navigation as handled here, since the URL was
                    // already loaded into this same view.
                    return true;
                }
            });

            webview.loadUrl(html);
        }
    }

    class TwoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.recycle_view)
        FRecyclerView recyclerView;

        TwoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The header is inflated against the stored parent and added through FRecyclerView,
            // which counts it in the positions passed to click listeners.
            View headerView = LayoutInflater.from(context).inflate(R.layout.header_fragment_introduction_two, parent, false);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(likeCoursesAdapter);
            recyclerView.addHeaderView(headerView);

            ItemClickSupport.addTo(recyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClicked(RecyclerView parent, int position, View v) {
                    FRecyclerView recyclerView = (FRecyclerView) parent;
                    // Positions include header rows, so taps on a header are ignored and the
                    // others are shifted. With one header, position 3 maps to likeCourses.get(2).
                    if (position >= recyclerView.getHeaderSize()) {
                        LikeCourses like = likeCourses.get(position - recyclerView.getHeaderSize());
                        // Opens the video detail page with type 0, reports the click pairing this
                        // course with the tapped one, and then logs an analytics event.
                        openVideoDetail(0, like.getCourseId());
                        callback.requestLikeCourseClick(courseId, like.getCourseId());

                        MobclickAgent.onEvent(context, "h_kc");

                    }
                }
            });
        }
    }

    class SeriesViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.recycle_view)
        FRecyclerView recyclerView;

        SeriesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            View headerView = LayoutInflater.from(context).inflate(R.layout.header_fragment_introduction_two, parent, false);
            TextView header_title = headerView.findViewById(R.id.item_title);
            // Reuses TwoViewHolder's header layout and changes only its title text.
            header_title.setText("包含该课程系列课");

            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(seriesAdapter);
            recyclerView.addHeaderView(headerView);

            ItemClickSupport.addTo(recyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClicked(RecyclerView parent, int position, View v) {
                    FRecyclerView recyclerView = (FRecyclerView) parent;
                    // The same header offset applies as in TwoViewHolder: with one header,
                    // position 1 opens the first series, passing its id under the key seriesid.
                    if (position >= recyclerView.getHeaderSize()) {
                        SeriesBean data = seriesList.get(position - recyclerView.getHeaderSize());
                        Intent intent = new Intent(context, SeriesDetailActivity.class);
                        intent.putExtra("seriesid", data.getSeriesId());
                        context.startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * Shared by the holders. It starts VideoDetailActivity from the adapter's context with the
     * type and id as extras.
     */
    private void openVideoDetail(int course_type, String course_id) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("video_type", course_type);
        intent.putExtra("courseId", course_id);
        context.startActivity(intent);
    }

    public class TeacherHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.teacher_head_img)
        ImageView teacherHeadImg;
        @BindView(R.id.teacher_name_tv)
        TextView teacherNameTv;
        @BindView(R.id.teacher_title_tv)
        TextView teacherTitleTv;
        @BindView(R.id.head_follow_tv)
        RoundTextView headFollowTv;
        @BindView(R.id.teacher_layout)
        LinearLayout teacherLayout;

        /**
         * Rebuilt on every bindTeacher call, so it belongs to the latest bind.
         */
        private ConfirmDialog unfollowDialog;
        /**
         * Mirrors the value last passed to setFollowState. The follow button's listener reads it
         * to choose between showing the unfollow dialog and sending a follow request.
         */
        public boolean following;

        TeacherHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindTeacher() {
            // Rebuilt on every bind; confirming sends the unfollow for the teacher current at click
            // time.
            unfollowDialog = new ConfirmDialog(context, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.requestUnfollow(teacher.getUser_id());
                    unfollowDialog.dismissDialog();

                    Map<String, String> map = new HashMap<>();
                    map.put("attention", "no");
                    MobclickAgent.onEvent(context.getApplicationContext(), "ds_guangzhu", map);
                }
            });

            unfollowDialog.setMessage("确定要取消关注导师吗？");

            // Without a teacher the card keeps whatever texts and listeners it had; only the
            // dialog above is rebuilt.
            if (teacher != null) {
                teacherNameTv.setText(teacher.getNickname());
                // A null or empty title falls back to the no_title string resource.
                String title = teacher.getTitle() == null || teacher.getTitle().equals("") ? context.getString(R.string.no_title) : teacher.getTitle();
                teacherTitleTv.setText(title);

                GlideUtils.getInstance().loadCircleImage(context, teacher.getLargeAvatar(), teacherHeadImg);

                setFollowState(teacher.isAttention());

                if (teacherLayout != null) {
                    teacherLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openTeacherSpace(teacher.getUser_id());
                        }
                    });
                }

                headFollowTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The login flag is read at tap time, and a user who is not logged in is
                        // sent to LoginActivity. Unfollowing goes through the confirm dialog,
                        // while following is requested at once and logged with attention set to
                        // yes.
                        if (SpUtils.getDefault().getBoolean("isLogin")) {
                            if (following) {
                                unfollowDialog.showDialog();
                            } else {
                                callback.requestFollow(teacher.getUser_id());
                                Map<String, String> map = new HashMap<>();
                                map.put("attention", "yes");
                                MobclickAgent.onEvent(context.getApplicationContext(), "ds_guangzhu", map);
                            }
                        } else {
                            Intent intent = new Intent(context.getApplicationContext(), LoginActivity.class);
                            context.startActivity(intent);
                        }
                    }
                });
            }
        }

        public void setFollowState(boolean isFollowing) {

            // A button hidden with GONE becomes visible as soon as any follow state is applied.
            if ((headFollowTv).getVisibility() == View.GONE) {
                (headFollowTv).setVisibility(View.VISIBLE);
            }

            this.following = isFollowing;
            // Followed shows an outlined button: main-color text, a stroke width of 1 and a fill
            // of 0, which is transparent. Not followed shows a filled main-color button with white
            // text and no stroke. applyStyle runs last so the new values take effect together.
            if (isFollowing) {
                (headFollowTv).setText("已关注");
                ((headFollowTv)).setTextColor(context.getResources().getColor(R.color.main_color));
                (headFollowTv).setSolidColor(0);
                (headFollowTv).setStrokeWidth(1);
                (headFollowTv).applyStyle();
            } else {
                (headFollowTv).setText("+关注");
                (headFollowTv).setTextColor(Color.WHITE);
                (headFollowTv).setSolidColor(context.getResources().getColor(R.color.main_color));
                (headFollowTv).setStrokeWidth(0);
                (headFollowTv).applyStyle();
            }
        }

        public void openTeacherSpace(String teacherId) {
            // Null or empty ids are ignored, so a teacher without an id opens nothing.
            if (teacherId != null && !teacherId.equals("")) {
                Intent intent = new Intent(context.getApplicationContext(), TeacherSpaceActivity.class);
                intent.putExtra("teacherId", teacherId);
                context.startActivity(intent);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // rows in order: web content, teacher, series, liked courses
        if (position == 0) {
            return TYPE_WEB;
        } else if (position == 1) {
            return TYPE_TEACHER;
        } else if (position == 2) {
            return TYPE_SERIES;
        } else if (position == 3) {
            return TYPE_LIKE_COURSES;
        } else {
            return TYPE_EMPTY;
        }
    }

    @Override
    public int getItemCount() {
        // The count is fixed at four whether or not the lists or the teacher have loaded. Empty
        // lists are hidden at bind time instead of removing rows.
        return 4;
    }
}
