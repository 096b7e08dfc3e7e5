/*
 * Carries one page of columns: the list, named column although it holds many entries, plus total
 * as text. Either field may be null.
 */
package com.jallerex.feimooc.bean;

import java.util.List;

/**
 *description：/Course/getColumns 返回的 data
 */

public class ColumnDataBean {
    private List<ColumnBean> column;
    private String total;

    public List<ColumnBean> getColumn() {
        return column;
    }

    public void setColumn(List<ColumnBean> column) {
        this.column = column;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
