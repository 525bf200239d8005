package com.bralevo.ums.common.types.wallet.response;

import com.bralevo.system.common.types.api.AbstractGalaxyInfo;
import com.bralevo.system.common.types.galaxy.OGPMoneyInfo;

/**
 * Total bet and total win of a player over a period.
 */
public class GetTransactionTotalAmountsInfo extends AbstractGalaxyInfo {

    private static final long serialVersionUID = 1L;

    public OGPMoneyInfo totalBet;
    public OGPMoneyInfo totalWin;

    public GetTransactionTotalAmountsInfo() {
        super();
    }

    public OGPMoneyInfo getTotalBet() {
        return totalBet;
    }

    public OGPMoneyInfo getTotalWin() {
        return totalWin;
    }

    public void setTotalBet(OGPMoneyInfo totalBet) {
        this.totalBet = totalBet;
    }

    public void setTotalWin(OGPMoneyInfo totalWin) {
        this.totalWin = totalWin;
    }

    @Override
    public String toString() {
        return "GetTransactionTotalAmountsInfo [totalBet=" + totalBet + ", totalWin=" + totalWin + ", " + super.toString() + "]";
    }
}
