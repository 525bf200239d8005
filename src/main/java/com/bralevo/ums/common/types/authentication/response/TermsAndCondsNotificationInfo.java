/*
 * Carries the terms-and-conditions data of a session validation result: a URL for the terms
 * version and a reference to that version. It can be built empty and filled through setters, or
 * given both values at once by the two-argument constructor. toString prints both fields before
 * the ValidationDataInfo string.
 */
package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.system.common.types.api.security.authentication.ISessionValidationDataInfo;
import com.bralevo.system.common.types.api.security.authentication.ValidationDataInfo;

public class TermsAndCondsNotificationInfo extends ValidationDataInfo implements ISessionValidationDataInfo {
    public String tcVersionUrl;
    public String termVersionReference;

    public TermsAndCondsNotificationInfo() {

    }

    public String getTcVersionUrl() {
        return tcVersionUrl;
    }

    public String getTermVersionReference() {
        return termVersionReference;
    }

    public void setTcVersionUrl(String tcVersionUrl) {
        this.tcVersionUrl = tcVersionUrl;
    }

    public void setTermVersionReference(String termVersionReference) {
        this.termVersionReference = termVersionReference;
    }

    @Override
    public String toString() {
        return "TermsAndCondsNotificationInfo [tcVersionUrl=" + tcVersionUrl + ", termVersionReference="
                + termVersionReference + ", [" + super.toString() + "]]";
    }

    /**
     * Neither argument is checked, so either may be null.
     */
    public TermsAndCondsNotificationInfo(String tcVersionUrl, String termVersionReference) {
        super();
        this.tcVersionUrl = tcVersionUrl;
        this.termVersionReference = termVersionReference;
    }

}
