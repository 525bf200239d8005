/*
 * Game info payload that carries a nullable error code and an ordered list of string parameters
 * for that error. The no-argument constructor passes 0 to AbstractCasinoGameInfo, and the public
 * fields are filled in afterwards. toString renders the parameter list through a private
 * comma-joining helper.
 */
package com.bralevo.casino.common.types.game.notification;

import com.bralevo.casino.common.types.game.response.AbstractCasinoGameInfo;

import java.util.ArrayList;
import java.util.List;

public class ErrorNotificationInfo extends AbstractCasinoGameInfo {
    
    public Long errorCode;
    public ArrayList<String> errorParams;
    
    public ErrorNotificationInfo() {
        super(0);
    }
    
    public Long getErrorCode() {
        return errorCode;
    }
    public ArrayList<String> getErrorParams() {
        return errorParams;
    }
    public void setErrorCode(Long errorCode) {
        this.errorCode = errorCode;
    }
    public void setErrorParams(ArrayList<String> errorParams) {
        this.errorParams = errorParams;
    }
    
    @Override
    public String toString() {
        return "ErrorNotificationInfo [errorCode=" + errorCode + ", errorParams=" + toString(errorParams) + ", "
                + super.toString() + "]";
    }
    
    /**
     * Builds "[p1,p2]" with no spaces. An empty list yields "[]" and a null list yields an empty
     * string, so a missing list prints as "errorParams=, ".
     */
    private String toString(List<String> list)
    {
        if (list==null) { return ""; }
        StringBuilder result = new StringBuilder();
        result.append("[");
        for (int i=0; i<list.size(); i++)
        {
            result.append(list.get(i));
            // A comma goes only between elements: for a list of size 3 one is added after indices
            // 0 and 1.
            if (list.size()!=i+1) { result.append(","); }
        }
        
        result.append("]");
        
        return result.toString();
    }
}
