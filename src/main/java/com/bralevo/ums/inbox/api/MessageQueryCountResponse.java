package com.bralevo.ums.inbox.api;

/**
 * How many messages an inbox query found.
 */
public class MessageQueryCountResponse {

    public Integer count;

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public MessageQueryCountResponse withCount(Integer count) {
        this.count = count;
        return this;
    }

    @Override
    public String toString() {
        return "MessageQueryCountResponse [count=" + count + "]";
    }
}
