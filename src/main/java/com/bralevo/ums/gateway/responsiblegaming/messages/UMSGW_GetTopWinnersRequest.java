/*
 * Request for a top-winners list. It is filtered by date range, currency and casino, and limited
 * by a topLength count. Callers fill it through public fields or setters, and the service reads it
 * through the getters declared by IGetTopWinnersRequest.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;
import com.bralevo.ums.common.types.responsiblegaming.request.IGetTopWinnersRequest;

public class UMSGW_GetTopWinnersRequest extends AbstractCorrelationIdGalaxyRequest implements IGetTopWinnersRequest {
    private static final long serialVersionUID = 1L;
    public static final Integer ID = MessagesEnum.UMSGW_GetTopWinnersRequest.getId();
    
    /**
     * Both dates are raw strings that are not parsed or range-checked here.
     */
    public String startDate;
    public String endDate;
    public String currency;
    /**
     * Boxed, so an unset length stays null instead of defaulting to 0. Zero, negative or very
     * large values are not rejected by this class.
     */
    public Integer topLength;
    /**
     * Optional string filter stored exactly as given.
     */
    public String casino;
    
	/**
	 * Initializes the base with the class ID and the fixed 0; every filter field starts out null.
	 */
	public UMSGW_GetTopWinnersRequest() {
		super(ID, 0);
	}
	
	@Override
	public String getCasino() {
		return casino;
	}
	
	@Override
	public String getCurrency() {
		return currency;
	}
	
	@Override
	public String getEndDate() {
		return endDate;
	}
	
	@Override
	public String getStartDate() {
		return startDate;
	}
	
	@Override
	public Integer getTopLength() {
		return topLength;
	}
	
	public void setCasino(String casino) {
        this.casino = casino;
    }
	
	public void setCurrency(String currency) {
        this.currency = currency;
    }
	
	public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
	
	public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
	
	public void setTopLength(Integer topLength) {
        this.topLength = topLength;
    }
	
	@Override
    public String toString() {
        // Prints the fields in declaration order, with the base text appended directly after
        // casino and no comma, e.g. "[..., topLength=10, casino=null[<base>]]".
        return new StringBuilder("UMSGW_GetTopWinnersRequest [startDate=")
            .append(startDate)
            .append(", endDate=").append(endDate)
            .append(", currency=").append(currency)
            .append(", topLength=").append(topLength) 
            .append(", casino=").append(casino)
            .append("[").append(super.toString()).append("]")
            .append("]")
            .toString();
    }
}
