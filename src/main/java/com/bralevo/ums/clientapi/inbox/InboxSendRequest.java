package com.bralevo.ums.clientapi.inbox;

/**
 * Client API message from the player to the operator, filed under a category and subcategory.
 */
public class InboxSendRequest {

    public enum Category {
        GENERAL, ACCOUNT, PAYMENTS, BONUSES, TECHNICAL
    }

    public enum Subcategory {
        GENERAL, DEPOSIT, WITHDRAWAL, VERIFICATION, OTHER
    }

    public String subject;
    public String body;
    public Category category;
    public Subcategory subcategory;

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public InboxSendRequest withSubject(String subject) {
        this.subject = subject;
        return this;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public InboxSendRequest withBody(String body) {
        this.body = body;
        return this;
    }

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public InboxSendRequest withCategory(Category category) {
        this.category = category;
        return this;
    }

    public Subcategory getSubcategory() {
        return subcategory;
    }

    public void setSubcategory(Subcategory subcategory) {
        this.subcategory = subcategory;
    }

    public InboxSendRequest withSubcategory(Subcategory subcategory) {
        this.subcategory = subcategory;
        return this;
    }

    @Override
    public String toString() {
        return "InboxSendRequest [subject=" + subject + ", body=" + body + ", category=" + category + ", subcategory=" + subcategory + "]";
    }
}
