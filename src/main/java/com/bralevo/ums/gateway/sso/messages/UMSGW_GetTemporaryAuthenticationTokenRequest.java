package com.bralevo.ums.gateway.sso.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;

/**
 * Asks for a temporary authentication token for another system.
 */
public class UMSGW_GetTemporaryAuthenticationTokenRequest extends AbstractCorrelationIdGalaxyRequest {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.UMSGW_GetTemporaryAuthenticationTokenRequest.getId();

    public Long systemId;
    public String serviceType;
    public String sessionToken;
    public String casinoName;
    public String userName;
    public Boolean realMode;

    public UMSGW_GetTemporaryAuthenticationTokenRequest() {
        super(ID, 0);
    }

    public Long getSystemId() {
        return systemId;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public String getCasinoName() {
        return casinoName;
    }

    public String getUserName() {
        return userName;
    }

    public Boolean getRealMode() {
        return realMode;
    }

    public void setSystemId(Long systemId) {
        this.systemId = systemId;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public void setCasinoName(String casinoName) {
        this.casinoName = casinoName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setRealMode(Boolean realMode) {
        this.realMode = realMode;
    }

    @Override
    public String toString() {
        return "UMSGW_GetTemporaryAuthenticationTokenRequest [systemId=" + systemId + ", serviceType=" + serviceType + ", sessionToken=" + sessionToken + ", casinoName=" + casinoName + ", userName=" + userName + ", realMode=" + realMode + ", [" + super.toString() + "]]";
    }
}
