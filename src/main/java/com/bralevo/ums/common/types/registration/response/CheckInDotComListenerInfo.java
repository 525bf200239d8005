package com.bralevo.ums.common.types.registration.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;

public class CheckInDotComListenerInfo extends AbstractGalaxyInfo implements IInfo {
    

    private static final long serialVersionUID = 1L;

    public CheckInDotComListenerInfo() {
        super(0);
    }

    /**
     * Labels its output with this class's name and prints an empty ", [" before the parent's
     * text.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("CheckInDotComListenerInfo [");
        builder.append(", [");
        builder.append(super.toString()).append("]").append("]");
        return builder.toString();
    }

}
