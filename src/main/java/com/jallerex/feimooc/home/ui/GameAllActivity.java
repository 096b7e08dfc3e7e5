/*
 * Lists games that can be filtered through three drop-down tabs (age, scene, training direction),
 * starting from a filter passed in the launching Intent. initViews reads the extras, labels the
 * filtered tab, builds the fixed age options and places the three option lists and the game list
 * in the DropDownMenu. initData requests the tag lists and a first game list together. onGameTags
 * then fills the scene and direction options and only afterwards preselects the incoming filter,
 * because those lists arrive from the presenter. Each option click stores its id and requests
 * games with all three current ids, and tapping a game opens a web page.
 */
package com.jallerex.feimooc.home.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.adapter.GameListAdapter;
import com.jallerex.feimooc.adapter.GameSpinnerAdapter;
import com.jallerex.feimooc.base.BaseActivity;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.bean.GameBean;
import com.jallerex.feimooc.bean.GameTag;
import com.jallerex.feimooc.bean.ScenesBean;
import com.jallerex.feimooc.utils.ItemClickSupport;
import com.jallerex.feimooc.utils.SpUtils;
import com.jallerex.feimooc.utils.ToastUtils;
import com.jallerex.feimooc.utils.UserDataStorage;
import com.jallerex.feimooc.view.recyclerview.FRecyclerView;
import com.yyydjk.library.DropDownMenu;

import app.contract.GameContract;

import app.presenter.GameAllPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GameAllActivity extends BaseActivity implements GameContract.GameCallback{

    @BindView(R.id.back_img_layout)
    LinearLayout backImgLl;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_img_layout)
    LinearLayout rightImgLl;
    @BindView(R.id.drop_view)
    DropDownMenu mDropDownMenu;
    @BindView(R.id.empty_view)
    View emptyView;

    private GameListAdapter listAdapter;
    private FRecyclerView listView;

    /**
     * Index order (age, scene, train) matches the order in which initPopupViews adds the option
     * views to tabViews; initTabTitles overwrites the entries.
     */
    private String[] tabTitles = {"适用年龄", "游戏场景", "培养方向"};
    private String ageTitle = "适用年龄", sceneTitle = "游戏场景", trainTitle = "培养方向";
    private List<View> tabViews = new ArrayList<>();

    private List<GameBean> games = new ArrayList<>();

    private GameSpinnerAdapter ageAdapter;
    private FRecyclerView ageView;
    private GameSpinnerAdapter sceneAdapter;
    private FRecyclerView sceneView;
    private GameSpinnerAdapter trainAdapter;
    private FRecyclerView trainView;

    /**
     * Sent unchanged with every filtered request; each option click replaces only its own tab's id
     * and keeps the other two.
     */
    private String ageId = "", sceneId = "", trainId = "";
    private List<ScenesBean> ageScenes = new ArrayList<>();
    private List<ScenesBean> sceneScenes = new ArrayList<>();
    private List<ScenesBean> trainScenes = new ArrayList<>();

    /**
     * filterType is one of "all", "age", "scene" or "train", and filterId and filterName belong to
     * that one tab.
     */
    private String filterType, filterId, filterName;
    /**
     * Index of the incoming filter within its tab's option list; it defaults to 0 when the extra
     * is absent.
     */
    private int position;


    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_all;
    }

    protected GameAllPresenter newPresenter(){
        return new GameAllPresenter();
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        filterType = getIntent().getStringExtra("type");
        filterId = getIntent().getStringExtra("id");
        filterName = getIntent().getStringExtra("name");
        position = getIntent().getIntExtra("position", 0);
        // Must run before setDropDownMenu, which receives the tab titles; initPopupViews likewise
        // must fill tabViews and create listView before that call.
        initTabTitles();
        initAgeScenes();
        initPopupViews();
        mDropDownMenu.setDropDownMenu(Arrays.asList(tabTitles), tabViews, listView);
        titleTv.setText("全部课程");
        backImgLl.setVisibility(View.VISIBLE);
    }

    // the tab of the incoming filter shows the filter's name
    private void initTabTitles(){
        // Example: type "scene" with name N sets sceneTitle to N, so tabTitles[1] becomes N while
        // the other two keep their defaults.
        switch (filterType){
            case "all":
                break;
            case "age":
                ageTitle = filterName;
                break;
            case "scene":
                sceneTitle = filterName;
                break;
            case "train":
                trainTitle = filterName;
                break;
            default:
                break;
        }
        tabTitles[0] = ageTitle;
        tabTitles[1] = sceneTitle;
        tabTitles[2] = trainTitle;
    }

    // preselects the incoming filter in its tab
    private void preselectFilter(){
        // Runs only from onGameTags, after all three option lists are filled; position must lie
        // within the list of the filtered tab.
        switch (filterType){
            case "all":
                break;
            case "age":
                ageAdapter.setSelectedPosition(position);
                // ageScenes holds eight fixed entries with ids "0" to "7", so an age position must
                // be between 0 and 7.
                ScenesBean ageScene = ageScenes.get(position);
                ageId = ageScene.getId();
                mDropDownMenu.setTabText(ageScene.getName());
                break;
            case "scene":
                sceneAdapter.setSelectedPosition(position);
                ScenesBean scene = sceneScenes.get(position);
                sceneId = scene.getId();
                mDropDownMenu.setTabText(scene.getName());
                break;
            case "train":
                trainAdapter.setSelectedPosition(position);
                ScenesBean train = trainScenes.get(position);
                trainId = train.getId();
                mDropDownMenu.setTabText(train.getName());
                break;
            default:
                break;
        }
    }

    private void initPopupViews(){
        ageView = new FRecyclerView(this);
        ageAdapter = new GameSpinnerAdapter(this);
        LinearLayoutManager ageManager = new LinearLayoutManager(this);
        ageView.setLayoutManager(ageManager);
        ageView.setAdapter(ageAdapter);

        sceneView = new FRecyclerView(this);
        sceneAdapter = new GameSpinnerAdapter(this);
        LinearLayoutManager sceneManager = new LinearLayoutManager(this);
        sceneView.setLayoutManager(sceneManager);
        sceneView.setAdapter(sceneAdapter);

        trainView = new FRecyclerView(this);
        trainAdapter = new GameSpinnerAdapter(this);
        LinearLayoutManager trainManager = new LinearLayoutManager(this);
        trainView.setLayoutManager(trainManager);
        trainView.setAdapter(trainAdapter);

        tabViews.add(ageView);
        tabViews.add(sceneView);
        tabViews.add(trainView);


        // This list is handed to DropDownMenu as its content view, hence the match-parent size set
        // in code.
        listView = new FRecyclerView(this);
        listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listAdapter = new GameListAdapter(this);

        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(listAdapter);
        // emptyView comes from the activity layout, but its title is set here because the list
        // that uses it is built in code.
        TextView emptyTitle = emptyView.findViewById(R.id.empty_title);
        emptyTitle.setText("暂无相关游戏");
        listView.setEmptyView(emptyView);
    }

    private void initAgeScenes(){
        // This local array shadows the tabTitles field; each option's id is its index as a string,
        // e.g. "1-2岁" at index 2 gets id "2".
        String[] tabTitles = {"全部", "1岁以下", "1-2岁", "2-3岁", "3-4岁", "4-5岁", "5-6岁", "6岁以上"};
        ScenesBean bean;
        for(int i = 0; i < tabTitles.length; i++){
            bean = new ScenesBean();
            bean.setName(tabTitles[i]);
            bean.setId(String.valueOf(i));
            ageScenes.add(bean);
        }
    }

    @Override
    protected void initData() {
        showProgressDialog();
        ((GameAllPresenter) presenter).requestGameTags();
        // Example: type "age" with id "3" calls requestGames("100", "3", "", "", ""). "all" and
        // any unmatched type pass "index" as the last argument instead, and every other case
        // passes an empty string there.
        switch (filterType) {
            case "all":
                ((GameAllPresenter) presenter).requestGames("100", "", "", "", "index");
                break;
            case "age":
                ((GameAllPresenter) presenter).requestGames("100", filterId, "", "", "");
                break;
            case "scene":
                ((GameAllPresenter) presenter).requestGames("100", "", filterId, "", "");
                break;
            case "train":
                ((GameAllPresenter) presenter).requestGames("100", "", "", filterId, "");
                break;
            default:
                ((GameAllPresenter) presenter).requestGames("100", "", "", "", "index");
                break;
        }
    }

    @Override
    protected void initListeners() {
        backImgLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ItemClickSupport.addTo(ageView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                ageAdapter.setSelectedPosition(position);
                ScenesBean ageData = ageScenes.get(position);
                // Position 0 brings back the default tab label, but its id ("0") is still stored
                // and sent.
                mDropDownMenu.setTabText(position == 0 ?"适用年龄" : ageData.getName());
                mDropDownMenu.closeMenu();
                ageId = ageData.getId();

                ((GameAllPresenter)presenter).requestGames("100", ageId, sceneId, trainId, "");
            }
        });

        ItemClickSupport.addTo(sceneView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                sceneAdapter.setSelectedPosition(position);
                ScenesBean sceneData = sceneScenes.get(position);
                mDropDownMenu.setTabText(position == 0 ?"游戏场景" : sceneData.getName());
                mDropDownMenu.closeMenu();
                sceneId = sceneData.getId();

                ((GameAllPresenter) presenter).requestGames("100", ageId, sceneId, trainId, "");
            }
        });
        ItemClickSupport.addTo(trainView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                trainAdapter.setSelectedPosition(position);
                ScenesBean trainData = trainScenes.get(position);
                mDropDownMenu.setTabText(position == 0 ?"培养方向" : trainData.getName());
                // Unlike the other two tabs, the menu closes only after the request is sent.
                trainId = trainData.getId();

                ((GameAllPresenter)presenter).requestGames("100", ageId, sceneId, trainId, "");
                mDropDownMenu.closeMenu();
            }
        });

        ItemClickSupport.addTo(listView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                // games is replaced on every load, so position indexes the list last passed to the
                // adapter.
                GameBean gameBean = games.get(position);
                String token = SpUtils.getDefault().getString("h5token");
                // An empty phone is used when no user data is stored.
                String phone = UserDataStorage.getUserData() == null ? "" : UserDataStorage.getUserData().getVerifiedMobile();
                // The URL carries the game id, the stored token and the phone in its query string.
                String url = String.format("%s/childGame?gameId=%s&token=%s&phone=%s", "https://m.app.example", gameBean.getGameId(), token, phone);
                openWebView(url);
            }
        });

    }

    private void openWebView(String url){
        Intent intent = new Intent(this, WebViewWithPhoto.class);
        intent.putExtra("webUrl", url);
        startActivity(intent);
    }

    @Override
    public void onGamesLoaded(List<GameBean> games) {
        dismissProgressDialog();
        // Keeps the same list the adapter shows, so click positions in the list handler match its
        // entries.
        this.games = games;
        listAdapter.setItems(this.games);
    }

    @Override
    public void onGameError(int code, String error) {
        dismissProgressDialog();
        ToastUtils.showShort(error);
    }

    @Override
    public void onGameTags(GameTag gameTag) {
        // The fixed age options are set here as well, so all three tabs fill at the same moment.
        ageAdapter.setItems(ageScenes);

        // These must be assigned before preselectFilter, which indexes them, and the click
        // handlers read them too.
        sceneScenes = gameTag.getScenes();
        trainScenes = gameTag.getDirection();
        sceneAdapter.setItems(gameTag.getScenes());
        trainAdapter.setItems(gameTag.getDirection());

        preselectFilter();
    }

    @Override
    public void onGameTagsError(int code, String msg) {
        // Only a toast is shown; the option lists stay empty and no filter is preselected.
        ToastUtils.showShort(msg);
    }
}
