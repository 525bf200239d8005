/*
 * Request message that carries a coin value together with an optional group of golden chips. Both
 * constructors pass 1 and 0 to RequestMessage, so the two-argument form differs only in filling
 * both fields at once.
 */
package com.bralevo.casino.common.types.game.requests.tablegames;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.messages.api.RequestMessage;

public class BaccaratCoinRequestData extends RequestMessage {

    /**
     * Keeping this value stable lets serialized instances that were written earlier still be read
     * back.
     */
    private static final long serialVersionUID = -3676008370668230357L;
    
    public Long coin;
    
    public GoldenChipsRequestData goldenChipsData;
    
    public Long getCoin() {
        return coin;
    }

    public GoldenChipsRequestData getGoldenChipsData() {
        return goldenChipsData;
    }

    public void setCoin(Long coin) {
        this.coin = coin;
    }

    public void setGoldenChipsData(GoldenChipsRequestData goldenChipsData) {
        this.goldenChipsData = goldenChipsData;
    }
    
    public BaccaratCoinRequestData() {
		super(1, 0);
	}

    public BaccaratCoinRequestData(Long coin, GoldenChipsRequestData goldenChipsData) {
        super(1, 0);
        this.coin = coin;
        this.goldenChipsData = goldenChipsData;
    }
    
    @GwtIncompatible
    @Override
    public String toString() {
        // Prints the nested chips through GoldenChipsRequestData's toString under the label
        // goldenChipsRequestData; a null group prints as "null".
        return "BaccaratCoinRequestData [coin=" + coin + ", goldenChipsRequestData=" + goldenChipsData + "]";
    }
}
