/*
 * Reports a count together with the InboxQueryRequest query type it answers, built through the
 * constructor, the builder or the setters. Equality and hashing compare both fields and treat two
 * nulls as equal.
 */
package com.bralevo.inbox.common.types.response;

import com.bralevo.ums.clientapi.inbox.InboxQueryRequest;

public class QueryCountMessageResponse {
    public InboxQueryRequest.QueryType queryType;
    /**
     * The count is a boxed Integer, so null means no count was set. Unboxing a null count into an
     * int throws a NullPointerException.
     */
    public Integer count;
    public QueryCountMessageResponse(final InboxQueryRequest.QueryType queryType, final Integer count) {
        this.queryType = queryType;
        this.count = count;
    }

    public static QueryCountMessageResponseBuilder builder() { return new QueryCountMessageResponseBuilder(); }

    /**
     * Fields left unset stay null in the built object. build() copies the current values on each
     * call, so one builder can produce several responses.
     */
    public static class QueryCountMessageResponseBuilder {
        public InboxQueryRequest.QueryType queryType;
        public Integer count;

        public QueryCountMessageResponseBuilder() {
        }

        public QueryCountMessageResponseBuilder queryType(final InboxQueryRequest.QueryType queryType) {
            this.queryType = queryType;
            return this;
        }

        public QueryCountMessageResponseBuilder count(final Integer count) {
            this.count = count;
            return this;
        }

        public QueryCountMessageResponse build() {
            return new QueryCountMessageResponse(this.queryType, this.count);
        }

        public String toString() {
            return "QueryCountMessageResponse.QueryCountMessageResponseBuilder(queryType=" + this.queryType + ", count=" + this.count + ")";
        }
    }

    public boolean canEqual(final Object other) {
        return other instanceof QueryCountMessageResponse;
    }

    public boolean equals(final Object o) {
        if(o == this) return true;
        if(!(o instanceof QueryCountMessageResponse)) return false;
        final QueryCountMessageResponse other = (QueryCountMessageResponse) o;
        if(!other.canEqual(this)) return false;
        final Object thisQueryType = this.getQueryType();
        final Object otherQueryType = other.getQueryType();
        if(thisQueryType == null ? otherQueryType != null : !thisQueryType.equals(otherQueryType)) return false;
        final Object thisCount = this.getCount();
        final Object otherCount = other.getCount();
        // Integer.equals compares numeric values, so two separately boxed counts of 1000 still
        // match even though they are different objects.
        if(thisCount == null ? otherCount != null : !thisCount.equals(otherCount)) return false;
        return true;
    }

    public Integer getCount() {
        return this.count;
    }

    public InboxQueryRequest.QueryType getQueryType() {
        return this.queryType;
    }

    public int hashCode() {
        int result = 1;
        final Object queryType = this.getQueryType();
        result = result * 59 + (queryType == null ? 43 : queryType.hashCode());
        final Object count = this.getCount();
        // An Integer's hash is its value, so a null queryType and a count of 5 give (59 + 43) * 59
        // + 5 = 6023.
        result = result * 59 + (count == null ? 43 : count.hashCode());
        return result;
    }

    public void setCount(final Integer count) {
        this.count = count;
    }

    public void setQueryType(final InboxQueryRequest.QueryType queryType) {
        this.queryType = queryType;
    }

    public String toString() {
        return "QueryCountMessageResponse(queryType=" + this.getQueryType() + ", count=" + this.getCount() + ")";
    }
}
