package com.bralevo.ums.common.types.authentication.response;

import java.util.List;

/**
 * Plain holder of a KYC service name and its providers; unlike the response types, it has no base
 * class.
 */
public class KYCServiceData {
	public String name;
	public List<KYCProviderData> providers;

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the providers
	 */
	public List<KYCProviderData> getProviders() {
		return providers;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @param providers
	 *            the providers to set
	 */
	public void setProviders(List<KYCProviderData> providers) {
		this.providers = providers;
	}

	@Override
	public String toString() {
		// Providers are printed through each element's toString.
		return "KYCServiceData [" + "name=" + name + ", providers=" + providers + "]";
	}
}
