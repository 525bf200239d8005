/*
 * Wraps a GetCasinoDepositLimitsSettingsInfo payload in a gateway response message whose type ID
 * is read once from MessagesEnum. Both constructors hand that ID and the payload to
 * DataResponseMessage.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.responsiblegaming.response.GetCasinoDepositLimitsSettingsInfo;

public class UMSGW_GetCasinoDepositLimitsSettingsResponse extends
		DataResponseMessage<GetCasinoDepositLimitsSettingsInfo> {

	private static final long serialVersionUID = 1L;
	public static final Integer ID = MessagesEnum.UMSGW_GetCasinoDepositLimitsSettingsResponse.getId();

	/**
	 * Leaves the payload null while still stamping the shared ID.
	 */
	public UMSGW_GetCasinoDepositLimitsSettingsResponse() {
		super(ID, null);
	}
	
	public UMSGW_GetCasinoDepositLimitsSettingsResponse(GetCasinoDepositLimitsSettingsInfo data) {
		super(ID, data);
	}

}
