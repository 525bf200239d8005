package com.bralevo.ums.clientapi.inbox;

/**
 * One inbox message as the client API returns it.
 */
public class InboxMessageDetails {

    public String id;
    public String brandName;
    public String to;
    public String from;
    public String subject;
    public String body;
    public String createTimestamp;
    public String openTimestamp;
    public String replySourceId;
    public String category;
    public String subcategory;
    public Boolean replyable;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public InboxMessageDetails withId(String id) {
        this.id = id;
        return this;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public InboxMessageDetails withBrandName(String brandName) {
        this.brandName = brandName;
        return this;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public InboxMessageDetails withTo(String to) {
        this.to = to;
        return this;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public InboxMessageDetails withFrom(String from) {
        this.from = from;
        return this;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public InboxMessageDetails withSubject(String subject) {
        this.subject = subject;
        return this;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public InboxMessageDetails withBody(String body) {
        this.body = body;
        return this;
    }

    public String getCreateTimestamp() {
        return createTimestamp;
    }

    public void setCreateTimestamp(String createTimestamp) {
        this.createTimestamp = createTimestamp;
    }

    public InboxMessageDetails withCreateTimestamp(String createTimestamp) {
        this.createTimestamp = createTimestamp;
        return this;
    }

    public String getOpenTimestamp() {
        return openTimestamp;
    }

    public void setOpenTimestamp(String openTimestamp) {
        this.openTimestamp = openTimestamp;
    }

    public InboxMessageDetails withOpenTimestamp(String openTimestamp) {
        this.openTimestamp = openTimestamp;
        return this;
    }

    public String getReplySourceId() {
        return replySourceId;
    }

    public void setReplySourceId(String replySourceId) {
        this.replySourceId = replySourceId;
    }

    public InboxMessageDetails withReplySourceId(String replySourceId) {
        this.replySourceId = replySourceId;
        return this;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public InboxMessageDetails withCategory(String category) {
        this.category = category;
        return this;
    }

    public String getSubcategory() {
        return subcategory;
    }

    public void setSubcategory(String subcategory) {
        this.subcategory = subcategory;
    }

    public InboxMessageDetails withSubcategory(String subcategory) {
        this.subcategory = subcategory;
        return this;
    }

    public Boolean getReplyable() {
        return replyable;
    }

    public void setReplyable(Boolean replyable) {
        this.replyable = replyable;
    }

    public InboxMessageDetails withReplyable(Boolean replyable) {
        this.replyable = replyable;
        return this;
    }

    @Override
    public String toString() {
        return "InboxMessageDetails [id=" + id + ", brandName=" + brandName + ", to=" + to + ", from=" + from + ", subject=" + subject + ", body=" + body + ", createTimestamp=" + createTimestamp + ", openTimestamp=" + openTimestamp + ", replySourceId=" + replySourceId + ", category=" + category + ", subcategory=" + subcategory + ", replyable=" + replyable + "]";
    }
}
