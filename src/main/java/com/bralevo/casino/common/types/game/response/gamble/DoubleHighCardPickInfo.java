/*
 * Carries a pick, a list of Cards and a canDoubleUpMore flag on top of the AbstractCasinoGameInfo
 * fields, with the base constructed from 0. All three fields are boxed types or references, so
 * each can be null, unlike the primitive int fields in the sibling gamble types, where an unset
 * value reads as 0.
 */
package com.bralevo.casino.common.types.game.response.gamble;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.response.AbstractCasinoGameInfo;
import com.bralevo.casino.common.types.game.response.Card;

import java.util.List;

public class DoubleHighCardPickInfo extends AbstractCasinoGameInfo {

    public Integer pick;
    public List<Card> cards;
    public Boolean canDoubleUpMore;

    public DoubleHighCardPickInfo() {
        super(0);
    }

    public Boolean getCanDoubleUpMore() {
        return canDoubleUpMore;
    }

    public List<Card> getCards() {
        return cards;
    }

    public Integer getPick() {
        return pick;
    }

    public void setCanDoubleUpMore( Boolean canDoubleUpMore ) {
        this.canDoubleUpMore = canDoubleUpMore;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so changes the caller makes to that
     * list afterwards are visible through getCards and in toString.
     */
    public void setCards( List<Card> cards) {
        this.cards = cards;
    }

    public void setPick( Integer pick ) {
        this.pick = pick;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("DoubleHighCardPickInfo [pick=").append(pick);
        builder.append(", cards=").append(cards);
        builder.append(", canDoubleUpMore=").append(canDoubleUpMore);
        builder.append(", ").append(super.toString());
        builder.append("]");
        return builder.toString();
    }

}
