/*
 * Shows a course's lesson catalog in a RecyclerView, one row per VideoCourseLessons, and starts
 * lesson downloads from those rows. Callers supply the lessons, the course details for the
 * download database and a course mode through setData. Mode 3 is the text-and-image kind and hides
 * the media controls; other modes show duration, download state and a type icon. onBindViewHolder
 * works through a fixed order of checks (chapter header, numbering, mode and type, playing,
 * progress, learned history, free trial, pre-publish lock), and later checks overwrite the
 * visibilities and colors set by earlier ones. The externally set courseAdded and trialEnabled
 * flags gate progress display, the trial badge and both click actions.
 */
package com.jallerex.feimooc.adapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.coursedb.CourseDao;
import app.request.RequestFactory;
import com.lzy.okserver.OkDownload;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.model.Progress;
import com.jallerex.feimooc.R;
import com.jallerex.feimooc.bean.DownloadLessons;
import com.jallerex.feimooc.bean.VideoCourseLessons;
import com.jallerex.feimooc.download.VideoDownloadListener;
import com.jallerex.feimooc.home.ui.TeletextDetailActivity;
import com.jallerex.feimooc.utils.PermissionUtils;
import com.jallerex.feimooc.utils.SpUtils;
import com.jallerex.feimooc.utils.ToastUtils;
import com.jallerex.feimooc.view.ConfirmDialog;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程目录视频adapter
 */
public class VideoContentCoursesAdapter extends RecyclerView.Adapter<VideoContentCoursesAdapter.VideoViewHolder> {
    /**
     * Used for resources, toasts, analytics events, permission checks, starting activities and the
     * DAO; inflation uses the parent's context instead.
     */
    private Context context;
    /**
     * Course mode, replaced by setData. 3 is text-and-image; updateLearnProgress treats 1 as video
     * and 2 as audio.
     */
    private int mode=3;

    /**
     * Starts empty so getItemCount is 0 before setData. setData stores the caller's list itself,
     * so the playing and history flags set here are written into that list's elements.
     */
    private List<VideoCourseLessons> lessons=new ArrayList<>();
    /**
     * Course-level details written into the download database the first time a lesson of this
     * course is downloaded.
     */
    private DownloadLessons downloadInfo=new DownloadLessons();

    private final CourseDao downloadDao;
    /**
     * Held only while the mobile-data prompt is open; the confirm handler dismisses it and clears
     * the field.
     */
    private ConfirmDialog wifiDialog;
    /**
     * Whether the user has joined the course. It gates downloads, progress text, learned marking
     * and the trial badge.
     */
    private boolean courseAdded = false;

    /**
     * Trial access lets the text-and-image action through without joining and hides the free-trial
     * badge.
     */
    private boolean trialEnabled = false;


    public VideoContentCoursesAdapter(Context context) {
        this.context = context;
        downloadDao = new CourseDao(context);
    }

    /**
     * Replaces all three values together and redraws every row; passing null lessons would make
     * getItemCount throw.
     */
    public void setData(List<VideoCourseLessons> lessons, DownloadLessons lessonsBean, int courseEntityMode) {
        this.lessons = lessons;
        this.downloadInfo = lessonsBean;
        this.mode = courseEntityMode;
        notifyDataSetChanged();
    }

    public void refresh(){
        notifyDataSetChanged();
    }

    /**
     * Clears every lesson first, so afterwards exactly one lesson is playing. Example: lessons 1
     * and 3 are marked learned and courseAdded is true; after setPlayingItem(3), only lesson 3 has
     * history "yes". An out-of-range position throws.
     */
    public void setPlayingItem(int position) {
        clearPlayingState();
        lessons.get(position).setPlaying(true);
        if (courseAdded) {
            // 已加入学习，标记为已学习
            lessons.get(position).setHistoryLearn("yes");
        }
        notifyDataSetChanged();

    }

    /**
     * 清空所有条目的播放和学习状态
     */
    public void clearPlayingState() {
        // Resets both the playing flag and the learned history of every lesson, not just the
        // playing one.
        for (int i = 0; i < lessons.size(); i++) {
            lessons.get(i).setPlaying(false);
            lessons.get(i).setHistoryLearn("no");
        }
    }

    public void setCourseAdded(boolean add) {
        courseAdded = add;
    }

    public void setTrialEnabled(boolean trialEnabled) {
        this.trialEnabled = trialEnabled;
    }

    /**
     * In RecyclerView's API the second argument is the view type, despite its name here. It is
     * ignored because every row uses the same layout.
     */
    @Override
    public VideoContentCoursesAdapter.VideoViewHolder onCreateViewHolder(ViewGroup parent, final int position) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_content_courses_video, parent, false);
        return new VideoViewHolder(view);
    }

    /**
     * 更新对应下载状态
     */
    public void updateDownloadState(VideoCourseLessons entity, VideoContentCoursesAdapter.VideoViewHolder holder) {
        // OkDownload tasks are keyed by lesson id. Any registered task, whatever its status, swaps
        // the download icon for a status label.
        if (OkDownload.getInstance().getTask(entity.getLessonId()) != null) {

            holder.downLoadImg.setVisibility(View.GONE);
            holder.downloadTv.setVisibility(View.VISIBLE);


            // WAITING and LOADING share the same label. Any other status leaves the label's text
            // as it was.
            switch (OkDownload.getInstance().getTask(entity.getLessonId()).progress.status) {
                case Progress.WAITING:
                    holder.downloadTv.setText("下载中");
                    break;
                case Progress.LOADING:
                    holder.downloadTv.setText("下载中");
                    break;
                case Progress.PAUSE:
                    holder.downloadTv.setText("已暂停");
                    break;
                case Progress.ERROR:
                    holder.downloadTv.setText("出错了");
                    break;
                case Progress.FINISH:
                    holder.downloadTv.setText("已下载");
                    break;
                default:
                    break;
            }
        } else {
            holder.downLoadImg.setVisibility(View.VISIBLE);
            holder.downloadTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(final VideoContentCoursesAdapter.VideoViewHolder holder, final int position) {
        // Guard for an empty list, in which case getItemCount is already 0.
        if (lessons.size() > 0) {
            final VideoCourseLessons onelesson = lessons.get(position);
            // A "chapter" item shows its chapter header above the same lesson content that every
            // row shows. Any other item type hides the header, which a recycled row may still
            // show.
            if (onelesson.getItemType().equals("chapter")) {
                // 章
                holder.chapterLayout.setVisibility(View.VISIBLE);
                holder.chapterTitle.setText(onelesson.getChapterTitle());
            } else {
                // 课
                holder.chapterLayout.setVisibility(View.GONE);
            }
            if (onelesson.getSortShow().equals("yes")) {
                // Sort numbers under 10 are zero-padded to two digits: sort 7 gives "07 Intro",
                // and sort 12 gives "12 Intro".
                if (onelesson.getSort() >= 10) {
                    holder.title.setText(onelesson.getSort() + " " + onelesson.getTitle());
                } else {
                    holder.title.setText("0" + onelesson.getSort() + " " + onelesson.getTitle());
                }
            } else {
                holder.title.setText(onelesson.getTitle());
            }
            // Rows are recycled, so both branches set every control explicitly rather than relying
            // on what the layout had.
            if (mode == 3) {
                // 图文
                holder.bottomLayout.setVisibility(View.GONE);
                holder.rightLayout.setVisibility(View.GONE);

                holder.typeImg.setImageResource(R.mipmap.teletext);
                holder.teletextImg.setVisibility(View.GONE);
                holder.downloadTv.setVisibility(View.GONE);
                holder.downLoadImg.setVisibility(View.GONE);
                holder.longTime.setVisibility(View.GONE);
                holder.longTimeImg.setVisibility(View.GONE);
            } else {
                // 非图文
                holder.bottomLayout.setVisibility(View.VISIBLE);
                holder.rightLayout.setVisibility(View.VISIBLE);

                // These are all made visible first, then updateDownloadState decides which of the
                // icon and the status label stays visible.
                holder.teletextImg.setVisibility(View.VISIBLE);
                holder.downloadTv.setVisibility(View.VISIBLE);
                holder.downLoadImg.setVisibility(View.VISIBLE);
                updateDownloadState(onelesson, holder);
                holder.longTime.setVisibility(View.VISIBLE);
                holder.longTimeImg.setVisibility(View.VISIBLE);
                holder.longTime.setText(onelesson.getLength());// 课时时长
                // Only video and audio keep the media controls. "testpaper" and any other type get
                // the task icon and hide them again.
                if (onelesson.getType().equals("video")) {
                    holder.typeImg.setImageResource(R.mipmap.video);
                } else if (onelesson.getType().equals("audio")) {
                    holder.typeImg.setImageResource(R.mipmap.audio);
                } else if (onelesson.getType().equals("testpaper")) {
                    holder.typeImg.setImageResource(R.mipmap.task);

                    holder.teletextImg.setVisibility(View.GONE);
                    holder.downloadTv.setVisibility(View.GONE);
                    holder.downLoadImg.setVisibility(View.GONE);
                    holder.longTime.setVisibility(View.GONE);
                    holder.longTimeImg.setVisibility(View.GONE);
                } else {
                    holder.typeImg.setImageResource(R.mipmap.task);

                    holder.teletextImg.setVisibility(View.GONE);
                    holder.downloadTv.setVisibility(View.GONE);
                    holder.downLoadImg.setVisibility(View.GONE);
                    holder.longTime.setVisibility(View.GONE);
                    holder.longTimeImg.setVisibility(View.GONE);
                }

            }

            // 判断某个课时正在播放 优先显示播放状态，其次显示学习状态，最后显示没学习状态
            if (onelesson.isPlaying() && mode != 3) {
                holder.bottomLayout.setVisibility(View.VISIBLE);
                holder.title.setTextColor(context.getResources().getColor(R.color.main_color));
            } else {
                holder.bottomLayout.setVisibility(View.GONE);
                holder.title.setTextColor(context.getResources().getColor(R.color.main_text_3color));
            }

            // Runs after the playing colors, so a finished lesson's color wins over them, while
            // the learned-history step that follows wins over both.
            updateLearnProgress(onelesson, holder, mode);

            // 判断某个课时是否学习过(学习过的文字设置为主题色)
            if (onelesson.getHistoryLearn().equals("yes")) {
                if (mode == 3) {
                    // 图文
                    holder.title.setTextColor(context.getResources().getColor(R.color.main_color));
                    holder.historyLearn.setVisibility(View.VISIBLE);
                } else {
                    // 非图文
                    if (onelesson.isPlaying()) {
                        holder.isStudying.setText("正在学习");
                        holder.playImage.setImageResource(R.mipmap.pause_class_hour);// 播放ｉｃｏｎ
                    } else {
                        holder.isStudying.setText("继续学习");
                        holder.playImage.setImageResource(R.mipmap.play_class_hour);// 播放ｉｃｏｎ
                    }
                    holder.title.setTextColor(context.getResources().getColor(R.color.main_color));
                    holder.bottomLayout.setVisibility(View.VISIBLE);
                    holder.historyLearn.setVisibility(View.GONE);
                }
            } else {
                holder.historyLearn.setVisibility(View.GONE);
            }

            // 判断此课时是否免费
            if (onelesson.getFree().equals("1") && !courseAdded && !trialEnabled) {
                // 免费课
                // 1 表示免费课时
                holder.testLearnTv.setVisibility(View.VISIBLE);
                holder.testLearnTele.setVisibility(View.VISIBLE);
            } else {
                holder.testLearnTv.setVisibility(View.GONE);
                holder.testLearnTele.setVisibility(View.GONE);
            }

            // 判断此课时是否为预发布课时
            if (onelesson.getPrePublish().equals("yes")) {
                holder.rightLayout.setVisibility(View.GONE);//隐藏右侧
                holder.historyLearn.setVisibility(View.GONE);//隐藏正在学习
                holder.testLearnTele.setVisibility(View.GONE);//隐藏小白试学
                holder.lockImg.setVisibility(View.VISIBLE);//显示锁图标
            } else {
                holder.rightLayout.setVisibility(View.VISIBLE);
                holder.lockImg.setVisibility(View.GONE);
            }

            // Registering even an empty listener makes the header clickable, so taps on it are
            // handled here and do nothing.
            holder.chapterLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            // 图文点击事件
            holder.teletextImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The analytics event is sent before the access check, so blocked taps are
                    // counted too.
                    MobclickAgent.onEvent(context, "c_ml_twtb");
                    if (!trialEnabled && !courseAdded) {
                        ToastUtils.showShortResource(R.string.add_course_first);
                        return;
                    }
                    Intent teletextIntent = new Intent(context, TeletextDetailActivity.class);
                    // The lesson is read again at click time, using the position captured when the
                    // row was bound.
                    VideoCourseLessons onelesson = lessons.get(position);
                    teletextIntent.putExtra("type", 0);
                    teletextIntent.putExtra("courseId", onelesson.getCourseId());
                    teletextIntent.putExtra("lessonId", onelesson.getLessonId());
                    // The detail screen receives "testpaper" for test lessons and "text" for every
                    // other type.
                    if (onelesson.getType().equals("testpaper")) {
                        teletextIntent.putExtra("textType", "testpaper");
                    } else {
                        teletextIntent.putExtra("textType", "text");
                    }
                    context.startActivity(teletextIntent);
                }
            });

            // 下载点击事件
            holder.downLoadImg.setOnClickListener((view) -> {

                // Steps run in order: analytics event, storage permission, joined check, course
                // record, URL check, network prompt, and finally the download. Each failing check
                // shows a toast and stops.
                MobclickAgent.onEvent(context, "c_download1");
                if (!PermissionUtils.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    Toast.makeText(context, "权限被禁止，无法下载文件！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // 未加入学习时提示先加入课程
                if (!courseAdded) {
                    ToastUtils.showShortResource(R.string.add_course_first);
                    return;
                }


                // The full list is used only for its size. Both branches insert the course when no
                // record exists yet, so each course is stored once.
                List<DownloadLessons> qureyCourseList = downloadDao.queryAllCourses();
                VideoCourseLessons selected = lessons.get(position);
                // The course id must be numeric; a non-numeric string makes parseInt throw
                // NumberFormatException.
                int courseId = Integer.parseInt(selected.getCourseId());
                // 判断下载库里是否已有当前课程记录
                if (qureyCourseList.size() > 0) {
                    if (!downloadDao.hasCourse(courseId)) {
                        downloadDao.insertCourse(downloadInfo.getTitle(),
                                downloadInfo.getImgUrl(), "0", courseId, 0,
                                downloadInfo.getLessonNum(), downloadInfo.getLearnedNum(),
                                downloadInfo.getCategoryName(), downloadInfo.getCourseMode());
                    }
                } else {
                    downloadDao.insertCourse(downloadInfo.getTitle(),
                            downloadInfo.getImgUrl(), "0", courseId, 0,
                            downloadInfo.getLessonNum(), downloadInfo.getLearnedNum(),
                            downloadInfo.getCategoryName(), downloadInfo.getCourseMode());
                }

                String videoUrl = selected.getVideoUrl();
                GetRequest request = RequestFactory.createRequest(videoUrl);

                if (videoUrl == null) {
                    Toast.makeText(context, "下载出错", Toast.LENGTH_SHORT).show();
                } else {
                    boolean wifiConnected = NetworkUtils.isWifiConnected(context);
                    // The prompt setting defaults to true. Once the user confirms on mobile data,
                    // it is stored as false, so later downloads start without asking.
                    boolean wifiState = SpUtils.getDefault().getBoolean("wifi_state", true);

                    if (!wifiConnected && wifiState) {
                        // 非wifi连接且开启了提醒 弹出非wifi提示框
                        wifiDialog = new ConfirmDialog(context, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Priority is row position plus 90, so row 0 gets 90 and row 5
                                // gets 95. The lesson object is attached as the task's extra, and
                                // save() records the task before start() begins it.
                                OkDownload
                                        .request(selected.getLessonId(), request)
                                        .priority(position + 90)
                                        .fileName(selected.getTitle())
                                        .extra1(selected)
                                        .save()
                                        .register(new VideoDownloadListener())
                                        .start();

                                // The row is switched to "下载中" right away instead of waiting for a
                                // redraw.
                                holder.downLoadImg.setVisibility(View.GONE);
                                holder.downloadTv.setVisibility(View.VISIBLE);
                                holder.downloadTv.setText("下载中");
                                SpUtils.getDefault().putBoolean("wifi_state", false);
                                wifiDialog.dismiss();
                                // Cleared so a later tap builds a fresh dialog.
                                wifiDialog = null;
                            }
                        });
                        wifiDialog.setMessage("当前无wifi，是否开启流量播放或下载？");
                        wifiDialog.prepare();
                        wifiDialog.setTitle(context.getResources().getString(R.string.no_wifi));
                        wifiDialog.show();
                    } else {
                        // Same request as the confirm path, used on Wi-Fi or once the mobile-data
                        // prompt has been turned off.
                        OkDownload
                                .request(selected.getLessonId(), request)
                                .priority(position + 90)
                                .fileName(selected.getTitle())
                                .extra1(selected)
                                .save()
                                .register(new VideoDownloadListener())
                                .start();

                        holder.downLoadImg.setVisibility(View.GONE);
                        holder.downloadTv.setVisibility(View.VISIBLE);
                        holder.downloadTv.setText("下载中");
                        // This path resets the stored "isPause" flag, while the confirm path
                        // changes "wifi_state" instead.
                        SpUtils.getDefault().putBoolean("isPause", false);
                    }
                }
            });
        }
    }

    /**
     * 更新学习进度
     *
     * @param mode 课程类型，3 为图文
     */
    private void updateLearnProgress(VideoCourseLessons entity, VideoContentCoursesAdapter.VideoViewHolder viewHolder,
                                     int mode) {
        // 试学或还未加入学习
        if (!courseAdded) {
            viewHolder.learnWatchTime.setVisibility(View.GONE);
        } else {
            // Only "finished" and "txtLearning" produce text. Any other non-empty status leaves
            // learnWatchTime as the recycled row had it.
            if (!entity.getLearnStatus().equals("")) {
                if (entity.getLearnStatus().equals("finished") || entity.getLearnStatus().equals("txtLearning")) {
                    // Visibility depends only on the percentage being non-empty, even in mode 3,
                    // where the text ignores it. Example: mode 2, status "finished", percentage
                    // "80%" shows "已听 80%".
                    if (!entity.getLearnWatchPercentage().equals("")) {
                        viewHolder.learnWatchTime.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.learnWatchTime.setVisibility(View.GONE);
                    }
                    // Every known mode also recolors the title for progressed lessons; an unknown
                    // mode only hides the text.
                    if (mode == 1) {
                        viewHolder.learnWatchTime.setText("已学" + entity.getLearnWatchPercentage());
                        viewHolder.title.setTextColor(context.getResources().getColor(R.color.home_title_bar_more));
                    } else if (mode == 2) {
                        // 音频
                        viewHolder.learnWatchTime.setText("已听 " + entity.getLearnWatchPercentage());
                        viewHolder.title.setTextColor(context.getResources().getColor(R.color.home_title_bar_more));
                    } else if (mode == 3) {
                        // 图文
                        viewHolder.learnWatchTime.setText("已看");
                        viewHolder.title.setTextColor(context.getResources().getColor(R.color.home_title_bar_more));
                    } else {
                        viewHolder.learnWatchTime.setVisibility(View.GONE);
                    }
                }
            } else {
                viewHolder.learnWatchTime.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Item count follows the current list, so a list changed after setData is reflected only
        // after refresh or another notify call.
        return lessons.size();
    }



    /**
     * The fields are package-private so the generated binding class can assign and clear them
     * directly.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.long_time_img)
        ImageView longTimeImg;
        @BindView(R.id.long_time)
        TextView longTime;
        @BindView(R.id.learn_watch_time)
        TextView learnWatchTime;
        @BindView(R.id.history_learn)
        TextView historyLearn;
        @BindView(R.id.teletext_img)
        ImageView teletextImg;
        @BindView(R.id.down_load_img)
        ImageView downLoadImg;
        @BindView(R.id.down_load_tv)
        TextView downloadTv;
        @BindView(R.id.bottom_layout)
        LinearLayout bottomLayout;
        @BindView(R.id.right_layout)
        LinearLayout rightLayout;
        @BindView(R.id.test_learn_tv)
        TextView testLearnTv;
        @BindView(R.id.test_learn_tele)
        TextView testLearnTele;

        @BindView(R.id.type_icon_img)
        ImageView typeImg;

        @BindView(R.id.chapter_layout)
        LinearLayout chapterLayout;
        @BindView(R.id.chapter_title)
        TextView chapterTitle;
        @BindView(R.id.play_image)
        ImageView playImage;
        @BindView(R.id.is_studying)
        TextView isStudying;
        @BindView(R.id.lock_img)
        ImageView lockImg;


        VideoViewHolder(View view) {
            super(view);
            // Looks up the generated binding for this class, which fills every annotated field
            // from the row view.
            ButterKnife.bind(this, view);
        }

    }


}
