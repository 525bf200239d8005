/*
 * Request for a tax report PDF. It carries five string parameters: a start and end date, a report
 * type, a transaction ID and an identical-wager ID. These values are set through public fields or
 * setters, and they are read through the getters declared by IGetTaxReportPDFRequest. Correlation
 * data comes from AbstractCorrelationIdGalaxyRequest.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;
import com.bralevo.ums.common.types.responsiblegaming.request.IGetTaxReportPDFRequest;

public class UMSGW_GetTaxReportPDFRequest extends AbstractCorrelationIdGalaxyRequest implements IGetTaxReportPDFRequest {
    private static final long serialVersionUID = 1L;
    public static final Integer ID = MessagesEnum.UMSGW_GetTaxReportPDFRequest.getId();
    
    /**
     * Both dates are kept as raw strings. This class does not parse them, check their format, or
     * check that the start date comes before the end date, so any such checks must happen where
     * the request is handled.
     */
    public String startDate;
    public String endDate;
    /**
     * Free-form string with no allowed values enforced here; it is passed on as given.
     */
    public String reportType;
    /**
     * Optional identifiers, left null when unset. This class places no rule on which of the two
     * must be present.
     */
    public String transactionId;
    public String identicalWagerId;
    
	/**
	 * Passes the class ID and the fixed 0 to the base, leaving all five parameters null until they
	 * are set.
	 */
	public UMSGW_GetTaxReportPDFRequest() {
		super(ID, 0);
	}
	
	@Override
	public String getEndDate() {
		return endDate;
	}
	
	@Override
	public String getIdenticalWagerId() {
		return identicalWagerId;
	}
	
	@Override
	public String getReportType() {
		return reportType;
	}
	
	@Override
	public String getStartDate() {
		return startDate;
	}
	
	@Override
	public String getTransactionId() {
		return transactionId;
	}
	
	/**
	 * The setters only assign values. They do not validate or normalize input, so empty strings
	 * pass through as they are.
	 */
	public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
	
	public void setIdenticalWagerId(String identicalWagerId) {
        this.identicalWagerId = identicalWagerId;
    }
	
	public void setReportType(String reportType) {
        this.reportType = reportType;
    }
	
	public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
	
	public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
	
	@Override
    public String toString() {
        // Prints the fields in declaration order and then the base text in nested brackets. Unset
        // fields show as "null", which makes missing parameters visible in logs.
        return new StringBuilder("UMSGW_GetTaxReportPDFRequest [startDate=")
            .append(startDate)
            .append(", endDate=").append(endDate)
            .append(", reportType=").append(reportType)
            .append(", transactionId=").append(transactionId)
            .append(", identicalWagerId=").append(identicalWagerId) 
            .append(", [").append(super.toString()).append("]")
            .append("]")
            .toString();
    }
}
