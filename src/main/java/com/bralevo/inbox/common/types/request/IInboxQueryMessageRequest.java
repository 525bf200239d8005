package com.bralevo.inbox.common.types.request;

import com.bralevo.ums.clientapi.inbox.InboxQueryRequest;

/**
 * The action request for using Query action.
 */
public interface IInboxQueryMessageRequest {

    /**
     * Must not be null, because the query factory calls toString on it.
     */
    InboxQueryRequest.Order getOrder();

    /**
     * Null means no start index criterion is sent.
     */
    Integer getFromIndex();

    Integer getRowCount();

    InboxQueryRequest.QueryType getQueryType();
}
