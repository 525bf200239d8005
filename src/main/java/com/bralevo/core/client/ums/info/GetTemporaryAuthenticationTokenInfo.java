/*
 * Result of a temporary authentication token request: the token, its creation and expiry times as
 * text, an issuer system id and a maximum idle period. The times are kept as strings and never
 * parsed here. toString prints every field except the token.
 */
package com.bralevo.core.client.ums.info;

import com.bralevo.core.common.types.api.IInfo;

public class GetTemporaryAuthenticationTokenInfo implements IInfo {
    public String creationTime;
    public String expirationTime;
    /**
     * Boxed types, so a missing issuer id or idle period stays null instead of 0.
     */
    public Long issuerSystemId;
    /**
     * Nothing here states the unit of this period.
     */
    public Integer maxIdlePeriod;
    public String token;

    public GetTemporaryAuthenticationTokenInfo() {
    }

    public String getCreationTime() {
        return creationTime;
    }

    public String getExpirationTime() {
        return expirationTime;
    }

    public Long getIssuerSystemId() {
        return issuerSystemId;
    }

    public Integer getMaxIdlePeriod() {
        return maxIdlePeriod;
    }

    public String getToken() {
        return token;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    public void setExpirationTime(String expirationTime) {
        this.expirationTime = expirationTime;
    }

    public void setIssuerSystemId(Long issuerSystemId) {
        this.issuerSystemId = issuerSystemId;
    }

    public void setMaxIdlePeriod(Integer maxIdlePeriod) {
        this.maxIdlePeriod = maxIdlePeriod;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        // The token field is not part of this text; the other four fields are.
        return "GetTemporaryAuthenticationTokenInfo [issuerSystemId=" + issuerSystemId + ", creationTime=" + creationTime + ", expirationTime=" + expirationTime
                + ", maxIdlePeriod=" + maxIdlePeriod + "]";
    }
}
