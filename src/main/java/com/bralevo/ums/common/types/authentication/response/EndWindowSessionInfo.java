package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.system.common.types.api.AbstractGalaxyInfo;

/**
 * Answer to ending a window session.
 */
public class EndWindowSessionInfo extends AbstractGalaxyInfo {

    private static final long serialVersionUID = 1L;

    public String windowSessionId;

    public EndWindowSessionInfo() {
        super();
    }

    public String getWindowSessionId() {
        return windowSessionId;
    }

    public void setWindowSessionId(String windowSessionId) {
        this.windowSessionId = windowSessionId;
    }

    @Override
    public String toString() {
        return "EndWindowSessionInfo [windowSessionId=" + windowSessionId + ", " + super.toString() + "]";
    }
}
