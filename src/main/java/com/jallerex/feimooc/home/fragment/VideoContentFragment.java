/*
 * Shows a course's lesson list inside VideoDetailActivity and routes taps on it to the activity's
 * player or to the text-detail screen. The intent's video_type picks the layout: 0 is a course
 * lesson list, 1 is a column list that can be reversed, and 2 is a class list. For type 0, lessons
 * come from the presenter callback and course details come from a CourseBundle event, in either
 * order. refreshCourseInfo runs only once both are present, and it sets the adapter mode, the
 * count label and the header rows. CurrentMode (1 hands lessons to the activity's video path, 2 to
 * its audio path, 3 opens the text page) and haveTeletext record which mode is shown and what the
 * toggle button switches to, and playLesson and toggleMode both read them.
 */
package com.jallerex.feimooc.home.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.jallerex.feimooc.utils.CacheHelper;

import com.lzy.okserver.OkDownload;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.adapter.ExpandableSectionAdapter;
import com.jallerex.feimooc.adapter.GivingCourseAdapter;
import com.jallerex.feimooc.adapter.RelationCourseAdapter;
import com.jallerex.feimooc.adapter.VideoClassAdapter;
import com.jallerex.feimooc.adapter.VideoContentColumnAdapter;
import com.jallerex.feimooc.adapter.VideoContentCoursesAdapter;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.base.BaseVideoFragment;
import com.jallerex.feimooc.bean.CourseRelationBean;
import com.jallerex.feimooc.bean.DownloadLessons;
import com.jallerex.feimooc.bean.GivingCourseBean;
import com.jallerex.feimooc.bean.VideoColumnLessons;
import com.jallerex.feimooc.bean.VideoCourseLessons;
import com.jallerex.feimooc.home.ui.TeletextDetailActivity;
import com.jallerex.feimooc.home.ui.VideoDetailActivity;
import com.jallerex.feimooc.home.ui.WebViewActivity;
import com.jallerex.feimooc.utils.ChineseNumerals;
import com.jallerex.feimooc.utils.ItemClickSupport;
import com.jallerex.feimooc.utils.NetworkUtils;
import com.jallerex.feimooc.utils.PermissionUtils;
import com.jallerex.feimooc.utils.SpUtils;
import com.jallerex.feimooc.utils.ToastUtils;
import com.jallerex.feimooc.view.recyclerview.FRecyclerView;
import com.umeng.analytics.MobclickAgent;

import app.contract.ColumnLessonContract;
import app.event.CourseBundle;
import app.presenter.VideoContentPresenter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 课程信息的视图
 */
public class VideoContentFragment extends BaseVideoFragment implements ColumnLessonContract.ColumnLessonCallback{

    @BindView(R.id.recyclerView)
    FRecyclerView recyclerView;
    @BindView(R.id.exchange_tv)
    TextView exchangeTv;
    @BindView(R.id.exchange_img)
    ImageView exchangeImg;
    @BindView(R.id.courses_all_tv)
    TextView coursesNumTv;
    /**
     * Header views are built once in refreshCourseInfo and reused on later refreshes;
     * onDestroyView nulls them so a new view builds them again.
     */
    View relationHeaderView;
    View givingHeaderView;
    private VideoContentCoursesAdapter coursesAdapter;
    private VideoContentColumnAdapter columnAdapter;
    private RelationCourseAdapter relationAdapter;
    private GivingCourseAdapter givingAdapter;
    private VideoDetailActivity detailActivity;
    private boolean isLogin;
    /**
     * Read from the intent in onCreate: 0, 1 or 2 choose the adapter, request and click handling;
     * any other value sets up no adapter.
     */
    private int videoType = 0;
    /**
     * Derived from the course mode in refreshCourseInfo ("0" gives 1, "1" gives 2), and decides
     * which media mode toggleMode returns to.
     */
    private int PlayType = 1;
    private List<ExpandableSectionAdapter.SectionGroup<String,String>> classifyItems = new ArrayList<>();
    private String courseId;
    /**
     * Matched in onRequestPermissionsResult to recognise the storage permission answer.
     */
    private final static int PERMISSION_REQUEST_CODE = 1;
    /**
     * Null until the first CourseBundle event arrives, and the item click handler ignores taps
     * until then; its course id also filters later events.
     */
    private DownloadLessons courseDetail;
    /**
     * Passed to startActivityForResult for the text page and checked again in onActivityResult.
     */
    private static int ACTIVITY_REQUEST_CODE = 1000;
    /**
     * Set by refreshCourseInfo and toggleMode; playLesson branches on it.
     */
    private int CurrentMode = 3;
    /**
     * Replaced wholesale by onCourseLessonsLoaded; indexes match the adapter rows once the header
     * rows are subtracted.
     */
    private List<VideoCourseLessons> lessons = new ArrayList<>();
    private List<VideoColumnLessons> columnLessons = new ArrayList<>();
    private List<CourseRelationBean> relationCourses = new ArrayList<>();
    private List<GivingCourseBean> givingCourses = new ArrayList<>();
    private String courseTitle = "";
    /**
     * Comes from the CourseBundle and is placed in the gift-detail address opened from the gift
     * header.
     */
    private String token = "";
    /**
     * True while the list shows a media mode and the button offers the text version; toggleMode
     * flips it.
     */
    private  boolean haveTeletext = true;
    /**
     * Set when playLesson opens the text page; onResume then refreshes course info once and clears
     * it.
     */
    private boolean init = false;
    /**
     * Becomes true after the first lesson is handed to the activity, so later plays first release
     * the video or report the audio progress.
     */
    private boolean isPlay = false;
    private ChineseNumberFormatter numberFormatter = new ChineseNumberFormatter();
    /**
     * Chapter count from the lessons callback; when it is above zero, the count label also names
     * the chapters.
     */
    private int bookCount = 0;
    /**
     * Position of the last opened or played lesson; onActivityResult marks that lesson finished.
     */
    private int currentIndex = 0;

    /**
     * Delegates to newPresenter, which subclasses can override to supply their own presenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Intent extras are read here, before any view exists, because initData needs videoType
        // and courseId.
        videoType = getActivity().getIntent().getIntExtra("video_type",0);
        courseId = getActivity().getIntent().getStringExtra("courseId");
        // The cast requires the host to be a VideoDetailActivity, otherwise a ClassCastException
        // is thrown.
        detailActivity = (VideoDetailActivity) new WeakReference<>(getActivity()).get();
        // Snapshot of the login flag; openLesson and the gift click read it again before use.
        isLogin = SpUtils.getDefault().getBoolean("isLogin");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_courses_recycle;
    }


    protected VideoContentPresenter newPresenter(){
        return new VideoContentPresenter();
    }

    @Override
    protected void initViews() {
        // Registration lets CourseBundle events reach onEventMainThread; onDestroyView
        // unregisters.
        EventBus.getDefault().register(this);
        // Assigned again here because onDestroyView nulls the field while the fragment may get a
        // new view.
        detailActivity = (VideoDetailActivity) getActivity();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected void initData() {
        CacheHelper.init(OkDownload.getInstance().getFolder());
        // Asks for external storage write access; the answer is handled in
        // onRequestPermissionsResult.
        requestStoragePermission();


        // Type 0 sets the media labels first; the presenter answers through onCourseLessonsLoaded,
        // and the labels are finalised in refreshCourseInfo.
        if(videoType == 0){
            exchangeTv.setText("切换为图文版");
            exchangeImg.setImageResource(R.mipmap.teletext);
            coursesAdapter = new VideoContentCoursesAdapter(getActivity());
            recyclerView.setAdapter(coursesAdapter);
            ((VideoContentPresenter) presenter).requestCourseLessons(courseId);
        }else if(videoType == 1){
            exchangeTv.setText("排序");
            exchangeImg.setImageResource(R.mipmap.sort);
            // Type 1 asks for column lessons in "desc" order; the answer arrives in
            // onColumnLoaded.
            columnAdapter = new VideoContentColumnAdapter(getActivity());
            recyclerView.setAdapter(columnAdapter);
            ((VideoContentPresenter) presenter).requestLessons(courseId,"desc");
        }else if(videoType == 2){
            // Type 2 only attaches its adapter; no request is made for it here or in
            // reloadLessons.
            VideoClassAdapter classAdapter = new VideoClassAdapter(getContext());
            classAdapter.updateData(classifyItems);
            recyclerView.setAdapter(classAdapter);
        }
    }
    @Override
    protected void initListeners() {
        exchangeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 0 switches between media and text modes; type 1 reverses the adapter's list
                // in place, which is what the "排序" label offers.
                if(videoType == 0){
                    toggleMode();
                }else if(videoType == 1){
                    Collections.reverse(columnAdapter.getLessons());
                    columnAdapter.notifyDataSetChanged();
                }
            }
        });

        ItemClickSupport.addTo(recyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                // Taps are ignored until course details have arrived, because the play checks read
                // the price and added state.
                if(courseDetail != null){
                    FRecyclerView fRecyclerView = (FRecyclerView) recyclerView;
                    if(fRecyclerView.getFooterSize() > 0){
                        // Only the first footer row is checked here; its index equals the item
                        // count minus the footer size.
                        if(position == fRecyclerView.getAdapter().getItemCount() - fRecyclerView.getFooterSize()){
                            return;
                        }
                    }
                    // Positions count the header rows (gift and related courses) above the lessons.
                    if(position < fRecyclerView.getHeaderSize()){
                        return;
                    }
                    // Example: with two header rows, adapter position 5 becomes lesson index 3.
                    position = position - fRecyclerView.getHeaderSize();
                    if(videoType == 0){
                        VideoCourseLessons videoCourseLessons = lessons.get(position);
                        // Lessons that are announced but not yet released only show a toast.
                        if(videoCourseLessons.getPrePublish().equals("yes")){
                            ToastUtils.showLong("课时很快更新，请耐心等待~");
                        }else if(videoCourseLessons.getType().equals("testpaper")){
                            openLesson(position);
                        }else{
                            playLesson(position);
                        }
                    }else if(videoType == 1){
                        // Column taps always open the text page through playLesson.
                        playLesson(position);
                    }
                }
            }
        });
    }

    /**
     * Opens the text page for a test paper or a text lesson. Any other type builds the parameter
     * map but starts nothing.
     */
    public void openLesson(int position){
        VideoCourseLessons videoCourseLessons = lessons.get(position);
        if(videoCourseLessons.getType().equals("testpaper")){
            // Test papers also require the course to be added and the user logged in. isLogin is
            // read again just before the check.
            isLogin = SpUtils.getDefault().getBoolean("isLogin");
            if(!courseDetail.isUserAdded() || !isLogin){
                ToastUtils.showShortResource(R.string.add_course_first);
                return;
            }
        }
        // Set before the launch so that onActivityResult marks the right lesson.
        currentIndex = position;
        Map<String,Object> map = new HashMap<>();
        map.put("courseId",videoCourseLessons.getCourseId());
        map.put("lessonId",videoCourseLessons.getLessonId());
        map.put("type",videoType);
        if(videoCourseLessons.getType().equals("testpaper")){
            map.put("textType","testpaper");
            startTeletextDetail(map);
        }else if(videoCourseLessons.getType().equals("text")){
            map.put("textType","text");
            startTeletextDetail(map);
        }

    }

    /**
     * Finds the lesson to play at position and hands it to the activity, or opens the text page in
     * mode 3. It calls itself with position + 1 to step past non-media entries.
     */
    public void playLesson(int position){
        if(!NetworkUtils.isNetworkAvailable()){
            Toast.makeText(getActivity(),"网络未连接",Toast.LENGTH_SHORT).show();
        }else{
            // Stored even when the recursion later moves to another position, so each call
            // overwrites it.
            currentIndex = position;
            if(videoType == 0){
                // This ends the recursion once skipping runs past the list. Example: five lessons
                // with 3 and 4 being text, tapping 3 calls 4 then 5, and 5 stops the current video
                // or reports audio progress.
                if(position >= lessons.size()){
                    if(CurrentMode == 1){
                        detailActivity.releaseVideoPlayer();
                    }else if(CurrentMode == 2){
                        detailActivity.reportAudioProgress(false);
                    }
                    return;
                }
                VideoCourseLessons videoCourseLessons = lessons.get(position);
                if(videoCourseLessons.getType().equals("testpaper")){
                    playLesson(position + 1);
                }else if(videoCourseLessons.getType().equals("text")){
                    playLesson(position + 1);
                }else{
                    // In a paid course the user has not added, only lessons whose free flag is "1"
                    // may play. A price that does not parse as a number throws
                    // NumberFormatException.
                    if(Float.parseFloat(courseDetail.getPrice()) > 0 && !courseDetail.isUserAdded()) {
                        if (!videoCourseLessons.getFree().equals("1")) {
                            ToastUtils.showShortResource(R.string.add_course_first);
                            return;
                        }
                    }
                    // Video mode releases the previous player only if one was started, then passes
                    // the lesson with its position, highlights the row and saves a learn record.
                    if(CurrentMode == 1){
                        if(isPlay){
                            detailActivity.releaseVideoPlayer();
                        }
                        detailActivity.playLesson(videoCourseLessons,1,position);
                        isPlay = true;
                        coursesAdapter.setPlayingItem(position);
                        saveLearnRecord(videoCourseLessons.getCourseId(),videoCourseLessons.getLessonId());
                    }else if(CurrentMode == 2){
                        if(isPlay){
                            // Audio mode reports the previous track's progress before switching
                            // tracks.
                            detailActivity.reportAudioProgress(false);
                        }
                        detailActivity.playLesson(videoCourseLessons,2,position);
                        isPlay = true;
                        coursesAdapter.setPlayingItem(position);
                        saveLearnRecord(videoCourseLessons.getCourseId(),videoCourseLessons.getLessonId());
                    }else{
                        // Text mode opens the text page and sets init so onResume refreshes
                        // progress. For an added course this lesson becomes the only one marked as
                        // last learned.
                        Map<String,Object> map = new HashMap<>();
                        map.put("courseId",videoCourseLessons.getCourseId());
                        map.put("lessonId",videoCourseLessons.getLessonId());
                        map.put("type",videoType);
                        map.put("textType","text");
                        startTeletextDetail(map);
                        init = true;
                        if(courseDetail.isUserAdded()){
                            for(int i = 0; i < lessons.size(); i++){
                                lessons.get(i).setHistoryLearn("no");
                            }
                            lessons.get(position).setHistoryLearn("yes");
                        }
                    }
                }
            }else if(videoType == 1){
                VideoColumnLessons videoColumnLessons = columnLessons.get(position);
                Map<String,Object> map = new HashMap<>();
                // Column lessons send the column id under the "courseId" key.
                map.put("courseId",videoColumnLessons.getColumnId());
                map.put("lessonId",videoColumnLessons.getLessonId());
                map.put("textType","text");
                map.put("type",videoType);
                startTeletextDetail(map);
                // The tapped entry is marked as in text learning and becomes the only entry marked
                // as last learned; the adapter is given the list again in onResume.
                columnLessons.get(position).setLearnStatus("txtLearning");
                for(int i = 0; i < columnLessons.size(); i++){
                    columnLessons.get(i).setHistoryLearn("no");
                }
                columnLessons.get(position).setHistoryLearn("yes");
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in initViews.
        EventBus.getDefault().unregister(this);
        if(coursesAdapter != null){
            coursesAdapter = null;
        }
        if(columnAdapter != null){
            columnAdapter = null;
        }
        if(relationAdapter != null){
            relationAdapter = null;
        }
        if(givingAdapter != null){
            givingAdapter = null;
        }
        // Clearing both header views and their lists makes refreshCourseInfo inflate and add them
        // again for the next view.
        givingHeaderView = null;
        givingRecyclerView = null;
        relationHeaderView = null;
        relationRecyclerView = null;
        if(detailActivity != null){
            detailActivity = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean login = SpUtils.getDefault().getBoolean("isLogin");
        // Refreshes only after a text page was opened from playLesson (init) and the user is
        // logged in; init is cleared so this happens once per visit.
        if(lessons.size() > 0 && courseDetail != null && courseDetail.getCourseId() != null && !"".equals(courseDetail.getCourseId())){
            if(init && login){
                refreshCourseInfo();
                init = false;
            }
        }
        if(columnLessons.size() > 0){
            if(login){
                // Hands the adapter the column list again, so status changes made in playLesson
                // are shown after returning.
                columnAdapter.setLessons(columnLessons);
            }
        }
        // Runs on every resume, whatever the video type.
        detailActivity.syncLessonProgress();
        // Page timing for analytics; onPause ends the page started here.
        MobclickAgent.onPageStart(getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
    }

    @Override
    public void onCourseLessonsLoaded(List<VideoCourseLessons> videoCourseLessons,String total, String book) {
        lessons = videoCourseLessons;
        // The book count must be numeric, or Integer.parseInt throws before lessons are shown.
        bookCount = Integer.parseInt(book);
        // 课程详情可能尚未通过事件送达，送达后由 onEventMainThread 刷新
        if(lessons.size() > 0 && courseDetail != null && courseDetail.getCourseId() != null){
            refreshCourseInfo();
        }
    }


    @Override
    public void onFailure(int errorCode, String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void onColumnLoaded(List<VideoColumnLessons> videoColumnLessons) {
        // An empty result is ignored and any earlier list stays.
        if(videoColumnLessons.size() > 0){
            columnLessons = videoColumnLessons;
            coursesNumTv.setText(String.format(getResources().getString(R.string.column_total),columnLessons.size()));
            columnAdapter.setLessons(videoColumnLessons);
            // Every entry marked as last learned triggers a scroll, so the last such entry decides
            // the final position.
            for(int i = 0; i < columnLessons.size(); i++){
                if(columnLessons.get(i).getHistoryLearn().equals("yes")){
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    linearLayoutManager.scrollToPositionWithOffset(i, 0);
                }
            }
        }

    }


    @Override
    public void onRequestError(int errorCode, String message) {
        ToastUtils.showShort(message);
    }


    protected void requestStoragePermission() {
        PermissionUtils.requestPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // A refusal only shows a toast; the permission is not requested again here.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getActivity(), "权限被禁止，无法下载文件！", Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Subscribe
    public void onEventMainThread(CourseBundle courseBundle){
        // The first bundle is always taken. Later bundles are taken only when their course id
        // matches the stored one, so bundles for other courses do not replace this course.
        if(courseDetail == null || courseBundle.getLessons().getCourseId().equals(courseDetail.getCourseId())){
            courseDetail = courseBundle.getLessons();
            courseTitle = courseBundle.getInformation().getTitle();
            token = courseBundle.getInformation().getToken();
            relationCourses = courseBundle.getRelations();
            givingCourses = courseBundle.getInformation().getList();
            // Refresh waits for the lessons list; if the lessons are not in yet,
            // onCourseLessonsLoaded refreshes later.
            if(lessons.size() > 0 && courseDetail.getCourseId() != null && !"".equals(courseDetail.getCourseId())){
                    refreshCourseInfo();
            }
        }
    }


    //刷新课程数据
   FRecyclerView relationRecyclerView = null;
   /**
    * These lists live inside the header views. Their null checks decide whether refreshCourseInfo
    * builds the headers or only updates them.
    */
   FRecyclerView givingRecyclerView = null;


    /**
     * Merges the lessons with the course details. It requires coursesAdapter, so it applies to
     * type 0 only. It sets the adapter data and mode, the count label, the learn mode and the
     * header rows.
     */
    private void refreshCourseInfo(){
        detailActivity.setCourseLessons(lessons);
        String mode = courseDetail.getCourseMode();
        coursesAdapter.setCourseAdded(courseDetail.isUserAdded());
        // Trial playback is turned on only when the price parses to exactly 0.
        coursesAdapter.setTrialEnabled(Float.parseFloat(courseDetail.getPrice()) == 0);
        // Example: three chapters and 12 lessons show "共", the Chinese form of 3, then "章 12个课时".
        if(bookCount > 0){
            coursesNumTv.setText("共" + numberFormatter.toChinese(bookCount) + "章 " + lessons.size() + "个课时");
        }else{
            coursesNumTv.setText("共" + lessons.size() + "个课时");
        }

        if(mode != null){
            if(haveTeletext){/*有图文 根据课程模式 切换图文 视频 音频*/
                // The course mode string is parsed as an int for the adapter, so a non-numeric
                // mode throws.
                coursesAdapter.setData(lessons,courseDetail,Integer.parseInt(mode));
                // Course modes other than "0" and "1" leave PlayType and CurrentMode unchanged.
                if(mode.equals("0")){
                    PlayType = 1;
                    CurrentMode = 1;
                }else if(mode.equals("1")){
                    PlayType = 2;
                    CurrentMode = 2;
                }
                exchangeTv.setText("切换为图文版");
                exchangeImg.setImageResource(R.mipmap.teletext);
            }else{/*无图文，根据课程模式 显示视频音频*/
                if(PlayType == 1){
                    exchangeTv.setText("切换为视频版");
                    exchangeImg.setImageResource(R.mipmap.video);
                }else if(PlayType == 2){
                    exchangeTv.setText("切换为音频版");
                    exchangeImg.setImageResource(R.mipmap.audio);
                }
                // Without the text flag the list shows text mode 3, and the button offers the
                // media type remembered in PlayType.
                coursesAdapter.setData(lessons,courseDetail,3);
                CurrentMode = 3;
            }
            // Learn mode is on only for a paid course the user has not added that still has free
            // lessons.
            if(!courseDetail.isUserAdded() && getFreeLessons().size() > 0 && Float.parseFloat(courseDetail.getPrice()) > 0){
                detailActivity.setLearnMode(true);
            }else{
                detailActivity.setLearnMode(false);
            }
            // Scrolls to the lesson marked as last learned; if several are marked, the last one
            // wins.
            for(int i = 0; i < lessons.size();i++){
                if(lessons.get(i).getHistoryLearn().equals("yes")){
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    linearLayoutManager.scrollToPositionWithOffset(i, 0);
                }
            }

            //音频模式下 切换回图文版  判断音频是否停止播放
            if(detailActivity.isMusicPlaying()){
                // toggleMode flips whichever mode the branch above has just set.
                toggleMode();
            }

            if(givingCourses != null && givingCourses.size() > 0){
                // The gift header is inflated and added to the list only once; later refreshes
                // only pass the new data to its adapter.
                if(givingHeaderView == null && givingRecyclerView == null){
                    givingHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.relation_view_layout,recyclerView,false);
                    givingAdapter = new GivingCourseAdapter(getActivity());
                    givingRecyclerView = givingHeaderView.findViewById(R.id.relation_rv);
                    TextView titleTv = givingHeaderView.findViewById(R.id.title_bar_tv);
                    titleTv.setText(courseTitle);
                    givingRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    recyclerView.addHeaderView(givingHeaderView);
                    givingRecyclerView.setAdapter(givingAdapter);
                    givingAdapter.updateCourses(givingCourses);
                }else{
                    givingAdapter.updateCourses(givingCourses);
                }

                ItemClickSupport.addTo(givingRecyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                    @Override
                    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                        // isLogin is read again here, so a login made after onCreate is seen.
                        isLogin = SpUtils.getDefault().getBoolean("isLogin");
                        // Opening a gift detail page requires both an added course and a login;
                        // otherwise the user is told to add the course first.
                        if(courseDetail.isUserAdded() && isLogin){
                            String uri = String.format("%s/presentDetail/%s?preview=0&courseId=%s&client=andriod&token=%s","https://m.learning.example",
                                    givingCourses.get(position).getInformationId(),courseId,token);
                            Intent intent = new Intent(getActivity(),WebViewActivity.class);
                            intent.putExtra("webUrl",uri);
                            startActivity(intent);
                        }else{
                            ToastUtils.showShortResource(R.string.add_course_first);
                        }
                    }
                });
            }



            if(relationCourses != null && relationCourses.size() > 0){
                // The related-course header follows the same build-once pattern as the gift
                // header.
                if(relationHeaderView == null && relationRecyclerView == null){
                    relationHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.relation_view_layout,recyclerView,false);
                    relationAdapter = new RelationCourseAdapter(getActivity());
                    relationRecyclerView = relationHeaderView.findViewById(R.id.relation_rv);
                    relationRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    recyclerView.addHeaderView(relationHeaderView);
                    relationRecyclerView.setAdapter(relationAdapter);
                    relationAdapter.updateCourses(relationCourses);
                }else{
                    relationAdapter.updateCourses(relationCourses);
                }

                ItemClickSupport.addTo(relationRecyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                    @Override
                    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                        // The current video is stopped and the highlight is cleared before another
                        // detail activity for the related course opens. The presenter then reports
                        // the click with this course's id.
                        detailActivity.releaseVideoPlayer();
                        coursesAdapter.clearPlayingState();
                        CourseRelationBean relationBean = relationCourses.get(position);
                        Intent intent = new Intent(getActivity(),VideoDetailActivity.class);
                        intent.putExtra("video_type",0);
                        intent.putExtra("courseId",relationBean.getTargetId());
                        startActivity(intent);
                        ((VideoContentPresenter) presenter).requestRelationClick(relationBean.getPromotionType(),relationBean.getCourseLessonRelationId(),
                                courseId,relationBean.getTargetId());
                    }
                });
            }

        }
    }

    //刷新数据
    public void reloadLessons(){
        // Repeats the initial request for the current type; results arrive through the same
        // callbacks.
        if(videoType == 0){
            ((VideoContentPresenter) presenter).requestCourseLessons(courseId);
        }else if(videoType == 1){
            ((VideoContentPresenter) presenter).requestLessons(courseId,"desc");
        }else if(videoType == 2){

        }
    }

    //打开图文页面
    public void startTeletextDetail(Map<String,Object> params){
        // Only String and Integer values are copied as extras; values of any other type are
        // dropped.
        Intent intent = new Intent(getActivity(),TeletextDetailActivity.class);
        if(params.size() > 0){
            for(String  key : params.keySet()){
                if(params.get(key) instanceof String){
                    intent.putExtra(key,(String) params.get(key));
                }else if(params.get(key) instanceof Integer){
                    intent.putExtra(key,(int) params.get(key));
                }
            }
        }
        // The result comes back to onActivityResult under ACTIVITY_REQUEST_CODE.
        startActivityForResult(intent,ACTIVITY_REQUEST_CODE);
    }

    //返回课时列表
    public List<VideoCourseLessons> getLessons(){
        return lessons;
    }

    //返回可试看的课时
    public List<VideoCourseLessons> getFreeLessons(){
        // Builds a new list on each call from lessons whose free flag is "1"; the stored list is
        // not changed.
        List<VideoCourseLessons> freeLessons = new ArrayList<>();
        for(VideoCourseLessons lessons: getLessons()){
            if(lessons.getFree().equals("1")){
                freeLessons.add(lessons);
            }
        }
        return freeLessons;
    }

    //选中指定课时
    public void selectLesson(String lessonId){
        // Highlights the first lesson whose id matches; if no lesson matches, nothing changes.
        for(int i = 0; i < getLessons().size(); i++){
            if(getLessons().get(i).getLessonId().equals(lessonId)){
                coursesAdapter.setPlayingItem(i);
                break;
            }
        }
    }

    //更新学习进度
    public void updateLessonProgress(int duration,int currentTime,int currentIndex,int mode){
        // Logged-out users get no progress update.
        boolean login = SpUtils.getDefault().getBoolean("isLogin");
        if(login){
            // Percentage rounded to the nearest integer. Example: 45 of 60 gives 75, stored as
            // "75%", and only exactly 100 marks the lesson finished. When both values are 0 the
            // division yields NaN, which casts to 0.
            int process = (int)Math.rint((double) currentTime / (double) duration * 100);
            // Uses the currentIndex parameter, not the field of the same name.
            lessons.get(currentIndex).setLearnWatchTime("" + currentTime);
            lessons.get(currentIndex).setLearnWatchPercentage(process + "%");
            if(process == 100){
                lessons.get(currentIndex).setLearnStatus("finished");
            }
            // Pushes the whole list back to the adapter with the caller's mode.
            coursesAdapter.setData(lessons,courseDetail,mode);
        }
    }

    //切换学习模式
    public void toggleMode(){
        // Flips between text mode 3 and the media mode in PlayType, updates the button, and sends
        // the classType of the new state as an analytics event.
        Map<String,String> params = new HashMap<>();
        if(haveTeletext){
            if(PlayType == 1){
                exchangeTv.setText("切换为视频版");
                exchangeImg.setImageResource(R.mipmap.video);
                params.put("classType","video");
            }else if(PlayType == 2){
                exchangeTv.setText("切换为音频版");
                exchangeImg.setImageResource(R.mipmap.audio);
                params.put("classType","music");
            }
            // Leaving media mode: the button now offers the media version, and the list is redrawn
            // in text mode.
            coursesAdapter.setData(lessons,courseDetail,3);
            CurrentMode = 3;
            haveTeletext = false;
        }else{
            if(PlayType == 1){
                coursesAdapter.setData(lessons,courseDetail,1);
                CurrentMode = 1;
            }else if(PlayType == 2){
                coursesAdapter.setData(lessons,courseDetail,2);
                CurrentMode = 2;
                // The local name shadows the field; the value from getCurrentLessonId is matched
                // as a lesson id, and 0 or less skips the highlight.
                int currentIndex = detailActivity.getCurrentLessonId();
                if(currentIndex > 0){
                    selectLesson("" + currentIndex);
                }
            }
            exchangeTv.setText("切换为图文版");
            exchangeImg.setImageResource(R.mipmap.teletext);
            haveTeletext = true;
            params.put("classType","text");
        }
        MobclickAgent.onEvent(getContext(),"c_ml_change",params);
    }


    //设置是否为图文版
    public void setTeletextMode(boolean showTeletext) {
        // Only stores the flag; labels and adapter mode change on the next refreshCourseInfo or
        // toggleMode.
        this.haveTeletext = showTeletext;
    }

    public boolean isCourseAdded(){
        // Reports false until course details have arrived.
        return courseDetail == null ? false : courseDetail.isUserAdded();
    }

    public void saveLearnRecord(String courseId,String lessonId){
        // The presenter request is sent only when the course is not added.
        if(!isCourseAdded()){
            ((VideoContentPresenter) presenter).requestLearnRecord(courseId,lessonId);
        }
    }

    @Override
    public View getRecyclerView(){
        return recyclerView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only result code 1 is handled, not Activity.RESULT_OK; data must then be non-null.
        if(requestCode == ACTIVITY_REQUEST_CODE && resultCode == 1){
            boolean isFinishLesson = data.getBooleanExtra("isFinish",false);
            // Only the course lesson list is marked, at the position stored in currentIndex.
            if(isFinishLesson && videoType == 0){
                lessons.get(currentIndex).setLearnStatus("finished");
            }
        }
    }

    /**
     * Inner formatter used for the chapter count in the lesson count label.
     */
    public class ChineseNumberFormatter {
        /**
         * Splits the number into four-digit groups from the low end, spells each group with
         * appendSection, and prepends each group so that higher groups come first. A negative
         * input skips the loop and returns an empty string.
         */
        String toChinese(int i) {
            if (i == 0){
                return "零";
            }

            String result = new String();
            int unitPos = 0;
            boolean needZero = false;
            String lead = new String();
            String level = new String();

            while (i > 0) {
                // Example: 10005 gives group 5 first, then group 1.
                int section = i % 10000;

                // A lower group between 1 and 999 leaves a gap, so the zero digit is placed
                // between it and the next higher group.
                if (needZero){
                    result = ChineseNumerals.DIGITS[0] + result;
                }

                level = appendSection(section, lead);

                // A non-zero group gets the unit for its position; a zero group gets
                // GROUP_UNITS[0] in front instead.
                if (section != 0){
                    level += ChineseNumerals.GROUP_UNITS[unitPos];
                } else {
                    level = ChineseNumerals.GROUP_UNITS[0] + level;
                }

                // For 10005 the result reads DIGITS[1] SMALL_UNITS[0] GROUP_UNITS[1], then
                // DIGITS[0], then DIGITS[5] SMALL_UNITS[0] GROUP_UNITS[0].
                result = level + result;
                // Groups of 1000 or more fill all four places, so no gap marker is needed before
                // the next group.
                needZero = ((section < 1000) && (section > 0));
                i = i / 10000;
                unitPos++;
                lead = "";
            }

            return result;
        }

        /**
         * Spells one group from its lowest digit upward, placing each new part in front of the
         * result. Each non-zero digit gets DIGITS[dig] followed by SMALL_UNITS for its place.
         */
        String appendSection(int i,String level) {
            String result = level;
            // Starting as true means trailing zeros (for 300, the last two digits) add nothing.
            boolean meanZero = true;
            int unitPos = 0;

            while (i > 0) {
                int dig = i % 10;
                if (dig == 0) {
                    // A run of zeros between non-zero digits adds one zero digit. Example: 305
                    // becomes DIGITS[3] SMALL_UNITS[2], then DIGITS[0], then DIGITS[5]
                    // SMALL_UNITS[0].
                    if (meanZero == false) {
                        meanZero = true;
                        result = ChineseNumerals.DIGITS[0] + result;
                    }
                } else {
                    meanZero = false;
                    String level1 = ChineseNumerals.DIGITS[dig];
                    level1 += ChineseNumerals.SMALL_UNITS[unitPos];
                    result = level1 + result;
                }

                unitPos++;
                i = i / 10;
            }
            return result;
        }
    }
}
