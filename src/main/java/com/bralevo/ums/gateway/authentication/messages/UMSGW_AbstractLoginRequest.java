package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.system.common.types.api.security.authentication.ILoginRequest;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;

/**
 * Base of the UMS login requests: the client, session and metadata fields every login sends. The
 * subclasses add the credential (token, PIN, hash, nickname) and keep email here.
 */
public abstract class UMSGW_AbstractLoginRequest extends AbstractCorrelationIdGalaxyRequest implements ILoginRequest {

    private static final long serialVersionUID = 1L;

    public String email;
    public String ipAddress;
    public String userAgent;
    public String guid;
    public int sessionLength;
    public String metaProvider;
    public String metaCountry;
    public String metaCurrency;
    public String metaBrand;
    public String metaDevice;
    public String metaOsVersion;
    public Integer metaUserTimezoneOffset;
    public String metaAppVersion;
    public String metaClientSkinType;
    public String operatorToken;
    public String sessionReferrer;
    public String ips;
    public String geoLocId;
    public String device;
    public String osFamily;
    public String clientPlatform;
    public String traceId;

    public UMSGW_AbstractLoginRequest(Integer id, int unused) {
        super(id, 0);
    }

    public UMSGW_AbstractLoginRequest(Integer id, String ipAddress, String userAgent, String guid, int sessionLength, String metaProvider, String metaCountry, String metaCurrency, String metaBrand, String metaDevice, String metaOsVersion, Integer metaUserTimezoneOffset, String metaAppVersion, String metaClientSkinType, String operatorToken, String sessionReferrer, String ips, String geoLocId, String device, String osFamily, String clientPlatform, String traceId, String correlationId) {
        super(id, 0);
        this.ipAddress = ipAddress;
        this.userAgent = userAgent;
        this.guid = guid;
        this.sessionLength = sessionLength;
        this.metaProvider = metaProvider;
        this.metaCountry = metaCountry;
        this.metaCurrency = metaCurrency;
        this.metaBrand = metaBrand;
        this.metaDevice = metaDevice;
        this.metaOsVersion = metaOsVersion;
        this.metaUserTimezoneOffset = metaUserTimezoneOffset;
        this.metaAppVersion = metaAppVersion;
        this.metaClientSkinType = metaClientSkinType;
        this.operatorToken = operatorToken;
        this.sessionReferrer = sessionReferrer;
        this.ips = ips;
        this.geoLocId = geoLocId;
        this.device = device;
        this.osFamily = osFamily;
        this.clientPlatform = clientPlatform;
        this.traceId = traceId;
        this.correlationId = correlationId;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public String getGuid() {
        return guid;
    }

    public int getSessionLength() {
        return sessionLength;
    }

    public String getMetaProvider() {
        return metaProvider;
    }

    public String getMetaCountry() {
        return metaCountry;
    }

    public String getMetaCurrency() {
        return metaCurrency;
    }

    public String getMetaBrand() {
        return metaBrand;
    }

    public String getMetaDevice() {
        return metaDevice;
    }

    public String getMetaOsVersion() {
        return metaOsVersion;
    }

    public Integer getMetaUserTimezoneOffset() {
        return metaUserTimezoneOffset;
    }

    public String getMetaAppVersion() {
        return metaAppVersion;
    }

    public String getMetaClientSkinType() {
        return metaClientSkinType;
    }

    public String getOperatorToken() {
        return operatorToken;
    }

    public String getSessionReferrer() {
        return sessionReferrer;
    }

    public String getIps() {
        return ips;
    }

    public String getGeoLocId() {
        return geoLocId;
    }

    public String getDevice() {
        return device;
    }

    public String getOsFamily() {
        return osFamily;
    }

    public String getClientPlatform() {
        return clientPlatform;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setSessionLength(int sessionLength) {
        this.sessionLength = sessionLength;
    }

    public void setMetaProvider(String metaProvider) {
        this.metaProvider = metaProvider;
    }

    public void setMetaCountry(String metaCountry) {
        this.metaCountry = metaCountry;
    }

    public void setMetaCurrency(String metaCurrency) {
        this.metaCurrency = metaCurrency;
    }

    public void setMetaBrand(String metaBrand) {
        this.metaBrand = metaBrand;
    }

    public void setMetaDevice(String metaDevice) {
        this.metaDevice = metaDevice;
    }

    public void setMetaOsVersion(String metaOsVersion) {
        this.metaOsVersion = metaOsVersion;
    }

    public void setMetaUserTimezoneOffset(Integer metaUserTimezoneOffset) {
        this.metaUserTimezoneOffset = metaUserTimezoneOffset;
    }

    public void setMetaAppVersion(String metaAppVersion) {
        this.metaAppVersion = metaAppVersion;
    }

    public void setMetaClientSkinType(String metaClientSkinType) {
        this.metaClientSkinType = metaClientSkinType;
    }

    public void setOperatorToken(String operatorToken) {
        this.operatorToken = operatorToken;
    }

    public void setSessionReferrer(String sessionReferrer) {
        this.sessionReferrer = sessionReferrer;
    }

    public void setIps(String ips) {
        this.ips = ips;
    }

    public void setGeoLocId(String geoLocId) {
        this.geoLocId = geoLocId;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setOsFamily(String osFamily) {
        this.osFamily = osFamily;
    }

    public void setClientPlatform(String clientPlatform) {
        this.clientPlatform = clientPlatform;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    @Override
    public String toString() {
        return "UMSGW_AbstractLoginRequest [ipAddress=" + ipAddress + ", userAgent=" + userAgent + ", guid=" + guid + ", sessionLength=" + sessionLength + ", metaProvider=" + metaProvider + ", metaCountry=" + metaCountry + ", metaCurrency=" + metaCurrency + ", metaBrand=" + metaBrand + ", metaDevice=" + metaDevice + ", metaOsVersion=" + metaOsVersion + ", metaUserTimezoneOffset=" + metaUserTimezoneOffset + ", metaAppVersion=" + metaAppVersion + ", metaClientSkinType=" + metaClientSkinType + ", operatorToken=" + operatorToken + ", sessionReferrer=" + sessionReferrer + ", ips=" + ips + ", geoLocId=" + geoLocId + ", device=" + device + ", osFamily=" + osFamily + ", clientPlatform=" + clientPlatform + ", traceId=" + traceId + ", [" + super.toString() + "]]";
    }
}
