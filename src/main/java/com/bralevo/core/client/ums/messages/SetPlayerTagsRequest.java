package com.bralevo.core.client.ums.messages;

import com.bralevo.core.client.ums.info.PlayerTagData;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;

import java.util.List;

public class SetPlayerTagsRequest extends AbstractCorrelationIdGalaxyRequest {
    private static final long serialVersionUID = 1L;
    public static final Integer ID = MessagesEnum.UMSGW_UMSSetPlayerTagsRequest.getId();

    public List<PlayerTagData> tags;

    public SetPlayerTagsRequest() {
        super(ID, 0);
    }

    public List<PlayerTagData> getTags() {
        return tags;
    }

    public void setTags(List<PlayerTagData> tags) {
        this.tags = tags;
    }

    @Override
    public String toString() {
        return "SetPlayerTagsRequest [tags=" + tags + ", [" + super.toString() + "]]";
    }
}
