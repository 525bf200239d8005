package com.bralevo.ums.common.types.responsiblegaming.request;

import com.bralevo.system.common.types.galaxy.IGalaxyRequest;

/**
 * The get payments user info request fields, as UMSGW_GetPaymentsUserInfoRequest carries them.
 */
public interface IGetPaymentsUserInfoRequest extends IGalaxyRequest {
}
