/*
 * Carries a player's network profile: player id, nickname, VIP level, a change timestamp and an
 * update-request flag. Each field is a public String or Boolean whose accessors store and return
 * values unchanged, so no format is enforced. toString lists all five fields, then the parent's
 * own text.
 */
package com.bralevo.ums.common.types.registration.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;

public class GetNetworkPlayerDataInfo extends AbstractGalaxyInfo implements IInfo {
                                            
                                
    /**
     * Kept as a plain String that nothing here parses or checks, so whatever format the producer
     * sends passes through as is.
     */
    public String                                   changeTimestamp;
                                            
                                
    public String                                   networkNickname;
                                            
                                
    public String                                   networkPlayerId;
                                             
    /**
     * Also a String rather than a number, so callers must parse it before comparing or ordering
     * levels.
     */
    public String                                   networkVipLevel;
                                             
    /**
     * Boolean wrapper: null means unset, and unboxing a null value to boolean throws
     * NullPointerException.
     */
    public Boolean                                  requestUpdates;

    public GetNetworkPlayerDataInfo() {
        super(0);
    }
                                             
    public String getChangeTimestamp() {
        return changeTimestamp;
    }
    
    public String getNetworkNickname() {
        return networkNickname;
    }
    
    public String getNetworkPlayerId() {
        return networkPlayerId;
    }
    
    public String getNetworkVipLevel() {
        return networkVipLevel;
    }
    
    public Boolean getRequestUpdates() {
        return requestUpdates;
    }
    
    public void setChangeTimestamp(String changeTimestamp) {
        this.changeTimestamp = changeTimestamp;
    }
    
    public void setNetworkNickname(String networkNickname) {
        this.networkNickname = networkNickname;
    }
    
    public void setNetworkPlayerId(String networkPlayerId) {
        this.networkPlayerId = networkPlayerId;
    }
    
    public void setNetworkVipLevel(String networkVipLevel) {
        this.networkVipLevel = networkVipLevel;
    }
    
    public void setRequestUpdates(Boolean requestUpdates) {
        this.requestUpdates = requestUpdates;
    }

    @Override
    public String toString() {
        // Order is VIP level, nickname, player id, update flag, timestamp, then super.toString()
        // in a nested bracket. No field is masked here, unlike blocked in NetworkPlayerData.
        return new StringBuilder().append("GetNetworkPlayerDataInfo [")
                .append("networkVipLevel=").append(networkVipLevel)
                .append(", networkNickname=").append(networkNickname)
                .append(", networkPlayerId=").append(networkPlayerId)
                .append(", requestUpdates=").append(requestUpdates)
                .append(", changeTimestamp=").append(changeTimestamp)
                .append(", [").append(super.toString()).append("]]")
                .toString();
    }
}
