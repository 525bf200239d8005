package com.bralevo.ums.common.types.responsiblegaming.request;

import com.bralevo.system.common.types.galaxy.IGalaxyRequest;

/**
 * The notify player timeout response fields, as UMSGW_NotifyPlayerTimeoutResponse carries them.
 */
public interface INotifyPlayerTimeoutResponse extends IGalaxyRequest {

	byte[] getReplyToAddress();
	Long getGalaxyMessageId();
	void setReplyToAddress(byte[] replyToAddr);
	void setGalaxyMessageId(Long galaxyMessageId);

}
