package com.bralevo.inbox.common.types.request;

import com.bralevo.ums.clientapi.inbox.InboxQueryCountRequest;

/**
 * The action request for using Query count action.
 */
public interface IInboxQueryCountMessageRequest {

    /**
     * This type comes from InboxQueryCountRequest, not InboxQueryRequest.
     */
    InboxQueryCountRequest.QueryType getQueryType();
}
