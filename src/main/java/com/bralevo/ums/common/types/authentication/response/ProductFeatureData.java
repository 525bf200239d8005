package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.core.common.types.api.IData;

/**
 * One feature configured for a product, and whether it is enabled.
 */
public class ProductFeatureData implements IData {

    private static final long serialVersionUID = 1L;

    public String product;
    public String feature;
    public Boolean enabled;

    public String getProduct() {
        return product;
    }

    public String getFeature() {
        return feature;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public String toString() {
        return "ProductFeatureData [product=" + product + ", feature=" + feature + ", enabled=" + enabled + "]";
    }
}
