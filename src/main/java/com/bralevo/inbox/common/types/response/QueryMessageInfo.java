/*
 * Response marker with no fields: equality reduces to a type check, the hash is always 1, and
 * getInstance returns this, typed as QueryMessageInfo.
 */
package com.bralevo.inbox.common.types.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.inbox.common.types.Response;

public class QueryMessageInfo extends Response<QueryMessageInfo>  implements IInfo {

    private static final long serialVersionUID = 1L;

    public static QueryMessageInfoBuilder builder() { return new QueryMessageInfoBuilder(); }

    /**
     * Has no setters because the target class has no fields, and each build() yields a new empty
     * object.
     */
    public static class QueryMessageInfoBuilder {

        public QueryMessageInfoBuilder() {

        }

        public QueryMessageInfo build() {
            return new QueryMessageInfo();
        }

        public String toString() {
            return "QueryMessageInfo.QueryMessageInfoBuilder()";
        }
    }

    public boolean canEqual(final Object other) {
       return other instanceof QueryMessageInfo;
    }

    public boolean equals(final Object o) {
       if(o == this) return true;
       if(!(o instanceof QueryMessageInfo)) return false;
       final QueryMessageInfo other = (QueryMessageInfo) o;
       // Calling canEqual on the other object keeps equals symmetric if a subclass overrides
       // canEqual.
       if(!other.canEqual(this)) return false;
       return true;
    }

    public QueryMessageInfo getInstance() {
       return this;
    }

    public String toString() {
       return "QueryMessageInfo()";
    }

    public int hashCode() {
       return 1;
    }
}
