/*
 * Carries a player's tracking values as a list of TrackingValueData, stored and returned by
 * reference.
 */
package com.bralevo.ums.common.types.registration.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;
import com.bralevo.ums.common.types.registration.requests.TrackingValueData;

import java.util.List;

public class GetPlayerTrackingValuesInfo extends AbstractGalaxyInfo implements IInfo {

    private static final long serialVersionUID = 1L;
    public List<TrackingValueData> values;

    public GetPlayerTrackingValuesInfo() {
        super(0);
    }

    public List<TrackingValueData> getValues() {
        return values;
    }

    public void setValues(List<TrackingValueData> values) {
        this.values = values;
    }

    @Override
    public String toString() {
        // A null list prints as values=null; otherwise each element prints through its own
        // toString, followed by the parent's text.
        return new StringBuilder()
                .append("GetPlayerTrackingValuesInfo [values=").append(values)
                .append(", [").append(super.toString())
                .append("]]").toString();
    }
}
