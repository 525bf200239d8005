/*
 * Payload type for the block-status response with no fields of its own; it passes 0 to
 * AbstractGalaxyInfo and overrides only toString.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;

public class SetPlayerBlockStatusInfo extends AbstractGalaxyInfo implements IInfo {

    private static final long serialVersionUID = 1L;

    public SetPlayerBlockStatusInfo() {
        super(0);
    }

    /**
     * Output is the label, the parent's text, then two closing brackets, so parent text P prints
     * as "SetPlayerBlockStatusInfo [P]]".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("SetPlayerBlockStatusInfo [");
        builder.append(super.toString());
        builder.append("]");
        builder.append("]");
        return builder.toString();
    }
}
