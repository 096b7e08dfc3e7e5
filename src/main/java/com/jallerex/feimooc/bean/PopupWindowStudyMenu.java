/*
 * One menu entry's text plus an int selection flag, set together by the constructor and changeable
 * later through setters; there is no no-argument constructor.
 */
package com.jallerex.feimooc.bean;

public class PopupWindowStudyMenu {
    private String item;
    private int isSelect;

    public PopupWindowStudyMenu(String item, int isSelect) {
        this.item = item;
        this.isSelect = isSelect;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }
}
