package com.bralevo.ums.common.types.authentication.request;

import com.bralevo.system.common.types.galaxy.IGalaxyRequest;
import java.util.List;

/**
 * The get configured product features request fields, as UMSGW_GetConfiguredProductFeaturesRequest carries them.
 */
public interface IGetConfiguredProductFeaturesRequest extends IGalaxyRequest {

	List<ProductFilterData> getProductFilters();

}
