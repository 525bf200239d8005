package com.bralevo.ums.inbox.api;

/**
 * How many messages the player has not read.
 */
public class UnreadMessagesCountResponse {

    public Integer count;

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public UnreadMessagesCountResponse withCount(Integer count) {
        this.count = count;
        return this;
    }

    @Override
    public String toString() {
        return "UnreadMessagesCountResponse [count=" + count + "]";
    }
}
