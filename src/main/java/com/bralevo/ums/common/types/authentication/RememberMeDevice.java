/*
 * Mutable data object describing one remembered device entry: a token id, creation and expiration
 * times, status, country, device description and name, and flags for whether it is the current
 * device and whether it is online. Every field is a String or a boxed Boolean, so any of them may
 * be null, and the times and status are kept as unparsed text.
 */
package com.bralevo.ums.common.types.authentication;

import com.bralevo.core.common.types.api.IData;

public class RememberMeDevice implements IData {

    private static final long serialVersionUID = -2707063566511050525L;

    /**
     * Appears verbatim in the toString output, so logging an instance also writes out the token
     * id.
     */
    public String  tokenId;
    public String  expirationTime;
    public String  createdTime;
    public String  status;
    public String  country;
    public String  deviceInfo;
    public String  deviceName; 
    /**
     * A boxed Boolean, like online: null is distinct from false and must be checked before
     * unboxing in a condition.
     */
    public Boolean current;
    public Boolean online;
    
    
    
    public Boolean getOnline() {
        return online;
    }

    public void setOnline(Boolean online) {
        this.online = online;
    }

    public String getTokenId() {
        return tokenId;
    }
    
    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }
    
    public String getExpirationTime() {
        return expirationTime;
    }
    
    public void setExpirationTime(String expirationTime) {
        this.expirationTime = expirationTime;
    }
    
    public String getCreatedTime() {
        return createdTime;
    }
    
    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }
    
    public String getStatus() {
        return status;
    }
    
    public void setStatus(String status) {
        this.status = status;
    }
    
    public String getCountry() {
        return country;
    }
    
    public void setCountry(String country) {
        this.country = country;
    }
    
    public String getDeviceInfo() {
        return deviceInfo;
    }
    
    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }
    
    public String getDeviceName() {
        return deviceName;
    }
    
    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
    
    public Boolean getCurrent() {
        return current;
    }
    
    public void setCurrent(Boolean current) {
        this.current = current;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order and prints null fields as "null".
        return "RememberMeDevice [tokenId=" + tokenId + ", expirationTime=" + expirationTime
                + ", createdTime=" + createdTime + ", status=" + status + ", country=" + country
                + ", deviceInfo=" + deviceInfo + ", deviceName=" + deviceName + ", current="
                + current + ", online=" + online + "]";
    }

}
