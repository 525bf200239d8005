package com.bralevo.casino.gateway.game.messages.common;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.common.error.UpdateNicknameError;
import com.bralevo.core.messages.api.DataResponseMessage;

/**
 * The nickname update failed.
 */
public class UpdateNicknameErrorResponse extends DataResponseMessage<UpdateNicknameError> {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnumCasino.CasinoUpdateNicknameErrorResponse.getId();

    public UpdateNicknameErrorResponse() {
        super(ID, null);
    }

    public UpdateNicknameErrorResponse(UpdateNicknameError data) {
        super(ID, data);
    }
}
