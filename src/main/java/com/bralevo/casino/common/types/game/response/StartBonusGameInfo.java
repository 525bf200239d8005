/*
 * Adds a list of string parameters to AbstractCasinoGameInfo. The list is stored and returned by
 * reference, and toString shows it ahead of the superclass's string.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;

import java.util.List;

public class StartBonusGameInfo extends AbstractCasinoGameInfo {
    
    public List<String> parameters;
    
    public List<String> getParameters() {
        return parameters;
    }


    public void setParameters(final List<String> parameters) {
        this.parameters = parameters;
    }
    
    @GwtIncompatible
    @Override
    public String toString() {       
        return new StringBuilder("StartBonusGameInfo [")
                .append("parameters=").append(parameters).append(", ")
                .append(super.toString()).append("]").toString();
    }

}
