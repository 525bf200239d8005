package com.bralevo.core.client.ums.messages;

import com.bralevo.core.client.ums.info.PlayerTagValuesData;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;

import java.util.List;

public class RemovePlayerTagsRequest extends AbstractCorrelationIdGalaxyRequest {
    private static final long serialVersionUID = 1L;
    public static final Integer ID = MessagesEnum.UMSGW_UMSRemovePlayerTagsRequest.getId();

    public List<PlayerTagValuesData> tags;

    public RemovePlayerTagsRequest() {
        super(ID, 0);
    }

    public List<PlayerTagValuesData> getTags() {
        return tags;
    }

    public void setTags(List<PlayerTagValuesData> tags) {
        this.tags = tags;
    }

    @Override
    public String toString() {
        return "RemovePlayerTagsRequest [tags=" + tags + ", [" + super.toString() + "]]";
    }
}
