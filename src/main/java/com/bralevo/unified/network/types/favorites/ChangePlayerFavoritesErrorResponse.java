package com.bralevo.unified.network.types.favorites;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.core.messages.api.DataResponseMessage;

/**
 * Changing the player's favourites failed.
 */
public class ChangePlayerFavoritesErrorResponse extends DataResponseMessage<ChangePlayerFavoritesError> {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnumCasino.CasinoChangePlayerFavoritesErrorResponse.getId();

    public ChangePlayerFavoritesErrorResponse() {
        super(ID, null);
    }

    public ChangePlayerFavoritesErrorResponse(ChangePlayerFavoritesError data) {
        super(ID, data);
    }
}
