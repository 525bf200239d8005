package com.bralevo.ums.common.types.responsiblegaming.request;

import com.bralevo.system.common.types.galaxy.IGalaxyRequest;
import java.util.List;

/**
 * The get player block status request fields, as UMSGW_GetPlayerBlockStatusRequest carries them.
 */
public interface IGetPlayerBlockStatusRequest extends IGalaxyRequest {

	List<String> getActionTypeProfileCodeNames();

}
