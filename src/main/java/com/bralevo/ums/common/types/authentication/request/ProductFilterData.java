package com.bralevo.ums.common.types.authentication.request;

import com.bralevo.core.common.types.api.IData;

/**
 * Product filter of a configured product features request.
 */
public class ProductFilterData implements IData {

    private static final long serialVersionUID = 1L;

    public String product;

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    @Override
    public String toString() {
        return "ProductFilterData [product=" + product + "]";
    }
}
