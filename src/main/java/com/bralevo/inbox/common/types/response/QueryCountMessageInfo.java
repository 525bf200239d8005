/*
 * Empty response type: it holds no fields, so any two instances are equal and share hash code 1.
 * getInstance returns the receiver itself, typed as QueryCountMessageInfo.
 */
package com.bralevo.inbox.common.types.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.inbox.common.types.Response;

public class QueryCountMessageInfo extends Response<QueryCountMessageInfo> implements IInfo {

    private static final long serialVersionUID = 1L;

    public static QueryCountMessageInfoBuilder builder() { return new QueryCountMessageInfoBuilder(); }

    /**
     * Stateless builder: build() just makes a fresh empty instance each time.
     */
    public static class QueryCountMessageInfoBuilder {

        public QueryCountMessageInfoBuilder() {

        }

        public QueryCountMessageInfo build() {
            return new QueryCountMessageInfo();
        }

        public java.lang.String toString() {
            return "QueryCountMessageInfo.QueryCountMessageInfoBuilder()";
        }
    }

    public boolean canEqual(final Object other) {
        return other instanceof QueryCountMessageInfo;
    }

    public boolean equals(final Object o) {
        if(o == this) return true;
        if(!(o instanceof QueryCountMessageInfo)) return false;
        final QueryCountMessageInfo other = (QueryCountMessageInfo) o;
        // This returns false only if the other object's class overrides canEqual to reject this
        // one.
        if(!other.canEqual(this)) return false;
        return true;
    }

    public QueryCountMessageInfo getInstance() {
        return this;
    }

    public String toString() {
        return "QueryCountMessageInfo()";
    }

    /**
     * A constant hash keeps hashCode consistent with equals, which treats every instance as equal.
     */
    public int hashCode() {
        return 1;
    }
}
