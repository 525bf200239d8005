package com.bralevo.unified.network.types.favorites;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.core.messages.api.DataResponseMessage;

/**
 * The player's favourites were changed.
 */
public class ChangePlayerFavoritesResponse extends DataResponseMessage<ChangePlayerFavoritesInfo> {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnumCasino.CasinoChangePlayerFavoritesResponse.getId();

    public ChangePlayerFavoritesResponse() {
        super(ID, null);
    }

    public ChangePlayerFavoritesResponse(ChangePlayerFavoritesInfo data) {
        super(ID, data);
    }
}
