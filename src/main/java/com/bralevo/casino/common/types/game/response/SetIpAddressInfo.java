package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;

/**
 * Answer to a set-IP-address request: the address the server recorded.
 */
public class SetIpAddressInfo extends AbstractCasinoGameInfo {

    private static final long serialVersionUID = 1L;

    public String ipAddress;

    public SetIpAddressInfo() {
        super(0);
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        return "SetIpAddressInfo [ipAddress=" + ipAddress + ", " + super.toString() + "]";
    }
}
