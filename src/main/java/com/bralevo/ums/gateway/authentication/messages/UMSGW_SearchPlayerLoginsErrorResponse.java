/*
 * Wraps a SearchPlayerLoginsError payload in a data response message tagged with the
 * SearchPlayerLoginsErrorResponse enum id; the payload is either passed in or left null.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.SearchPlayerLoginsError;

public class UMSGW_SearchPlayerLoginsErrorResponse extends DataResponseMessage<SearchPlayerLoginsError> {

    private static final long serialVersionUID = 6835280940003855781L;
    /**
     * Read once from the enum entry when the class loads.
     */
    public static final int ID = MessagesEnum.UMSGW_SearchPlayerLoginsErrorResponse.getId();

    public UMSGW_SearchPlayerLoginsErrorResponse() {
        super(ID, null);
    }

    public UMSGW_SearchPlayerLoginsErrorResponse(SearchPlayerLoginsError data) {
        super(ID, data);
    }
}
