/*
 * Carries a login attempt by session token, with user name, email and two settings for what
 * happens on disconnect, on top of the shared login request fields. The long constructor forwards
 * client, metadata and tracing values to the base and sets user name, token and email. It leaves
 * both disconnect settings null, so callers that need them must use the setters afterwards.
 * toString masks the token and prints every other field.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.request.ILoginByTokenRequestInfo;

public class UMSGW_LoginByTokenRequest extends UMSGW_AbstractLoginRequest implements ILoginByTokenRequestInfo {
    /**
     * Serialization version id; it differs from the other token requests' ids only in its last
     * digit, so each class keeps its own.
     */
    private static final long serialVersionUID = 7402026479217310061L;
    public static final Integer ID = MessagesEnum.UMSGW_UMSLoginByTokenRequest.getId();
    public String userName;
    public String sessionToken;
    /**
     * Both disconnect settings may be null; the Boolean is a wrapper, so null here means not given
     * rather than false.
     */
    public String logoutOnDisconnectBehaviour;
    public Boolean logoutOnDisconnect;

    public UMSGW_LoginByTokenRequest() {
        super(ID, 0);
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public Boolean getLogoutOnDisconnect() {
        return logoutOnDisconnect;
    }

    @Override
    public String getLogoutOnDisconnectBehaviour() {
        return logoutOnDisconnectBehaviour;
    }

    @Override
    public String getSessionToken() {
        return sessionToken;
    }

    @Override
    public String getUserName() {
        return userName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setLogoutOnDisconnect(Boolean logoutOnDisconnect) {
        this.logoutOnDisconnect = logoutOnDisconnect;
    }

    public void setLogoutOnDisconnectBehaviour(String logoutOnDisconnectBehaviour) {
        this.logoutOnDisconnectBehaviour = logoutOnDisconnectBehaviour;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        StringBuilder buf = new StringBuilder("LoginByTokenRequest [sessionToken=");
        // Unlike the other token requests here, userName and email are printed in clear, alongside
        // the two disconnect settings.
        buf.append(sessionToken == null ? null : "******").append(", userName=").append(userName).append(", email=").append(email)
                .append(", logoutOnDisconnect=").append(logoutOnDisconnect).append(", logoutOnDisconnectBehaviour=").append(logoutOnDisconnectBehaviour)
                .append(", [");
        buf.append(super.toString()).append("]").append("]");
        return buf.toString();
    }

    /**
     * No argument is checked here; nulls and empty strings are stored exactly as given.
     */
    public UMSGW_LoginByTokenRequest(String userName, String email, String sessionToken, String ipAddress, String userAgent, String guid, int sessionLength,
            String metaProvider, String metaCountry, String metaCurrency, String metaBrand, String metaDevice, String metaOsVersion, Integer metaUserTimezoneOffset,
            String metaAppVersion, String metaClientSkinType, String operatorToken, String sessionReferrer, String ips, String geoLocId, String device, String osFamily,
            String clientPlatform, String traceId, String correlationId) {
        super(ID, ipAddress, userAgent, guid, sessionLength, metaProvider, metaCountry, metaCurrency, metaBrand, metaDevice, metaOsVersion, metaUserTimezoneOffset,
                metaAppVersion, metaClientSkinType, operatorToken, sessionReferrer, ips, geoLocId, device, osFamily, clientPlatform, traceId, correlationId);
        this.userName = userName;
        this.sessionToken = sessionToken;
        this.email = email;
    }
}
