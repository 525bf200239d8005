/*
 * Holds paging settings: whether to return a total count and all page ids, a page size, a page id
 * and an offset. Every field is a boxed, nullable public value with a matching getter and setter.
 * Nothing here checks ranges or whether the fields agree with each other.
 */
package com.bralevo.ums.common.types.authentication.response;

public class PagingRequestParamsData {
    public Boolean returnTotalCount;
    /**
     * Long, so null means not given; zero or negative values are not rejected here.
     */
    public Long pageSize;
    public String pageId;
    public Boolean returnAllPageIds;
    public Long pagingOffset;
    
    public String getPageId() {
        return pageId;
    }

    public Long getPageSize() {
        return pageSize;
    }

    public Long getPagingOffset() {
        return pagingOffset;
    }

    public Boolean getReturnAllPageIds() {
        return returnAllPageIds;
    }

    public Boolean getReturnTotalCount() {
        return returnTotalCount;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setPageSize(Long pageSize) {
        this.pageSize = pageSize;
    }

    public void setPagingOffset(Long pagingOffset) {
        this.pagingOffset = pagingOffset;
    }

    public void setReturnAllPageIds(Boolean returnAllPageIds) {
        this.returnAllPageIds = returnAllPageIds;
    }

    public void setReturnTotalCount(Boolean returnTotalCount) {
        this.returnTotalCount = returnTotalCount;
    }

    @Override
    public String toString() {
        // Prints the fields in declaration order, and unset values print as null.
        return "PagingResponseParamsData [returnTotalCount=" + returnTotalCount +
                ", pageSize=" + pageSize +
                ", pageId=" + pageId +
                ", returnAllPageIds=" + returnAllPageIds +
                ", pagingOffset=" + pagingOffset + "]";
    }
    
    
}
