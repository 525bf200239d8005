package com.bralevo.casino.common.types.game.common.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.response.AbstractCasinoGameInfo;

/**
 * Result of a nickname update: the nickname the server stored.
 */
public class UpdateNicknameInfo extends AbstractCasinoGameInfo {

    private static final long serialVersionUID = 1L;

    public String nickname;

    public UpdateNicknameInfo() {
        super(0);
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
        return "UpdateNicknameInfo [nickname=" + nickname + ", " + super.toString() + "]";
    }
}
