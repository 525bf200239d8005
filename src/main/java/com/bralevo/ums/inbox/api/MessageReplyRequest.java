package com.bralevo.ums.inbox.api;

/**
 * A reply to an inbox message.
 */
public class MessageReplyRequest {

    public String brandName;
    public String from;
    public String to;
    public String subject;
    public String body;
    public MessageFlag flag;
    public Boolean replyable;
    public String replySourceId;

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public MessageReplyRequest withBrandName(String brandName) {
        this.brandName = brandName;
        return this;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public MessageReplyRequest withFrom(String from) {
        this.from = from;
        return this;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public MessageReplyRequest withTo(String to) {
        this.to = to;
        return this;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public MessageReplyRequest withSubject(String subject) {
        this.subject = subject;
        return this;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public MessageReplyRequest withBody(String body) {
        this.body = body;
        return this;
    }

    public MessageFlag getFlag() {
        return flag;
    }

    public void setFlag(MessageFlag flag) {
        this.flag = flag;
    }

    public MessageReplyRequest withFlag(MessageFlag flag) {
        this.flag = flag;
        return this;
    }

    public Boolean getReplyable() {
        return replyable;
    }

    public void setReplyable(Boolean replyable) {
        this.replyable = replyable;
    }

    public MessageReplyRequest withReplyable(Boolean replyable) {
        this.replyable = replyable;
        return this;
    }

    public String getReplySourceId() {
        return replySourceId;
    }

    public void setReplySourceId(String replySourceId) {
        this.replySourceId = replySourceId;
    }

    public MessageReplyRequest withReplySourceId(String replySourceId) {
        this.replySourceId = replySourceId;
        return this;
    }

    @Override
    public String toString() {
        return "MessageReplyRequest [brandName=" + brandName + ", from=" + from + ", to=" + to + ", subject=" + subject + ", body=" + body + ", flag=" + flag + ", replyable=" + replyable + ", replySourceId=" + replySourceId + "]";
    }
}
