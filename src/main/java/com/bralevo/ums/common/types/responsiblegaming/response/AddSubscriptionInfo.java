/*
 * Response info with no fields that passes 0 to AbstractGalaxyInfo and labels the parent's text in
 * toString.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;

public class AddSubscriptionInfo extends AbstractGalaxyInfo implements IInfo
{
        private static final long serialVersionUID = 1L;
        
        public AddSubscriptionInfo(){
            super(0);
        }
        
        @Override
        public String toString(){
            
            String info = "AddSubscriptionInfo [" + super.toString() +"]";
            
            // Prepending the empty string returns the same text as info alone.
            return "" + info;
        }
}
