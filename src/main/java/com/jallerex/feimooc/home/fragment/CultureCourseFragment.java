/*
 * Shows the culture course catalogue as an expandable list and handles its clicks. loadData, and
 * every later onResume, ask the presenter to load courses. The presenter hands the result back
 * through showCourses, which rebuilds the adapter and the click handling. Group clicks on locked
 * courses are swallowed. Child clicks open the video detail screen with the whole list and the
 * tapped positions. The three frame buttons only open static tip or help dialogs, and the binding
 * class fills the view fields.
 */
package com.jallerex.feimooc.home.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import android.support.annotation.NonNull;

import butterknife.BindView;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.adapter.CultureCourseAdapter;
import com.jallerex.feimooc.base.BaseFragment;
import com.jallerex.feimooc.bean.CultureCourseBean;
import com.jallerex.feimooc.bean.CultureProvince;
import com.jallerex.feimooc.bean.CultureProvinceCourse;
import com.jallerex.feimooc.home.contract.CultureCourseContract;
import com.jallerex.feimooc.home.presenter.CultureCoursePresenter;
import com.jallerex.feimooc.home.ui.CultureVideoDetailActivity;
import com.jallerex.feimooc.view.dialog.ImageTipDialog;
import com.jallerex.feimooc.view.dialog.QaDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CultureCourseFragment extends BaseFragment<CultureCoursePresenter> implements CultureCourseContract.View {

    @BindView(R.id.expandable_list_view)
    ExpandableListView mExpandableListView;
    @BindView(R.id.fl_upload)
    FrameLayout flUpload;
    @BindView(R.id.fl_logistics)
    FrameLayout flLogistics;
    @BindView(R.id.fl_problem)
    FrameLayout flProblem;

    private CultureCourseAdapter adapter;
    private List<CultureCourseBean> courseList;

    /**
     * Delegates to newPresenter, so a subclass can change the presenter by overriding that one
     * method.
     */
    @Override
    protected CultureCoursePresenter createPresenter() {
        return newPresenter();
    }

    protected CultureCoursePresenter newPresenter() {
        return new CultureCoursePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_culture_course;
    }

    @Override
    protected void initView() {

    }

    /**
     * Upload and logistics use one title and differ only in message text and background image,
     * while the problem button shows a fixed question-and-answer text.
     */
    @Override
    protected void initListener() {
        flUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ImageTipDialog(getContext(), "尊敬的用户您好:", "当前版本暂未上线该功能,如需上传作品,请按以下步骤在微信公众号上传,敬请期待后续版本的更新!", R.mipmap.v2_upload_bg).showDialog();
            }
        });

        flLogistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ImageTipDialog(getContext(), "尊敬的用户您好:", "当前版本暂未上线该功能,如需查询物流,请按以下步骤在微信公众号上传,敬请期待后续版本的更新!", R.mipmap.v2_logistics_bg).showDialog();
            }
        });

        flProblem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new QaDialog(getContext(), "示例学堂儿童文创帮助"
                        , "Q：在哪里可以看到我的快递？\n\n" +
                        "A：点击我的物流查询即可查看每月的盒子物流情况\n\n" +
                        "Q：在哪里可以上传我的作品？\n\n" +
                        "A：点击上传作品，即可上传作品。\n\n" +
                        "Q：如何点亮我的学习页中国地图？\n\n" +
                        "A：学习完某一章节全部课时，将会点亮中国地图该地区"
                ).showDialog();
            }
        });
    }

    /**
     * onResume sends the same request, so courses are fetched again each time the fragment
     * resumes, not only here.
     */
    @Override
    protected void loadData() {
        presenter.loadCultureCourses();
    }


    /**
     * The body is empty, so any code and message passed back by the presenter are ignored.
     */
    @Override
    public void showMessage(int code, String msg) {

    }

    /**
     * Builds a province whose children are ten placeholders titled "Department:0" through
     * "Department:9". isSelectAddress becomes its initial expanded flag.
     */
    @NonNull
    private CultureProvince createProvince(String name, boolean isSelectAddress) {
        CultureProvince province = new CultureProvince();
        province.title = name;
        List<CultureProvinceCourse> childs = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            CultureProvinceCourse department = new CultureProvinceCourse();
            department.setTitle("Department:" + i);
            childs.add(department);
        }
        province.mProvinceCourse = childs;
        province.mExpanded = isSelectAddress;
        return province;
    }


    /**
     * Each call replaces courseList and creates a new adapter and listeners, so a reload from
     * onResume fully resets the list.
     */
    @Override
    public void showCourses(List<CultureCourseBean> cultureCourses) {
        courseList = cultureCourses;
        adapter = new CultureCourseAdapter(courseList, getActivity());
        mExpandableListView.setAdapter(adapter);
        mExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
                courseList.get(groupPosition).getLessons();
                Intent intent = new Intent(getActivity(), CultureVideoDetailActivity.class);
                // The list is cast to Serializable to fit in the extra, so the list the presenter
                // supplies must be serializable or this cast throws ClassCastException.
                intent.putExtra("cultureList", (Serializable) courseList);
                intent.putExtra("groupPosition",groupPosition);
                intent.putExtra("childPosition",childPosition);
                startActivity(intent);
                return false;
            }
        });
        // Opens the first group every time courses arrive, including after each reload.
        mExpandableListView.expandGroup(0);
        // A true return from onGroupClick marks the click as handled, so ExpandableListView skips
        // its own expand/collapse. Unlocked groups return false and toggle as usual.
        mExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Locked groups consume the click so they cannot be expanded
                return !courseList.get(groupPosition).getUnlockStatus();
            }
        });
    }

    /**
     * Reloads on every resume, so returning from the video screen picks up fresh lock state.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.loadCultureCourses();
    }
}
