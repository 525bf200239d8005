package com.bralevo.ums.common.types.responsiblegaming.request;

import com.bralevo.system.common.types.galaxy.IGalaxyRequest;

/**
 * The get player terms and conditions history request fields, as UMSGW_GetPlayerTermsAndConditionsHistoryRequest carries them.
 */
public interface IGetPlayerTermsAndConditionsHistoryRequest extends IGalaxyRequest {
}
