/*
 * Carries a push-application registration from the gateway: an application name, device id, push
 * id, device type and a time zone offset, read through the IRegisterPushApplicationRequest
 * getters. The no-argument constructor sets the message id and callers fill the fields afterwards
 * through setters or the public fields. Nothing in the class checks the values, so each field may
 * be null. toString lists every field unmasked and then nests the superclass text.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;
import com.bralevo.ums.common.types.authentication.request.IRegisterPushApplicationRequest;

public class UMSGW_RegisterPushApplicationRequest extends AbstractCorrelationIdGalaxyRequest implements IRegisterPushApplicationRequest {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.UMSGW_RegisterPushApplicationRequest.getId();

    /**
     * Public fields, written either directly or through the matching setters, and read back
     * unchanged by the getters.
     */
    public String application;
    public String deviceId;
    public String pushId;
    public String deviceType;
    /**
     * Boxed, so an unset offset is null rather than 0; code that unboxes the getter's result must
     * handle that case.
     */
    public Integer timeZoneOffset;

    @Override
    public String getApplication() {
        return application;
    }
    @Override
    public String getDeviceId() {
        return deviceId;
    }
    @Override
    public String getDeviceType() {
        return deviceType;
    }
    @Override
    public String getPushId() {
        return pushId;
    }
    @Override
    public Integer getTimeZoneOffset() {
        return timeZoneOffset;
    }

    public void setApplication(String application) {
        this.application = application;
    }
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }
    public void setPushId(String pushId) {
        this.pushId = pushId;
    }
    public void setTimeZoneOffset(Integer timeZoneOffset) {
        this.timeZoneOffset = timeZoneOffset;
    }

    /**
     * Uses the shared message id and 0 as the second superclass argument; every payload field
     * starts null.
     */
    public UMSGW_RegisterPushApplicationRequest() {
        super(ID, 0);
    }

    @Override
    public String toString() {
        // Example: application "a", deviceId "d", pushId "p", deviceType "t" and offset 60 give
        // "UMSGW_RegisterPushApplicationRequest [application=a, deviceId=d, pushId=p,
        // deviceType=t, timeZoneOffset=60, [<superclass text>]]"; unset fields print as null.
        StringBuilder builder = new StringBuilder("UMSGW_RegisterPushApplicationRequest [");
        builder.append("application=").append(application)
            .append(", deviceId=").append(deviceId)
            .append(", pushId=").append(pushId)
            .append(", deviceType=").append(deviceType)
            .append(", timeZoneOffset=").append(timeZoneOffset)
            .append(", [");
        builder.append(super.toString()).append("]").append("]");
        return builder.toString();
    }
}
