package com.bralevo.ums.common.types.authentication.notificationresponse;

import com.bralevo.system.common.types.galaxy.IGalaxyRequest;

/**
 * The notify action open notification response fields, as UMSGW_NotifyActionOpenNotificationResponse carries them.
 */
public interface INotifyActionOpenNotificationResponse extends IGalaxyRequest {

	Long getGalaxyMessageId();
	byte[] getReplyToAddress();
	void setGalaxyMessageId(Long galaxyMessageId);
	void setReplyToAddress(byte[] replyToAddress);

}
