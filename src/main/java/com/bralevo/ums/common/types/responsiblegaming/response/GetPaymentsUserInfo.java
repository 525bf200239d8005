/*
 * Wraps one UserPaymentsInfoData object as the response carrying a user's payment information;
 * both the setter and the public field keep the reference given, without copying it.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;
import com.bralevo.ums.common.types.responsiblegaming.response.pojo.UserPaymentsInfoData;

public class GetPaymentsUserInfo extends AbstractGalaxyInfo implements IInfo
{
    private static final long serialVersionUID = 1L;


    public UserPaymentsInfoData userPaymentsInfoData;

    public GetPaymentsUserInfo()
    {
        super( 0 );
    }

    public UserPaymentsInfoData getUserPaymentsInfoData()
    {
        return userPaymentsInfoData;
    }

    public void setUserPaymentsInfoData(
        UserPaymentsInfoData userPaymentsInfoData )
    {
        this.userPaymentsInfoData = userPaymentsInfoData;
    }

    /**
     * Prints the nested object's own toString, then the superclass text in an inner bracket,
     * closing with "]]".
     */
    @Override
    public String toString()
    {
        return new StringBuilder(
            "GetPaymentsUserInfo [userPaymentsInfoData=" )
            .append( userPaymentsInfoData ).append( ", [" ).append( super.toString() )
            .append( "]" ).append( "]" ).toString();
    }


}
