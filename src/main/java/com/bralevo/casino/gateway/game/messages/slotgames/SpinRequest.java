/*
 * Describes one spin as a game request: the paylines, bet, coin count and spin type travel
 * together under the fixed spin message ID. All four fields are public, and the spin request
 * interface also declares the lines setter, so code typed to that interface can change the lines
 * but not the other values.
 */
package com.bralevo.casino.gateway.game.messages.slotgames;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.requests.slotgames.ISpinRequest;
import com.bralevo.casino.gateway.game.messages.AbstractGameRequest;

import java.util.List;

public class SpinRequest extends AbstractGameRequest implements ISpinRequest {

    private static final long serialVersionUID = 4406367609515299104L;

    public static final int ID = MessagesEnumCasino.CasinoSpinRequest.getId();

    /**
     * Null until setLines is called; the setter stores the given reference as is, so later changes
     * to the caller's list show in this message.
     */
    public List<Integer> lines;

    /**
     * bet is a long while numCoins is an int; neither setter checks sign or range.
     */
    public long bet;

    public int numCoins;

    public String spinType;

    /**
     * Constructs a new message.
     */
    public SpinRequest() {
        super(ID);
    }

    @Override
    public long getBet() {
        return bet;
    }

    @Override
    public List<Integer> getLines() {
        return lines;
    }

    @Override
    public int getNumCoins() {
        return numCoins;
    }

    @Override
    public String getSpinType() {
        return spinType;
    }

    public void setBet(long bet) {
        this.bet = bet;
    }

    @Override
    public void setLines(List<Integer> lines) {
        this.lines = lines;
    }

    public void setNumCoins(int numCoins) {
        this.numCoins = numCoins;
    }

    public void setSpinType(String spinType) {
        this.spinType = spinType;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        return "SpinRequest [bet=" + bet + ", numCoins=" + numCoins + ", lines=" + lines + ", spinType=" + spinType + ", " + super.toString() + "]";
    }
}
