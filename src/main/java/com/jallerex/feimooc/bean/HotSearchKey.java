/*
 * Wraps a single search keyword string behind one getter and setter.
 */
package com.jallerex.feimooc.bean;

/**
 *description：热门搜索词，/User/getHotSearch
 */

public class HotSearchKey {
    private String keyword;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
