package com.bralevo.ums.common.types.responsiblegaming.request;

import com.bralevo.system.common.types.galaxy.IGalaxyRequest;
import java.util.List;

/**
 * The add subscription request fields, as UMSGW_AddSubscriptionRequest carries them.
 */
public interface IAddSubscriptionRequest extends IGalaxyRequest {

	Boolean getSubscribeGoldenChipsBalanceType();
	List<String> getSubscriptionActionTypes();
	List<String> getSubscriptionBalanceTypes();
	List<String> getSubscriptionBonusEvents();
	List<Integer> getSubscriptionRequestedPlayerData();
	List<String> getSubscriptionTags();
	String getWindowSessionId();

}
