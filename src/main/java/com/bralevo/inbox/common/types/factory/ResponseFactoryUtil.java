/*
 * Maps message service responses back into the inbox module's own response types. Status updates
 * become delete or open responses whose timestamp is the service's update timestamp, and send and
 * reply both map a send response to an id and create timestamp. Message details are copied field
 * by field by one overload, and the list overload applies it to each element, which the details
 * and query responses use for reply chains and result pages. All methods are static and hold no
 * state.
 */
package com.bralevo.inbox.common.types.factory;

import com.bralevo.inbox.common.types.response.DeleteMessageResponse;
import com.bralevo.inbox.common.types.response.DetailsMessageResponse;
import com.bralevo.inbox.common.types.response.OpenMessageResponse;
import com.bralevo.inbox.common.types.response.QueryCountMessageResponse;
import com.bralevo.inbox.common.types.response.QueryMessageResponse;
import com.bralevo.inbox.common.types.response.ReplyMessageResponse;
import com.bralevo.inbox.common.types.response.SendMessageResponse;
import com.bralevo.inbox.common.types.response.UnreadMessagesCountResponse;
import com.bralevo.ums.clientapi.inbox.InboxMessageDetails;
import com.bralevo.ums.inbox.api.MessageDetails;
import com.bralevo.ums.inbox.api.MessageDetailsResponse;
import com.bralevo.ums.inbox.api.MessageQueryCountResponse;
import com.bralevo.ums.inbox.api.MessageQueryResponse;
import com.bralevo.ums.inbox.api.MessageSendResponse;
import com.bralevo.ums.inbox.api.MessageUpdateResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Factory for creating appropriate response objects
 */
public class ResponseFactoryUtil {

    /**
     * The update timestamp of the DELETED status change is reported as the delete time.
     */
    public static DeleteMessageResponse createInboxDeleteResponse(MessageUpdateResponse messageUpdateResponse) {
        return DeleteMessageResponse.builder()
                .deleteTimestamp(messageUpdateResponse.getUpdateTimestamp())
                .messageId(messageUpdateResponse.getId())
                .build();
    }

    /**
     * Both the main message and its reply chain go through the copy overloads, so a null reply
     * chain list from the service would throw inside the list loop.
     */
    public static DetailsMessageResponse createInboxDetailsResponse(MessageDetailsResponse messageDetailsResponse) {
        return DetailsMessageResponse.builder()
                .messageDetails(createInboxMessageDetails(messageDetailsResponse.getMessageDetails()))
                .replyChain(createInboxMessageDetails(messageDetailsResponse.getReplyChain()))
                .build();
    }

    /**
     * Copies each field one to one without conversion; the fully qualified return type names the
     * same class as the imported InboxMessageDetails.
     */
    public static com.bralevo.ums.clientapi.inbox.InboxMessageDetails createInboxMessageDetails(MessageDetails messageDetails) {
        return new InboxMessageDetails()
                .withId(messageDetails.getId())
                .withBrandName(messageDetails.getBrandName())
                .withTo(messageDetails.getTo())
                .withFrom(messageDetails.getFrom())
                .withSubject(messageDetails.getSubject())
                .withBody(messageDetails.getBody())
                .withCreateTimestamp(messageDetails.getCreateTimestamp())
                .withOpenTimestamp(messageDetails.getOpenTimestamp())
                .withReplySourceId(messageDetails.getReplySourceId())
                .withCategory(messageDetails.getCategory())
                .withSubcategory(messageDetails.getSubcategory())
                .withReplyable(messageDetails.getReplyable());
    }

    /**
     * The open time is the update timestamp of the OPENED status change.
     */
    public static OpenMessageResponse createInboxOpenResponse(MessageUpdateResponse messageUpdateResponse) {
        return OpenMessageResponse.builder()
                .messageId(messageUpdateResponse.getId())
                .openTimestamp(messageUpdateResponse.getUpdateTimestamp())
                .build();
    }

    public static QueryCountMessageResponse createInboxQueryCountResponse(MessageQueryCountResponse queryCountResponse) {
        return QueryCountMessageResponse.builder()
                .count(queryCountResponse.getCount())
                .build();
    }

    public static QueryMessageResponse createInboxQueryResponse(MessageQueryResponse messageQueryResponse) {
        return QueryMessageResponse.builder()
                .messages(createInboxMessageDetails(messageQueryResponse.getMessages()))
                .build();
    }

    /**
     * Reply and send responses are built identically from the same service response type.
     */
    public static ReplyMessageResponse createInboxReplyResponse(MessageSendResponse messageSendResponse) {
        return ReplyMessageResponse.builder()
                .messageId(messageSendResponse.getId())
                .createTimestamp(messageSendResponse.getCreateTimestamp())
                .build();
    }

    public static SendMessageResponse createInboxSendResponse(MessageSendResponse messageSendResponse) {
        return SendMessageResponse.builder()
                .messageId(messageSendResponse.getId())
                .createTimestamp(messageSendResponse.getCreateTimestamp())
                .build();
    }

    /**
     * The parameter is fully qualified because its simple name clashes with the module's own
     * UnreadMessagesCountResponse returned here.
     */
    public static UnreadMessagesCountResponse createInboxUnreadMessagesCountResponse(com.bralevo.ums.inbox.api.UnreadMessagesCountResponse countResponse) {
        return UnreadMessagesCountResponse.builder()
                .count(countResponse.getCount())
                .build();
    }

    /**
     * Builds a new list in source order; an empty input yields an empty list, while a null input
     * throws NullPointerException from the for-each loop.
     */
    public static List<InboxMessageDetails> createInboxMessageDetails(List<MessageDetails> messageDetailsList) {
        List<InboxMessageDetails> inboxMessageDetailsList = new ArrayList<>();
        for (MessageDetails messageDetails : messageDetailsList) {
            inboxMessageDetailsList.add(createInboxMessageDetails(messageDetails));
        }

        return inboxMessageDetailsList;
    }
}
