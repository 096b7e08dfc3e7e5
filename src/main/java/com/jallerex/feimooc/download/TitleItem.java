/*
 * Course-title row model that holds only its display text and a row type, which the adapter
 * expects to be TYPE_TITLE.
 */
package com.jallerex.feimooc.download;

public class TitleItem extends BaseItem {
    private String title;

    public TitleItem(String title,int type) {
        this.title = title;
        this.type=type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
