/*
 * Wraps a SearchPlayerLoginsInfo payload in a data response message tagged with the
 * SearchPlayerLoginsResponse enum id; the payload is optional at construction.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.SearchPlayerLoginsInfo;

public class UMSGW_SearchPlayerLoginsResponse extends DataResponseMessage<SearchPlayerLoginsInfo> {

    private static final long serialVersionUID = 6994314399013934377L;

    /**
     * Fixed at class load and shared by both constructors.
     */
    public static final Integer ID = MessagesEnum.UMSGW_SearchPlayerLoginsResponse.getId();

    public UMSGW_SearchPlayerLoginsResponse() {
        super(ID, null);
    }

    public UMSGW_SearchPlayerLoginsResponse(SearchPlayerLoginsInfo data) {
        super(ID, data);
    }
}
