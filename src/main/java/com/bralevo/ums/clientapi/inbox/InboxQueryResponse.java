package com.bralevo.ums.clientapi.inbox;

import java.util.List;

/**
 * Client API answer to a message query.
 */
public class InboxQueryResponse {

    /**
     * Which messages a query covers: received (inbox), sent (outbox) or both.
     */
    public enum QueryType {
        INBOX, OUTBOX, ALL
    }

    public QueryType queryType;
    public List<InboxMessageDetails> messages;

    public QueryType getQueryType() {
        return queryType;
    }

    public void setQueryType(QueryType queryType) {
        this.queryType = queryType;
    }

    public InboxQueryResponse withQueryType(QueryType queryType) {
        this.queryType = queryType;
        return this;
    }

    public List<InboxMessageDetails> getMessages() {
        return messages;
    }

    public void setMessages(List<InboxMessageDetails> messages) {
        this.messages = messages;
    }

    public InboxQueryResponse withMessages(List<InboxMessageDetails> messages) {
        this.messages = messages;
        return this;
    }

    @Override
    public String toString() {
        return "InboxQueryResponse [queryType=" + queryType + ", messages=" + messages + "]";
    }
}
