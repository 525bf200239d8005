package com.bralevo.system.gateway.security.authentication;

import com.bralevo.core.client.api.IService;
import com.bralevo.core.client.api.annotations.BindToMethod;
import com.bralevo.core.client.api.annotations.RequestPOJO;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.LoginWithTokenUmsRequest;

/**
 * UMS login of the gateway session with a (temporary) session token.
 */
public interface ILoginService extends IService {

	@RequestPOJO(LoginWithTokenUmsRequest.class)
	void loginByToken(@BindToMethod("setUserName") String userName,
			@BindToMethod("setSessionToken") String sessionToken,
			@BindToMethod("setClientPlatform") String clientPlatform,
			@BindToMethod("setClientType") String clientType,
			@BindToMethod("setClientVersion") String clientVersion,
			@BindToMethod("setRealMode") int realMode,
			@BindToMethod("setLanguageCode") String languageCode,
			@BindToMethod("setCasinoName") String casinoName,
			@BindToMethod("setClientSkin") String clientSkin,
			@BindToMethod("setDeviceFamily") String deviceFamily,
			@BindToMethod("setWaitingMessages") Boolean waitingMessages,
			@BindToMethod("setDeviceId") String deviceId,
			@BindToMethod("setDeviceType") String deviceType,
			@BindToMethod("setDeliveryPlatform") String deliveryPlatform,
			@BindToMethod("setDeviceBrowser") String deviceBrowser,
			@BindToMethod("setOsName") String osName,
			@BindToMethod("setOsVersion") String osVersion);
}
