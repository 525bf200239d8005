/*
 * Translates inbox action requests and the calling user into request objects for the message
 * service API. Query and count requests share createCriteria, which always filters by the user's
 * name and brand and, for INBOX or OUTBOX, by sender; the paged query then appends ordering and
 * paging criteria to that same mutable list. Delete and open both become a status update on one
 * message id, while send and reply always address the admin actor from the user, flagged and
 * replyable. All methods are static and keep no state.
 */
package com.bralevo.inbox.common.types.factory;

import com.bralevo.inbox.common.types.ActorType;
import com.bralevo.inbox.common.types.request.IInboxDeleteMessageRequest;
import com.bralevo.inbox.common.types.request.IInboxOpenMessageRequest;
import com.bralevo.inbox.common.types.request.IInboxQueryMessageRequest;
import com.bralevo.inbox.common.types.request.IInboxReplyMessageRequest;
import com.bralevo.inbox.common.types.request.IInboxSendMessageRequest;
import com.bralevo.system.common.types.galaxy.IUser;
import com.bralevo.ums.clientapi.inbox.InboxQueryRequest;
import com.bralevo.ums.inbox.api.Criteria;
import com.bralevo.ums.inbox.api.MessageField;
import com.bralevo.ums.inbox.api.MessageFlag;
import com.bralevo.ums.inbox.api.MessageQueryRequest;
import com.bralevo.ums.inbox.api.MessageReplyRequest;
import com.bralevo.ums.inbox.api.MessageSendRequest;
import com.bralevo.ums.inbox.api.MessageStatus;
import com.bralevo.ums.inbox.api.MessageStatusUpdateRequest;
import com.bralevo.ums.inbox.api.UnreadMessagesCountRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Factory for creating appropriate request objects
 */
public class RequestFactoryUtil {

    /**
     * Create criteria based on user info and needed type.
     *
     * @param userName    user name as {@link String}.
     * @param casinoName  casino name as {@link String}.
     * @param queryType   query type as {@link InboxQueryRequest.QueryType}.
     * @return list of criteria as {@link List<Criteria>}.
     */
    public static List<Criteria> createCriteria(String userName, String casinoName, InboxQueryRequest.QueryType queryType) {
        // A fresh mutable list is built on each call, so callers such as createMessageQueryRequest
        // can append further criteria to it without affecting other requests.
        List<Criteria> criteriaList = new ArrayList<>();
        // User name and brand are always the first two criteria, so every query is scoped to one
        // user of one casino brand.
        criteriaList.add(new Criteria().withField(MessageField.USER_NAME).withOperator(Criteria.Operator.EQUAL).withValue(userName));
        criteriaList.add(new Criteria().withField(MessageField.BRAND_NAME).withOperator(Criteria.Operator.EQUAL).withValue(casinoName));

        // Switching on a null queryType throws NullPointerException, so callers must supply a
        // type; any value other than INBOX or OUTBOX adds no sender filter and matches both
        // directions.
        switch (queryType) {
            case INBOX:
                // INBOX keeps messages whose sender is anything except the client API actor name,
                // that is, messages the user received.
                criteriaList.add(new Criteria().withField(MessageField.SENDER).withOperator(Criteria.Operator.NOT_EQUAL).withValue(ActorType.CLIENT_API.name()));
                break;
            case OUTBOX:
                // OUTBOX is the inverse and keeps only messages whose sender equals the client API
                // actor name.
                criteriaList.add(new Criteria().withField(MessageField.SENDER).withOperator(Criteria.Operator.EQUAL).withValue(ActorType.CLIENT_API.name()));
                break;
            default:
                break;
        }

        return criteriaList;
    }

    /**
     * Deleting is sent as a status change to DELETED on the given message id, not as a removal
     * request.
     */
    public static MessageStatusUpdateRequest createMessageDeleteRequest(IInboxDeleteMessageRequest request) {
        return new MessageStatusUpdateRequest()
                .withId(request.getMessageId())
                .withStatus(MessageStatus.DELETED);
    }

    /**
     * Opening is the same kind of status change, marking the message OPENED.
     */
    public static MessageStatusUpdateRequest createMessageOpenRequest(IInboxOpenMessageRequest request) {
        return new MessageStatusUpdateRequest()
                .withId(request.getMessageId())
                .withStatus(MessageStatus.OPENED);
    }

    /**
     * Count queries use only the base user, brand and sender criteria, with no ordering or paging.
     */
    public static MessageQueryRequest createMessageQueryCountRequest(IUser user, InboxQueryRequest.QueryType queryType) {
        final List<Criteria> criteriaList = createCriteria(user.getUsername(), user.getCasinoName(), queryType);

        return new MessageQueryRequest()
                .withCriterias(criteriaList);
    }

    public static MessageQueryRequest createMessageQueryRequest(IUser user, IInboxQueryMessageRequest queryRequest) {
        final List<Criteria> criteriaList = createCriteria(user.getUsername(), user.getCasinoName(), queryRequest.getQueryType());
        // Ordering is sent as a criterion on the create timestamp using the order's toString, so
        // getOrder must not return null.
        criteriaList.add(new Criteria().withField(MessageField.CREATE_TIMESTAMP).withOperator(Criteria.Operator.ORDER_BY).withValue(queryRequest.getOrder().toString()));

        // Paging bounds are optional and sent as strings; for fromIndex 20 and rowCount 10 on an
        // INBOX query the list holds six criteria: user, brand, sender, order, start "20" and rows
        // "10".
        if (queryRequest.getFromIndex() != null) {
            criteriaList.add(new Criteria().withField(MessageField.START_INDEX).withOperator(Criteria.Operator.EQUAL).withValue(String.valueOf(queryRequest.getFromIndex())));
        }

        if (queryRequest.getRowCount() != null) {
            criteriaList.add(new Criteria().withField(MessageField.ROW_COUNT).withOperator(Criteria.Operator.EQUAL).withValue(String.valueOf(queryRequest.getRowCount())));
        }

        return new MessageQueryRequest()
                .withCriterias(criteriaList);
    }

    /**
     * Replies go from the user to the admin actor, stay FLAGGED and replyable, and carry the
     * original message id as the reply source.
     */
    public static MessageReplyRequest createReplyMessageRequest(IInboxReplyMessageRequest request, IUser user) {
        return new MessageReplyRequest()
                .withBrandName(user.getCasinoName())
                .withFrom(user.getUsername())
                .withTo(ActorType.ADMIN.name())
                .withSubject(request.getSubject())
                .withBody(request.getBody())
                .withFlag(MessageFlag.FLAGGED)
                .withReplyable(Boolean.TRUE)
                .withReplySourceId(request.getReplyToMessageId());
    }

    /**
     * Same addressing as a reply but without a reply source; category and subcategory are sent in
     * string form, and a missing one stays null instead of having toString called on it.
     */
    public static MessageSendRequest createSendMessageRequest(IInboxSendMessageRequest request, IUser user) {
        return new MessageSendRequest()
                .withBrandName(user.getCasinoName())
                .withFrom(user.getUsername())
                .withTo(ActorType.ADMIN.name())
                .withSubject(request.getSubject())
                .withBody(request.getBody())
                .withFlag(MessageFlag.FLAGGED)
                .withCategory(request.getCategory() != null ? request.getCategory().toString() : null)
                .withSubcategory(request.getSubcategory() != null ? request.getSubcategory().toString() : null)
                .withReplyable(Boolean.TRUE);
    }

    /**
     * Unread counts are scoped by brand and user name only, with no query type.
     */
    public static UnreadMessagesCountRequest createUnreadMessagesCountRequest(IUser user) {
        return new UnreadMessagesCountRequest()
                .withBrandName(user.getCasinoName())
                .withUserName(user.getUsername());
    }
}
