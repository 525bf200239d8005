package com.bralevo.ums.common.types.registration.requests;

import com.bralevo.system.common.types.galaxy.IGalaxyRequest;
import java.util.List;

/**
 * The get player favorites fields, as UMSGW_GetPlayerFavoritesRequest carries them.
 */
public interface IGetPlayerFavorites extends IGalaxyRequest {

	List<String> getRequestedFavorites();

}
