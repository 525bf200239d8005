/*
 * Gives each inbox gateway message type a numeric id from 70001 upward. The request/response pairs
 * up to 70018 use an odd id for the request and the next id for its response. The two
 * notifications take 70019 and 70020, and the health check pair sits at 70098 and 70099.
 */
package com.bralevo.inbox.common.types;

/**
 * Inbox gateway messages enum
 *
 */
public enum MessagesEnumInbox {
    INBOX_SubscribeRequest(70001),
    INBOX_SubscribeResponse(70002),
    INBOX_SendRequest(70003),
    INBOX_SendResponse(70004),
    INBOX_ReplyRequest(70005),
    INBOX_ReplyResponse(70006),
    INBOX_DeleteRequest(70007),
    INBOX_DeleteResponse(70008),
    INBOX_OpenRequest(70009),
    INBOX_OpenResponse(70010),
    INBOX_DetailsRequest(70011),
    INBOX_DetailsResponse(70012),
    INBOX_QueryCountRequest(70013),
    INBOX_QueryCountResponse(70014),
    INBOX_QueryRequest(70015),
    INBOX_QueryResponse(70016),
    INBOX_UnreadMessageCountRequest(70017),
    INBOX_UnreadMessageCountResponse(70018),
    INBOX_ReceiveNotification(70019),
    INBOX_RefreshInboxNotification(70020),
    //health checker message
    INBOX_HealthCheckRequest(70098),
    INBOX_HealthCheckResponse(70099);

    /**
     * This is a boxed Integer and every id is above 127, so compare ids with equals, not ==.
     */
    public Integer id;

    MessagesEnumInbox(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }
}
