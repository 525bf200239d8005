package com.bralevo.ums.common.types.authentication.request;

import com.bralevo.system.common.types.galaxy.IGalaxyRequest;

/**
 * The get balance fields, as UMSGW_GetBalanceRequest carries them.
 */
public interface IGetBalance extends IGalaxyRequest {
}
