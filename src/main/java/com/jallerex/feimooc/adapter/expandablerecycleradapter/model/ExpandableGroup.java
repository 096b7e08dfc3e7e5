/*
 * Lets an expandable adapter read a group's children and read or change its expanded flag.
 */
package com.jallerex.feimooc.adapter.expandablerecycleradapter.model;

import java.util.List;

/**
 * 可展开列表的一组：子条目列表和展开状态。
 */
public interface ExpandableGroup {

    List<?> getChildItemList();

    boolean isExpanded();

    void setExpanded(boolean expanded);
}
