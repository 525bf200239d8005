/*
 * Request that carries a list of PlayerTagEntryData entries on top of the correlation-id state
 * inherited from AbstractCorrelationIdGalaxyRequest; the list goes in through the field or the
 * setter and comes back out through the interface getter.
 */
package com.bralevo.ums.gateway.registration.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;
import com.bralevo.ums.common.types.registration.requests.IRemovePlayerTagsRequest;
import com.bralevo.ums.common.types.registration.requests.PlayerTagEntryData;

import java.util.List;

public class UMSGW_RemovePlayerTagsRequest extends AbstractCorrelationIdGalaxyRequest implements IRemovePlayerTagsRequest {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.UMSGW_UMSRemovePlayerTagsRequest.getId();

    /**
     * The list is stored and returned by reference, so a caller that changes the list after
     * setTags or getTags also changes this request. It is null until set, and an empty list is
     * kept as given.
     */
    public List<PlayerTagEntryData> tags;

    public UMSGW_RemovePlayerTagsRequest() {
        super(ID, 0);
    }

    @Override
    public List<PlayerTagEntryData> getTags() {
        return tags;
    }

    public void setTags(List<PlayerTagEntryData> tags) {
        this.tags = tags;
    }

    @Override
    public String toString() {
        // Prints the list through its own toString; an empty list gives "RemovePlayerTagsRequest
        // [tags=[], [<parent text>]]".
        return new StringBuilder().append("RemovePlayerTagsRequest [tags=").append(tags).append(", [").append(super.toString()).append("]]").toString();
    }

}
