/*
 * Has no fields of its own beyond serialVersionUID; its toString prefixes the parent's text with
 * the class name.
 */
package com.bralevo.ums.common.types.registration.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;

public class ChangePlayerAccountStatusInfo extends AbstractGalaxyInfo implements IInfo {
    
    /**
     * A fixed serialVersionUID lets Java serialization accept stored forms across recompiles until
     * this value is changed.
     */
    private static final long serialVersionUID = 1L;

    public ChangePlayerAccountStatusInfo() {
        super(0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ChangePlayerAccountStatusInfo [");
        builder.append(super.toString()).append("]").append("]");
        return builder.toString();
    }
}
