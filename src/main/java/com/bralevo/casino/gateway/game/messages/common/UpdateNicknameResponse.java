/*
 * A response message that carries an UpdateNicknameInfo result and is built on
 * WindowIdResponseMessage rather than AbstractGameRequest. Both constructors pass the
 * CasinoUpdateNicknameResponse enum id and 0 to the superclass. One leaves the info null so the
 * setter can fill it later, and the other sets it at once.
 */
package com.bralevo.casino.gateway.game.messages.common;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.common.response.UpdateNicknameInfo;
import com.bralevo.core.messages.api.WindowIdResponseMessage;

public class UpdateNicknameResponse extends WindowIdResponseMessage {
    private static final long serialVersionUID = -336849200618008308L;

    public static final Integer ID = MessagesEnumCasino.CasinoUpdateNicknameResponse.getId();

    /**
     * The explicit null matches the default; with the no-argument constructor it stays null until
     * setUpdateNicknameInfo runs.
     */
    public UpdateNicknameInfo updateNicknameInfo = null;

    public UpdateNicknameResponse() {
        super(UpdateNicknameResponse.ID, 0);
    }

    public UpdateNicknameInfo getUpdateNicknameInfo() {
        return updateNicknameInfo;
    }

    public void setUpdateNicknameInfo(UpdateNicknameInfo updateNicknameInfo) {
        this.updateNicknameInfo = updateNicknameInfo;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        return "UpdateNicknameResponse [updateNicknameInfo=" + updateNicknameInfo + "]";
    }

    /**
     * Same as the no-argument constructor followed by setUpdateNicknameInfo, with identical
     * superclass arguments.
     */
    public UpdateNicknameResponse(UpdateNicknameInfo updateNicknameInfo) {
        super(UpdateNicknameResponse.ID, 0);
        this.updateNicknameInfo = updateNicknameInfo;
    }
}
