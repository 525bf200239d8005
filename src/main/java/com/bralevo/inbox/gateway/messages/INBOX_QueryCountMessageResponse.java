package com.bralevo.inbox.gateway.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.inbox.common.types.MessagesEnumInbox;
import com.bralevo.inbox.common.types.response.QueryCountMessageInfo;

public class INBOX_QueryCountMessageResponse extends DataResponseMessage<QueryCountMessageInfo> {

    private static final long serialVersionUID = 1L;

    /**
     * Response id is the QueryCountResponse entry, paired with the QueryCountRequest id on the
     * request side.
     */
    public static final Integer ID = MessagesEnumInbox.INBOX_QueryCountResponse.id;

    public INBOX_QueryCountMessageResponse () {
        // Null payload in the no-arg form; QueryCountMessageInfo arrives only through the second
        // constructor.
        super(ID, null);
    }

    public INBOX_QueryCountMessageResponse (QueryCountMessageInfo info) {
        super(ID, info);
    }
}
