/*
 * A province group for an expandable list, holding a title and its CultureProvinceCourse items as
 * the children returned by getChildItemList. The expanded flag starts false and changes through
 * setExpanded or the public field.
 */
package com.jallerex.feimooc.bean;

import com.jallerex.feimooc.adapter.expandablerecycleradapter.model.ExpandableGroup;

import java.util.List;

public class CultureProvince implements ExpandableGroup{
    public boolean mExpanded = false;
    public   String title;
    public List<CultureProvinceCourse> mProvinceCourse;

    @Override
    public List<?> getChildItemList() {
        return mProvinceCourse;
    }

    @Override
    public boolean isExpanded() {
        return mExpanded;
    }

    @Override
    public String toString() {
        return "Province{" +
                "name='" + title + '\'' +
                '}';
    }

    @Override
    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
    }
}
