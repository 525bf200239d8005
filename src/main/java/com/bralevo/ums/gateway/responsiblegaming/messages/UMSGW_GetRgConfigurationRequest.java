/*
 * Request for responsible gaming configuration, filtered by casino, currency code and a list of
 * integer type codes. The three values are exposed both as public fields and through getters and
 * setters, with the getters declared by IGetRgConfigurationRequest. Correlation data comes from
 * the shared base class.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;
import com.bralevo.ums.common.types.responsiblegaming.request.IGetRgConfigurationRequest;

import java.util.List;

/**
 * Get responsible gaming configuration request logic.
 *
 */
public class UMSGW_GetRgConfigurationRequest extends AbstractCorrelationIdGalaxyRequest implements IGetRgConfigurationRequest {
    private static final long serialVersionUID = 4568762038207478503L;
    public static final Integer ID = MessagesEnum.UMSGW_UMSGetRgConfigurationRequest.getId();

    /**
     * Plain string that is passed through as set; this class does not check its format or whether
     * it is null.
     */
    public String casino;
    public String currencyCode;
    /**
     * Integer type codes whose meanings are not defined in this class. The list is kept by
     * reference, and null or empty values are passed through unchanged.
     */
    public List<Integer> type;

    public UMSGW_GetRgConfigurationRequest() {
        super(ID, 0);
    }

    @Override
    public String getCasino() {
        return casino;
    }

    @Override
    public String getCurrencyCode() {
        return currencyCode;
    }

    @Override
    public List<Integer> getType() {
        return type;
    }

    public void setCasino(String casino) {
        this.casino = casino;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    /**
     * Stores the caller's list without copying, so changes the caller makes later are visible
     * through getType.
     */
    public void setType(List<Integer> type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Lists type first, then casino and currency code, then the base text in nested brackets.
        // Unset values print as "null", e.g. "[type=null, casino=null, currencyCode=null,
        // [<base>]]".
        return new StringBuilder("UMSGW_GetRgConfigurationRequest [type=")
        		.append(type)
                .append(", casino=").append(casino)
                .append(", currencyCode=").append(currencyCode)
                .append(", [").append(super.toString()).append("]")
                .append("]")
                .toString();
    }
}
