/*
 * Activity that starts with the favorite overview in its container. When onMoreClick gets a known
 * category, it sets that category's title and replaces the overview with the category list on the
 * back stack. The back arrow goes through onBackPressed, so it pops an open list before closing
 * the page, and a back-stack listener restores the main title once the stack is empty.
 */
package com.jallerex.feimooc.mine;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.adapter.FavoriteFragmentAdapter;
import com.jallerex.feimooc.base.BaseActivity;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.mine.fragment.FavColumnFragment;
import com.jallerex.feimooc.mine.fragment.FavCourseFragment;
import com.jallerex.feimooc.mine.fragment.FavCourseTimeFragment;
import com.jallerex.feimooc.mine.fragment.FavoriteFragment;

/**
 * 我的收藏：先显示全部收藏的概览（FavoriteFragment）；概览里某一类的“更多”
 * （FavoriteFragmentAdapter.OnMoreClickListener，1 课程 / 2 专栏 / 3 课时）打开该类的分页列表，
 * 返回时回到概览。FavoriteFragment 把宿主强转成 OnMoreClickListener，所以本页必须实现它。
 */
public class FavoriteActivity extends BaseActivity implements FavoriteFragmentAdapter.OnMoreClickListener {

    private static final String TITLE = "我的收藏";

    private TextView titleTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_favorite;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        titleTv = findViewById(R.id.title_tv);
        titleTv.setText(TITLE);
        // Added without a back-stack entry, so the overview is the base that back presses return
        // to.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.favorite_container, new FavoriteFragment())
                .commit();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        findViewById(R.id.back_img_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses onBackPressed instead of finish, so an open category list is popped first.
                onBackPressed();
            }
        });
        // 从分类列表退回概览时恢复标题
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // Each category list is a single back-stack entry, so popping back to the overview
                // brings the count to 0 and restores the title.
                if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    titleTv.setText(TITLE);
                }
            }
        });
    }

    @Override
    public void onMoreClick(int type) {
        Fragment fragment;
        switch (type) {
            case 1:
                fragment = new FavCourseFragment();
                titleTv.setText("收藏的课程");
                break;
            case 2:
                fragment = new FavColumnFragment();
                titleTv.setText("收藏的专栏");
                break;
            case 3:
                fragment = new FavCourseTimeFragment();
                titleTv.setText("收藏的课时");
                break;
            // An unknown type changes neither the title nor the container.
            default:
                return;
        }
        // replace together with addToBackStack lets back bring the overview back instead of
        // finishing the activity.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.favorite_container, fragment)
                .addToBackStack(null)
                .commit();
    }
}
