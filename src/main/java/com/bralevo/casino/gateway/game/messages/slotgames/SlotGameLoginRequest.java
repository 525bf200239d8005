/*
 * A slot game login request that adds a client version string and a coinAge value to the login
 * fields of its parent; it is built with the fixed login message ID, and its fields are filled
 * through setters before use.
 */
package com.bralevo.casino.gateway.game.messages.slotgames;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.requests.slotgames.ISlotGameLoginRequest;
import com.bralevo.casino.gateway.game.messages.AbstractGameLoginRequest;

public class SlotGameLoginRequest extends AbstractGameLoginRequest implements ISlotGameLoginRequest {

    private static final long serialVersionUID = 4406367609515299103L;

    public static final int ID = MessagesEnumCasino.CasinoSlotGameLoginRequest.getId();

    public String version;

    public long coinAge;

    /**
     * Constructs a new message.
     */
    public SlotGameLoginRequest() {
        // Every instance passes the same 0 as the second argument; version starts as null and
        // coinAge as 0 until set.
        super(ID, 0);
    }

    @Override
    public long getCoinAge() {
        return coinAge;
    }

    @Override
    public String getVersion() {
        return version;
    }

    public void setCoinAge(long coinAge) {
        this.coinAge = coinAge;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        // Nests the parent's toString output after version and coinAge, so the inherited login
        // fields appear too.
        return "SlotGameLoginRequest [version=" + version + ", coinAge=" + coinAge + ", " + super.toString() + "]";
    }
}
