package com.bralevo.ums.common.types.responsiblegaming.request;

import com.bralevo.system.common.types.galaxy.IGalaxyRequest;

/**
 * The notify player self exclusion response fields, as UMSGW_NotifyPlayerSelfExclusionResponse carries them.
 */
public interface INotifyPlayerSelfExclusionResponse extends IGalaxyRequest {

	byte[] getReplyToAddress();
	Long getGalaxyMessageId();
	void setReplyToAddress(byte[] replyToAddr);
	void setGalaxyMessageId(Long galaxyMessageId);

}
