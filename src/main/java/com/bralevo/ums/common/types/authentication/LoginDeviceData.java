package com.bralevo.ums.common.types.authentication;

import com.bralevo.core.common.types.api.IData;

/**
 * A device a player logged in from.
 */
public class LoginDeviceData implements IData {

    private static final long serialVersionUID = 1L;

    public String deviceId;
    public String deviceName;
    public String lastLoginDate;

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getLastLoginDate() {
        return lastLoginDate;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setLastLoginDate(String lastLoginDate) {
        this.lastLoginDate = lastLoginDate;
    }

    @Override
    public String toString() {
        return "LoginDeviceData [deviceId=" + deviceId + ", deviceName=" + deviceName + ", lastLoginDate=" + lastLoginDate + "]";
    }
}
