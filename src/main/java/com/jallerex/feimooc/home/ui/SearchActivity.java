/*
 * Search screen that shows hot keywords as tags, runs a search when a tag is tapped or the
 * keyboard's search action is sent, and lists the results. initData asks the presenter for hot
 * keywords, which arrive in showHotKeys and replace the hotKeys list that tag taps index into.
 * Each search shows a progress dialog and gives the keyword to both the presenter and the adapter.
 * showSearchResults then hides the hot area, shows the list and passes it the three result lists
 * with the presenter, while showLoadError dismisses the dialog and shows a toast.
 */
package com.jallerex.feimooc.home.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.adapter.SearchKeyAdapter;
import com.jallerex.feimooc.base.BaseActivity;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.bean.HotSearchKey;
import com.jallerex.feimooc.bean.SearchHotCourses;
import com.jallerex.feimooc.bean.SearchUserCourses;
import com.jallerex.feimooc.bean.SearchUserLesson;
import com.jallerex.feimooc.utils.DeviceUtil;
import com.jallerex.feimooc.utils.ToastUtils;
import com.jallerex.feimooc.view.recyclerview.FRecyclerView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import app.contract.SearchContract;

import app.presenter.SearchPresenter;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements SearchContract.View2 {

    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.cancel_img)
    ImageView cancelImg;
    @BindView(R.id.flow_layout)
    TagFlowLayout mFlowLayout;
    @BindView(R.id.recycle_view)
    FRecyclerView recyclerView;
    @BindView(R.id.search_hot)
    LinearLayout searchHot;

    /**
     * Set in initViews and used by the tag adapter to inflate each tag.
     */
    private LayoutInflater inflater;
    private SearchKeyAdapter searchKeyAdapter;
    /**
     * The last submitted search text, shared by the tag path and the keyboard path.
     */
    private String keyword;
    /**
     * Starts empty and is replaced as a whole by showHotKeys. Tag positions index into the list
     * the current tag adapter was built from.
     */
    private List<HotSearchKey> hotKeys = new ArrayList<>();
    /**
     * These three only mirror the latest results handed to the adapter, and they start as empty
     * lists.
     */
    private List<SearchHotCourses> hotCourses = new ArrayList<>();
    private List<SearchUserCourses> userCourses = new ArrayList<>();
    private List<SearchUserLesson> userLessons = new ArrayList<>();

    protected SearchPresenter newPresenter() {
        return new SearchPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        inflater = LayoutInflater.from(this);
    }

    @Override
    protected void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        searchKeyAdapter = new SearchKeyAdapter(this);
        recyclerView.setAdapter(searchKeyAdapter);
        ((SearchPresenter) presenter).requestHotKeys();
    }

    @Override
    protected void initListeners() {
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                showProgressDialog();
                // position is the tag's index in hotKeys, the same list the TagAdapter was given,
                // so the lookup matches the tapped tag.
                keyword = hotKeys.get(position).getKeyword();
                searchEt.setText(keyword);
                ((SearchPresenter) presenter).requestSearch(keyword);
                // The progress dialog shown above is dismissed in showSearchResults or showLoadError.
                searchKeyAdapter.setKeyword(keyword);
                DeviceUtil.hideKeyboard(searchEt);
                // Returning true reports the tap as handled.
                return true;
            }
        });

        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // Only the search action key is handled, and other editor actions pass through
                // untouched.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = searchEt.getText().toString();
                    // Empty text, for example pressing search right after clearing the field,
                    // shows a toast and sends no request or dialog. Whitespace-only text is not
                    // empty, so it is searched.
                    if (!keyword.equals("")) {
                        showProgressDialog();
                        DeviceUtil.hideKeyboard(searchEt);
                        ((SearchPresenter) presenter).requestSearch(keyword);
                        searchKeyAdapter.setKeyword(keyword);
                    } else {
                        ToastUtils.showShort("请输入要搜索的内容");
                    }
                }
                // Returning false in every case leaves the editor's default handling of the action
                // in place.
                return false;
            }
        });
        searchEt.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // This reads the field rather than s. The clear icon shows whenever any text is
                // present and hides when the field becomes empty.
                if (searchEt.getText().toString().equals("")) {
                    cancelImg.setVisibility(View.GONE);
                } else {
                    cancelImg.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        cancelImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text also fires onTextChanged above, which hides this icon.
                searchEt.setText("");
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DeviceUtil.hideKeyboard(cancel);
                finish();
            }
        });
    }

    @Override
    public void showHotKeys(List<HotSearchKey> hotKeys) {
        // The presenter's list itself is kept, so later tag taps read from it.
        this.hotKeys = hotKeys;
        mFlowLayout.setAdapter(new TagAdapter<HotSearchKey>(this.hotKeys) {
            @Override
            public View getView(FlowLayout parent, int position, HotSearchKey infoBean) {
                String key = infoBean.getKeyword();
                TextView tv = (TextView) inflater.inflate(R.layout.flow_layout_tv,
                        mFlowLayout, false);
                tv.setText(key);
                return tv;
            }
        });
        // The keyboard opens only once hot keywords have loaded.
        DeviceUtil.showKeyboard(searchEt);
    }

    @Override
    public void showError(int error, String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void showSearchResults(List<SearchHotCourses> hotCourses, List<SearchUserCourses> userCourses, List<SearchUserLesson> userLessons) {
        dismissProgressDialog();
        this.hotCourses = hotCourses;
        this.userCourses = userCourses;
        this.userLessons = userLessons;
        searchHot.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // Scrolls back to the top so a new search does not open partway down the previous results.
        recyclerView.scrollToPosition(0);
        searchKeyAdapter.updateData(this.hotCourses, this.userCourses, this.userLessons, (SearchPresenter) presenter);
    }

    @Override
    public void showLoadError(int error, String msg) {
        dismissProgressDialog();
        ToastUtils.showShort(msg);
    }

}
