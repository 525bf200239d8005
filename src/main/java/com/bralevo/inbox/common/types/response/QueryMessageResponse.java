/*
 * Bundles an InboxQueryResponse query type with the list of InboxMessageDetails returned for it,
 * created through the constructor, the builder or the setters. The list is stored by reference on
 * every path, never copied, so the caller and this object share it. Equality and hashing cover
 * both fields and use the list's own equals and hashCode, which compare elements in order.
 */
package com.bralevo.inbox.common.types.response;

import com.bralevo.ums.clientapi.inbox.InboxMessageDetails;
import com.bralevo.ums.clientapi.inbox.InboxQueryResponse;

import java.util.ArrayList;
import java.util.List;

public class QueryMessageResponse {

    public InboxQueryResponse.QueryType queryType;
    /**
     * Whatever the constructor receives replaces this empty list, since every instance goes
     * through that constructor. A builder with no messages(...) call therefore yields null here.
     */
    public List<InboxMessageDetails> messages = new ArrayList<>();

    public QueryMessageResponse(final InboxQueryResponse.QueryType queryType, final List<InboxMessageDetails> messages) {
        this.queryType = queryType;
        this.messages = messages;
    }

    public static QueryMessageResponseBuilder builder() { return new QueryMessageResponseBuilder(); }

    public static class QueryMessageResponseBuilder {
        public InboxQueryResponse.QueryType queryType;
        public List<InboxMessageDetails> messages;

        public QueryMessageResponseBuilder() {
        }

        public QueryMessageResponseBuilder queryType(final InboxQueryResponse.QueryType queryType) {
            this.queryType = queryType;
            return this;
        }

        /**
         * Keeps the caller's list itself, so adding to it after build() also changes the built
         * response.
         */
        public QueryMessageResponseBuilder messages(final List<InboxMessageDetails> messages) {
            this.messages = messages;
            return this;
        }

        public QueryMessageResponse build() {
            return new QueryMessageResponse(this.queryType, this.messages);
        }

        public String toString() {
            return "QueryMessageResponse.QueryMessageResponseBuilder(queryType=" + this.queryType + ", messages=" + this.messages + ")";
        }
    }

    public boolean canEqual(final Object other) {
        return other instanceof QueryMessageResponse;
    }

    public boolean equals(final Object o) {
        if(o == this) return true;
        if(!(o instanceof QueryMessageResponse)) return false;
        final QueryMessageResponse other = (QueryMessageResponse) o;
        if(!other.canEqual(this)) return false;
        final Object thisQueryType = this.getQueryType();
        final Object otherQueryType = other.getQueryType();
        if(thisQueryType == null ? otherQueryType != null : !thisQueryType.equals(otherQueryType)) return false;
        final Object thisMessages = this.getMessages();
        final Object otherMessages = other.getMessages();
        // List equality needs the same elements in the same order, so [a, b] and [b, a] do not
        // match.
        if(thisMessages == null ? otherMessages != null : !thisMessages.equals(otherMessages)) return false;
        return true;
    }

    public List<InboxMessageDetails> getMessages() {
        return this.messages;
    }

    public InboxQueryResponse.QueryType getQueryType() {
        return this.queryType;
    }

    public int hashCode() {
        int result = 1;
        final Object queryType = this.getQueryType();
        result = result * 59 + (queryType == null ? 43 : queryType.hashCode());
        final Object messages = this.getMessages();
        // The list hash depends on every element, so changing the shared list after this object is
        // stored in a hash set or used as a map key changes its hash.
        result = result * 59 + (messages == null ? 43 : messages.hashCode());
        return result;
    }

    public void setMessages(final List<InboxMessageDetails> messages) {
        this.messages = messages;
    }

    public void setQueryType(final InboxQueryResponse.QueryType queryType) {
        this.queryType = queryType;
    }

    public String toString() {
        return "QueryMessageResponse(queryType=" + this.getQueryType() + ", messages=" + this.getMessages() + ")";
    }
}
