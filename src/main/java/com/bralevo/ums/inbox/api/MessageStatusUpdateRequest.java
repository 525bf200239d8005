package com.bralevo.ums.inbox.api;

/**
 * Changes the status of a message (opened, deleted).
 */
public class MessageStatusUpdateRequest {

    public String id;
    public MessageStatus status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public MessageStatusUpdateRequest withId(String id) {
        this.id = id;
        return this;
    }

    public MessageStatus getStatus() {
        return status;
    }

    public void setStatus(MessageStatus status) {
        this.status = status;
    }

    public MessageStatusUpdateRequest withStatus(MessageStatus status) {
        this.status = status;
        return this;
    }

    @Override
    public String toString() {
        return "MessageStatusUpdateRequest [id=" + id + ", status=" + status + "]";
    }
}
