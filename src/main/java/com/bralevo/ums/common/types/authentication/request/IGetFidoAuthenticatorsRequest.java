package com.bralevo.ums.common.types.authentication.request;

import com.bralevo.system.common.types.galaxy.IGalaxyRequest;

/**
 * The get fido authenticators request fields, as UMSGW_GetFidoAuthenticatorsRequest carries them.
 */
public interface IGetFidoAuthenticatorsRequest extends IGalaxyRequest {
}
