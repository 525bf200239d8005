package com.bralevo.ums.common.types.responsiblegaming.request;

import com.bralevo.system.common.types.galaxy.IGalaxyRequest;

/**
 * The get player deposit limit galaxy new request fields, as UMSGW_GetPlayerDepositLimitGalaxyNewRequest carries them.
 */
public interface IGetPlayerDepositLimitGalaxyNewRequest extends IGalaxyRequest {
}
