/*
 * Plain holder for one recommended article on the home search index: its id, title, link and a
 * flag for red highlighting.
 */
package com.jallerex.feimooc.bean;

/**
 *description：首页推荐文章，/Course/searchIndex 的 articleRecommends
 */

public class ArticleRecommends {
    private String arId;
    /**
     * "1" 标红
     */
    private String isRed;
    private String link;
    private String title;

    public String getArId() {
        return arId;
    }

    public void setArId(String arId) {
        this.arId = arId;
    }

    /**
     * Returns the flag string; only "1" means red, so compare with "1".equals, where null reads as
     * not red.
     */
    public String getIsRed() {
        return isRed;
    }

    public void setIsRed(String isRed) {
        this.isRed = isRed;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
