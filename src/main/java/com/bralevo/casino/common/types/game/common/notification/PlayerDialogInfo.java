package com.bralevo.casino.common.types.game.common.notification;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.response.AbstractCasinoGameInfo;

/**
 * Player dialog payload. The typed dialogData sits alongside the deprecated raw JSON string, as in
 * PlayerToasterDialogInfo.
 */
public class PlayerDialogInfo extends AbstractCasinoGameInfo {

    private static final long serialVersionUID = 1L;

    public String dialogInfoJson;
    public PlayerDialogData dialogData;

    public PlayerDialogInfo() {
        super(0);
    }

    public String getDialogInfoJson() {
        return dialogInfoJson;
    }

    public PlayerDialogData getDialogData() {
        return dialogData;
    }

    public void setDialogInfoJson(String dialogInfoJson) {
        this.dialogInfoJson = dialogInfoJson;
    }

    public void setDialogData(PlayerDialogData dialogData) {
        this.dialogData = dialogData;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        return "PlayerDialogInfo [dialogInfoJson=" + dialogInfoJson + ", dialogData=" + dialogData + ", " + super.toString() + "]";
    }
}
