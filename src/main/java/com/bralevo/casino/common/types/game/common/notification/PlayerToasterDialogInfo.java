/*
 * Game info that carries a toaster dialog in two forms: a raw JSON string marked deprecated and a
 * typed ToasterDialogInfo object. Nothing here converts one into the other, so each must be set on
 * its own.
 */
package com.bralevo.casino.common.types.game.common.notification;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.dialogs.ToasterDialogInfo;
import com.bralevo.casino.common.types.game.response.AbstractCasinoGameInfo;

public class PlayerToasterDialogInfo extends AbstractCasinoGameInfo {
    public String dialogInfoJson;
    public ToasterDialogInfo toasterDialogInfo;

    /**
     * Both constructors produce the same state: the parent is built with 0 and both dialog fields
     * are null.
     */
    public PlayerToasterDialogInfo() {
        super(0);
    }

    // the argument is ignored
    public PlayerToasterDialogInfo(int ignored) {
        super(0);
    }

    @Deprecated
    public String getDialogInfoJson() {
        return this.dialogInfoJson;
    }

    public ToasterDialogInfo getToasterDialogInfo() {
        return this.toasterDialogInfo;
    }

    @Deprecated
    public void setDialogInfoJson(String dialogInfoJson) {
        this.dialogInfoJson = dialogInfoJson;
    }

    public void setToasterDialogInfo(ToasterDialogInfo toasterDialogInfo) {
        this.toasterDialogInfo = toasterDialogInfo;
    }

    /**
     * Unlike CooldownTimerInfo, this toString omits the parent's text.
     */
    @Override
    @GwtIncompatible
    public String toString() {
        StringBuilder sb = new StringBuilder("PlayerToasterDialogInfo{dialogInfoJson='");
        sb.append(this.dialogInfoJson);
        sb.append("', toasterDialogInfo='");
        sb.append(this.toasterDialogInfo);
        sb.append("'}");
        return sb.toString();
    }
}
