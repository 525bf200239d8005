package com.bralevo.ums.common.types.responsiblegaming.request;

import com.bralevo.system.common.types.galaxy.IGalaxyRequest;

/**
 * The get casino deposit limits settings request fields, as UMSGW_GetCasinoDepositLimitsSettingsRequest carries them.
 */
public interface IGetCasinoDepositLimitsSettingsRequest extends IGalaxyRequest {

	String getCasinoName();

}
