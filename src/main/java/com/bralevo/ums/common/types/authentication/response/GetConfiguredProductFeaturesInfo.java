/*
 * Carries a list of ProductFeatureData entries on top of AbstractGalaxyInfo, with a fixed
 * serialVersionUID. The list is reachable through the public field or its getter and setter, and
 * toString writes it before the parent's text.
 */
package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;

import java.util.List;

public class GetConfiguredProductFeaturesInfo extends AbstractGalaxyInfo implements IInfo {
	private static final long serialVersionUID = 1L;

	/**
	 * Stored as given; the setter keeps the caller's reference, so changes made to that list later
	 * show through here.
	 */
	public List<ProductFeatureData> productFeatures;
	
	public GetConfiguredProductFeaturesInfo() {
		super(0);
	}

	public List<ProductFeatureData> getProductFeatures() {
		return productFeatures;
	}

	public void setProductFeatures(List<ProductFeatureData> productFeatures) {
		this.productFeatures = productFeatures;
	}

	@Override
    public String toString() {
        // Each element prints through its own toString; a null list prints as "null".
        StringBuilder b = new StringBuilder("GetConfiguredProductFeaturesInfo")
        		.append(" [productFeatures=").append(productFeatures);

        b.append(", [");
        b.append(super.toString()).append("]").append("]");
        return b.toString();
    }


}
