/*
 * Response message holding a GetPanicButtonConfigurationInfo payload under its MessagesEnum type
 * ID, which both constructors forward to DataResponseMessage.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.responsiblegaming.response.GetPanicButtonConfigurationInfo;

public class UMSGW_GetPanicButtonConfigurationResponse extends DataResponseMessage<GetPanicButtonConfigurationInfo>  {
	private static final long serialVersionUID = 1L;
	
	public static final Integer ID = MessagesEnum.UMSGW_GetPanicButtonConfigurationResponse.getId();

	/**
	 * Starts with a null payload; the ID is set either way.
	 */
	public UMSGW_GetPanicButtonConfigurationResponse(){
		super(ID, null);
	}
	
	public UMSGW_GetPanicButtonConfigurationResponse(GetPanicButtonConfigurationInfo data){
		super(ID, data);
	}
	
	
}
