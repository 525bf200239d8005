package com.bralevo.ums.common.types.authentication.notificationresponse;

import com.bralevo.system.common.types.galaxy.IGalaxyRequest;

/**
 * The logout notification response fields, as UMSGW_LogoutNotificationResponse carries them.
 */
public interface ILogoutNotificationResponse extends IGalaxyRequest {

	Long getGalaxyMessageId();
	byte[] getReplyToAddress();

}
