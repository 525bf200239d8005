/*
 * Asks for casino regulation statuses: a single requested-statuses string and a casino name are
 * held as set and handed out through the IGetCasinoRegulationStatusesRequest getters. Correlation
 * data comes from the AbstractCorrelationIdGalaxyRequest base.
 */
package com.bralevo.ums.gateway.registration.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;
import com.bralevo.ums.common.types.registration.requests.IGetCasinoRegulationStatusesRequest;

public class UMSGW_GetCasinoRegulationStatusesRequest extends AbstractCorrelationIdGalaxyRequest implements IGetCasinoRegulationStatusesRequest {

	private static final long serialVersionUID = 1L;
	public static final Integer ID = MessagesEnum.UMSGW_GetCasinoRegulationStatusesRequest.getId();

	/**
	 * Both values are plain strings that are not parsed or checked here, so any format the handler
	 * expects must already be present when they are set.
	 */
	public String requestedStatuses;
	public String casinoName;

	/**
	 * Passes the ID and 0 to the base constructor; both fields start out null.
	 */
	public UMSGW_GetCasinoRegulationStatusesRequest() {
		super(ID, 0);
	}

	@Override
	public String getRequestedStatuses() {
		return requestedStatuses;
	}

	public void setRequestedStatuses(String requestedStatuses) {
		this.requestedStatuses = requestedStatuses;
	}

	@Override
	public String getCasinoName() {
		return casinoName;
	}

	public void setCasinoName(String casinoName) {
		this.casinoName = casinoName;
	}

	/**
	 * Example: with statuses "A" and casino "X", the output begins
	 * "UMSGW_GetCasinoRegulationStatusesRequest [requestedStatuses=A, casinoName=X, [".
	 */
	@Override
	public String toString() {
		return "UMSGW_GetCasinoRegulationStatusesRequest [requestedStatuses=" + requestedStatuses + ", casinoName=" + casinoName + ", [" + super.toString() + "]" + "]";
	}

}
