package com.bralevo.ums.clientapi.inbox;

/**
 * Client API count of the player's messages in one box.
 */
public class InboxQueryCountRequest {

    /**
     * Which messages a query covers: received (inbox), sent (outbox) or both.
     */
    public enum QueryType {
        INBOX, OUTBOX, ALL
    }

    public QueryType queryType;

    public QueryType getQueryType() {
        return queryType;
    }

    public void setQueryType(QueryType queryType) {
        this.queryType = queryType;
    }

    public InboxQueryCountRequest withQueryType(QueryType queryType) {
        this.queryType = queryType;
        return this;
    }

    @Override
    public String toString() {
        return "InboxQueryCountRequest [queryType=" + queryType + "]";
    }
}
