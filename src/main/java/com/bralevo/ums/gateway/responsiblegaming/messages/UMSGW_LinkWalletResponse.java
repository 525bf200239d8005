/*
 * Wraps a LinkWalletInfo payload in a DataResponseMessage tagged with the MessagesEnum ID for this
 * response.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.responsiblegaming.response.LinkWalletInfo;

public class UMSGW_LinkWalletResponse extends DataResponseMessage<LinkWalletInfo> {
	private static final long serialVersionUID = 1L;
	public static final Integer ID = MessagesEnum.UMSGW_LinkWalletResponse.getId();
	/**
	 * Leaves the payload null; use the other constructor to supply one.
	 */
	public UMSGW_LinkWalletResponse() {
		super(ID, null);
	}
	public UMSGW_LinkWalletResponse(LinkWalletInfo umsResponse) {
		super(ID, umsResponse);
	}
}
