/*
 * Holds one row of a red-packet claim ranking: the money claimed, the claimer's nickname and a
 * small avatar, all as Strings behind getter and setter pairs.
 */
package com.jallerex.feimooc.bean;

/**
 *description：红包领取排行，/RedPacket/showRedPacketLink
 */

public class RedPacket {
    /**
     * Kept as text so the amount's decimal digits stay exactly as given.
     */
    private String money;
    private String nickname;
    private String smallAvatar;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSmallAvatar() {
        return smallAvatar;
    }

    public void setSmallAvatar(String smallAvatar) {
        this.smallAvatar = smallAvatar;
    }
}
