package com.bralevo.ums.common.types.responsiblegaming.request;

import com.bralevo.system.common.types.galaxy.IGalaxyRequest;

/**
 * The get tax report pdf request fields, as UMSGW_GetTaxReportPDFRequest carries them.
 */
public interface IGetTaxReportPDFRequest extends IGalaxyRequest {

	String getEndDate();
	String getIdenticalWagerId();
	String getReportType();
	String getStartDate();
	String getTransactionId();

}
