/*
 * Ties an id to a list of LimitValueItem entries, each carrying one limit's configured and
 * remaining values along with group and date details.
 */
package com.bralevo.ums.common.types.responsiblegaming.response.pojo;

import com.bralevo.core.common.types.api.IData;

import java.util.List;

public class LimitValue implements IData{
    private static final long serialVersionUID = 1L;
    public Long id;
    public List<LimitValueItem> limitData;

    public LimitValue() {}

    public Long getId() { return this.id; }
    public List<LimitValueItem> getLimitData() { return this.limitData; }
    public void setId(Long id) { this.id = id; }
    public void setLimitData(List<LimitValueItem> limitData) { this.limitData = limitData; }

    /**
     * Appending the list calls LimitValueItem.toString on each entry, so the output nests one
     * bracketed item per element.
     */
    public String toString() {
        StringBuilder builder = (new StringBuilder()).append("LimitValue [id=").append(this.id).append(", limitData=");
        return builder.append(this.limitData).append("]").toString();
    }
}
