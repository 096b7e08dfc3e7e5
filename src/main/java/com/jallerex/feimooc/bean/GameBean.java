/*
 * Holds one game entry: id, name, pictures, a tip, and two lists of tag strings for directions and
 * scenes. Fields are plain getter and setter pairs. The lists start null and are stored as given,
 * so a caller that changes a returned list also changes the bean's list.
 */
package com.jallerex.feimooc.bean;

import java.util.List;

/**
 *description：游戏，/House/getGameList
 */

public class GameBean {
    /**
     * Plain strings here, whereas GameTag holds the same two kinds of tags as ScenesBean objects.
     */
    private List<String> direction;
    private String gameId;
    private String name;
    private String picture;
    private List<String> scenes;
    private String tip;
    private String videoPicture;

    public List<String> getDirection() {
        return direction;
    }

    public void setDirection(List<String> direction) {
        this.direction = direction;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public List<String> getScenes() {
        return scenes;
    }

    public void setScenes(List<String> scenes) {
        this.scenes = scenes;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getVideoPicture() {
        return videoPicture;
    }

    public void setVideoPicture(String videoPicture) {
        this.videoPicture = videoPicture;
    }
}
