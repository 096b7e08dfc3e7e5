/*
 * Fragment listing information items of one type, identified by typeId from its arguments. It
 * requests the list over HTTP, and the callbacks post message 200 with the body or 300 on failure.
 * handleMessage acts on those codes, rebuilding the title adapter together with a parallel list of
 * urls. Tapping a row opens OutLinkWebActivity with that row's url and title, source 1 and the
 * typeId. Pull-to-refresh repeats the same request, and load-more does nothing.
 */
package com.jallerex.feimooc.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.jallerex.feimooc.R;
import com.jallerex.feimooc.activity.OutLinkWebActivity;
import com.jallerex.feimooc.callback.HttpCallback;
import com.jallerex.feimooc.utils.HttpRequestBuilder;
import com.jallerex.feimooc.utils.WeakHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 资讯列表：显示参数"typeId"这一类的资讯，点击在 OutLinkWebActivity 中打开（来源 1，可分享）
 */
public class AllInformationFragment extends BaseFragment {
    private CanRefreshLayout refreshLayout;
    private ListView listView;
    private ArrayAdapter<String> adapter;
    /**
     * Runs parallel to the adapter, so urls.get(i) belongs to adapter item i. handleMessage clears
     * and refills both lists together, and the click handler depends on them having the same order
     * and length.
     */
    private List<String> urls = new ArrayList<>();
    private int typeId;
    /**
     * Network callbacks post here rather than touching views, with 200 carrying the response
     * string and 300 marking a failure.
     */
    private WeakHandler<AllInformationFragment> handler = new WeakHandler<>(this);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_layout, container, false);
        listView = view.findViewById(R.id.can_content_view);
        refreshLayout = view.findViewById(R.id.canrefresh);
        // The arguments must be present, or this call throws. A missing typeId key reads as 0 and
        // is sent as "0".
        typeId = getArguments().getInt("typeId");
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), OutLinkWebActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", urls.get(position));
                bundle.putString("title", adapter.getItem(position));
                bundle.putInt("source", 1);
                bundle.putInt("typeId", typeId);
                intent.putExtra("bundle", bundle);
                startActivity(intent);
            }
        });
        refreshLayout.setOnRefreshListener(this);
        // The first load starts as soon as the view is created, without waiting for a refresh
        // gesture.
        loadInformations();
        return view;
    }

    private void loadInformations() {
        HttpRequestBuilder.with(getActivity().getApplicationContext())
                .url("https://www.edu-platform.example/mapi_v2/Information/getInformations")
                .addParams("typeId", typeId + "").tag(this).build()
                .execute(new HttpCallback(getActivity()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failure sends no data, so handleMessage only stops the refresh
                        // indicator and the old list stays on screen.
                        handler.sendEmptyMessage(300);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        handler.sendMessage(handler.obtainMessage(200, response));
                    }
                });
    }

    @Override
    public boolean handleMessage(Message msg) {
        // This runs for both success and failure, so the pull-to-refresh indicator always stops.
        refreshLayout.refreshComplete();
        if (msg.what == 200) {
            try {
                // Expects an object whose data array holds objects with title and url. For
                // example, [{title A, url u1}, {title B, url u2}] gives rows A and B, and tapping
                // row 1 opens u2 titled B. A JSON error partway through leaves only the rows added
                // before it.
                JSONArray data = new JSONObject((String) msg.obj).getJSONArray("data");
                adapter.clear();
                urls.clear();
                for (int i = 0; i < data.length(); i++) {
                    adapter.add(data.getJSONObject(i).getString("title"));
                    urls.add(data.getJSONObject(i).getString("url"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public void onRefresh() {
        loadInformations();
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onClick(View v) {
    }
}
