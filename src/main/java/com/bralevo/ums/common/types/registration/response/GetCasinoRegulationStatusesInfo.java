/*
 * Carries the result of a casino regulation status lookup: one regulation identifier string and a
 * list of CasinoRegulationStatusData entries. Both are public fields, and they are also reachable
 * through plain getters and setters that do no validation.
 */
package com.bralevo.ums.common.types.registration.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;

import java.util.List;

public class GetCasinoRegulationStatusesInfo extends AbstractGalaxyInfo implements IInfo {

    private static final long serialVersionUID = 1L;
                                            
                                
    public String                                    casinoRegulation;
                                                 
    /**
     * The setter stores the reference it is given, not a copy. Later changes to the caller's list
     * therefore show through here and in toString.
     */
    public List<CasinoRegulationStatusData>       casinoRegulationStatuses;

    public GetCasinoRegulationStatusesInfo() {
        super(0);
    }

    /**
     * 
     * get casinoRegulation property
     *
     * @return String
    */
    public String getCasinoRegulation() {
        return casinoRegulation;
    }

    /**
     * 
     * Get list of casino regulation statuses
     *
     * @return List<CasinoRegulationStatusData>
    */
    public List<CasinoRegulationStatusData> getCasinoRegulationStatuses() {
        return casinoRegulationStatuses;
    }

    public void setCasinoRegulation(String casinoRegulation) {
        this.casinoRegulation = casinoRegulation;
    }

    public void setCasinoRegulationStatuses(List<CasinoRegulationStatusData> casinoRegulationStatuses) {
        this.casinoRegulationStatuses = casinoRegulationStatuses;
    }

    @Override
    public String toString() {
        // The list prints before the regulation string, and the parent's text goes in a nested
        // bracket, e.g. GetCasinoRegulationStatusesInfo [casinoRegulationStatuses=[...],
        // casinoRegulation=X, [parent]]. Unset fields print as null.
        return new StringBuilder().append("GetCasinoRegulationStatusesInfo [")
                .append("casinoRegulationStatuses=").append(casinoRegulationStatuses).append(", casinoRegulation=").append(casinoRegulation)
                .append(", [").append(super.toString())
                .append("]]").toString();
    }
}
