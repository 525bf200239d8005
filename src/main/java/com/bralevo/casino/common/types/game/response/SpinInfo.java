/*
 * Adds a boxed credit and a list of integer results to AbstractCasinoGameInfo, each with plain
 * accessors. toString prints both before the superclass's string.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;

import java.util.List;

public class SpinInfo extends AbstractCasinoGameInfo {  
    public Long credit;
    
    public List<Integer> results;
        
    /**
     * Returns credit as a primitive long by auto-unboxing the stored Long.
     */
    public long getCredit() {
        return credit;
    }
    
    public List<Integer> getResults() {
        return results;
    }

    public void setCredit(Long credit) {
        this.credit = credit;
    }
    
    public void setResults(List<Integer> results) {
        this.results = results;
    }

    @GwtIncompatible
    @Override
    public String toString() {       
        return new StringBuilder("SpinInfo [")
                .append("credit=").append(credit).append(", ")
                .append("results=").append(results).append(", ")
                .append(super.toString()).append("]").toString();
    }

}
