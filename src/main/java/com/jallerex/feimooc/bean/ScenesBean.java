/*
 * Holds one tag with its own id, the id of the direction it belongs to and a display name, all as
 * Strings.
 */
package com.jallerex.feimooc.bean;

/**
 *description：游戏的方向或场景标签，GameTag 的元素
 */

public class ScenesBean {
    /**
     * Links the tag to a direction by id only; nothing here validates that id.
     */
    private String directionId;
    private String id;
    private String name;

    public String getDirectionId() {
        return directionId;
    }

    public void setDirectionId(String directionId) {
        this.directionId = directionId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
