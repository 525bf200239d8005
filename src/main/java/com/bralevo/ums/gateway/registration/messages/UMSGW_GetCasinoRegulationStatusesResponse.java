/*
 * Wraps a GetCasinoRegulationStatusesInfo payload in a DataResponseMessage, tagged with the ID
 * read once from MessagesEnum when the class is initialised.
 */
package com.bralevo.ums.gateway.registration.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.registration.response.GetCasinoRegulationStatusesInfo;

public class UMSGW_GetCasinoRegulationStatusesResponse extends DataResponseMessage<GetCasinoRegulationStatusesInfo> {

	private static final long serialVersionUID = 1L;

	public static final Integer ID = MessagesEnum.UMSGW_GetCasinoRegulationStatusesResponse.getId();

	public UMSGW_GetCasinoRegulationStatusesResponse(GetCasinoRegulationStatusesInfo getCasinoRegulationStatusesInfo) {
		super(ID, getCasinoRegulationStatusesInfo);
	}

	/**
	 * Produces the same ID with a null payload.
	 */
	public UMSGW_GetCasinoRegulationStatusesResponse() {
		super(ID, null);
	}

}
