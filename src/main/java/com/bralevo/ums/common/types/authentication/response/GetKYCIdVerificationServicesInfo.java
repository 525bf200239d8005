/*
 * Carries a list of KYCServiceData entries on top of AbstractGalaxyInfo; the list can be read or
 * set through the public field or its getter and setter, and toString writes it before the
 * parent's text.
 */
package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;

import java.util.List;

public class GetKYCIdVerificationServicesInfo extends AbstractGalaxyInfo
		implements IInfo {

	public List<KYCServiceData> services;

	public GetKYCIdVerificationServicesInfo() {
		super(0);
	}

	public List<KYCServiceData> getServices() {
		return services;
	}

	public void setServices(List<KYCServiceData> services) {
		this.services = services;
	}

	@Override
	public String toString() {
		// A null list prints as "null"; each element prints through its own toString.
		StringBuilder b = new StringBuilder("GetKYCIdVerificationServicesInfo")
				.append(" [services=").append(services);

		b.append(", [");
		b.append(super.toString()).append("]").append("]");
		return b.toString();
	}

}
