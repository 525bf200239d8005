package com.bralevo.ums.common.types.registration.response;

import com.bralevo.system.common.types.api.AbstractGalaxyInfo;

/**
 * Answer to a mobile phone verification: its status ("success" when the code matched).
 */
public class VerifyMobilePhoneInfo extends AbstractGalaxyInfo {

    private static final long serialVersionUID = 1L;

    public String status;

    public VerifyMobilePhoneInfo() {
        super();
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "VerifyMobilePhoneInfo [status=" + status + ", " + super.toString() + "]";
    }
}
