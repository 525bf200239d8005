/*
 * Request contract adding a money amount, a flush-funds flag and KeyValue parameters to
 * IGalaxyRequest; the flag is a boxed Boolean, so it may be null.
 */
package com.bralevo.ums.common.types.responsiblegaming.request;

import com.bralevo.system.common.types.galaxy.IGalaxyRequest;
import com.bralevo.system.common.types.galaxy.KeyValue;
import com.bralevo.system.common.types.galaxy.OGPMoneyInfo;

import java.util.List;

public interface IExternalFundTransferWithdrawRequest extends IGalaxyRequest {

	OGPMoneyInfo getAmount();

	Boolean getFlushFunds();

	List<KeyValue> getParameters();
}
