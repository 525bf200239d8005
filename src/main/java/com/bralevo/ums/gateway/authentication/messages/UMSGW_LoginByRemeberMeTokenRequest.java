/*
 * Carries a login attempt by remember-me token, with a user name and an email, on top of the
 * shared login request fields. It has the same shape as the other token logins here: an empty
 * constructor for setter-based filling, and a long one that forwards client, metadata and tracing
 * values to the base before setting the three login-specific values.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.request.ILoginByRemeberMeTokenRequest;

public class UMSGW_LoginByRemeberMeTokenRequest extends UMSGW_AbstractLoginRequest implements ILoginByRemeberMeTokenRequest {
    /**
     * Fixes the version of the serialized form; changing it makes data written with the old value
     * fail to deserialize.
     */
    private static final long serialVersionUID = 7402026479217310062L;
    public static final Integer ID = MessagesEnum.UMSGW_UMSLoginByRemeberMeTokenRequest.getId();
    public String userName;
    public String rememberMeToken;

    public UMSGW_LoginByRemeberMeTokenRequest() {
        super(ID, 0);
    }

    /**
     * Reads the inherited email field, which setEmail and the long constructor write.
     */
    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public String getRememberMeToken() {
        return rememberMeToken;
    }

    @Override
    public String getUserName() {
        return userName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setRememberMeToken(String rememberMeToken) {
        this.rememberMeToken = rememberMeToken;
    }

    public void setUserName(String username) {
        this.userName = username;
    }

    @Override
    public String toString() {
        // The output holds only the masked token and the base text; userName and email do not
        // appear.
        StringBuilder buf = new StringBuilder("UMSGW_LoginByRemeberMeTokenRequest [rememberMeToken=");
        buf.append(rememberMeToken == null ? null : "******").append(", [");
        buf.append(super.toString()).append("]").append("]");
        return buf.toString();
    }

    public UMSGW_LoginByRemeberMeTokenRequest(String userName, String email, String rememberMeToken, String ipAddress, String userAgent, String guid, int sessionLength,
            String metaProvider, String metaCountry, String metaCurrency, String metaBrand, String metaDevice, String metaOsVersion, Integer metaUserTimezoneOffset,
            String metaAppVersion, String metaClientSkinType, String operatorToken, String sessionReferrer, String ips, String geoLocId, String device, String osFamily,
            String clientPlatform, String traceId, String correlationId) {
        // Arguments are forwarded by position, so reordering the parameters above needs the same
        // change here.
        super(ID, ipAddress, userAgent, guid, sessionLength, metaProvider, metaCountry, metaCurrency, metaBrand, metaDevice, metaOsVersion, metaUserTimezoneOffset,
                metaAppVersion, metaClientSkinType, operatorToken, sessionReferrer, ips, geoLocId, device, osFamily, clientPlatform, traceId, correlationId);
        this.rememberMeToken = rememberMeToken;
        this.userName = userName;
        this.email = email;
    }
}
