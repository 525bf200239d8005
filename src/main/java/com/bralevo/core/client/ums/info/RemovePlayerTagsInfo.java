/*
 * Result of a remove player tags request: a correlation id and a list of PlayerTagValuesData
 * entries. Its element type differs from the PlayerTagData list in GetPlayerTagsInfo.
 */
package com.bralevo.core.client.ums.info;

import com.bralevo.core.common.types.api.IInfo;

import java.util.List;

public class RemovePlayerTagsInfo implements IInfo {
    public String correlationId;
    /**
     * May be null; getTags returns the stored list itself, so a caller's changes to it change this
     * object.
     */
    public List<PlayerTagValuesData> tags;

    public RemovePlayerTagsInfo() {
    }

    public String getCorrelationId() {
        return correlationId;
    }

    public List<PlayerTagValuesData> getTags() {
        return tags;
    }

    public void setCorrelationId(String correlationId) {
        this.correlationId = correlationId;
    }

    public void setTags(List<PlayerTagValuesData> tags) {
        this.tags = tags;
    }

    @Override
    public String toString() {
        // The list is printed through its own toString.
        return "RemovePlayerTagsInfo [correlationId=" + correlationId + ", tags=" + tags + "]";
    }
}
