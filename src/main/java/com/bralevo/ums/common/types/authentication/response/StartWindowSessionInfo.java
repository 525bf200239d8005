package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.system.common.types.api.AbstractGalaxyInfo;

/**
 * Answer to starting a window session.
 */
public class StartWindowSessionInfo extends AbstractGalaxyInfo {

    private static final long serialVersionUID = 1L;

    public String windowSessionId;

    public StartWindowSessionInfo() {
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
        return "StartWindowSessionInfo [windowSessionId=" + windowSessionId + ", " + super.toString() + "]";
    }
}
