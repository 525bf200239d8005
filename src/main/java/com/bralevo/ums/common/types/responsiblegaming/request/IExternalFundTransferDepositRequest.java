/*
 * Request contract adding a money amount and a list of KeyValue parameters to IGalaxyRequest; it
 * declares only getters.
 */
package com.bralevo.ums.common.types.responsiblegaming.request;

import com.bralevo.system.common.types.galaxy.IGalaxyRequest;
import com.bralevo.system.common.types.galaxy.KeyValue;
import com.bralevo.system.common.types.galaxy.OGPMoneyInfo;

import java.util.List;

public interface IExternalFundTransferDepositRequest extends IGalaxyRequest {

	OGPMoneyInfo getAmount();

	List<KeyValue> getParameters();
}
