/*
 * Pairs one list of learning entries with total, an int that reads 0 when never set. total is
 * stored separately, so it need not equal learnList.size().
 */
package com.jallerex.feimooc.bean;

import java.util.List;

/**
 *description：我的学习，/Course/myLearCourse 返回的 data
 */

public class LearnListBean {
    private List<LearnBean> learnList;
    private int total;

    public List<LearnBean> getLearnList() {
        return learnList;
    }

    public void setLearnList(List<LearnBean> learnList) {
        this.learnList = learnList;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
