package com.bralevo.ums.inbox.api;

/**
 * Counts the unread messages of a player of a brand.
 */
public class UnreadMessagesCountRequest {

    public String brandName;
    public String userName;

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public UnreadMessagesCountRequest withBrandName(String brandName) {
        this.brandName = brandName;
        return this;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public UnreadMessagesCountRequest withUserName(String userName) {
        this.userName = userName;
        return this;
    }

    @Override
    public String toString() {
        return "UnreadMessagesCountRequest [brandName=" + brandName + ", userName=" + userName + "]";
    }
}
