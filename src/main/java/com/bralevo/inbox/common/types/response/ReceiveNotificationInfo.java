/*
 * Empty response type with only a public no-argument constructor and no builder. All instances are
 * equal, all hash to 1, and getInstance returns the object itself.
 */
package com.bralevo.inbox.common.types.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.inbox.common.types.Response;

public class ReceiveNotificationInfo extends Response<ReceiveNotificationInfo> implements IInfo {

    private static final long serialVersionUID = 1L;

    public ReceiveNotificationInfo() {
    }

    public boolean canEqual(final Object other) {
        return other instanceof ReceiveNotificationInfo;
    }

    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof ReceiveNotificationInfo)) return false;
        final ReceiveNotificationInfo other = (ReceiveNotificationInfo) o;
        // The other side's canEqual is consulted so that equality stays symmetric with subclasses.
        if (!other.canEqual(this)) return false;
        return true;
    }

    public ReceiveNotificationInfo getInstance() {
        return this;
    }

    public java.lang.String toString() {
        return "ReceiveNotificationInfo()";
    }

    public int hashCode() {
        return 1;
    }
}
