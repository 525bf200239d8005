package com.bralevo.ums.inbox.api;

/**
 * The id and creation time of a sent message.
 */
public class MessageSendResponse {

    public String id;
    public String createTimestamp;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public MessageSendResponse withId(String id) {
        this.id = id;
        return this;
    }

    public String getCreateTimestamp() {
        return createTimestamp;
    }

    public void setCreateTimestamp(String createTimestamp) {
        this.createTimestamp = createTimestamp;
    }

    public MessageSendResponse withCreateTimestamp(String createTimestamp) {
        this.createTimestamp = createTimestamp;
        return this;
    }

    @Override
    public String toString() {
        return "MessageSendResponse [id=" + id + ", createTimestamp=" + createTimestamp + "]";
    }
}
