package com.bralevo.ums.common.types.responsiblegaming.request;

import com.bralevo.system.common.types.galaxy.IGalaxyRequest;

/**
 * The notify bonus event response fields, as UMSGW_NotifyBonusEventResponse carries them.
 */
public interface INotifyBonusEventResponse extends IGalaxyRequest {

	byte[] getReplyToAddress();
	Long getGalaxyMessageId();
	void setReplyToAddress(byte[] replyToAddr);
	void setGalaxyMessageId(Long galaxyMessageId);

}
