/*
 * Game info holding one JSON string, kept as raw text with no parsing here. Its toString quotes
 * the string and, unlike CooldownTimerInfo, leaves out the parent's text.
 */
package com.bralevo.casino.common.types.game.common.notification;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.response.AbstractCasinoGameInfo;

public class RopCodeNotificationInfo extends AbstractCasinoGameInfo {
    public String ropCodeInfoJson;

    /**
     * The parent gets 0, and ropCodeInfoJson starts null.
     */
    public RopCodeNotificationInfo() {
        super(0);
    }

    public String getRopCodeInfoJson() {
        return this.ropCodeInfoJson;
    }

    public void setRopCodeInfoJson(String ropCodeInfoJson) {
        this.ropCodeInfoJson = ropCodeInfoJson;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        StringBuilder sb = new StringBuilder("RopCodeNotificationInfo{ropCodeInfoJson='");
        sb.append(this.ropCodeInfoJson);
        sb.append("'}");
        return sb.toString();
    }
}
