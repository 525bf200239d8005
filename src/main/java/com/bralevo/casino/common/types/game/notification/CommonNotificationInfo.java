/*
 * Game info payload that pairs a nullable command id with an ordered list of string parameters.
 * Both fields are public and are set after the no-argument constructor passes 0 to
 * AbstractCasinoGameInfo. toString formats the list through a private helper rather than through
 * the list's own toString.
 */
package com.bralevo.casino.common.types.game.notification;

import com.bralevo.casino.common.types.game.response.AbstractCasinoGameInfo;

import java.util.ArrayList;
import java.util.List;

public class CommonNotificationInfo extends AbstractCasinoGameInfo {
    public Long commandId;
    public ArrayList<String> params;
    
    public CommonNotificationInfo() {
        super(0);
    }
    
    public Long getCommandId() {
        return commandId;
    }
    public ArrayList<String> getParams() {
        return params;
    }
    public void setCommandId(Long commandId) {
        this.commandId = commandId;
    }
    public void setParams(ArrayList<String> params) {
        this.params = params;
    }
    
    @Override
    public String toString() {
        // The params list is labelled "value" in the output, and a null list prints as nothing,
        // which gives "value=, ".
        return "CommonNotificationInfo [commandId=" + commandId + ", value=" + toString(params) + ", "
                + super.toString() + "]";
    }
    
    /**
     * Joins the elements with commas and no spaces inside square brackets. A list of a and b gives
     * "[a,b]", an empty list gives "[]", and null gives an empty string rather than "null".
     */
    private String toString(List<String> list)
    {
        if (list==null) { return ""; }
        StringBuilder result = new StringBuilder();
        result.append("[");
        for (int i=0; i<list.size(); i++)
        {
            result.append(list.get(i));
            // The comma is left off after the last element, where i+1 equals the size.
            if (list.size()!=i+1) { result.append(","); }
        }
        
        result.append("]");
        return result.toString();
    } 

}
