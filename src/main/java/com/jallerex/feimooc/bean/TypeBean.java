/*
 * Holds a row whose title, lable and img_url take their meaning from type, with no conversion in
 * any getter or setter.
 */
package com.jallerex.feimooc.bean;

/**
 *description：分类页的一行：课程分类或名师
 */

public class TypeBean {
    private String id;
    /**
     * 0 课程分类，1 名师
     */
    private int type;
    private String title;
    private String lable;
    /**
     * 分类时为图标资源的编号，名师时为头像地址
     */
    private String img_url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    /**
     * An int field starts at 0 on a new instance, so an object whose type was never set reads as a
     * course category.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLable() {
        return lable;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }

    public String getImg_url() {
        return img_url;
    }

    /**
     * One field holds both kinds of value as a string, so a reader must check type before deciding
     * how to use it.
     */
    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }
}
