package com.bralevo.ums.clientapi.inbox;

/**
 * Client API query of the player's messages: which box, the order by creation time, and the page.
 */
public class InboxQueryRequest {

    /**
     * Which messages a query covers: received (inbox), sent (outbox) or both.
     */
    public enum QueryType {
        INBOX, OUTBOX, ALL
    }

    /**
     * Order of the messages by creation time.
     */
    public enum Order {
        ASC, DESC
    }

    public QueryType queryType;
    public Order order;
    public Integer fromIndex;
    public Integer rowCount;

    public QueryType getQueryType() {
        return queryType;
    }

    public void setQueryType(QueryType queryType) {
        this.queryType = queryType;
    }

    public InboxQueryRequest withQueryType(QueryType queryType) {
        this.queryType = queryType;
        return this;
    }

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    public InboxQueryRequest withOrder(Order order) {
        this.order = order;
        return this;
    }

    public Integer getFromIndex() {
        return fromIndex;
    }

    public void setFromIndex(Integer fromIndex) {
        this.fromIndex = fromIndex;
    }

    public InboxQueryRequest withFromIndex(Integer fromIndex) {
        this.fromIndex = fromIndex;
        return this;
    }

    public Integer getRowCount() {
        return rowCount;
    }

    public void setRowCount(Integer rowCount) {
        this.rowCount = rowCount;
    }

    public InboxQueryRequest withRowCount(Integer rowCount) {
        this.rowCount = rowCount;
        return this;
    }

    @Override
    public String toString() {
        return "InboxQueryRequest [queryType=" + queryType + ", order=" + order + ", fromIndex=" + fromIndex + ", rowCount=" + rowCount + "]";
    }
}
