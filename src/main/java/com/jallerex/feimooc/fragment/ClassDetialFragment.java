/*
 * Lists a course's video lessons and starts playback of a chosen one in the hosting
 * ClassDetialActivity. Lessons enter through updateLessons or through loadLessons' callback and
 * handleMessage; both append to lessons and rebuild videoBeans so its positions match the list
 * rows. A row click goes to playLesson after the activity's login check. playLesson checks the
 * Wi-Fi setting, marks the row selected, and prefers a finished local download recorded in
 * ClassDetialDao over the network URL. The selection is kept in selectedPosition so a recreated
 * view restores the highlight.
 */
package com.jallerex.feimooc.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dou361.ijkplayer.bean.VideoijkBean;
import com.dou361.ijkplayer.utils.NetworkUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jallerex.feimooc.R;
import com.jallerex.feimooc.adapter.ClassDetialAdapter;
import com.jallerex.feimooc.activity.ClassDetialActivity;
import com.jallerex.feimooc.db.ClassDetialDao;
import com.jallerex.feimooc.bean.ClassDetialBean;
import com.jallerex.feimooc.emptyView.EmptyViewCallback;
import com.jallerex.feimooc.emptyView.EmptyViewHelper;
import com.jallerex.feimooc.utils.CommonUtils;
import com.jallerex.feimooc.utils.HttpRequestBuilder;
import com.jallerex.feimooc.utils.LogUtils;
import com.jallerex.feimooc.utils.SpUtils;
import com.jallerex.feimooc.utils.ToastUtils;
import com.jallerex.feimooc.utils.WeakHandler;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ClassDetialFragment extends BaseFragment{
    private ListView listView;
    private ClassDetialAdapter adapter;
    private String courseId = "";
    private List<ClassDetialBean> lessons;
    private String token;
    private List<VideoijkBean> videoBeans;
    private ClassDetialDao dao;
    /**
     * Index of the highlighted lesson, or -1 for none. It is a field so it survives view
     * recreation and can be reapplied in initViews.
     */
    public int selectedPosition = -1;
    private EmptyViewHelper emptyHelper;
    private String lessonTitle = "课时";
    private WeakHandler<ClassDetialFragment> handler = new WeakHandler<>(this);

    /**
     * The id is stored with putSerializable and read back in onCreate with getString, which works
     * because a String is Serializable.
     */
    public static ClassDetialFragment newInstance(String courseId) {
        ClassDetialFragment classDetialFragment = new ClassDetialFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("courseId",courseId);
        classDetialFragment.setArguments(bundle);
        return classDetialFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null){
            // When there are no arguments, courseId keeps its empty-string default.
            courseId = bundle.getString("courseId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.class_detial_fragment,container,false);
        findViews(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emptyHelper = EmptyViewHelper.create(listView, new EmptyViewCallback() {
            @Override
            public int getLayoutId() {
                return R.layout.course_empty_view;
            }

            @Override
            public void onBindView(View emptyView) {

            }
        });
        initViews();
    }

    private void initViews() {
        token = SpUtils.getString(getActivity().getApplicationContext(),"token");

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int vIndex, long l) {
                // Playback is attempted only if the hosting activity's checkLogin returns true.
                // The cast assumes the fragment is hosted by ClassDetialActivity.
                if (((ClassDetialActivity)getActivity()).checkLogin()){
                    playLesson(vIndex);
                }
            }
        });
        // lessons is kept if it already exists, so a recreated view shows the lessons the fragment
        // already holds.
        if (lessons == null){
            lessons = new ArrayList<>();
        }
        adapter = new ClassDetialAdapter(getActivity().getApplicationContext(),lessons);
        listView.setAdapter(adapter);
        // Restores the highlight chosen before the view was recreated.
        if (selectedPosition >= 0){
            adapter.setSelectedPosition(selectedPosition);
        }
        dao = new ClassDetialDao(getActivity().getApplicationContext());
        // With a null list this only updates the empty state: an empty lessons list shows the
        // empty view.
        updateLessons(null,false);
    }

    private void findViews(View view) {
        listView = view.findViewById(R.id.class_lv);
    }

    /**
     * Rebuilds videoBeans from scratch in lessons order, so videoBeans.get(i) always belongs to
     * row i. playLesson depends on this order.
     */
    private void buildVideoSources(){
        token = SpUtils.getString(getActivity().getApplicationContext(),"token");
        videoBeans = new ArrayList<>();
        for (int i = 0; i < lessons.size(); i++) {
            StringBuffer sb = new StringBuffer("https://www.courses.example/mapi_v2");
            VideoijkBean info = new VideoijkBean();
            sb.append("/Lesson/getLocalVideo?targetId=").append(lessons.get(i).getMediaId()).append("&token=").append(token);
            // A lesson with no upload record gets a placeholder UploadFileBean holding the API
            // base URL. This means the getUploadFile calls here and in playLesson do not hit null.
            if (lessons.get(i).getUploadFile() == null){
                ClassDetialBean.UploadFileBean uploadFileBean = new ClassDetialBean.UploadFileBean();
                uploadFileBean.setVideoUrl("https://www.courses.example/mapi_v2");
                lessons.get(i).setUploadFile(uploadFileBean);
            }
            info.setUrl(lessons.get(i).getUploadFile().getVideoUrl());
            videoBeans.add(info);
        }
    }

    /**
     * 请求视频课时列表
     */
    private void loadLessons(String courseId){
        HttpRequestBuilder.with(getActivity().getApplicationContext())
                .url("https://www.courses.example/mapi_v2/Lesson/getCourseVideoLessons")
                .param("courseId",courseId)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // obtainMessage() has what 0, so a failed request falls to handleMessage's
                        // default branch and changes nothing.
                        handler.sendMessage(handler.obtainMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.debug("aaa",response);
                        // what stays 0 when the "lessons" array is null or the JSON cannot be
                        // read, so nothing is merged.
                        Message msg = new Message();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            List<ClassDetialBean> classDetialBeans = new ArrayList<ClassDetialBean>();
                            // The lesson array is read from the "lessons" key of the response
                            // object and parsed by Gson into ClassDetialBeans.
                            classDetialBeans = new Gson().fromJson(jsonObject.getString("lessons"), new TypeToken<List<ClassDetialBean>>() {
                            }.getType());
                            if (classDetialBeans != null) {
                                msg.what = 200;
                                // The parsed list is passed through CommonUtils.removeDuplicates
                                // before it is posted.
                                classDetialBeans = CommonUtils.removeDuplicates(classDetialBeans);
                                msg.obj = classDetialBeans;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        handler.sendMessage(msg);
                    }
                });
    }

    /**
     * 更新课时列表
     */
    public void updateLessons(List<ClassDetialBean> classDetialBeans, boolean clear){
        // With clear set to true, the new list replaces the old one; otherwise it is appended
        // without any duplicate check.
        if (clear) {
            lessons.clear();
        }
        if (classDetialBeans != null) {
            for (int i = 0; i < classDetialBeans.size(); i++) {
                lessons.add(classDetialBeans.get(i));
            }
            // Video sources and the adapter are refreshed only when a list was passed in. A call
            // with null only updates the empty state.
            buildVideoSources();
            adapter.notifyDataSetChanged();
        }
        // The empty view shows only when no lessons remain; otherwise the loading view is hidden.
        if (lessons.size() <= 0){
            emptyHelper.showEmpty();
        }else{
            emptyHelper.hideLoading();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (getActivity() == null || getActivity().isFinishing()) return false;
        switch (msg.what) {
            case 200:
                // Recreates the adapter if this result arrives before initViews has attached one.
                if (listView.getAdapter() == null) {
                    adapter = new ClassDetialAdapter(getActivity().getApplicationContext(), lessons);
                    listView.setAdapter(adapter);
                }
                boolean haveNewData = false;
                List<ClassDetialBean> classDetialBeans = (List<ClassDetialBean>) msg.obj;
                for (int i = 0; i < classDetialBeans.size(); i++) {
                    // Unlike updateLessons, this merge skips lessons already present by
                    // List.contains.
                    if (lessons.size() <= 0 || !lessons.contains(classDetialBeans.get(i))) {
                        lessons.add(classDetialBeans.get(i));
                        haveNewData = true;
                    }
                }
                if (haveNewData) {
                    adapter.notifyDataSetChanged();
                }
                // Sources are rebuilt even when nothing new was added, so videoBeans stays aligned
                // with lessons.
                buildVideoSources();
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onClick(View view) {

    }

    public String getTitle() {
        return lessonTitle;
    }

    public void refreshLessons() {
        // Rereads the stored token before rebuilding sources, for example after the user logs in.
        token = SpUtils.getString(getActivity().getApplicationContext(),"token");
        buildVideoSources();
    }

    public void playLesson(int vIndex) {
        boolean canPlayLocalVideo = false;
        //网络类型 3 为wifi
        if (SpUtils.getBoolean(getActivity().getApplicationContext(),"wifi_permissions") ||
                NetworkUtils.getNetworkType(getActivity().getApplicationContext()) == 3){
            //允许非wifi播放，或当前为wifi网络
            //切换选中的视频
            selectLesson(vIndex);
            // Cuts the source URL at its first '&'. For example, "a?x=1&t=2" becomes "a?x=1". The
            // result is the key used to look up download records.
            String itemUrl = videoBeans.get(vIndex).getUrl().split("&")[0];
            // Looks up download records whose ClassTable_url column equals that key.
            List<ClassDetialBean> classDetialBeans = dao.query((String[]) null,"ClassTable_url=?",new String[]{itemUrl});
            // "-1" is reported to analytics when no record exists.
            String classId = "-1";
            if (classDetialBeans != null && classDetialBeans.size() >0){
                classId = classDetialBeans.get(0).getId();
                // Every matching record is checked, so if several qualify, the last one's local
                // file becomes the source.
                for (int i = 0; i < classDetialBeans.size(); i++) {
                    String dataBeanUrl = classDetialBeans.get(i).getUploadFile().getVideoUrl();
                    if (itemUrl.equals(dataBeanUrl)) {
                        //已下载完成且本地文件存在时播放本地文件
                        if (classDetialBeans.get(i).getDownload_state() == FileDownloadStatus.completed
                                && new File(classDetialBeans.get(i).getFilePath()).exists()) {
                            ((ClassDetialActivity)getActivity()).setVideoSource(classDetialBeans.get(i).getFilePath());
                            // A local file is used only if its download state is completed and the
                            // file still exists on disk.
                            canPlayLocalVideo = true;
                        }
                    }
                }
            }
            Map<String,String> map = new HashMap<>();
            map.put("class_id",classId);
            // Falls back to the network URL from videoBeans, and the analytics event records which
            // source was used.
            if (!canPlayLocalVideo){
                ((ClassDetialActivity)getActivity()).setVideoSource(videoBeans.get(vIndex).getUrl());
                map.put("network","true");
            }else{
                map.put("network","false");
            }
            MobclickAgent.onEvent(getActivity(),"type_class",map);
        } else {
           ToastUtils.show(getActivity().getApplicationContext(),null,"当前设置为仅在wifi下播放");
        }
    }

    public void selectLesson(int vIndex) {
        // Negative indexes and the index already selected are ignored, so selectedPosition changes
        // only on a real move.
        if (vIndex >= 0 && vIndex != adapter.getSelectedPosition()){
            adapter.setSelectedPosition(vIndex);
            this.selectedPosition = vIndex;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ClassDetialFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ClassDetialFragment");
    }
}
