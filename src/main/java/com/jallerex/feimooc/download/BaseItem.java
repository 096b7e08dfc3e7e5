/*
 * Base row model whose int type picks the adapter's row layout.
 */
package com.jallerex.feimooc.download;

public class BaseItem {
    protected int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
