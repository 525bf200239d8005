package com.bralevo.ums.common.types.wallet.notificationresponse;

import com.bralevo.system.common.types.galaxy.IGalaxyRequest;

/**
 * The notify balance change fields, as UMSGW_NotifyBalanceChangeNotificationResponse carries them.
 */
public interface INotifyBalanceChange extends IGalaxyRequest {

	Long getGalaxyMessageId();
	byte[] getReplyToAddress();
	void setGalaxyMessageId(Long galaxyMessageId);
	void setReplyToAddress(byte[] replyToAddress);

}
