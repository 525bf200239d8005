/*
 * Shared base for table game requests that carry a coin amount, a position and optional golden
 * chips data; it fixes no message ID, so each subclass supplies one through the constructor. The
 * three fields are public, set through setters and read through the table game coin request
 * interface, so a subclass gains all of them without writing accessors.
 */
package com.bralevo.casino.gateway.game.messages.tablegames;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.requests.tablegames.GoldenChipsRequestData;
import com.bralevo.casino.common.types.game.requests.tablegames.ITablegamesCoinRequest;
import com.bralevo.casino.gateway.game.messages.AbstractGameRequest;

public class AbstractGameCoinRequest extends AbstractGameRequest implements ITablegamesCoinRequest {

    private static final long serialVersionUID = -2823651699900079289L;

    /**
     * Each concrete subclass passes its own ID from the message enum; the value goes straight to
     * the parent.
     */
    public AbstractGameCoinRequest(int id) {
        super(id);
    }

    public long coin;

    /**
     * Stays null unless set, and toString then prints "null" for it.
     */
    public GoldenChipsRequestData goldenChipsData;

    public long position;

    @Override
    public long getCoin() {
        return coin;
    }

    @Override
    public GoldenChipsRequestData getGoldenChipsData() {
        return goldenChipsData;
    }

    @Override
    public long getPosition() {
        return position;
    }

    public void setCoin(long coin) {
        this.coin = coin;
    }

    public void setGoldenChipsData(GoldenChipsRequestData goldenChipsData) {
        this.goldenChipsData = goldenChipsData;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        return "AbstractGameCoinRequest [coin=" + coin + ", goldenChipsData=" + goldenChipsData + ", position=" + position + ", " + super.toString() + "]";
    }
}
