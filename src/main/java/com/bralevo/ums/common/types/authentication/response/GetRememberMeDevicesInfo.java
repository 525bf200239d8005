/*
 * Wraps one list of RememberMeDevice entries as a response payload. The setter stores the caller's
 * list reference and the getter returns that same reference, so the list is never copied here and
 * changes to it stay visible through both the field and the getter.
 */
package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;
import com.bralevo.ums.common.types.authentication.RememberMeDevice;

import java.util.List;

public class GetRememberMeDevicesInfo extends AbstractGalaxyInfo implements IInfo {

	private static final long serialVersionUID = 1818703255192288524L;

	public List<RememberMeDevice> rememberMeDevices;

	public GetRememberMeDevicesInfo() {
		super(0);
	}

	/**
	 * @return the rememberMeDevices
	 */
	public List<RememberMeDevice> getRememberMeDevices() {
		return rememberMeDevices;
	}

	/**
	 * @param rememberMeDevices
	 *            the rememberMeDevices to set
	 */
	public void setRememberMeDevices(List<RememberMeDevice> rememberMeDevices) {
		this.rememberMeDevices = rememberMeDevices;
	}

	@Override
	public String toString() {
		// The list prints through its own toString, and the base class text sits in an inner
		// bracket pair; a null list prints as null.
		return "GetRememberMeDevicesInfo [" + "rememberMeDevices=" + rememberMeDevices + ", [" + super.toString() + "]" + "]";
	}
}
