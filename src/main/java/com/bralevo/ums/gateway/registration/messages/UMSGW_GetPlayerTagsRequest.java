/*
 * Request that carries a single tag name on top of the correlation-id state inherited from
 * AbstractCorrelationIdGalaxyRequest.
 */
package com.bralevo.ums.gateway.registration.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;
import com.bralevo.ums.common.types.registration.requests.IGetPlayerTagsRequest;

public class UMSGW_GetPlayerTagsRequest extends AbstractCorrelationIdGalaxyRequest implements IGetPlayerTagsRequest {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.UMSGW_UMSGetPlayerTagsRequest.getId();

    /**
     * Written either directly or through setTagName; it stays null until one of them is used.
     */
    public String tagName;

    public UMSGW_GetPlayerTagsRequest() {
        // Passes the MessagesEnum id and a fixed 0 to the parent.
        super(ID, 0);
    }

    @Override
    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    @Override
    public String toString() {
        // For tagName "vip" the output is "UMSGW_GetPlayerTagsRequest [tagName=vip, [<parent
        // text>]]".
        return new StringBuilder().append("UMSGW_GetPlayerTagsRequest [tagName=").append(tagName).append(", [").append(super.toString()).append("]]").toString();
    }

}
