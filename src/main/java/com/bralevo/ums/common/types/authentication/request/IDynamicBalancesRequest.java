package com.bralevo.ums.common.types.authentication.request;

import com.bralevo.system.common.types.galaxy.IGalaxyRequest;
import java.util.List;

/**
 * The dynamic balances request fields, as UMSGW_DynamicBalancesRequest carries them.
 */
public interface IDynamicBalancesRequest extends IGalaxyRequest {

	List<String> getBalanceTypes();
	String getClientPlatform();
	String getClientType();
	String getLanguageCode();

}
