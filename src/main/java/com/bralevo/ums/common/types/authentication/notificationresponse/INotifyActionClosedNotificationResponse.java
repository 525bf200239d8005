package com.bralevo.ums.common.types.authentication.notificationresponse;

import com.bralevo.system.common.types.galaxy.IGalaxyRequest;

/**
 * The notify action closed notification response fields, as UMSGW_NotifyActionClosedNotificationResponse carries them.
 */
public interface INotifyActionClosedNotificationResponse extends IGalaxyRequest {

	Long getGalaxyMessageId();
	byte[] getReplyToAddress();
	void setGalaxyMessageId(Long galaxyMessageId);
	void setReplyToAddress(byte[] replyToAddress);

}
