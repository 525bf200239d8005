/*
 * Carries one correlationId string on top of the shared AbstractCasinoGameInfo state, with
 * accessors and a text form.
 */
package com.bralevo.casino.common.types.game.common.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.response.AbstractCasinoGameInfo;

/**
 * Response for player dialog subscriptions.
 */
public class PlayerDialogSubscribeInfo extends AbstractCasinoGameInfo {

    public String correlationId;

    public PlayerDialogSubscribeInfo() {
        // Built with 0 passed to the AbstractCasinoGameInfo constructor, like the other game info
        // responses here.
        super(0);
    }

    public String getCorrelationId() {
        return correlationId;
    }

    public void setCorrelationId(final String correlationId) {
        this.correlationId = correlationId;
    }

    @GwtIncompatible
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("PlayerDialogSubscribeInfo{");
        sb.append("correlationId=").append(correlationId);
        // Appends the superclass text after correlationId so the inherited fields show up on the
        // same line.
        sb.append(", ").append(super.toString());
        sb.append('}');
        return sb.toString();
    }
}
