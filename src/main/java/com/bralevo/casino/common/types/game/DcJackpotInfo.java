/*
 * Holds jackpot details as nullable boxed values: a level, a total jackpot win, a waiting time and
 * a list of integer items. It has plain getters and setters and a bracketed toString for logging.
 */
package com.bralevo.casino.common.types.game;

import com.bralevo.core.common.types.api.IInfo;

import java.util.List;

public class DcJackpotInfo implements IInfo {
    /**
     * setItems stores the caller's list reference without copying, so later changes the caller
     * makes to that list show up here.
     */
    public List<Integer> items;
    public Integer level;
    public Long totalJpWin;
    public Long waitingTime;

    public List<Integer> getItems() {
        return this.items;
    }

    public Integer getLevel() {
        return this.level;
    }

    public Long getTotalJpWin() {
        return this.totalJpWin;
    }

    public Long getWaitingTime() {
        return this.waitingTime;
    }

    public void setItems(List<Integer> items) {
        this.items = items;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setTotalJpWin(Long totalJpWin) {
        this.totalJpWin = totalJpWin;
    }

    public void setWaitingTime(Long waitingTime) {
        this.waitingTime = waitingTime;
    }

    /**
     * Prints the fields in the order level, totalJpWin, waitingTime, items. Any null field prints
     * as "null".
     */
    @Override
    @GwtIncompatible
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("DcJackpotInfo[level=");
        sb.append(this.level);
        sb.append(", totalJpWin=");
        sb.append(this.totalJpWin);
        sb.append(", waitingTime=");
        sb.append(this.waitingTime);
        sb.append(", items=");
        sb.append(this.items);
        sb.append(']');
        return sb.toString();
    }
}
