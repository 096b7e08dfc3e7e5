/*
 * Shows a course's introduction: its description text, first audience entry, first teacher's
 * avatar, name and title, and its price, hiding sections whose data is missing and showing an
 * empty view when there is no course. A host may call showCourse at any time; before the view
 * exists it only stores the course, and onViewCreated later renders that stored course through
 * updateContent. Tapping the teacher block opens AuthorDetialActivity2 for the first teacher and
 * logs a MobclickAgent event, while onResume and onPause report page start and end under the class
 * name.
 */
package com.jallerex.feimooc.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.activity.AuthorDetialActivity2;
import com.jallerex.feimooc.bean.CourseBean;
import com.jallerex.feimooc.emptyView.EmptyViewCallback;
import com.jallerex.feimooc.emptyView.EmptyViewHelper;
import com.jallerex.feimooc.ui.CircleImageView;
import com.jallerex.feimooc.utils.CommonUtils;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class IntroduceFragment extends BaseFragment {
    /**
     * Last value passed to showCourse; kept so it can be rendered once the views exist and read
     * again by onClick.
     */
    private CourseBean course;
    private View contentLayout;
    private EmptyViewHelper emptyView;

    private TextView titleView;
    private TextView subtitleView;
    private TextView audiencesView;
    private TextView priceView;
    private View authorView;
    private CircleImageView authorImage;
    private TextView authorName;
    private TextView labelView;

    /**
     * Only returned by getTitle2; this class never puts it on screen.
     */
    private String title = "简介";
    private View introductionLayout;
    private View priceLayout;
    private View peopleLayout;
    private View teacherLayout;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing the container with attachToRoot false gives the root view matching layout params
        // without attaching it, leaving attachment to the fragment machinery.
        View view = inflater.inflate(R.layout.introduce_fragment,container,false);
        bindViews(view);
        return view;
    }

    /**
     * Re-renders the stored course, then routes taps on the teacher block to this fragment's
     * onClick.
     */
    private void updateContent() {
        showCourse(course);
        authorView.setOnClickListener(this);

    }

    private void bindViews(View view) {
        // contentLayout doubles as the signal in showCourse that views are bound and as the area
        // EmptyViewHelper swaps with its empty view.
        contentLayout = view.findViewById(R.id.ll_view);
        titleView = view.findViewById(R.id.title);
        subtitleView = view.findViewById(R.id.subtitle);
        audiencesView = view.findViewById(R.id.audiences);
        priceView = view.findViewById(R.id.price);
        authorView = view.findViewById(R.id.author_view);
        authorImage = view.findViewById(R.id.author_img);
        authorName = view.findViewById(R.id.author_name);
        labelView = view.findViewById(R.id.lable);
        introductionLayout = view.findViewById(R.id.ll_introduction);
        priceLayout = view.findViewById(R.id.ll_price);
        peopleLayout = view.findViewById(R.id.ll_people);
        teacherLayout = view.findViewById(R.id.ll_teacher);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Builds the helper around the content area; the empty state gets custom text while the
        // error state keeps the helper's default.
        emptyView = EmptyViewHelper.create(contentLayout, new EmptyViewCallback(){
            @Override
            public void onErrorView(View view) {
            }
            @Override
            public void onEmptyView(View view) {
                super.onEmptyView(view);
                ((TextView)view.findViewById(R.id.empty_text)).setText("暂无课程简介");
            }
        });
        // Runs after the helper exists so a course set before the view was created is now shown,
        // or the empty view if none was set.
        updateContent();
    }

    public void showCourse(CourseBean courseBean) {
        this.course = courseBean;
        // Before onCreateView the fields are null, so only the course is stored and rendering
        // waits for onViewCreated.
        if (contentLayout == null) {
            return;
        }
        // Creates the same helper when the views are bound but onViewCreated has not built it yet;
        // onViewCreated assigns a fresh helper regardless.
        if(emptyView == null){
            emptyView = EmptyViewHelper.create(contentLayout, new EmptyViewCallback(){
                @Override
                public void onErrorView(View view) {
                }
                @Override
                public void onEmptyView(View view) {
                    super.onEmptyView(view);
                    ((TextView)view.findViewById(R.id.empty_text)).setText("暂无课程简介");
                }
            });
        }
        if(this.course == null){
            emptyView.showEmpty();
        } else {
            emptyView.showContent();
            //介绍
            if (this.course.getChange_about() != null) {
                titleView.setText(this.course.getChange_about());
                introductionLayout.setVisibility(View.VISIBLE);
            }else {
                introductionLayout.setVisibility(View.GONE);
            }
            // Only the first audience entry is displayed; an empty list hides the whole audience
            // section.
            if(this.course.getAudiences().size()>0){
                audiencesView.setText(this.course.getAudiences().get(0));
                peopleLayout.setVisibility(View.VISIBLE);
            } else {
                peopleLayout.setVisibility(View.GONE);
            }
            // Each teacher field is written only when non-null, so a missing name or title leaves
            // whatever text the view already held.
            if(this.course.getTeachers() != null&&this.course.getTeachers().size()>0&&this.course.getTeachers().get(0) != null){
                if(this.course.getTeachers().get(0).getAvatar() != null){
                    // Picasso shows the default user icon until the avatar, addressed through
                    // CommonUtils.getImageUrl, finishes loading.
                    Picasso.with(getActivity().getApplicationContext()).load(CommonUtils.getImageUrl(this.course.getTeachers().get(0).getAvatar())).placeholder(R.drawable.ic_user_default).into(authorImage);
                }
                if(this.course.getTeachers().get(0).getNickname() != null){
                    authorName.setText(this.course.getTeachers().get(0).getNickname());
                }

                if(this.course.getTeachers().get(0).getTitle() != null){
                    labelView.setText(this.course.getTeachers().get(0).getTitle());
                }
            }
            // Null or empty price hides the section; otherwise the value is prefixed with the yuan
            // sign, e.g. "99" is shown as "￥99".
            if(this.course.getPrice() != null&&!this.course.getPrice().equals("")){
                priceView.setText("￥"+ this.course.getPrice());
                priceLayout.setVisibility(View.VISIBLE);
            } else {
                priceLayout.setVisibility(View.GONE);
            }

        }
    }




    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        Bundle bundle = null;
        switch (v.getId()){
            case R.id.author_view:
                // Acts only when a course with at least one teacher is present; the first
                // teacher's id goes under "id" with type 1 inside a Bundle stored as the "bundle"
                // extra.
                if(course != null && course.getTeachers() != null && course.getTeachers().size() != 0){
                    intent.setClass(getActivity(), AuthorDetialActivity2.class);
                    bundle = new Bundle();
                    bundle.putString("id",(course.getTeachers().get(0)).getId());
                    bundle.putInt("type",1);
                    intent.putExtra("bundle", bundle);
                    startActivity(intent);

                    // The same teacher id is reported as "teacher_id" in the analytics event.
                    Map<String ,String > map = new HashMap<String, String>();
                    map.put("teacher_id",(course.getTeachers().get(0)).getId());
                    MobclickAgent.onEvent(getActivity(),"type_teacher_user", map);
                }
                break;
        }
    }

    public String getTitle2() {
        return title;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {

    }
    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so each visible period is reported as one page view.
        MobclickAgent.onPageStart("IntroduceFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("IntroduceFragment");
    }
}
