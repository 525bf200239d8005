package com.bralevo.ums.inbox.api;

/**
 * The id and update time of a changed message.
 */
public class MessageUpdateResponse {

    public String id;
    public String updateTimestamp;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public MessageUpdateResponse withId(String id) {
        this.id = id;
        return this;
    }

    public String getUpdateTimestamp() {
        return updateTimestamp;
    }

    public void setUpdateTimestamp(String updateTimestamp) {
        this.updateTimestamp = updateTimestamp;
    }

    public MessageUpdateResponse withUpdateTimestamp(String updateTimestamp) {
        this.updateTimestamp = updateTimestamp;
        return this;
    }

    @Override
    public String toString() {
        return "MessageUpdateResponse [id=" + id + ", updateTimestamp=" + updateTimestamp + "]";
    }
}
