/*
 * Runs a search screen that suggests locally cached course and teacher entries as the user types,
 * and fetches full results, single-entry details and hot words from the server. Typing filters the
 * SearchDatabase cache into a suggestion list. A search key press, a hot-word tap or a suggestion
 * tap starts a request whose callback fills shared lists and posts a coded Message to the handler.
 * handleMessage then swaps the list between the suggestion adapter and a result adapter with a
 * count header, and updates paging. At most one of the two adapters is non-null at a time, and
 * that decides what a list tap means.
 */
package com.jallerex.feimooc.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jallerex.feimooc.R;
import com.jallerex.feimooc.adapter.HotWordAdapter;
import com.jallerex.feimooc.adapter.SearchResultAdapter;
import com.jallerex.feimooc.adapter.SearchDataAdapter;
import com.jallerex.feimooc.db.SearchDatabase;
import com.jallerex.feimooc.bean.CourseBean;
import com.jallerex.feimooc.bean.SearchDataBean;
import com.jallerex.feimooc.bean.UserInfoBean;
import com.jallerex.feimooc.emptyView.EmptyViewHelper;
import com.jallerex.feimooc.emptyView.EmptyViewCallback;
import com.jallerex.feimooc.utils.LogUtils;
import com.jallerex.feimooc.utils.HttpRequestBuilder;
import com.jallerex.feimooc.utils.WeakHandler;
import com.jallerex.feimooc.utils.CommonUtils;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passes itself as the click, refresh and load-more listener, and reacts in handleMessage to the
 * codes the request callbacks post: 200 for results, 201 for a stored cache, 202 for hot words,
 * 10000 for failure, and 0 for an unparsed response.
 */
public class SearchActivity extends BaseActivity {
    private TextView cancelView;
    private EditText searchEditText;
    private ImageView clearButton;
    private ListView resultListView;
    private CanRefreshLayout refreshLayout;
    private TextView searchEmptyView;
    private View hotSearchView;
    private GridView hotSearchGrid;
    private EmptyViewHelper emptyViewHelper;
    private SearchDataAdapter searchDataAdapter;
    private SearchResultAdapter searchResultAdapter;
    private View headerView;

    /**
     * Offset sent as "start" to the search endpoint; reset to 0 for each new query and advanced by
     * pageSize after each result page.
     */
    private int pageStart = 0;
    private int pageSize = 10;

    /**
     * Suggestion rows from the cache; list positions index it directly because the suggestion list
     * never carries the header. While it is null, searchLocal does nothing.
     */
    private List<SearchDataBean> searchResults;
    /**
     * Filled once by loadHotWords; grid positions index it directly.
     */
    private List<String> hotWords;
    /**
     * Each map holds one key, either "teachers" with a UserInfoBean or "courses" with a
     * CourseBean. The result adapter is built on this same list, so later pages only need
     * notifyDataSetChanged.
     */
    private List<Map<String, Object>> resultItems;

    private SearchDatabase searchDatabase;
    /**
     * Request callbacks post here instead of touching views, and handleMessage does the UI work.
     */
    private WeakHandler<SearchActivity> handler = new WeakHandler<SearchActivity>(this);

    @Override
    public void initLayout() {
        setContentView(R.layout.search_activity_layout);
    }

    @Override
    public void initViews() {
        cancelView = findViewById(R.id.cancel);
        searchEditText = findViewById(R.id.search_et);
        clearButton = findViewById(R.id.clear);
        resultListView = findViewById(R.id.can_content_view);
        refreshLayout = findViewById(R.id.canrefresh);
        searchEmptyView = findViewById(R.id.search_empty_view);
        hotSearchView = findViewById(R.id.hot_search_view);
        hotSearchGrid = hotSearchView.findViewById(R.id.grid_view);

        // Count header for the result list, inflated with no parent; it is added only in
        // handleMessage and removed on any text change.
        headerView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.text_view, null);
    }

    @Override
    public void initData() {
        cancelView.setOnClickListener(this);
        clearButton.setOnClickListener(this);

        // Pull-to-refresh stays off for good; load more is turned on only once a result page is on
        // screen.
        refreshLayout.setLoadMoreEnabled(false);
        refreshLayout.setRefreshEnabled(false);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        clearButton.setVisibility(View.GONE);

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Removes the header so suggestion positions line up with searchResults again; a
                // new result page adds it back.
                if (resultListView.getHeaderViewsCount() > 0 && headerView != null) {
                    resultListView.removeHeaderView(headerView);
                }
                // Empty text brings back the hot words and empties both lists, so neither adapter
                // shows stale rows.
                if (s.toString().equals("")) {
                    clearButton.setVisibility(View.GONE);
                    hotSearchView.setVisibility(View.VISIBLE);
                    searchResults.clear();
                    resultItems.clear();
                    if (searchDataAdapter != null) {
                        searchDataAdapter.notifyDataSetChanged();
                    }
                    if (searchResultAdapter != null) {
                        searchResultAdapter.notifyDataSetChanged();
                    }
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                    hotSearchView.setVisibility(View.GONE);
                    //搜索本地数据库中的资源
                    searchLocal(s.toString());
                }
                // Resets any loading, error or empty view left by an earlier request.
                emptyViewHelper.showContent();
            }
        });

        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action triggers a query, and empty text is ignored.
                // Returning false leaves the editor's default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                    //搜索
                    if (!searchEditText.getText().toString().equals("")) {
                        // Clearing resultItems makes the new query replace old results instead of
                        // appending to them.
                        pageStart = 0;
                        resultItems.clear();
                        emptyViewHelper.showLoading();
                        searchCourses(searchEditText.getText().toString(), pageStart, pageSize);
                    }
                }
                return false;
            }
        });

        hotWords = new ArrayList<>();
        hotSearchGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // setText fires afterTextChanged at once, which runs searchLocal and shows
                // suggestions until the response switches the list back to results.
                searchEditText.setText(hotWords.get(position));
                searchEditText.setSelection(hotWords.get(position).length());

                // Same reset as the search key: first page, fresh result list.
                pageStart = 0;
                resultItems.clear();
                emptyViewHelper.showLoading();
                searchCourses(hotWords.get(position), pageStart, pageSize);
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }
        });

        // The error view hides its button; the empty view's button opens TypeActivity and logs a
        // "more_course" analytics event.
        emptyViewHelper = EmptyViewHelper.attach(resultListView, new EmptyViewCallback() {
            @Override
            public void setupErrorView(View view) {
                View btn = view.findViewById(R.id.btn);
                btn.setVisibility(View.GONE);
            }

            @Override
            public void setupEmptyView(View view) {
                super.setupEmptyView(view);
                Button btn = view.findViewById(R.id.btn);
                btn.setText(getResources().getString(R.string.find_more_course));
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getApplicationContext(), TypeActivity.class);
                        startActivity(intent);
                        MobclickAgent.onEvent(SearchActivity.this, "more_course");
                    }
                });
            }

            @Override
            public View createEmptyView() {
                return LayoutInflater.from(getApplicationContext()).inflate(R.layout.search_empty, null);
            }
        });

        // Created after the listeners are registered; none of them can fire before initData
        // returns.
        resultItems = new ArrayList<>();

        searchDatabase = new SearchDatabase(getApplicationContext());
        // Loaded once at start; later calls to searchLocal replace it with filtered rows.
        searchResults = searchDatabase.queryAll();

        resultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In suggestion mode a tap fills the box with the entry's title and loads that
                // single entry. In result mode it opens a teacher or course page.
                if (searchDataAdapter != null) {
                    SearchDataBean searchDataBean = searchResults.get(position);
                    // setText triggers searchLocal again, but searchDataBean was already taken
                    // from the earlier list, so the detail request still uses the tapped entry.
                    searchEditText.setText(searchDataBean.getTitle());
                    searchEditText.setSelection(searchDataBean.getTitle().length());

                    //获取指定的数据
                    loadSearchDetail(searchDataBean);
                } else if (searchResultAdapter != null) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // Positions below the header count are the header row itself and are ignored;
                    // other positions are shifted down by the header count to index resultItems.
                    if (position >= resultListView.getHeaderViewsCount()) {
                        Map<String, Object> stringObjectMap = resultItems.get(position - resultListView.getHeaderViewsCount());
                        // Teacher rows open AuthorDetialActivity2 with "id" and type 1. Course
                        // rows open ClassDetialActivity with "courseId" and log "home_type_course"
                        // with the course id. Either way the bundle travels under the "bundle"
                        // extra.
                        if (stringObjectMap.containsKey("teachers")) {
                            intent.setClass(getApplicationContext(), AuthorDetialActivity2.class);
                            UserInfoBean teacher = (UserInfoBean) resultItems.get(position - 1).get("teachers");
                            bundle.putString("id", teacher.getId());
                            bundle.putInt("type", 1);
                        } else {
                            intent.setClass(getApplicationContext(), ClassDetialActivity.class);
                            CourseBean course = (CourseBean) resultItems.get(position - resultListView.getHeaderViewsCount()).get("courses");
                            bundle.putString("courseId", course.getId());

                            Map<String, String> map = new HashMap<>();
                            CourseBean data = (CourseBean) resultItems.get(position - 1).get("courses");
                            map.put("course_id", data.getId());
                            MobclickAgent.onEvent(SearchActivity.this, "home_type_course", map); //友盟统计
                        }
                        intent.putExtra("bundle", bundle);

                        startActivity(intent);
                    }
                }
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }
        });

        // A non-empty cache is used as is. Otherwise the course-and-teacher list is fetched and
        // stored, and the loading view shows meanwhile.
        if (searchResults != null && searchResults.size() > 0) {
            //使用本地数据库中的搜索数据
            emptyViewHelper.showContent();
        } else {
            //保存服务器返回的数据并写入数据库中
            loadCourseAndTeachers();
            emptyViewHelper.showLoading();
        }

        // Hot words are requested on every start, whatever the cache held.
        loadHotWords();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel: //返回
                finish();
                break;

            // Setting empty text goes through the TextWatcher, which hides the button and shows
            // the hot words.
            case R.id.clear: //清除
                searchEditText.setText("");
                break;
        }
    }

    /**
     * 本地数据搜索
     */
    private void searchLocal(String s) {
        // Substring match on the content column: typing "jav" matches an entry whose content holds
        // "java basics". Installing the suggestion adapter nulls the result adapter and turns load
        // more off, so taps and paging follow suggestion mode.
        if (searchResults != null) {
            searchResults = searchDatabase.query("search_table", null,
                    "content LIKE ?", new String[]{"%" + s + "%"}, null, null, null, null);
            searchDataAdapter = new SearchDataAdapter(getApplicationContext(), searchResults);
            resultListView.setAdapter(searchDataAdapter);

            refreshLayout.setLoadMoreEnabled(false);
            searchResultAdapter = null;
        }
    }

    /**
     * 进行用户和课程列表数据的请求
     */
    private void loadCourseAndTeachers() {
        // A failure posts a what-0 message, which only stops the refresh spinners. A success
        // stores courses followed by teachers in the cache.
        HttpRequestBuilder.with(getApplicationContext())
                .url("https://api.example/mapi_v2/Course/getCourseAndTeacher")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        // An obtained Message with no code has what 0 and falls to the default
                        // case.
                        handler.sendMessage(handler.obtainMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.log("aaa", response);

                        // A new Message has what 0, so unless the store below succeeds the handler
                        // does nothing beyond stopping spinners.
                        Message message = new Message();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            List<SearchDataBean> courses = new ArrayList<>();
                            List<SearchDataBean> teachers = new ArrayList<>();

                            List<SearchDataBean> results = new ArrayList<>();

                            if (jsonObject.has("courses")) {
                                courses = new Gson().fromJson(jsonObject.getString("courses"), new TypeToken<List<SearchDataBean>>() {
                                }.getType());
                            }
                            if (jsonObject.has("teachers")) {
                                teachers = new Gson().fromJson(jsonObject.getString("teachers"), new TypeToken<List<SearchDataBean>>() {
                                }.getType());
                            }

                            // Gson yields null for a JSON null value, hence these checks.
                            if (courses != null) {
                                results.addAll(courses);
                            }
                            if (teachers != null) {
                                results.addAll(teachers);
                            }

                            // The old cache is wiped only when the response has at least one
                            // entry, so an empty reply keeps it. Code 201 is set only when the
                            // insert reports success.
                            if (results.size() > 0) {
                                searchDatabase.clear();
                                if (searchDatabase.insert(results)) {
                                    LogUtils.log("aaa", "存储完成");
                                    message.what = 201;
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        handler.sendMessage(message);
                    }
                });
    }

    /**
     * 搜索课程列表
     */
    private void searchCourses(String s, int pageStart, final int pageSize) {
        // Only the first page shows the full loading view; later pages rely on the load-more
        // indicator.
        if (pageStart == 0) {
            emptyViewHelper.showLoading();
        }
        HttpRequestBuilder.with(getApplicationContext())
                .url("https://api.example/mapi_v2/Course/searchCourseTeacher")
                .addParams("title", s)
                .addParams("start", pageStart + "")
                .addParams("limit", pageSize + "")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        // Code 10000 makes handleMessage show the error view.
                        handler.sendMessage(handler.obtainMessage(10000));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.log("aaa", response);

                        Message message = new Message();
                        List<CourseBean> courseBeanList = new ArrayList<>();
                        List<UserInfoBean> userInfoBeanList = new ArrayList<>();

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.has("courses")) {
                                courseBeanList = new Gson().fromJson(jsonObject.getString("courses"), new TypeToken<List<CourseBean>>() {
                                }.getType());
                            }
                            if (jsonObject.has("teachers")) {
                                userInfoBeanList = new Gson().fromJson(jsonObject.getString("teachers"), new TypeToken<List<UserInfoBean>>() {
                                }.getType());
                            }

                            // Teachers are appended before courses. Each item is skipped if
                            // resultItems already holds one of the same kind with the same id.
                            // Example: with teacher "7" listed, a page returning teachers "7" and
                            // "9" adds only "9". Items are added as they pass, so a repeat within
                            // one response is caught too.
                            if (userInfoBeanList != null) {
                                for (int i = 0; i < userInfoBeanList.size(); i++) {
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("teachers", userInfoBeanList.get(i));

                                    //计算是否已经存在
                                    boolean alreadyListed = false;
                                    for (int j = 0; j < resultItems.size(); j++) {
                                        if (resultItems.get(j).containsKey("teachers")) {
                                            UserInfoBean listedTeacher = (UserInfoBean) resultItems.get(j).get("teachers");
                                            if (listedTeacher.getId().equals(userInfoBeanList.get(i).getId())) {
                                                alreadyListed = true;
                                            }
                                        }
                                    }

                                    if (!alreadyListed) {
                                        resultItems.add(map);
                                    }
                                }
                            }

                            if (courseBeanList != null) {
                                for (int i = 0; i < courseBeanList.size(); i++) {
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("courses", courseBeanList.get(i));

                                    //计算是否已经存在
                                    boolean alreadyListed = false;
                                    for (int j = 0; j < resultItems.size(); j++) {
                                        if (resultItems.get(j).containsKey("courses")) {
                                            CourseBean listedCourse = (CourseBean) resultItems.get(j).get("courses");
                                            if (listedCourse.getId().equals(courseBeanList.get(i).getId())) {
                                                alreadyListed = true;
                                            }
                                        }
                                    }

                                    if (!alreadyListed) {
                                        resultItems.add(map);
                                    }
                                }
                            }

                            // Set only after parsing succeeds; on a JSONException the message
                            // keeps what 0 and nothing is shown.
                            message.what = 200;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        handler.sendMessage(message);
                    }
                });
    }

    /**
     * 通过点击获取搜索详细内容
     */
    private void loadSearchDetail(SearchDataBean searchDataBean) {
        // Same endpoint as searchCourses but keyed by targetId and type, and it returns single
        // objects rather than arrays.
        emptyViewHelper.showLoading();
        HttpRequestBuilder.with(getApplicationContext())
                .url("https://api.example/mapi_v2/Course/searchCourseTeacher")
                .addParams("targetId", searchDataBean.getTargetId())
                .addParams("type", searchDataBean.getType())
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        handler.sendMessage(handler.obtainMessage(10000));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.log("aaa", response);

                        Message message = new Message();
                        CourseBean courseBean = null;
                        UserInfoBean userInfoBean = null;

                        // Cleared before parsing, so the detail replaces the list even if parsing
                        // then fails.
                        resultItems.clear();

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.has("courses")) {
                                courseBean = new Gson().fromJson(jsonObject.getString("courses"), CourseBean.class);
                            }
                            if (jsonObject.has("teachers")) {
                                userInfoBean = new Gson().fromJson(jsonObject.getString("teachers"), UserInfoBean.class);
                            }
                            if (userInfoBean != null) {
                                Map<String, Object> map = new HashMap<>();
                                map.put("teachers", userInfoBean);
                                resultItems.add(map);
                            }
                            if (courseBean != null) {
                                Map<String, Object> map = new HashMap<>();
                                map.put("courses", courseBean);
                                resultItems.add(map);
                            }

                            // arg1 = 1 marks a single detail rather than a page, which
                            // handleMessage uses to keep pageStart unchanged and load more off.
                            message.what = 200;
                            message.arg1 = 1;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        handler.sendMessage(message);
                    }
                });
    }

    /**
     * 进行搜索热点数据获取
     */
    private void loadHotWords() {
        // Fixed request for the first 9 hot words. The response is a top-level array of objects
        // each holding "hotWord", appended to hotWords without clearing.
        emptyViewHelper.showLoading();
        HttpRequestBuilder.with(getApplicationContext())
                .url("https://api.example/mapi_v2/Course/getHotWord")
                .addParams("start", "0")
                .addParams("limit", "9")
                .tag(this)
                .build().execute(new StringCallback() {
            @Override
            public void onError(okhttp3.Call call, Exception e, int id) {
                handler.sendMessage(handler.obtainMessage(10000));
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.log("aaa", response);

                Message message = new Message();

                try {
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        hotWords.add(jsonObject.getString("hotWord"));
                    }

                    message.what = 202;
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                handler.sendMessage(message);
            }
        });
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Messages that arrive after finish() are dropped. showContent runs first, and a case may
        // then switch to the empty, error or loading view.
        if (!isFinishing()) {
            emptyViewHelper.showContent();
            switch (msg.what) {
                case 200:
                    // An empty result shows the empty view with its "find more" button.
                    if (resultItems.size() <= 0) {
                        emptyViewHelper.showEmpty();
                    } else {
                        TextView textView = headerView.findViewById(R.id.text);

                        // Switching from suggestions to results detaches the current adapter
                        // before adding the header, since older Android ListView versions accept
                        // header views only while no adapter is set.
                        if (searchResultAdapter == null) {
                            if (resultListView.getHeaderViewsCount() == 0) {
                                resultListView.setAdapter(null);
                                resultListView.addHeaderView(headerView);
                            }

                            searchResultAdapter = new SearchResultAdapter(getApplicationContext(), resultItems);
                            resultListView.setAdapter(searchResultAdapter);

                            refreshLayout.setLoadMoreEnabled(true);
                        } else {
                            searchResultAdapter.notifyDataSetChanged();
                        }

                        searchDataAdapter = null;

                        // Advances the offset for the next page, e.g. from 0 to 10 after the first
                        // page with pageSize 10. The single result from loadSearchDetail is not a
                        // page, so it leaves the offset alone and turns loading more off.
                        if (msg.arg1 == 1) {
                            refreshLayout.setLoadMoreEnabled(false);
                        } else {
                            refreshLayout.setLoadMoreEnabled(true);
                            pageStart += pageSize;
                        }

                        // The header counts every item gathered so far: 3 teachers and 12 courses
                        // across two pages show 15.
                        textView.setText(String.format(getResources().getString(R.string.search_data_num), resultItems.size() + ""));
                    }
                    break;

                case 201:
                    // Reloads the cache that was just stored. If the query gives null, the
                    // download is repeated with the loading view shown.
                    searchResults = searchDatabase.queryAll();
                    if (searchResults == null) {
                        loadCourseAndTeachers();
                        emptyViewHelper.showLoading();
                    }
                    break;

                case 202:
                    // The grid is shown only when at least one hot word arrived.
                    if (hotWords.size() > 0) {
                        hotSearchView.setVisibility(View.VISIBLE);
                        hotSearchGrid.setAdapter(new HotWordAdapter(getApplicationContext(), hotWords));
                    } else {
                        hotSearchView.setVisibility(View.GONE);
                    }
                    break;

                // 请求失败
                case 10000:
                    // Any failed request hides the hot words, shows the error view and dismisses
                    // the loading indicator from CommonUtils.
                    hotSearchView.setVisibility(View.GONE);
                    emptyViewHelper.showError();
                    CommonUtils.dismissLoading(getApplicationContext());
                    break;

                default:
                    break;
            }

            if (refreshLayout != null) {
                // Both indicators are always ended, so a later pull or load more can start again.
                refreshLayout.refreshComplete();
                refreshLayout.loadMoreComplete();
            }
        }
        return false;
    }

    @Override
    public void onLoadMore() {
        // Uses the current text and the offset that the last page already advanced.
        searchCourses(searchEditText.getText().toString(), pageStart, pageSize);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause for Umeng session tracking.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
