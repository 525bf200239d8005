package com.bralevo.ums.common.types.authentication.request;

import com.bralevo.system.common.types.galaxy.IGalaxyRequest;
import java.util.List;

/**
 * The reset authentication pin request fields, as UMSGW_ResetAuthenticationPinRequest carries them.
 */
public interface IResetAuthenticationPinRequest extends IGalaxyRequest {

	List<String> getNotifyChannels();

}
