/*
 * Shows a course's announcements page by page. When the bundle carries no course id, it shows only
 * the AnnouncementBean passed in the bundle, with refresh and load-more turned off. loadNotices
 * parses the reply as a list and passes it through the handler to handleMessage. handleMessage
 * builds the adapter on the first page, merges later pages, and inserts a single null marker row
 * into notices. An edit mode, toggled from the title bar, lets row taps and a select-all box
 * change the adapter's checked state.
 */
package com.jallerex.feimooc.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jallerex.feimooc.R;
import com.jallerex.feimooc.adapter.AnnouncementAdapter;
import com.jallerex.feimooc.bean.AnnouncementBean;
import com.jallerex.feimooc.callback.HttpCallback;
import com.jallerex.feimooc.emptyView.EmptyViewCallback;
import com.jallerex.feimooc.emptyView.EmptyViewHelper;
import com.jallerex.feimooc.utils.CommonUtils;
import com.jallerex.feimooc.utils.HttpRequestBuilder;
import com.jallerex.feimooc.utils.LoadingDialog;
import com.jallerex.feimooc.utils.LogUtils;
import com.jallerex.feimooc.utils.TitleBar;
import com.jallerex.feimooc.utils.WeakHandler;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.request.RequestCall;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class AnnouncementActivity extends BaseActivity {
    private TitleBar titleBar;
    private ListView listView;
    private CanRefreshLayout refreshLayout;
    private LoadingDialog loadingDialog;
    private List<AnnouncementBean> notices;
    private WeakHandler<AnnouncementActivity> handler = new WeakHandler<AnnouncementActivity>(this);
    private RequestCall request;
    private String courseId;
    private AnnouncementAdapter adapter;
    /**
     * Offset of the next page; it counts real notices only, not the null marker row.
     */
    private int startIndex = 0;
    private int pageSize = 10;
    private EmptyViewHelper emptyViewHelper;
    /**
     * True while rows are checkable. onClick toggles it together with the adapter's edit mode and
     * the edit bar.
     */
    private boolean editMode = false;
    private View editView;
    private CheckBox selectAllBox;

    //编辑
    private TextView selectAllText;
    private TextView selectCancelText;


    @Override
    public void setContentLayout() {
        setContentView(R.layout.announcement_activity_layout);
    }

    @Override
    public void findViews() {
        titleBar = new TitleBar(this);
        refreshLayout = findViewById(R.id.canrefresh);
        listView = findViewById(R.id.can_content_view);
        editView = findViewById(R.id.ac_edit_view);

        selectAllBox = editView.findViewById(R.id.checkbox);
        selectAllText = editView.findViewById(R.id.select_all);
        selectCancelText = editView.findViewById(R.id.select_cancel);
    }

    @Override
    public void initData() {
        titleBar.titleText.setText(getResources().getString(R.string.class_announcement));
        titleBar.leftBtn.setVisibility(View.VISIBLE);
        // The edit toggle gets its text and listener here but starts hidden.
        titleBar.rightText.setVisibility(View.GONE);
        titleBar.rightText.setText(getResources().getString(R.string.edit_state_edit));
        titleBar.leftBtn.setOnClickListener(this);
        titleBar.rightText.setOnClickListener(this);

        editView.setVisibility(View.GONE);
        editView.findViewById(R.id.edit_state_text).setVisibility(View.GONE);

        loadingDialog = new LoadingDialog(this);
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (request != null) {
                    request.cancel();
                }
                dialog.dismiss();
            }
        });
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            courseId = bundle.getString("courseId");
        }
        notices = new ArrayList<>();
        // With a course id the notices come from the server. Without one, the bean in the bundle
        // is shown alone and paging is disabled.
        if (courseId != null && !courseId.equals("")) {
            loadNotices(courseId, startIndex, pageSize);
            refreshLayout.setRefreshEnabled(true);
            refreshLayout.setLoadMoreEnabled(true);
        } else {
            refreshLayout.setRefreshEnabled(false);
            refreshLayout.setLoadMoreEnabled(false);
            //直接显示传递的公告信息
            AnnouncementBean bean = (AnnouncementBean) bundle.get("bean");
            notices.add(bean);
            // In this branch the adapter exists at once; in the server branch handleMessage
            // creates it when the first page arrives.
            adapter = new AnnouncementAdapter(getApplicationContext(), notices, selectAllBox);
            listView.setAdapter(adapter);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps toggle a row's checked state only in edit mode; otherwise they do nothing.
                if (editMode) {
                    adapter.setChecked(position, !adapter.isChecked(position));
                }
            }
        });

        selectAllBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the box selects every row. Unchecking clears the rows only when all of
                // them are selected, so a partial selection is kept.
                if (isChecked) {
                    adapter.selectAll(isChecked);
                } else {
                    if (adapter.getSelectedItems().size() == adapter.getCount()) {
                        adapter.selectAll(isChecked);
                    }
                }
            }
        });
        emptyViewHelper = EmptyViewHelper.attach(listView, new EmptyViewCallback() {
            @Override
            public void onBindView(View view) {
                // The empty view's button reloads from offset 0.
                view.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startIndex = 0;
                        loadNotices(courseId, startIndex, pageSize);
                    }
                });
            }

            @Override
            public void onShowEmpty(View emptyView) {
                super.onShowEmpty(emptyView);
                ((TextView) emptyView.findViewById(R.id.empty_text)).setText(getResources().getString(R.string.announcement_empty));
                ((ImageView) emptyView.findViewById(R.id.empty_img)).setImageResource(R.drawable.notice_empty);
            }
        });
        emptyViewHelper.showContent();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_btn_left:
                finish();
                break;
            case R.id.title_text_right:
                if (editMode) {
                    editView.setVisibility(View.GONE);
                    titleBar.rightText.setText(getResources().getString(R.string.edit_state_edit));
                    adapter.setEditMode(false);
                    adapter.selectAll(false);
                } else {
                    editView.setVisibility(View.VISIBLE);
                    titleBar.rightText.setText(getResources().getString(R.string.cancel));
                    adapter.setEditMode(true);
                }
                editMode = !editMode;
                break;
        }
    }

    /*
    * 获取最新公告信息
    * */
    public void loadNotices(String courseId, int start, int limit) {
        // The whole reply body is parsed directly as the notice array, with no wrapping object.
        loadingDialog.show();
        request = HttpRequestBuilder.from(getApplicationContext())
                .url("https://www.courses.example/mapi_v2/Course/getCourseNotices")
                .param("courseId", courseId)
                .param("start", start + "")
                .param("limit", limit + "")
                .tag(this)
                .build();

        request.execute(new HttpCallback(this) {
            @Override
            public void onError(Call call, Exception e, int id) {
                handler.sendMessage(handler.obtainMessage(10000));
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.d("aaa", response);
                Message message = new Message();

                Gson gson = null;

                try {
                    List<AnnouncementBean> lists = new ArrayList<AnnouncementBean>();
                    gson = new Gson();
                    lists = gson.fromJson(response, new TypeToken<List<AnnouncementBean>>() {
                    }.getType());
                    // A null or empty list leaves what at 0, which handleMessage treats as no
                    // data. Any parse error becomes 10000, the same code a network failure sends.
                    if (lists != null && lists.size() > 0) {
                        message.obj = lists;
                        message.what = 200;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    message.what = 10000;
                }

                handler.sendMessage(message);
            }
        });
    }

    /**
     * Puts at most one null row into notices, just before the first notice for which
     * compareTime(now, endTime) returns 1. The walk returns at the first null it meets, so once a
     * marker exists no notice after it is examined. A notice whose time fails to parse is skipped
     * and the walk goes on.
     */
    private void insertEndMarker() {
        for (int i = 0; i < notices.size(); i++) {
            if (notices.get(i) == null) {
                return;
            }
            try {
                // The current time is formatted as text so it can be passed to compareTime next to
                // the notice's end time string.
                SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                String curtStr = formater.format(curDate);
                switch (CommonUtils.compareTime(curtStr, notices.get(i).getEndTime())) {
                    case 1:
                        notices.add(i, null);
                        return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        if (!isFinishing()) {
            // Content is shown first; the checks after the switch may swap it for the empty view,
            // and case 10000 for the error view.
            emptyViewHelper.showContent();
            switch (message.what) {
                case 200:
                    // First page in server mode: the adapter is created here with notices.
                    if (listView.getAdapter() == null) {
                        adapter = new AnnouncementAdapter(getApplicationContext(), notices, selectAllBox);
                        listView.setAdapter(adapter);
                    } else {
                        // Offset 0 replaces the list, which also drops any null marker.
                        if (startIndex == 0) {
                            notices.clear();
                        }
                    }
                    List<AnnouncementBean> lists = (List<AnnouncementBean>) message.obj;
                    boolean added = false;
                    for (int i = 0; i < lists.size(); i++) {
                        // Notices already held are skipped by equality, so overlapping pages add
                        // nothing.
                        if (notices.size() > 0 && notices.contains(lists.get(i))) {
                            continue;
                        }
                        notices.add(lists.get(i));
                        added = true;
                    }
                    // When nothing new arrived, the offset and the rows stay unchanged.
                    if (added) {
                        // The null marker is not a server record, so it is left out of the offset,
                        // which is computed before this batch's marker is inserted. For example,
                        // after page one the offset is 10 and the marker makes 11 entries; page
                        // two adds 5, giving 16 entries and an offset of 15.
                        startIndex = notices.size() - (notices.contains(null) ? 1 : 0);
                        //插入结束标志，开课中 |  已结束
                        insertEndMarker();
                        adapter.notifyDataSetChanged();
                    }
                    break;
                // The empty/content check below also runs after this case; with no notices held
                // the error view stays instead of the empty view.
                case 10000:
                    emptyViewHelper.showError();
                    CommonUtils.dismissLoading(getApplicationContext());
                    break;
            }

            // With no notices, load-more is disabled.
            if (notices.size() == 0) {
                refreshLayout.setLoadMoreEnabled(false);
                if (message.what != 10000) {
                    emptyViewHelper.showEmpty();
                }
            } else {
                refreshLayout.setLoadMoreEnabled(true);
                emptyViewHelper.showContent();
            }
            // Runs for every message, so both spinners always stop.
            if (refreshLayout != null) {
                refreshLayout.refreshComplete();
                refreshLayout.loadMoreComplete();
            }
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
        return false;
    }

    @Override
    public void onLoadMore() {
        // Continues from startIndex without resetting it, so the reply is appended.
        loadNotices(courseId, startIndex, pageSize);
    }

    @Override
    public void onRefresh() {
        // Resetting to 0 makes handleMessage replace the list instead of appending.
        startIndex = 0;
        loadNotices(courseId, startIndex, pageSize);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
