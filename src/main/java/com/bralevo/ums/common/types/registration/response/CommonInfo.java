/*
 * An abstract base that gives subclasses a String-to-String dataMap and a changeTimestamp on top
 * of AbstractGalaxyInfo. dataMap starts as an empty HashMap and changeTimestamp starts null.
 */
package com.bralevo.ums.common.types.registration.response;

import com.bralevo.system.common.types.api.AbstractGalaxyInfo;

import java.util.HashMap;

public abstract class CommonInfo extends AbstractGalaxyInfo {

    public CommonInfo() {
        super(0);
    }

    public String getChangeTimestamp() {
        return changeTimestamp;
    }

    /**
     * Returns the stored map itself, so callers can add entries directly. After setDataMap(null)
     * this returns null.
     */
    public HashMap<String, String> getDataMap() {
        return dataMap;
    }

    public void setChangeTimestamp(String changeTimestamp) {
        this.changeTimestamp = changeTimestamp;
    }

    public void setDataMap(HashMap<String, String> dataMap) {
        this.dataMap = dataMap;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("CommonInfo [changeTimestamp=").append(changeTimestamp).append(", dataMap=").append(dataMap)
                .append(", [");
        builder.append(super.toString()).append("]").append("]");
        return builder.toString();
    }

    public HashMap<String, String> dataMap = new HashMap<>();

    public String changeTimestamp;


}
