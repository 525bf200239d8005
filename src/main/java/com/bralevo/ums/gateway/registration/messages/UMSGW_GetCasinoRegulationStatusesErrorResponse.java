/*
 * Wraps a GetCasinoRegulationStatusesError payload in a DataResponseMessage whose ID comes from
 * the matching MessagesEnum entry, keeping error replies apart from success replies.
 */
package com.bralevo.ums.gateway.registration.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.registration.response.GetCasinoRegulationStatusesError;

public class UMSGW_GetCasinoRegulationStatusesErrorResponse extends DataResponseMessage<GetCasinoRegulationStatusesError> {

	private static final long serialVersionUID = 1L;

	public static final Integer ID = MessagesEnum.UMSGW_GetCasinoRegulationStatusesErrorResponse.getId();

	public UMSGW_GetCasinoRegulationStatusesErrorResponse(GetCasinoRegulationStatusesError error) {
		super(ID, error);
	}

	/**
	 * Leaves the payload null while still setting the ID.
	 */
	public UMSGW_GetCasinoRegulationStatusesErrorResponse() {
		super(ID, null);
	}

}
