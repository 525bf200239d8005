package com.bralevo.ums.inbox.api;

/**
 * A new inbox message.
 */
public class MessageSendRequest {

    public String brandName;
    public String from;
    public String to;
    public String subject;
    public String body;
    public MessageFlag flag;
    public Boolean replyable;
    public String category;
    public String subcategory;

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public MessageSendRequest withBrandName(String brandName) {
        this.brandName = brandName;
        return this;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public MessageSendRequest withFrom(String from) {
        this.from = from;
        return this;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public MessageSendRequest withTo(String to) {
        this.to = to;
        return this;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public MessageSendRequest withSubject(String subject) {
        this.subject = subject;
        return this;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public MessageSendRequest withBody(String body) {
        this.body = body;
        return this;
    }

    public MessageFlag getFlag() {
        return flag;
    }

    public void setFlag(MessageFlag flag) {
        this.flag = flag;
    }

    public MessageSendRequest withFlag(MessageFlag flag) {
        this.flag = flag;
        return this;
    }

    public Boolean getReplyable() {
        return replyable;
    }

    public void setReplyable(Boolean replyable) {
        this.replyable = replyable;
    }

    public MessageSendRequest withReplyable(Boolean replyable) {
        this.replyable = replyable;
        return this;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public MessageSendRequest withCategory(String category) {
        this.category = category;
        return this;
    }

    public String getSubcategory() {
        return subcategory;
    }

    public void setSubcategory(String subcategory) {
        this.subcategory = subcategory;
    }

    public MessageSendRequest withSubcategory(String subcategory) {
        this.subcategory = subcategory;
        return this;
    }

    @Override
    public String toString() {
        return "MessageSendRequest [brandName=" + brandName + ", from=" + from + ", to=" + to + ", subject=" + subject + ", body=" + body + ", flag=" + flag + ", replyable=" + replyable + ", category=" + category + ", subcategory=" + subcategory + "]";
    }
}
