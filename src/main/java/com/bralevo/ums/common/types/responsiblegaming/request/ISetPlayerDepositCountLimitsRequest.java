/*
 * Request contract holding a list of PlayerDepositCountLimitChangeData; of the request contracts
 * here, it is the only one that also declares a setter.
 */
package com.bralevo.ums.common.types.responsiblegaming.request;

import com.bralevo.system.common.types.galaxy.IGalaxyRequest;
import com.bralevo.ums.common.types.responsiblegaming.response.PlayerDepositCountLimitChangeData;

import java.util.List;

public interface ISetPlayerDepositCountLimitsRequest extends IGalaxyRequest {
		
	List<PlayerDepositCountLimitChangeData>	getLimits();
	
	void setLimits(List<PlayerDepositCountLimitChangeData> limits);
	
}
