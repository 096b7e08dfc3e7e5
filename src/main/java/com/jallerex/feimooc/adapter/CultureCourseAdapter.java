/*
 * Feeds an ExpandableListView, with culture courses as groups and each course's lessons as
 * children. Views are inflated directly, and convertView is reused when the list supplies one.
 * Group rows show the title, start time, an unlearned-lesson count and a lock icon; child rows
 * show the title, length and a cover loaded through GlideUtils. Ids are plain positions and
 * hasStableIds is false, so the list identifies rows only by position.
 */
package com.jallerex.feimooc.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.bean.CultureCourseBean;
import com.jallerex.feimooc.bean.CultureProvinceCourse;
import com.jallerex.feimooc.utils.ImageLoade.GlideUtils;

import java.util.List;

/**
 * 文创课程的可展开列表：组是课程（标题、开课时间、未学课时数，未解锁时显示锁），
 * 子条目是该课程的课时（封面、标题、时长）。
 */
public class CultureCourseAdapter extends BaseExpandableListAdapter {

    /**
     * May be null, which gives no groups. The list is held by reference, so the caller's later
     * changes appear on the next refresh.
     */
    private final List<CultureCourseBean> courses;
    private final Activity activity;
    private final LayoutInflater inflater;

    public CultureCourseAdapter(List<CultureCourseBean> courses, Activity activity) {
        this.courses = courses;
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getGroupCount() {
        return courses == null ? 0 : courses.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A course with a null lesson list reports zero children, so expanding it requests no
        // child views.
        List<CultureProvinceCourse> lessons = courses.get(groupPosition).getLessons();
        return lessons == null ? 0 : lessons.size();
    }

    @Override
    public CultureCourseBean getGroup(int groupPosition) {
        return courses.get(groupPosition);
    }

    @Override
    public CultureProvinceCourse getChild(int groupPosition, int childPosition) {
        return courses.get(groupPosition).getLessons().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions serve as ids, so a child id repeats across groups. hasStableIds returns false,
        // telling the list these ids are not stable identities.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled view still holds the previous group's values, so every field below, including
        // the lock visibility, is set on each call.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_culture_course_group, parent, false);
        }
        CultureCourseBean course = getGroup(groupPosition);
        ((TextView) convertView.findViewById(R.id.group_title)).setText(course.getTitle());
        ((TextView) convertView.findViewById(R.id.group_time)).setText(course.getStartClassTime());
        // A null or zero count shows empty text; 3 gives "3课时未学".
        Integer unLearn = course.getUnLearnNum();
        ((TextView) convertView.findViewById(R.id.group_unlearn)).setText(unLearn == null || unLearn == 0 ? "" : unLearn + "课时未学");
        // Boolean.TRUE.equals treats a null unlock status as locked without unboxing, so the lock
        // icon shows unless the status is exactly true.
        boolean unlocked = Boolean.TRUE.equals(course.getUnlockStatus());
        convertView.findViewById(R.id.group_lock).setVisibility(unlocked ? View.GONE : View.VISIBLE);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_culture_course_child, parent, false);
        }
        CultureProvinceCourse lesson = getChild(groupPosition, childPosition);
        ((TextView) convertView.findViewById(R.id.child_title)).setText(lesson.getTitle());
        ((TextView) convertView.findViewById(R.id.child_time)).setText(lesson.getLengthTime());
        // The cover is loaded through the shared GlideUtils instance, with the activity as
        // context.
        GlideUtils.getInstance().loadImageWithPlaceholder(activity, lesson.getCover(), (ImageView) convertView.findViewById(R.id.child_cover));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report selectable so that the expandable list delivers child click events to
        // its listener.
        return true;
    }
}
