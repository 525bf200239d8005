/*
 * Groups a type string with a list of product names, exposed through public fields and accessors
 * that do no checking.
 */
package com.bralevo.ums.common.types.responsiblegaming.response.pojo;

import com.bralevo.core.common.types.api.IData;

import java.util.List;

public class LimitGroupData implements IData{
    private static final long serialVersionUID = 1L;
    public String type;
    public List<String> products;

    public LimitGroupData() {}

    public List<String> getProducts() {
        return this.products;
    }

    public String getType() {
        return this.type;
    }

    public void setProducts( List<String> products) {
        this.products = products;
    }

    public void setType( String type) {
        this.type = type;
    }

    /**
     * A fresh instance prints LimitGroupData [type=null, products=null], because StringBuilder
     * appends a null reference as that text.
     */
    public String toString() {
        StringBuilder builder = (new StringBuilder()).append("LimitGroupData [type=").append(this.type).append(", products=");
        return builder.append(this.products).append("]").toString();
    }
}
