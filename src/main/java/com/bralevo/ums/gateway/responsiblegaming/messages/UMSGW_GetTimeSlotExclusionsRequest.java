/*
 * Request for time-slot exclusions. It adds one activeDate string to the correlation-id base, and
 * the service reads it through IGetTimeSlotExclusionsRequest.getActiveDate.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;
import com.bralevo.ums.common.types.responsiblegaming.request.IGetTimeSlotExclusionsRequest;

public class UMSGW_GetTimeSlotExclusionsRequest extends AbstractCorrelationIdGalaxyRequest implements IGetTimeSlotExclusionsRequest {
    private static final long serialVersionUID = 1L;
    public static final Integer ID = MessagesEnum.UMSGW_GetTimeSlotExclusionsRequest.getId();
    
    /**
     * Kept as an unparsed string. No format or null check is applied here, so handling of a
     * missing date falls to whoever reads the request.
     */
    public String activeDate;
    
	public UMSGW_GetTimeSlotExclusionsRequest() {
		super(ID, 0);
	}
	
	@Override
	public String getActiveDate() {
		return activeDate;
	}
	
	public void setActiveDate(String activeDate) {
		this.activeDate = activeDate;
	}
	
    
	@Override
    public String toString() {
        // Appends the base text right after the date with no comma, producing
        // "[activeDate=<value>[<base>]]". Any code that reads this output should expect that
        // layout.
        return new StringBuilder("UMSGW_GetTimeSlotExclusionsRequest [activeDate=")
            .append(activeDate)
            .append("[").append(super.toString()).append("]")
            .append("]")
            .toString();
    }
}
