/*
 * Info response subtype of AbstractGalaxyInfo that declares no fields of its own, so its state and
 * its printable content come entirely from the parent, prefixed here with the class name.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;

public class EndGamblingSessionInfo extends AbstractGalaxyInfo implements IInfo {

    private static final long serialVersionUID = 1L;

    public EndGamblingSessionInfo() {
        super(0);
    }

    @Override
    public String toString() {
        // Wraps the parent text in brackets.
        return new StringBuilder("EndGamblingSessionInfo[").append(super.toString()).append("]").toString();
    }
}
