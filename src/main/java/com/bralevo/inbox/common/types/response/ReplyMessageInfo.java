/*
 * Has no fields at all: equals only checks the type, hashCode is fixed at 1 to stay consistent
 * with that, and getInstance returns this as a ReplyMessageInfo.
 */
package com.bralevo.inbox.common.types.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.inbox.common.types.Response;

public class ReplyMessageInfo extends Response<ReplyMessageInfo> implements IInfo {

    private static final long serialVersionUID = 1L;

    public static ReplyMessageInfoBuilder builder() { return new ReplyMessageInfoBuilder(); }

    public static class ReplyMessageInfoBuilder {

        public ReplyMessageInfoBuilder() {

        }

        /**
         * Returns a new empty instance on each call, since the builder holds nothing to carry
         * over.
         */
        public ReplyMessageInfo build() {
            return new ReplyMessageInfo();
        }

        public String toString() {
            return "ReplyMessageInfo.ReplyMessageInfoBuilder()";
        }
    }

    public boolean canEqual(final Object other) {
       return other instanceof ReplyMessageInfo;
    }

    public boolean equals(final Object o) {
       if(o == this) return true;
       if(!(o instanceof ReplyMessageInfo)) return false;
       final ReplyMessageInfo other = (ReplyMessageInfo) o;
       // Defers to the other object's canEqual, so a subclass that overrides it can refuse
       // equality both ways.
       if(!other.canEqual(this)) return false;
       return true;
    }

    public ReplyMessageInfo getInstance() {
       return this;
    }

    public String toString() {
       return "ReplyMessageInfo()";
    }

    public int hashCode() {
       return 1;
    }
}
