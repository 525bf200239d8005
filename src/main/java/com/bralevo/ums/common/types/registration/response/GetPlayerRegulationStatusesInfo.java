/*
 * Returns a player's regulation status history as a list of the same CasinoRegulationStatusData
 * entries used for casino-level statuses, kept by reference.
 */
package com.bralevo.ums.common.types.registration.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;

import java.util.List;

public class GetPlayerRegulationStatusesInfo extends AbstractGalaxyInfo implements IInfo {

    private static final long serialVersionUID = 1L;
                                            
                                
    /**
     * Null until set. An empty list prints as [] in toString, while an unset one prints as null.
     */
    public List<CasinoRegulationStatusData>   playerRegulationStatusHistory;

    public GetPlayerRegulationStatusesInfo() {
        super(0);
    }

    public List<CasinoRegulationStatusData> getPlayerRegulationStatusHistory() {
        return playerRegulationStatusHistory;
    }

    public void setPlayerRegulationStatusHistory(List<CasinoRegulationStatusData> playerRegulationStatusHistory) {
        this.playerRegulationStatusHistory = playerRegulationStatusHistory;
    }

    @Override
    public String toString() {
        return new StringBuilder().append("GetPlayerRegulationStatusesInfo [")
                .append("playerRegulationStatusHistory=").append(playerRegulationStatusHistory)
                .append(", [").append(super.toString())
                .append("]]").toString();
    }
}
