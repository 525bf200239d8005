/*
 * Carries a login attempt by network nickname and password for a given systemId, on top of the
 * shared login request fields. An object is either built empty and filled through setters, or
 * built in one call through the long constructor, which forwards client and tracing details to the
 * base class. toString masks the password but shows nickname and systemId.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.request.ILoginByNetworkNickname;

public class UMSGW_LoginByNetworkNicknameRequest extends UMSGW_AbstractLoginRequest implements ILoginByNetworkNickname {
    private static final long serialVersionUID = -3771041558678203376L;
    public static final Integer ID = MessagesEnum.UMSGW_UMSLoginByNetworkNicknameRequest.getId();
    public String systemId;
    public String nickname;
    public String password;

    public UMSGW_LoginByNetworkNicknameRequest() {
        super(ID, 0);
    }

    @Override
    public String getNickname() {
        return nickname;
    }

    @Override
    public String getPassword() {
        return password;
    }

    @Override
    public String getSystemId() {
        return systemId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSystemId(String systemId) {
        this.systemId = systemId;
    }

    @Override
    public String toString() {
        StringBuilder buf = new StringBuilder("LoginByNetworkNicknameRequest [nickname=").append(nickname)
                .append(", password=");
        // The password prints as six asterisks when set and as null when absent; systemId is
        // printed in clear.
        buf.append(password == null ? null : "******").append(", systemId=").append(systemId).append(", [");
        buf.append(super.toString()).append("]").append("]");
        return buf.toString();
    }

    /**
     * systemId sits between metaOsVersion and metaUserTimezoneOffset in the parameter list, not
     * beside nickname and password, so callers must place it there.
     */
    public UMSGW_LoginByNetworkNicknameRequest(String nickname, String password, String ipAddress, String userAgent, String guid, int sessionLength, String metaProvider,
            String metaCountry, String metaCurrency, String metaBrand, String metaDevice, String metaOsVersion, String systemId, Integer metaUserTimezoneOffset,
            String metaAppVersion, String metaClientSkinType, String operatorToken, String sessionReferrer, String ips, String geoLocId, String device, String osFamily,
            String clientPlatform, String traceId) {
        // Unlike the token-based requests here, this constructor takes no correlation id and
        // passes null in that last base position.
        super(ID, ipAddress, userAgent, guid, sessionLength, metaProvider, metaCountry, metaCurrency, metaBrand, metaDevice, metaOsVersion, metaUserTimezoneOffset,
                metaAppVersion, metaClientSkinType, operatorToken, sessionReferrer, ips, geoLocId, device, osFamily, clientPlatform, traceId, null);
        this.nickname = nickname;
        this.password = password;
        this.systemId = systemId;
    }
}
