/*
 * A request message carrying a nickname string under the CasinoUpdateNicknameRequest enum id that
 * the constructor passes to AbstractGameRequest.
 */
package com.bralevo.casino.gateway.game.messages.common;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.gateway.game.messages.AbstractGameRequest;

public class UpdateNicknameRequest extends AbstractGameRequest {
    /**
     * Fixed serial version id for Java serialization; changing it breaks deserializing earlier
     * stored instances.
     */
    private static final long serialVersionUID = -1148663111463247703L;
    public static final int ID = MessagesEnumCasino.CasinoUpdateNicknameRequest.getId();

    /**
     * Stored as given; no length, character or null check is made here.
     */
    public String nickname;

    public UpdateNicknameRequest() {
        super(ID);
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        return "UpdateNicknameRequest [nickname=" + nickname + "]";
    }
}
