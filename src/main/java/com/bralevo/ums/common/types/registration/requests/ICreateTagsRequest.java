package com.bralevo.ums.common.types.registration.requests;

import com.bralevo.system.common.types.galaxy.IGalaxyRequest;
import java.util.List;

/**
 * The create tags request fields, as UMSGW_CreateTagsRequest carries them.
 */
public interface ICreateTagsRequest extends IGalaxyRequest {

	String getCasinoName();
	List<PlayerTagData> getTags();

}
