package com.bralevo.ums.common.types.authentication.request;

import com.bralevo.system.common.types.galaxy.IGalaxyRequest;
import java.util.List;

/**
 * The change authentication phone pin request fields, as UMSGW_ChangeAuthenticationPhonePinRequest carries them.
 */
public interface IChangeAuthenticationPhonePinRequest extends IGalaxyRequest {

	String getCurrentPin();
	String getNewAuthenticationPhonePin();
	List<String> getNotifyChannels();

}
