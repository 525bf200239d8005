/*
 * Session validation result for a PIN token that adds no fields, and toString only labels and
 * wraps the superclass string. Unlike its siblings, it does not implement
 * ISessionValidationDataInfo.
 */
package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.system.common.types.api.security.authentication.ValidationDataInfo;

public class SessionValidationByPinTokenInfo extends ValidationDataInfo {

    public SessionValidationByPinTokenInfo() {

    }

    @Override
    public String toString() {
        return "SessionValidationByPinTokenInfo [" + super.toString() + "]]";
    }

}
