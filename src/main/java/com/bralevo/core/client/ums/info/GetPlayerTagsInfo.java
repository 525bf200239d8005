/*
 * Result of a player tags request: a correlation id and a list of PlayerTagData entries.
 */
package com.bralevo.core.client.ums.info;

import com.bralevo.core.common.types.api.IInfo;

import java.util.List;

public class GetPlayerTagsInfo implements IInfo {
    public String correlationId;
    /**
     * May be null when no list was set; getTags returns the stored list itself, not a copy.
     */
    public List<PlayerTagData> tags;

    public GetPlayerTagsInfo() {
    }

    public String getCorrelationId() {
        return correlationId;
    }

    public List<PlayerTagData> getTags() {
        return tags;
    }

    public void setCorrelationId(String correlationId) {
        this.correlationId = correlationId;
    }

    public void setTags(List<PlayerTagData> tags) {
        this.tags = tags;
    }

    @Override
    public String toString() {
        // The list is printed through its own toString, one element per PlayerTagData.
        return "GetPlayerTagsInfo [correlationId=" + correlationId + ", tags=" + tags + "]";
    }
}
