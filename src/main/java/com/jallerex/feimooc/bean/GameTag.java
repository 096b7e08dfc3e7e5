/*
 * Carries the tag options for games as two lists, direction and scenes, both of ScenesBean.
 * ScenesBean is not imported, so it must be a type in this package. Either list may be null.
 */
package com.jallerex.feimooc.bean;

import java.util.List;

/**
 *description：游戏的方向和场景标签，/House/getDirectionAndScenes 返回的 data
 */

public class GameTag {
    private List<ScenesBean> direction;
    private List<ScenesBean> scenes;

    public List<ScenesBean> getDirection() {
        return direction;
    }

    public void setDirection(List<ScenesBean> direction) {
        this.direction = direction;
    }

    public List<ScenesBean> getScenes() {
        return scenes;
    }

    public void setScenes(List<ScenesBean> scenes) {
        this.scenes = scenes;
    }
}
