/*
 * Wraps a SetPlayerAutomaticWithdrawLimitsError payload in a DataResponseMessage under this type's
 * MessagesEnum ID.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.responsiblegaming.response.SetPlayerAutomaticWithdrawLimitsError;

public class UMSGW_SetPlayerAutomaticWithdrawLimitsErrorResponse extends DataResponseMessage<SetPlayerAutomaticWithdrawLimitsError>{
	/**
	 * Changing this value makes previously serialized instances fail to deserialize into this
	 * class.
	 */
	private static final long serialVersionUID = 1533805427087867295L;
	public static final Integer ID = MessagesEnum.UMSGW_SetPlayerAutomaticWithdrawLimitsErrorResponse.getId();
	/**
	 * No payload here; the other constructor supplies the error data.
	 */
	public UMSGW_SetPlayerAutomaticWithdrawLimitsErrorResponse() {
		super(ID, null);
	}
	public UMSGW_SetPlayerAutomaticWithdrawLimitsErrorResponse(SetPlayerAutomaticWithdrawLimitsError infoData) {
		super(ID, infoData);
	}
}
