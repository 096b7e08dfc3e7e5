/*
 * Lists the user's notes in pages fetched by NotePresenter, with pull to refresh, load more, and
 * an empty view. pageStart is the offset of the page last requested. Refresh and a tap on the
 * empty view reset it to 0, and load more advances it by pageSize. showNotes or showError step it
 * back when a later page comes back empty or fails. A reply for offset 0 replaces the adapter's
 * list, and a reply for any other offset is appended.
 */
package com.jallerex.feimooc.mine;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.adapter.NoteAdapter;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.base.BaseActivity;
import com.jallerex.feimooc.bean.NoteBean;
import com.jallerex.feimooc.utils.ToastUtils;
import com.jallerex.feimooc.view.recyclerview.FRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import app.api.contract.NoteContract;
import app.mine.presenter.NotePresenter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import qiu.niorgai.StatusBarCompat;

public class NoteActivity extends BaseActivity implements NoteContract.NoteView {

    @BindView(R.id.note_recycle_view)
    FRecyclerView mNoteRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.back_img_layout)
    LinearLayout backImgLayout;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_img)
    ImageView rightImg;
    @BindView(R.id.right_img_layout)
    LinearLayout rightImgLayout;
    @BindView(R.id.empty_layout)
    View emptyLayout;

    private NoteAdapter noteAdapter;
    /**
     * pageStart is the offset of the page last requested and pageSize is the number of items per
     * page, so offsets run 0, 10, 20 and so on.
     */
    private int pageStart = 0;
    private int pageSize = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_note;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createNotePresenter();
    }

    protected NotePresenter createNotePresenter() {
        return new NotePresenter();
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.main_color));
        backImgLayout.setVisibility(View.VISIBLE);
        titleTv.setText("笔记");

        MobclickAgent.onEvent(this, "my_note");

        noteAdapter = new NoteAdapter(NoteActivity.this);
        mNoteRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The empty view hides its button, shows the no-notes text, and is handed to the list
        // through setEmptyView.
        emptyLayout.findViewById(R.id.empty_btn).setVisibility(View.GONE);
        ((TextView) emptyLayout.findViewById(R.id.empty_title)).setText(R.string.no_note);
        mNoteRecyclerView.setEmptyView(emptyLayout);

        mNoteRecyclerView.setAdapter(noteAdapter);
    }

    @Override
    protected void initData() {
        ((NotePresenter) presenter).fetchNotes(pageStart, pageSize);
    }

    @Override
    protected void initListeners() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh starts again from the first page, so showNotes replaces the list.
                pageStart = 0;
                ((NotePresenter) presenter).fetchNotes(pageStart, pageSize);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Moves to the next page, for example from offset 10 to offset 20.
                pageStart = pageStart + pageSize;
                ((NotePresenter) presenter).fetchNotes(pageStart, pageSize);
            }
        });

        // 点击空视图刷新
        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showNotes or showError dismisses this progress dialog.
                showProgressDialog();
                pageStart = 0;
                ((NotePresenter) presenter).fetchNotes(pageStart, pageSize);
            }
        });
    }

    @OnClick({R.id.back_img_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img_layout:
                finish();
                break;
        }
    }

    @Override
    public void showNotes(List<NoteBean.NotesBean> notes) {
        dismissProgressDialog();
        // Both finish calls run, so the indicator stops whichever gesture started the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // An empty later page means there are no more notes, so the offset steps back and the next
        // load more asks for the same page again. For example, an empty page at 20 steps back to
        // 10, and the next load more asks for 20 again. An empty first page goes to setNotes
        // instead, which lets the list be emptied.
        if (pageStart != 0 && notes.size() == 0) {
            pageStart = pageStart - pageSize;
            if (pageStart < 0) {
                pageStart = 0;
            }
            ToastUtils.showShortResource(R.string.no_more_list);
        } else {
            if (pageStart == 0) {
                noteAdapter.setNotes(notes);
            } else {
                noteAdapter.addNotes(notes);
            }
        }
    }

    @Override
    public void showError(String message) {
        dismissProgressDialog();
        // A failed request is undone the same way, with a floor of 0, so a failed refresh stays at
        // offset 0.
        pageStart = Math.max(0, pageStart - pageSize);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        ToastUtils.showShort(message);
    }

}
