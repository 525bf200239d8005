package com.bralevo.ums.common.types.responsiblegaming.request;

import com.bralevo.system.common.types.galaxy.IGalaxyRequest;
import com.bralevo.ums.common.types.authentication.ActionFailureData;
import java.util.List;

/**
 * The notify action status request fields, as UMSGW_NotifyActionStatusRequest carries them.
 */
public interface INotifyActionStatusRequest extends IGalaxyRequest {

	String getActionId();
	Boolean getMessageDisplayed();
	List<ActionFailureData> getFailureDetails();
	String getWindowSessionId();

}
