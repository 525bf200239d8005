package com.bralevo.ums.common.types.responsiblegaming.request;

import com.bralevo.system.common.types.galaxy.IGalaxyRequest;

/**
 * The get player game type self exclusion request fields, as UMSGW_GetPlayerGameTypeSelfExclusionRequest carries them.
 */
public interface IGetPlayerGameTypeSelfExclusionRequest extends IGalaxyRequest {
}
