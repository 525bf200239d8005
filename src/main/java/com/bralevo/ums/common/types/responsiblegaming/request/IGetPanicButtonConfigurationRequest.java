package com.bralevo.ums.common.types.responsiblegaming.request;

import com.bralevo.system.common.types.galaxy.IGalaxyRequest;

/**
 * The get panic button configuration request fields, as UMSGW_GetPanicButtonConfigurationRequest carries them.
 */
public interface IGetPanicButtonConfigurationRequest extends IGalaxyRequest {
}
