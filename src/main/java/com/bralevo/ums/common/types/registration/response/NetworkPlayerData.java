/*
 * Plain holder for one network identity of a player, with blocked flag, network id, network type
 * and nickname all kept as Strings. The accessors store and return values unchanged; only toString
 * treats blocked differently.
 */
package com.bralevo.ums.common.types.registration.response;

import com.bralevo.core.common.types.api.SecurityUtils;

public class NetworkPlayerData {

    /**
     * Stored as a String rather than a Boolean, so the setter accepts any text unchecked.
     */
    public   String                                 blocked;
    public   String                                 networkId;
    public   String                                 networkType;
    public   String                                 nickname;

    public String getBlocked() {
        return blocked;
    }

    public String getNetworkId() {
        return networkId;
    }

    public String getNetworkType() {
        return networkType;
    }

    public String getNickname() {
        return nickname;
    }

    public void setBlocked(String blocked) {
        this.blocked = blocked;
    }

    public void setNetworkId(String networkId) {
        this.networkId = networkId;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("NetworkPlayerDataData [networkId=");
        sb.append(networkId);
        sb.append(", nickname=");
        sb.append(nickname);
        sb.append(", networkType=");
        sb.append(networkType);
        // Only blocked goes through SecurityUtils.getMaskedValue; the id, nickname and type are
        // appended as they are.
        sb.append(", blocked=").append(SecurityUtils.getMaskedValue(blocked));
        sb.append("]");
        return sb.toString();
    }
}
