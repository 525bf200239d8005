/*
 * Request for configured product features, narrowed by a list of ProductFilterData entries. It
 * exposes that list through IGetConfiguredProductFeaturesRequest, and the base class holds the
 * correlation data.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;
import com.bralevo.ums.common.types.authentication.request.IGetConfiguredProductFeaturesRequest;
import com.bralevo.ums.common.types.authentication.request.ProductFilterData;

import java.util.List;

/**
 * Request object of Get Configured Product Features
 */
public class UMSGW_GetConfiguredProductFeaturesRequest extends AbstractCorrelationIdGalaxyRequest implements IGetConfiguredProductFeaturesRequest{

	private static final long serialVersionUID = -7403752506653125373L;
	
	public static final Integer ID = MessagesEnum.UMSGW_GetConfiguredProductFeaturesRequest.getId();
	
	/**
	 * product filters meta data
	 */
	public List<ProductFilterData> productFilters;

	@Override
	public List<ProductFilterData> getProductFilters() {
		// Returns the stored list itself, not a copy, so changes made through it show up in this
		// request. It is null if never set.
		return productFilters;
	}

	public void setProductFilters(List<ProductFilterData> productFilters) {
		this.productFilters = productFilters;
	}
	
	public UMSGW_GetConfiguredProductFeaturesRequest() {
		// Passes this message's id and 0 to the base constructor; productFilters stays null until
		// set.
		super(ID, 0);
	}
	
	@Override
	public String toString() {
		// Prints the list through its own toString, then the base class's text in inner brackets.
		return "UMSGW_GetConfiguredProductFeaturesRequest [productFilters=" + productFilters + ", [" + super.toString() + "]" + "]";
	}
	
}
