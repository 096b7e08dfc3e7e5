/*
 * Screen with a back image and a list backed by EventAdapter on a linear layout. When its data is
 * set up it asks EventPresenter for text through requestText; the reply arrives in onTextResult.
 * The back image finishes the activity.
 */
package com.jallerex.feimooc.home.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.adapter.EventAdapter;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.base.BaseActivity;

import app.contract.TextContract;

import app.presenter.EventPresenter;

public class EventActivity extends BaseActivity implements TextContract.TextCallback{

    @BindView(R.id.back)
    ImageView mBackImage;
    @BindView(R.id.event_recycle_view)
    RecyclerView recyclerView;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_event;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected EventPresenter newPresenter(){
        return new EventPresenter();
    }

    @Override
    protected void initViews() {
        // Binding must come before the list setup below, which uses the bound recyclerView.
        ButterKnife.bind(this);
        EventAdapter eventAdapter = new EventAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(eventAdapter);
    }

    /**
     * The presenter call here is the only request this screen makes; the list is not refilled from
     * the reply.
     */
    @Override
    protected void initData() {
        ((EventPresenter) presenter).requestText();

    }

    @Override
    public void onTextResult(String result) {

    }

    @Override
    protected void initListeners() {
        mBackImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                  finish();
            }
        });
    }
}
