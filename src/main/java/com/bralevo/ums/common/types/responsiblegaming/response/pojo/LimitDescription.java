/*
 * Describes a limit by id, type, period and the names of the products it covers, as public fields
 * with plain pass-through accessors.
 */
package com.bralevo.ums.common.types.responsiblegaming.response.pojo;

import com.bralevo.core.common.types.api.IData;

import java.util.List;

public class LimitDescription implements IData {
    private static final long serialVersionUID = 1L;
    public Long id;
    public String type;
    public String period;
    public List<String> products;

    public LimitDescription() {}

    public Long getId() { return this.id; }

    public String getPeriod() { return this.period; }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<String> getProducts() { return this.products; }

    public String getType() { return this.type; }

    public void setId(Long id) { this.id = id; }

    public void setPeriod(String period) { this.period = period; }

    public void setProducts(List<String> products) { this.products = products; }

    public void setType(String type) { this.type = type; }

    /**
     * With id 5, type X, no period and products [A, B], this builds LimitDescription [id=5,
     * type=X, period=null, products=[A, B]].
     */
    public String toString() {
        StringBuilder builder = (new StringBuilder()).append("LimitDescription [id=").append(this.id).append(", type=").append(this.type).append(", period=").append(this.period).append(", products=");
        return builder.append(this.products).append("]").toString();
    }
}
