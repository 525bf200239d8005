package com.bralevo.ums.common.types.responsiblegaming.request;

import com.bralevo.system.common.types.galaxy.IGalaxyRequest;
import java.util.List;

/**
 * The get rg configuration request fields, as UMSGW_GetRgConfigurationRequest carries them.
 */
public interface IGetRgConfigurationRequest extends IGalaxyRequest {

	String getCasino();
	String getCurrencyCode();
	List<Integer> getType();

}
