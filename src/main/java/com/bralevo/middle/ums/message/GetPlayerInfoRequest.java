package com.bralevo.middle.ums.message;

import com.bralevo.ums.gateway.registration.messages.UMSGW_GetPlayerInfoRequest;
import java.util.List;

/**
 * Asks UMS for the player data items whose codes are given.
 */
public final class GetPlayerInfoRequest extends UMSGW_GetPlayerInfoRequest {

    public GetPlayerInfoRequest(String requestType, List<Integer> requestedPlayerData,
                                List<String> playerNetworkDataFilters, Boolean returnContactPreferences) {
        this.requestType = requestType;
        this.requestedPlayerData = requestedPlayerData;
        this.playerNetworkDataFilters = playerNetworkDataFilters;
        this.returnContactPreferences = returnContactPreferences;
    }
}
