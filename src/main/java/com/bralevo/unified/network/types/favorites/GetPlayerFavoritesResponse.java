package com.bralevo.unified.network.types.favorites;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.core.messages.api.DataResponseMessage;

/**
 * The player's favourites.
 */
public class GetPlayerFavoritesResponse extends DataResponseMessage<GetPlayerFavoritesInfo> {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnumCasino.CasinoGetPlayerFavoritesResponse.getId();

    public GetPlayerFavoritesResponse() {
        super(ID, null);
    }

    public GetPlayerFavoritesResponse(GetPlayerFavoritesInfo data) {
        super(ID, data);
    }
}
