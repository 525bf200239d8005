package com.bralevo.ums.common.types.authentication.request;

import com.bralevo.system.common.types.galaxy.IGalaxyRequest;

/**
 * The register push application request fields, as UMSGW_RegisterPushApplicationRequest carries them.
 */
public interface IRegisterPushApplicationRequest extends IGalaxyRequest {

	String getApplication();
	String getDeviceId();
	String getDeviceType();
	String getPushId();
	Integer getTimeZoneOffset();

}
