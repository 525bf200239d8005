/*
 * Empty success result for setting FIDO authenticators, typed as an IInfo. All its state comes
 * from AbstractGalaxyInfo, and toString only wraps that superclass string.
 */
package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;

public class SetFidoAuthenticatorsInfo extends AbstractGalaxyInfo implements IInfo {

    private static final long serialVersionUID = 1L;

    public SetFidoAuthenticatorsInfo() {

    }

    @Override
    public String toString() {
        // The label printed here is this class's name.
        return "SetFidoAuthenticatorsInfo  [" + super.toString() + "]]";
    }

}
