/*
 * Holds a newcomer red-packet record as two Strings, a random number and the record's id, each
 * with a getter and setter.
 */
package com.jallerex.feimooc.bean;

/**
 *description：新人红包记录，/RedPacket/showNewcomerRedPacket 的 userRedPacketRecord
 */

public class RedPacketRecord {
    /**
     * Text, not a number; parse it before doing any arithmetic.
     */
    private String randomNum;
    private String userRedPacketRecordId;

    public String getRandomNum() {
        return randomNum;
    }

    public void setRandomNum(String randomNum) {
        this.randomNum = randomNum;
    }

    public String getUserRedPacketRecordId() {
        return userRedPacketRecordId;
    }

    public void setUserRedPacketRecordId(String userRedPacketRecordId) {
        this.userRedPacketRecordId = userRedPacketRecordId;
    }
}
