/*
 * Carries a list of LoginDeviceData entries on top of AbstractGalaxyInfo, with a pinned
 * serialVersionUID. The list is reachable through the public field or its getter and setter, and
 * the setter keeps the caller's reference rather than a copy.
 */
package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;
import com.bralevo.ums.common.types.authentication.LoginDeviceData;

import java.util.List;

public class GetLoginDevicesInfo extends AbstractGalaxyInfo implements IInfo{
	private static final long serialVersionUID = 7990390663724638638L;
	
	public List<LoginDeviceData> loginDevices;

	public GetLoginDevicesInfo() {
		super(0);
	}
	
	public List<LoginDeviceData> getLoginDevices() {
		return loginDevices;
	}

	public void setLoginDevices(List<LoginDeviceData> loginDevices) {
		this.loginDevices = loginDevices;
	}

	@Override
	public String toString() {
		// A null list prints as "null"; each element prints through its own toString, before the
		// parent's text.
		StringBuilder b = new StringBuilder("GetLoginDevicesInfo")
				.append(" [loginDevices=").append(loginDevices);
		b.append(", [");
		b.append(super.toString()).append("]").append("]");
		return b.toString();
	}
	
}
