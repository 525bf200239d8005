/*
 * Carries one change timestamp string, set after construction through the setter or the public
 * field, because the only constructor takes no arguments. Equality and hashing depend on that
 * string alone.
 */
package com.bralevo.inbox.common.types.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.inbox.common.types.Response;

public class RefreshInboxNotificationInfo extends Response<RefreshInboxNotificationInfo> implements IInfo {

    private static final long serialVersionUID = 1L;
    /**
     * Stays null until set, and two instances whose timestamps are both null compare equal.
     */
    public String changeTimestamp;

    public RefreshInboxNotificationInfo() {
    }

    public boolean canEqual(final Object other) {
        return other instanceof RefreshInboxNotificationInfo;
    }

    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof RefreshInboxNotificationInfo)) return false;
        final RefreshInboxNotificationInfo other = (RefreshInboxNotificationInfo) o;
        if (!other.canEqual(this)) return false;
        final Object thisChangeTimestamp = this.getChangeTimestamp();
        final Object otherChangeTimestamp = other.getChangeTimestamp();
        if (thisChangeTimestamp == null ? otherChangeTimestamp != null : !thisChangeTimestamp.equals(otherChangeTimestamp))
            return false;
        return true;
    }

    public String getChangeTimestamp() {
        return this.changeTimestamp;
    }

    /**
     * Returns this object typed as the subclass, so no copy is made.
     */
    public RefreshInboxNotificationInfo getInstance() {
        return this;
    }

    public int hashCode() {
        int result = 1;
        final Object changeTimestamp = this.getChangeTimestamp();
        // A null timestamp contributes 43, giving 59 + 43 = 102; otherwise the hash is 59 plus the
        // String hash.
        result = result * 59 + (changeTimestamp == null ? 43 : changeTimestamp.hashCode());
        return result;
    }

    public void setChangeTimestamp(final String changeTimestamp) {
        this.changeTimestamp = changeTimestamp;
    }

    public java.lang.String toString() {
        return "RefreshInboxNotificationInfo(changeTimestamp=" + this.getChangeTimestamp() + ")";
    }
}
