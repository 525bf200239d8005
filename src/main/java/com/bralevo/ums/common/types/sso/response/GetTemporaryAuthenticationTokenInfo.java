/*
 * Holds a token string with its issuer system id, creation and expiration times as strings, and an
 * Integer max idle period. It builds on AbstractGalaxyInfo, whose constructor always receives 0
 * here. The accessors read and assign fields without validation. toString wraps the parent's text
 * in its own bracket pair inside this class's brackets.
 */
package com.bralevo.ums.common.types.sso.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;

public class GetTemporaryAuthenticationTokenInfo extends AbstractGalaxyInfo implements IInfo {
    public String creationTime;
    public String expirationTime;
    public Long issuerSystemId;
    /**
     * An Integer wrapper, so it is null when never set and unboxing it then throws
     * NullPointerException.
     */
    public Integer maxIdlePeriod;
    public String token;

    public GetTemporaryAuthenticationTokenInfo() {
        super(0);
    }

    public String getCreationTime() {
        return this.creationTime;
    }

    public String getExpirationTime() {
        return this.expirationTime;
    }

    public Long getIssuerSystemId() {
        return this.issuerSystemId;
    }

    public Integer getMaxIdlePeriod() {
        return this.maxIdlePeriod;
    }

    public String getToken() {
        return this.token;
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
        StringBuilder builder = new StringBuilder("GetTemporaryAuthenticationTokenInfo [token=");
        builder.append(this.token);
        builder.append(", issuerSystemId=");
        builder.append(this.issuerSystemId);
        builder.append(", creationTime=");
        builder.append(this.creationTime);
        builder.append(", expirationTime=");
        builder.append(this.expirationTime);
        builder.append(", maxIdlePeriod=");
        builder.append(this.maxIdlePeriod);
        // The ", [" opened here is closed two lines below, and the final "]" closes the outer
        // bracket. This gives "GetTemporaryAuthenticationTokenInfo [token=abc, issuerSystemId=3,
        // creationTime=null, expirationTime=null, maxIdlePeriod=null, [<parent text>]]".
        builder.append(", [");
        builder.append(super.toString());
        builder.append("]");
        return builder.append("]").toString();
    }
}
