package com.bralevo.unified.network.types.favorites;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.core.messages.api.DataResponseMessage;

/**
 * Reading the player's favourites failed.
 */
public class GetPlayerFavoritesErrorResponse extends DataResponseMessage<GetPlayerFavoritesError> {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnumCasino.CasinoGetPlayerFavoritesErrorResponse.getId();

    public GetPlayerFavoritesErrorResponse() {
        super(ID, null);
    }

    public GetPlayerFavoritesErrorResponse(GetPlayerFavoritesError data) {
        super(ID, data);
    }
}
