/*
 * One ticker entry that adds a nullable Integer level to JackpotTickerData. Its toString prints
 * the level before the parent's text.
 */
package com.bralevo.casino.common.types.game.common.notification;

import com.bralevo.casino.common.types.game.GwtIncompatible;

public class JackpotLevelTickerData extends JackpotTickerData {
    public Integer level;

    /**
     * Calls JackpotTickerData's int constructor with 0, as the coin entry does.
     */
    public JackpotLevelTickerData() {
        super(0);
    }

    public Integer getLevel() {
        return this.level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        StringBuilder sb = new StringBuilder("JackpotLevelTickerData{level=");
        sb.append(this.level);
        sb.append(", ");
        sb.append(super.toString());
        sb.append('}');
        return sb.toString();
    }
}
