/*
 * Carries a login attempt by internal token, with a user name and an email, on top of the shared
 * login request fields. The long constructor hands every client, metadata and tracing value to the
 * base class in one call, then sets the three login-specific values. The no-arg constructor leaves
 * them null, to be filled through the setters.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.request.ILoginByInternalTokenRequest;

public class UMSGW_LoginByInternalTokenRequest extends UMSGW_AbstractLoginRequest implements ILoginByInternalTokenRequest {
    private static final long serialVersionUID = 7402026479217310065L;
    public static final Integer ID = MessagesEnum.UMSGW_UMSLoginByInternalTokenRequest.getId();
    public String userName;
    public String internalToken;

    public UMSGW_LoginByInternalTokenRequest() {
        super(ID, 0);
    }

    /**
     * email is not declared in this class, so this getter and setEmail read and write the
     * inherited field.
     */
    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public String getInternalToken() {
        return internalToken;
    }

    @Override
    public String getUserName() {
        return userName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setInternalToken(String internalToken) {
        this.internalToken = internalToken;
    }

    public void setUserName(String username) {
        this.userName = username;
    }

    @Override
    public String toString() {
        // Only the masked token and the base text are printed; userName and email are left out of
        // this output.
        StringBuilder buf = new StringBuilder("UMSGW_LoginByInternalTokenRequest [internalToken=");
        buf.append(internalToken == null ? null : "******").append(", [");
        buf.append(super.toString()).append("]").append("]");
        return buf.toString();
    }

    public UMSGW_LoginByInternalTokenRequest(String userName, String email, String internalToken, String ipAddress, String userAgent, String guid, int sessionLength,
            String metaProvider, String metaCountry, String metaCurrency, String metaBrand, String metaDevice, String metaOsVersion, Integer metaUserTimezoneOffset,
            String metaAppVersion, String metaClientSkinType, String operatorToken, String sessionReferrer, String ips, String geoLocId, String device, String osFamily,
            String clientPlatform, String traceId, String correlationId) {
        // Base arguments are forwarded by position, so swapping two adjacent String parameters
        // would still compile but would store the wrong values.
        super(ID, ipAddress, userAgent, guid, sessionLength, metaProvider, metaCountry, metaCurrency, metaBrand, metaDevice, metaOsVersion, metaUserTimezoneOffset,
                metaAppVersion, metaClientSkinType, operatorToken, sessionReferrer, ips, geoLocId, device, osFamily, clientPlatform, traceId, correlationId);
        this.internalToken = internalToken;
        this.userName = userName;
        this.email = email;
    }
}
