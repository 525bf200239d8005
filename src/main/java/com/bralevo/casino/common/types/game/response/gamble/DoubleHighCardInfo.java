/*
 * Holds a single Card alongside the inherited AbstractCasinoGameInfo fields, with the base
 * constructed from 0; the card stays null until set.
 */
package com.bralevo.casino.common.types.game.response.gamble;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.response.AbstractCasinoGameInfo;
import com.bralevo.casino.common.types.game.response.Card;

public class DoubleHighCardInfo extends AbstractCasinoGameInfo {

    public Card card;

    public DoubleHighCardInfo() {
        super(0);
    }

    public Card getCard() {

        return card;
    }

    public void setCard( Card card ) {
        this.card = card;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("DoubleHighCardInfo [card=").append(card);
        // Appends the parent's toString last, so the inherited fields print inside this object's
        // brackets after card.
        builder.append(", ").append(super.toString());
        builder.append("]");
        return builder.toString();
    }

}
