package com.bralevo.ums.common.types.registration.requests;

import com.bralevo.system.common.types.galaxy.IGalaxyRequest;
import java.util.List;

/**
 * The remove player tags request fields, as UMSGW_RemovePlayerTagsRequest carries them.
 */
public interface IRemovePlayerTagsRequest extends IGalaxyRequest {

	List<PlayerTagEntryData> getTags();

}
