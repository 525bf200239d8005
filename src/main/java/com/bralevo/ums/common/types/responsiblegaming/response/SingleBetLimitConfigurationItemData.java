package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IData;
import com.bralevo.system.common.types.galaxy.OGPMoneyInfo;
import com.bralevo.ums.common.types.responsiblegaming.response.pojo.ConfigurationItemData;

/**
 * Single bet limit configuration of one product.
 */
public class SingleBetLimitConfigurationItemData extends ConfigurationItemData implements IData {

    private static final long serialVersionUID = 1L;

    public String productType;
    public OGPMoneyInfo maxAmount;

    public SingleBetLimitConfigurationItemData() {
        super(0);
    }

    public String getProductType() {
        return productType;
    }

    public OGPMoneyInfo getMaxAmount() {
        return maxAmount;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setMaxAmount(OGPMoneyInfo maxAmount) {
        this.maxAmount = maxAmount;
    }

    @Override
    public String toString() {
        return "SingleBetLimitConfigurationItemData [productType=" + productType + ", maxAmount=" + maxAmount + ", " + super.toString() + "]";
    }
}
