/*
 * Carries a prepare-action call from the gateway: an action name, a list of string key/value
 * parameters and a casino value, read through the IPrepareActionRequest getters. The no-argument
 * constructor stamps the class's message id, and callers then fill the fields through the setters
 * or directly, since the fields are public. The superclass supplies the correlation handling and
 * the rest of the text that toString appends.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.system.common.types.api.security.authentication.requests.StringKeyValuePair;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;
import com.bralevo.ums.common.types.authentication.request.IPrepareActionRequest;

import java.util.List;

/**
 * Request class for prepare action request.
 * <li>Response: {@link UMSGW_PrepareActionResponse}
 * <li>Error response: {@link UMSGW_PrepareActionErrorResponse}
 */
public class UMSGW_PrepareActionRequest extends AbstractCorrelationIdGalaxyRequest implements IPrepareActionRequest {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.UMSGW_PrepareActionRequest.getId();

    /**
     * Public and unchecked, so null or empty values pass through; the setters add no validation
     * either.
     */
    public String action;
    /**
     * The setter stores the caller's list reference and the getter returns that same reference, so
     * later changes to the list show up in this request.
     */
    public List<StringKeyValuePair> parameters;
    public String casino;

    @Override
    public String getAction() {
        return action;
    }

    @Override
    public String getCasino() {
        return casino;
    }

    @Override
    public List<StringKeyValuePair> getParameters() {
        return parameters;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setCasino(String casino) {
        this.casino = casino;
    }

    public void setParameters(List<StringKeyValuePair> parameters) {
        this.parameters = parameters;
    }

    /**
     * Every instance gets the same message id, with 0 as the second superclass argument; all three
     * fields start null.
     */
    public UMSGW_PrepareActionRequest() {
        super(ID, 0);
    }

    @Override
    public String toString() {
        // Produces a nested form, e.g. action "x", no parameters and casino "c" give
        // "UMSGW_PrepareActionRequest [action=x, parameters=null, casino=c, [<superclass text>]]".
        StringBuilder builder = new StringBuilder("UMSGW_PrepareActionRequest [");
        builder.append("action=").append(action).append(", parameters=").append(parameters)
                .append(", casino=").append(casino).append(", [");
        builder.append(super.toString()).append("]").append("]");
        return builder.toString();
    }
}
