package com.bralevo.ums.common.types.registration.response;

import com.bralevo.system.common.types.api.AbstractGalaxyInfo;

/**
 * Answer to creating an email token.
 */
public class CreateEmailTokenInfo extends AbstractGalaxyInfo {

    private static final long serialVersionUID = 1L;

    public CreateEmailTokenInfo() {
        super();
    }

    @Override
    public String toString() {
        return "CreateEmailTokenInfo [" + super.toString() + "]";
    }
}
