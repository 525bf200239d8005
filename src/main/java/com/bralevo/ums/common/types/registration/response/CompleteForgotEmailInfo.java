package com.bralevo.ums.common.types.registration.response;

import com.bralevo.system.common.types.api.AbstractGalaxyInfo;

/**
 * Answer to completing the forgotten email flow.
 */
public class CompleteForgotEmailInfo extends AbstractGalaxyInfo {

    private static final long serialVersionUID = 1L;

    public CompleteForgotEmailInfo() {
        super();
    }

    @Override
    public String toString() {
        return "CompleteForgotEmailInfo [" + super.toString() + "]";
    }
}
