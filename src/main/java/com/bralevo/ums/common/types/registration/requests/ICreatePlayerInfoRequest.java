package com.bralevo.ums.common.types.registration.requests;

import com.bralevo.system.common.types.galaxy.IGalaxyRequest;
import com.bralevo.system.common.types.galaxy.KeyValue;
import java.util.List;
import java.util.Map;

/**
 * The create player info request fields, as UMSGW_CreatePlayerInfoRequest carries them.
 */
public interface ICreatePlayerInfoRequest extends IGalaxyRequest {

	AddressDetailsData getAddressDetails();
	String getCasinoName();
	String getChangeTimestamp();
	ContactAddressData getContactAddress();
	List<KeyValue> getCustomData();
	Map<String, String> getDataMap();
	List<NetworkPlayerDataData> getPlayerNetworkData();
	String getToken();

}
